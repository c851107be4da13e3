/*
 * Builds a two-tab recovery window where a user enters registered details and is shown their
 * stored ID or password. The idSearch and pwSearch buttons each empty the shared center panel CGR
 * and build their own form in it. The password tab adds two radio buttons that rebuild an inner
 * form for either phone or email. Each form checks its fields, runs a parameterized SELECT through
 * Query and reads the rows from temp. On a match it closes this window, shows the value and opens
 * a new Login.
 */
package project;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.util.Arrays;
import java.util.stream.IntStream;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;

import ui.Field;
import ui.Page;
import ui.Title;

public class IdSearch extends Page {

	/**
	 * Center panel that is emptied and refilled on every tab or radio click, while the tab header
	 * stays outside it.
	 */
	Scene CGR = new Scene(); // Center

	JButton idSearch = new JButton("아이디 찾기");
	JButton pwSearch = new JButton("비밀번호 찾기");

	/**
	 * Active tab: index 0 is ID search and 1 is password search. Each tab click clears both
	 * entries, then sets its own.
	 */
	boolean[] check = new boolean[2];

	public IdSearch() {
		// Passes Page the window title, a 636 by 450 size and a new Login instance.
		super("아이디/비밀번호 찾기", 636, 450, new Login());

		// Paints this tab plum with white text and the other tab black on white, then builds the
		// name, email and phone form for ID lookup.
		idSearch.addActionListener(event -> {
			IntStream.range(0, check.length).forEach(i -> check[i] = false);
			check[0] = true;

			if (check[0]) {
				idSearch.setForeground(Color.white);
				idSearch.setBackground(plum);
				pwSearch.setForeground(Color.black);
				pwSearch.setBackground(Color.white);
			}

			// Without this, a second click would add another form on top of the first.
			CGR.removeAll();

			CGR.setBorder(new EmptyBorder(30, 20, 0, 20));

			Scene LGR = new Scene(new GridLayout(0, 1, 10, 10));
			LGR.setBorder(new EmptyBorder(0, 0, 0, 35));

			String[] arr = "이름, 이메일, 휴대전화".split(", ");
			IntStream.range(0, arr.length)
					.forEach(i -> LGR.add(new Title(arr[i], new Font("맑은 고딕", Font.BOLD, 14), JLabel.CENTER)));

			Field name = new Field("이름을 입력하세요");
			Field email = new Field("이메일주소를 입력하세요.");
			Field first = new Field("010");
			first.setPreferredSize(new Dimension(120, 40));
			Field mid = new Field("1234");
			mid.setPreferredSize(new Dimension(120, 40));
			Field end = new Field("5678");
			end.setPreferredSize(new Dimension(120, 40));

			Scene phone = new Scene(new FlowLayout(FlowLayout.LEFT));
			phone.add(first);
			phone.add(new JLabel("-"));
			phone.add(mid);
			phone.add(new JLabel("-"));
			phone.add(end);

			Scene grid = new Scene(new GridLayout(0, 1, 10, 10));
			grid.add(name);
			grid.add(email);
			grid.add(phone);

			JButton search = newButton("아이디 찾기", l -> {
				// The checks run in order and stop at the first failure: empty fields, then email
				// shape, then digits, then length.
				if (name.getText().isEmpty() || email.getText().isEmpty()) {
					err("빈칸이 존재합니다.");
					return;
				} else if (first.getText().isEmpty() || mid.getText().isEmpty() || end.getText().isEmpty()) {
					err("빈칸이 존재합니다.");
					return;
				} else if (!email.getText().matches("^(?=.*[a-zA-Z0-9])(?=.*[!@#$]).{4,50}$")) {
					err("이메일 형식이 올바르지 않습니다.");
					email.setText("");
					email.requestFocus();
					return;
				} else if (toInt(first.getText()) == -1 || toInt(mid.getText()) == -1 || toInt(end.getText()) == -1) {
					err("전화번호칸에는 문자가 들어갈 수 없습니다.");
					first.setText("");
					mid.setText("");
					end.setText("");
					first.requestFocus();
					return;
				} else if (first.getText().length() > 3 || mid.getText().length() > 4 || end.getText().length() > 4) {
					err("전화번호 형식이 올바르지 않습니다.");
					first.setText("");
					mid.setText("");
					end.setText("");
					first.requestFocus();
					return;
				}

				// The phone parts are joined with hyphens before matching, so 010, 1234 and 5678
				// are matched as 010-1234-5678.
				Query("SELECT *\r\nFROM USER\r\nWHERE u_name = ? AND u_email = ? AND u_phone = ?;", temp,
						name.getText(), email.getText(),
						first.getText() + "-" + mid.getText() + "-" + end.getText());

				// The rows are read from temp after Query runs. An empty list means no member
				// matches all three values, and only the first row's u_id is shown.
				if (temp.isEmpty()) {
					err("일치하는 정보를 가진 회원이 존재하지 않습니다.");
					return;
				}
				// The window is closed before the message is shown, and then a fresh Login window
				// is opened.
				dispose();
				inf("회원님의 아이디는 '" + temp.get(0).get("u_id") + "' 입니다.");
				new Login().init();
			});
			search.setFont(new Font("맑은 고딕", Font.BOLD, 16));

			Scene footer = new Scene(new FlowLayout(FlowLayout.CENTER));
			footer.setBorder(new EmptyBorder(40, 0, 30, 0));
			footer.add(newComp(search, 150, 55));

			// Add to CGR
			CGR.add(LGR, BorderLayout.WEST);
			CGR.add(grid, BorderLayout.CENTER);
			CGR.add(footer, BorderLayout.SOUTH);

			// The children changed after the window was shown, so the layout and drawing are
			// redone.
			repaint();
			validate();
		});
		pwSearch.addActionListener(event -> {
			IntStream.range(0, check.length).forEach(i -> check[i] = false);
			check[1] = true;

			if (check[1]) {
				pwSearch.setForeground(Color.white);
				pwSearch.setBackground(plum);
				idSearch.setForeground(Color.black);
				idSearch.setBackground(Color.white);
			}

			CGR.removeAll();

			JRadioButton phone = new JRadioButton("휴대전화로 찾기");
			phone.setSelected(true);
			JRadioButton email = new JRadioButton("이메일로 찾기");
			phone.setFont(new Font("맑은 고딕", Font.BOLD, 16));
			email.setFont(new Font("맑은 고딕", Font.BOLD, 16));
			phone.setBackground(Color.white);
			email.setBackground(Color.white);

			// The group lets only one of the two radio buttons be selected at a time.
			ButtonGroup bg = new ButtonGroup();
			bg.add(phone);
			bg.add(email);

			Scene header = new Scene(new FlowLayout(FlowLayout.CENTER));
			header.add(phone);
			header.add(new JLabel(" "));
			header.add(email);

			Scene grid = new Scene(new GridLayout(0, 1, 10, 10));

			Scene LGR = new Scene(new GridLayout(0, 1, 10, 10));
			Scene phoneNum = new Scene(new FlowLayout(FlowLayout.LEFT));
			// From here to the end of this listener, the name check means this 인증 button, not the
			// boolean field.
			JButton check = new JButton("인증");
			check.setFont(new Font("맑은 고딕", Font.BOLD, 14));
			check.setBackground(plum);
			check.setForeground(Color.white);

			phone.addActionListener(e -> {
				// grid, LGR and phoneNum are shared with the email form, so they are emptied and
				// refilled instead of replaced.
				grid.removeAll();
				LGR.removeAll();
				phoneNum.removeAll();
				// Only the form on screen answers 인증.
				Arrays.stream(check.getActionListeners()).forEach(check::removeActionListener);

				// The 90-pixel bottom padding here and on grid also stays in place for the email
				// form.
				LGR.setBorder(new EmptyBorder(0, 0, 90, 35));

				String[] arr = "아이디, 이름, 휴대전화".split(", ");
				IntStream.range(0, arr.length)
						.forEach(i -> LGR.add(new Title(arr[i], new Font("맑은 고딕", Font.BOLD, 14), JLabel.CENTER)));

				Field id = new Field("아이디");
				Field name = new Field("홍길동");
				Field first = new Field("010");
				first.setPreferredSize(new Dimension(120, 40));
				Field mid = new Field("1234");
				mid.setPreferredSize(new Dimension(120, 40));
				Field end = new Field("5678");
				end.setPreferredSize(new Dimension(120, 40));

				check.addActionListener(i -> {
					// This lookup only runs while the phone option is selected.
					if (phone.isSelected()) {
						if (id.getText().isEmpty() || name.getText().isEmpty()) {
							err("빈칸이 존재합니다.");
							return;
						} else if (first.getText().isEmpty() || mid.getText().isEmpty() || end.getText().isEmpty()) {
							err("빈칸이 존재합니다.");
							return;
						} else if (toInt(first.getText()) == -1 || toInt(mid.getText()) == -1
								|| toInt(end.getText()) == -1) {
							err("전화번호칸에는 문자가 들어갈 수 없습니다.");
							first.setText("");
							mid.setText("");
							end.setText("");
							first.requestFocus();
							return;
						} else if (first.getText().length() > 3 || mid.getText().length() > 4
								|| end.getText().length() > 4) {
							err("전화번호 형식이 올바르지 않습니다.");
							first.setText("");
							mid.setText("");
							end.setText("");
							first.requestFocus();
							return;
						}

						// Matches on ID, name and hyphen-joined phone, then shows u_pw from the
						// first row.
						Query("SELECT *\r\nFROM USER\r\nWHERE u_id = ? AND u_name = ? AND u_phone = ?;", temp,
								id.getText(), name.getText(),
								first.getText() + "-" + mid.getText() + "-" + end.getText());

						if (temp.isEmpty()) {
							err("일치하는 정보를 가진 회원이 존재하지 않습니다.");
							return;
						}
						dispose();
						inf("회원님의 비밀번호는 '" + temp.get(0).get("u_pw") + "' 입니다.");
						new Login().init();
						return;
					}
				});

				phoneNum.add(first);
				phoneNum.add(new JLabel("-"));
				phoneNum.add(mid);
				phoneNum.add(new JLabel("-"));
				phoneNum.add(end);
				phoneNum.add(newComp(check, 80, 40));

				grid.add(id);
				grid.add(name);

				grid.add(phoneNum);
				grid.setBorder(new EmptyBorder(0, 0, 90, 0));

				CGR.add(LGR, BorderLayout.WEST);
				CGR.add(grid, BorderLayout.CENTER);
				repaint();
				validate();
			});

			email.addActionListener(e -> {
				grid.removeAll();
				LGR.removeAll();
				phoneNum.removeAll();
				// Only the form on screen answers 인증.
				Arrays.stream(check.getActionListeners()).forEach(check::removeActionListener);

				// LGR is not given a new border here, so it keeps the one set by the phone form,
				// which always runs first.
				String[] arr = "아이디, 이름, 이메일".split(", ");
				IntStream.range(0, arr.length)
						.forEach(i -> LGR.add(new Title(arr[i], new Font("맑은 고딕", Font.BOLD, 14), JLabel.CENTER)));

				Field id = new Field("아이디");
				Field name = new Field("홍길동");
				Field emailField = new Field("abcdefg@email.com");
				emailField.setPreferredSize(new Dimension(385, 40));

				phoneNum.add(emailField);
				phoneNum.add(check);

				grid.add(id);
				grid.add(name);

				grid.add(phoneNum);

				check.addActionListener(i -> {
					if (email.isSelected()) {
						if (id.getText().isEmpty() || name.getText().isEmpty() || emailField.getText().isEmpty()) {
							err("빈칸이 존재합니다.");
							return;
						} else if (!emailField.getText().matches("^(?=.*[a-zA-Z0-9])(?=.*[!@#$]).{4,50}$")) {
							err("이메일 형식이 올바르지 않습니다.");
							emailField.setText("");
							emailField.requestFocus();
							return;
						}
						Query("SELECT *\r\nFROM USER\r\nWHERE u_id = ? AND u_name = ? AND u_email = ?;", temp,
								id.getText(), name.getText(), emailField.getText());

						if (temp.isEmpty()) {
							err("일치하는 정보를 가진 회원이 존재하지 않습니다.");
							return;
						}
						dispose();
						inf("회원님의 비밀번호는 '" + temp.get(0).get("u_pw") + "' 입니다.");
						new Login().init();
					}
				});
				CGR.add(LGR, BorderLayout.WEST);
				CGR.add(grid, BorderLayout.CENTER);
				repaint();
				validate();
			});
			// The radio header goes in the north, and the phone or email form goes in the west and
			// center.
			CGR.add(header, BorderLayout.NORTH);
			// Fires the phone listener so the phone form is on screen as soon as the tab opens.
			phone.doClick();
			repaint();
			validate();
		});

		// Both tabs start plum with white text. The idSearch click at the end of the constructor
		// turns pwSearch back to black on white.
		idSearch.setBorder(new MatteBorder(0, 0, 1, 0, Color.lightGray));
		pwSearch.setBorder(new MatteBorder(0, 0, 1, 0, Color.LIGHT_GRAY));
		idSearch.setFont(new Font("맑은 고딕", Font.BOLD, 16));
		pwSearch.setFont(new Font("맑은 고딕", Font.BOLD, 16));
		idSearch.setForeground(Color.white);
		pwSearch.setForeground(Color.white);
		idSearch.setBackground(plum);
		pwSearch.setBackground(plum);

		// A single row of two equal cells, one for each tab.
		Scene header = new Scene(new GridLayout(1, 2));

		header.add(newComp(idSearch, 100, 70));
		header.add(newComp(pwSearch, 100, 70));

		// Add ALl
		add(header, BorderLayout.NORTH);
		add(CGR, BorderLayout.CENTER);

		// Builds the ID form, so that tab is active when the window opens.
		idSearch.doClick();

	}

	@Override
	public void init() {
		// Shows the window only when called, after the constructor or PwSearch has built the form.
		setVisible(true);
	}

	/**
	 * Switches to the password tab through its click listener and returns this window so init can
	 * be chained.
	 */
	public IdSearch PwSearch() {
		pwSearch.setSelected(true);
		pwSearch.doClick();
		return this;
	}
}
