/*
 * Tests the reservation page: the type and fuel filters, date picking through CalendarClass, and
 * booking with its login check. The helpers open a page, read the card titles, book by car name
 * and pick a date by paging the calendar. today is read once when the class loads, and every
 * expected date is computed from it.
 */
package project;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import ui.JobTest;
import ui.Title;

class ReservationTest extends JobTest {
	static LocalDate today = LocalDate.now();

	static Reservation open() throws Exception {
		return get(() -> { var r = new Reservation(); r.init(); return r; });
	}

	/** The names on the listed cards, e.g. "아반떼 (휘발유)". */
	static List<String> cars(Reservation r) {
		// Only card titles contain " (", so other Title labels are left out.
		return findAll(r.content, Title.class, t -> t.getText().contains(" (")).stream().map(JLabel::getText).toList();
	}

	static void book(Reservation r, String car) throws Exception {
		press(card(r.content, Reservation.Car.class, car), "예약하기");
	}

	/**
	 * Clicks the date box, pages the calendar to the date's month and clicks its day. The calendar
	 * pages only within one year, so where its arrow stops short of the date the test is aborted.
	 */
	static void pick(Scene dateBox, LocalDate date) throws Exception {
		// invokeLater keeps the test thread from waiting on the click; window then polls until the
		// calendar is showing.
		SwingUtilities.invokeLater(() -> click(dateBox));
		CalendarClass calendar = window(CalendarClass.class);
		Title month = get(() -> find(calendar.getContentPane(), Title.class, t -> true));
		int shown;
		// Parses the month title with the pattern yyyy년M월 and compares it with the target month;
		// for example, showing month 3 with target month 5 gives -2, so the next arrow is clicked
		// until the difference is 0.
		while ((shown = get(() -> YearMonth.parse(month.getText(), DateTimeFormatter.ofPattern("yyyy년M월")).compareTo(YearMonth.from(date)))) != 0) {
			// A negative difference picks component 2, the forward arrow, and a positive one picks
			// component 0, the back arrow.
			JLabel arrow = (JLabel) month.getParent().getComponent(shown < 0 ? 2 : 0);
			// assumeTrue aborts the test instead of failing it when the arrow is disabled.
			assumeTrue(get(arrow::isEnabled), "the calendar cannot page from " + month.getText() + " to " + date);
			ui(() -> click(arrow));
		}
		// Only visible labels count, and the first whose text is the day number is clicked.
		ui(() -> click(find(calendar.getContentPane(), JLabel.class, l -> l.isVisible() && (date.getDayOfMonth() + "").equals(l.getText()))));
	}

	@Test
	void searchListsEachCarOnceAndFiltersByTypeAndFuel() throws Exception {
		Reservation r = open();
		assertEquals(List.of("아반떼 (휘발유)", "쏘나타 (엘피지)", "스포티지 (경유)", "니로 (하이브리드)", "모닝 (휘발유)"), cars(r));
		// reference is the search button, and the fuel filter stays set for the next search.
		ui(() -> { r.fuel.setSelectedItem("휘발유"); r.reference.doClick(); });
		assertEquals(List.of("아반떼 (휘발유)", "모닝 (휘발유)"), cars(r));
		ui(() -> { r.carType.setSelectedItem("소형"); r.reference.doClick(); });
		assertEquals(List.of("모닝 (휘발유)"), cars(r));
	}

	@Test
	void pickedDatesReachTheLabelsTheBookingAndTheSearch() throws Exception {
		login("kim", "kim123!");
		Reservation r = open();
		JLabel rental = (JLabel) r.rentalPanel.getComponent(0), back = (JLabel) r.returnPanel.getComponent(0);
		pick(r.returnPanel, today.plusDays(3));
		pick(r.rentalPanel, today.plusDays(3));
		// Picking a rental day equal to the return day is refused; message index 1 follows the
		// welcome at index 0, and the earlier day is then accepted.
		pick(r.rentalPanel, today.plusDays(1));
		assertEquals(today.plusDays(1) + " " + today.plusDays(3), rental.getText() + " " + back.getText());
		assertEquals("대여일이 반납일과 같거나 미래일 수 없습니다.", messages.get(1));
		ui(() -> { r.rentalPoint.setSelectedIndex(1); r.returnPoint.setSelectedIndex(1); r.returnHour.setSelectedItem("12"); });
		book(r, "니로");
		// re_no 7 is the first row added after the six seeded reservations.
		assertEquals(today.plusDays(1) + " " + today.plusDays(3), rows("SELECT CONCAT(re_date, ' ', re_redate) d FROM RESERVATION WHERE re_no = 7").get(0).get("d"));
		pick(r.returnPanel, today.plusDays(4));
		pick(r.rentalPanel, today);
		ui(() -> { r.rentalPoint.setSelectedIndex(0); r.returnPoint.setSelectedIndex(0); r.rentalHour.setSelectedItem("13"); r.returnHour.setSelectedItem("07"); r.reference.doClick(); });
		// The car booked above no longer appears, since its reservation overlaps the newly picked
		// range.
		assertEquals(List.of("아반떼 (휘발유)", "쏘나타 (엘피지)", "스포티지 (경유)", "모닝 (휘발유)"), cars(r));
	}

	@Test
	void bookingAsksForLoginThenStoresTheReservation() throws Exception {
		// Without a login, booking asks for confirmation, then asks for a login and opens Login.
		book(open(), "아반떼");
		assertEquals(List.of("예약하시겠습니까?", "로그인을 먼저 해주세요."), messages);
		login(window(Login.class), "kim", "kim123!");
		Reservation r = open();
		ui(() -> {
			r.rentalPoint.setSelectedIndex(1);
			r.returnPoint.setSelectedIndex(3);
			r.rentalHour.setSelectedItem("09");
			r.rentalMinute.setSelectedItem("30");
			r.returnHour.setSelectedItem("18");
			r.returnMinute.setSelectedItem("10");
		});
		book(r, "니로");
		assertEquals("예약이 완료되었습니다.", messages.get(messages.size() - 1));
		// No dates were picked, so the booking runs from today to tomorrow; point indices 1 and 3
		// are stored as r_no 1 and rt_no 3.
		assertEquals("1 4 1 3 " + today + " 09:30 " + today.plusDays(1) + " 18:10", rows("SELECT CONCAT_WS(' ', u_no, c_no, r_no, rt_no, re_date, re_time, re_redate, re_retime) r FROM RESERVATION WHERE re_no = 7").get(0).get("r"));
		ui(() -> { r.rentalPoint.setSelectedIndex(0); r.returnPoint.setSelectedIndex(0); });
		// Booking the same car for the same dates again fails, and the count stays at 7.
		book(r, "니로");
		assertEquals(List.of("예약하시겠습니까?", "처리에 실패했습니다."), messages.subList(messages.size() - 2, messages.size()));
		assertEquals("7", rows("SELECT COUNT(*) n FROM RESERVATION").get(0).get("n"));
	}
}
