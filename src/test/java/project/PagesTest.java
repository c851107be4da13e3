/*
 * Tests reservation lookup, the car list, the fuel statistics and the member page against the
 * rebuilt seed data, checking messages, table contents and the window opened next.
 */
package project;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Map;

import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import ui.JobTest;

class PagesTest extends JobTest {
	@Test
	void reservationCheckShowsTheCarAndDatesOrAnError() throws Exception {
		ReservationCheck check = get(() -> { var c = new ReservationCheck(); c.init(); return c; });
		var f = findAll(check.getContentPane(), JTextField.class, x -> true);
		// The four presses cover an empty form, a number containing a letter, a number that does
		// not belong to the name, and a matching one.
		press(check.getContentPane(), "조회");
		ui(() -> { f.get(0).setText("이영희"); f.get(1).setText("넷"); });
		press(check.getContentPane(), "조회");
		ui(() -> { f.get(0).setText("이영희"); f.get(1).setText("1"); });
		press(check.getContentPane(), "조회");
		ui(() -> { f.get(0).setText("이영희"); f.get(1).setText("4"); });
		press(check.getContentPane(), "조회");
		// The expected texts are the exact HTML messages, spacing included.
		assertEquals(List.of("빈칸이 존재합니다.", "예약번호에 문자가 포함될 수 업습니다.", "<html>입력하신 정보의  <br> 예약이 존재하지 않습니다.",
				"<html> 회원님의 예약이 '스포티지' 차량 <br> '2026-12-01 ~ 2036-12-01' 날짜에 잡혀 있습니다."), messages);
	}

	@Test
	void carListShowsEveryCarAndOpensReservation() throws Exception {
		CarList list = get(() -> { var l = new CarList(); l.init(); return l; });
		// Each of the five seeded cars gets one card.
		assertEquals(5, findAll(list.content, CarList.Car.class, c -> true).size());
		press(list.content, "예약하기");
		window(Reservation.class);
	}

	@Test
	void statisticsCountReservationsPerCarOfTheChosenFuel() throws Exception {
		Analytics a = get(() -> { var x = new Analytics(); x.init(); return x; });
		// valueMap holds reservations per car for the selected fuel, and the first row of list is
		// the car with the most.
		assertEquals(Map.of("아반떼", 3, "모닝", 2), a.valueMap);
		assertEquals("아반떼", a.list.get(0).get("c_name"));
		// Selecting another fuel recomputes valueMap through the combo's listener.
		ui(() -> a.combo.setSelectedItem("경유"));
		assertEquals(Map.of("스포티지", 1), a.valueMap);
	}

	@Test
	void myPageListsTheUsersReservationsAndDeletesOnlyReturnedOnes() throws Exception {
		login("lee", "lee456@");
		Mypage page = get(() -> { var p = new Mypage(); p.init(); return p; });
		assertEquals("3 4 6", page.t.getValueAt(0, 0) + " " + page.t.getValueAt(1, 0) + " " + page.t.getValueAt(2, 0));
		// Row 1 is refused as still rented; row 0, re_no 3, is deleted, leaving re_no 4 and 6.
		deleteRow(page, 1);
		deleteRow(page, 0);
		// subList(1, 3) skips the welcome message that the login added at index 0.
		assertEquals(List.of("아직 렌탈 중인 항목입니다.", "삭제가 완료되었습니다."), messages.subList(1, 3));
		assertEquals("[4, 6]", rows("SELECT re_no FROM RESERVATION WHERE u_no = 2").stream().map(r -> r.get("re_no")).toList().toString());
	}
}
