/*
 * Tests the admin screens against the seed data that JobTest rebuilds before each test, so counts
 * and numbers such as c_no 2 or re_no 2 refer to that seed. Each test builds a window on the event
 * thread through get, drives it with JobTest's press, click and deleteRow helpers, then checks
 * three things: the option-pane messages in the order they appeared, the rows the program wrote,
 * and which window is showing afterwards.
 */
package admin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

import ui.JobTest;
import ui.Title;

class AdminTest extends JobTest {
	@Test
	void homeSlidesReservedCarsMostReservedFirstAndOpensOneForEditing() throws Exception {
		// Construction and init both run inside get, so the window is built and laid out on the
		// event thread before the test reads it.
		AdminHome home = get(() -> { var h = new AdminHome(); h.init(); return h; });
		// Takes the first Slide in the content pane and collects every Title inside its slide
		// panel in component order, which is the order the assertion expects, most reserved first.
		var names = findAll(find(home.getContentPane(), AdminHome.Slide.class, s -> true).slide, Title.class, t -> true);
		assertEquals(List.of("아반떼", "모닝", "스포티지"), names.stream().map(JLabel::getText).toList());
		// The arguments 1 and 2 are the mouse button and the click count, so this sends a double
		// click to the card that holds the second title.
		ui(() -> click(names.get(1).getParent(), 1, 2));
		CarRegin edit = window(CarRegin.class);
		// Joining name and combo indices into one string makes a mismatch show all three values at
		// once.
		assertEquals("모닝 1 1", edit.title.getText() + " " + edit.type.getSelectedIndex() + " " + edit.fuel.getSelectedIndex());
		// The disposed home's sliding thread ends after its next pause.
		boolean sliding = true;
		// Checks up to 100 times with a 50 ms sleep after each check, about five seconds, looking
		// for any live thread with a Slide frame on its stack, and stops as soon as none is found.
		for (int i = 0; i < 100 && sliding; i++, Thread.sleep(50))
			sliding = Thread.getAllStackTraces().keySet().stream().anyMatch(x -> Arrays.toString(x.getStackTrace()).contains("AdminHome$Slide"));
		assertFalse(sliding);
	}

	@Test
	void registerChecksTheFormThenStoresTheCarWithItsImage() throws Exception {
		// The AdminHome passed to the form is constructed but not initialised here; after a
		// successful registration the final check expects a showing AdminHome window.
		CarRegin form = get(() -> { var f = new CarRegin(new AdminHome()); f.init(); return f; });
		// This first press has an empty form, which produces the blank-field message.
		press(form.getContentPane(), "등록");
		ui(() -> {
			form.title.setText("그랜저");
			form.type.setSelectedIndex(1);
			form.fuel.setSelectedIndex(4);
			form.people.setText("5");
			form.bag.setText("3");
			form.year.setText("2024");
			// The image is set directly rather than through a chooser, reusing a seed car image so
			// its byte length can be compared afterwards.
			form.file = new File("./datafiles/차량/아반떼.jpg");
		});
		press(form.getContentPane(), "등록");
		// Each pane's text appears once and in order, because JobTest's timer records a pane only
		// the first time it sees it.
		assertEquals(List.of("빈칸이 존재합니다.", "등록이 완료되었습니다."), messages);
		File image = new File("./지급자료/차량/그랜저.jpg");
		// The t_no 1 and f_no 4 match the combo indices set above, and LENGTH(c_img) must equal
		// the size of the copy written under the new name.
		assertEquals("1 4 " + image.length(), rows("SELECT CONCAT_WS(' ', t_no, f_no, LENGTH(c_img)) c FROM CAR WHERE c_name = '그랜저'").get(0).get("c"));
		// Deleting the copy keeps later runs from finding it, and assertTrue also proves the file
		// was written.
		assertTrue(image.delete());
		window(AdminHome.class);
	}

	@Test
	void reviseRenamesACarKeepingItsImageAndDeletesAnother() throws Exception {
		CarRevise revise = get(() -> { var r = new CarRevise(); r.init(); return r; });
		press(card(revise.content, CarRevise.Car.class, "쏘나타"), "수정");
		CarRegin edit = window(CarRegin.class);
		// A blank title must be rejected, and the next query shows that row c_no 2 kept its name
		// and t_no 3.
		ui(() -> { edit.title.setText(""); edit.type.setSelectedIndex(2); });
		press(edit.getContentPane(), "수정");
		assertEquals(List.of("빈칸이 존재합니다."), messages);
		assertEquals("쏘나타 3", rows("SELECT CONCAT_WS(' ', c_name, t_no) c FROM CAR WHERE c_no = 2").get(0).get("c"));
		File picked = File.createTempFile("picked", ".jpg");
		// A 20x10 JPEG has a size unlike the seed images, so a matching LENGTH(c_img) shows the
		// picked file, not the old image, was stored.
		ImageIO.write(new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB), "jpg", picked);
		ui(() -> { edit.title.setText("쏘나타 N"); edit.type.setSelectedIndex(2); edit.file = picked; });
		press(edit.getContentPane(), "수정");
		File image = new File("./지급자료/차량/쏘나타 N.jpg");
		assertEquals("2 " + picked.length(), rows("SELECT CONCAT_WS(' ', t_no, LENGTH(c_img)) c FROM CAR WHERE c_name = '쏘나타 N'").get(0).get("c"));
		assertTrue(image.delete() && picked.delete());
		CarRevise again = window(CarRevise.class);
		// Deleting asks for confirmation, which JobTest answers with yes.
		press(card(again.content, CarRevise.Car.class, "아반떼"), "삭제");
		assertEquals(List.of("빈칸이 존재합니다.", "수정이 완료되었습니다.", "정말 삭제하시겠습니까?", "삭제가 완료되었습니다."), messages);
		// Four of the five seeded cars are left.
		assertEquals(4, findAll(again.content, CarRevise.Car.class, c -> true).size());
		// The sum of four counts for c_no 1 must be 0, so the delete removed the car and its
		// MEMBER, NOMEMBER and RESERVATION rows.
		assertEquals("0", rows("SELECT (SELECT COUNT(*) FROM CAR WHERE c_no = 1) + (SELECT COUNT(*) FROM MEMBER WHERE c_no = 1)"
				+ " + (SELECT COUNT(*) FROM NOMEMBER WHERE c_no = 1) + (SELECT COUNT(*) FROM RESERVATION WHERE c_no = 1) n").get(0).get("n"));
	}

	@Test
	void reservationListShowsAllAndDeletesTheChosenOne() throws Exception {
		ReservationList list = get(() -> { var l = new ReservationList(); l.init(); return l; });
		assertEquals(6, list.t.getRowCount());
		// Row 1 of the six seeded rows is re_no 2, as the remaining list below shows.
		deleteRow(list, 1);
		assertEquals(List.of("삭제가 완료되었습니다."), messages);
		assertEquals(5, list.t.getRowCount());
		assertEquals("[1, 3, 4, 5, 6]", rows("SELECT re_no FROM RESERVATION ORDER BY re_no").stream().map(r -> r.get("re_no")).toList().toString());
	}
}
