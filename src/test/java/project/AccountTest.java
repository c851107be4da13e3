/*
 * Tests sign-up, log-in, log-out and the id and password lookups against the rebuilt seed data.
 * Each test fills a page's fields, presses its buttons, then compares the recorded messages in
 * order, the stored user row and the window left showing. Page.userLevel and Page.user are static
 * state that a login sets and a logout clears; JobTest resets both before each test.
 */
package project;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import javax.swing.JRadioButton;

import org.junit.jupiter.api.Test;

import admin.AdminHome;
import ui.Field;
import ui.JobTest;
import ui.Page;
import ui.Title;

class AccountTest extends JobTest {
	@Test
	void signUpChecksTheFormThenAddsTheUserAndReturnsToLogin() throws Exception {
		Login login = get(() -> { var l = new Login(); l.init(); return l; });
		ui(() -> click(find(login.getContentPane(), Title.class, t -> t.getText().equals("회원가입"))));
		Join join = window(Join.class);
		ui(() -> {
			// Every field in the three arrays gets "1", so only the cases changed below vary; the
			// phone and licence parts come back as 1-1-1 and 1-1-1-1.
			for (var v : List.of(join.field, join.number, join.licenseField)) for (var f : v) f.setText("1");
			join.field[0].setText("홍길동");
			join.field[1].setText("hong");
		});
		// The mail part is still empty, so this press gives the blank-field message.
		press(join.getContentPane(), "회원가입");
		ui(() -> {
			join.mail.setText("hongildong");
			join.emailList.setSelectedItem("outlook.com");
			// field[1] is the id, and "kim" already exists in the seed, so the next press reports
			// a duplicate id.
			join.field[1].setText("kim");
		});
		press(join.getContentPane(), "회원가입");
		ui(() -> join.field[1].setText("hong"));
		// With a new id the password "1" fails the format check; "hong12!" then passes.
		press(join.getContentPane(), "회원가입");
		ui(() -> join.field[2].setText("hong12!"));
		press(join.getContentPane(), "회원가입");
		assertEquals(List.of("빈칸이 존재합니다.", "중복되는 아이디가 존재합니다.", "비밀번호 형식이 올바르지 않습니다.", "홍길동님 가입을 환영합니다."), messages);
		// CONCAT_WS joins the columns with spaces; the email is the typed local part joined to the
		// selected domain.
		assertEquals("홍길동 hong12! 1-1-1 hongildong@outlook.com 1-1-1-1", rows("SELECT CONCAT_WS(' ', u_name, u_pw, u_phone, u_email, u_license) u FROM USER WHERE u_id = 'hong'").get(0).get("u"));
		window(Login.class);
	}

	@Test
	void logInGivesTheUserOrAnErrorAndAdminOpensAdminHome() throws Exception {
		// A wrong password leaves userLevel at 0; the right one sets it to 1 and opens Home with
		// its header labels switched.
		login("kim", "wrong");
		assertEquals(0, Page.userLevel);
		login("kim", "kim123!");
		assertEquals(List.of("아이디또는 비밀번호가 다릅니다.", "김철수님 환영합니다."), messages);
		assertEquals(1, Page.userLevel);
		Home home = window(Home.class);
		assertEquals("로그아웃 마이페이지", home.loginTitle.getText() + " " + home.joinTitle.getText());
		login("admin", "1234");
		window(AdminHome.class);
	}

	@Test
	void logOutClearsTheUserAndTheHeader() throws Exception {
		login("kim", "kim123!");
		Home home = window(Home.class);
		// The label's parent is the clickable header item; messages.get(1) is used because index 0
		// holds the welcome message from the login.
		ui(() -> click(home.loginTitle.getParent()));
		assertEquals("로그아웃 되었습니다.", messages.get(1));
		// Page.user prints as an empty collection after logout, and both header labels return to
		// their logged-out text.
		assertEquals("0 [] 로그인 회원가입", Page.userLevel + " " + Page.user + " " + home.loginTitle.getText() + " " + home.joinTitle.getText());
	}

	@Test
	void findIdByNameEmailAndPhone() throws Exception {
		IdSearch search = get(() -> { var s = new IdSearch(); s.init(); return s; });
		// findAll returns Fields in depth-first component order, so indexes 0 to 4 are name, email
		// and the three phone parts.
		var f = findAll(search.CGR, Field.class, x -> true);
		press(search.CGR, "아이디 찾기");
		ui(() -> { f.get(0).setText("김철수"); f.get(1).setText("kim@naver.com"); f.get(2).setText("010"); f.get(3).setText("1234"); f.get(4).setText("0000"); });
		press(search.CGR, "아이디 찾기");
		// The earlier last phone part matched no member; this one does.
		ui(() -> f.get(4).setText("5678"));
		press(search.CGR, "아이디 찾기");
		assertEquals(List.of("빈칸이 존재합니다.", "일치하는 정보를 가진 회원이 존재하지 않습니다.", "회원님의 아이디는 'kim' 입니다."), messages);
		window(Login.class);
	}

	@Test
	void findPasswordByPhoneOrByEmail() throws Exception {
		IdSearch byPhone = get(() -> { var s = new IdSearch().PwSearch(); s.init(); return s; });
		// Clicking email and then phone switches the form both ways, leaving it on the phone form
		// that the five fields below fill.
		for (String way : List.of("이메일로 찾기", "휴대전화로 찾기"))
			ui(() -> find(byPhone.CGR, JRadioButton.class, b -> b.getText().equals(way)).doClick());
		var f = findAll(byPhone.CGR, Field.class, x -> true);
		ui(() -> { f.get(0).setText("lee"); f.get(1).setText("이영희"); f.get(2).setText("010"); f.get(3).setText("9876"); f.get(4).setText("5432"); });
		press(byPhone.CGR, "인증");
		// A second window is used for the email route, first with another member's address, which
		// finds nobody, then with the right one.
		IdSearch byEmail = get(() -> { var s = new IdSearch().PwSearch(); s.init(); return s; });
		ui(() -> find(byEmail.CGR, JRadioButton.class, b -> b.getText().equals("이메일로 찾기")).doClick());
		var e = findAll(byEmail.CGR, Field.class, x -> true);
		ui(() -> { e.get(0).setText("lee"); e.get(1).setText("이영희"); e.get(2).setText("kim@naver.com"); });
		press(byEmail.CGR, "인증");
		ui(() -> e.get(2).setText("lee@gmail.com"));
		press(byEmail.CGR, "인증");
		assertEquals(List.of("회원님의 비밀번호는 'lee456@' 입니다.", "일치하는 정보를 가진 회원이 존재하지 않습니다.", "회원님의 비밀번호는 'lee456@' 입니다."), messages);
		window(Login.class);
	}
}
