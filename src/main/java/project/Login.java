/*
 * A login window whose back page is a new `Home`. Its button checks that both fields are filled; a
 * fixed admin pair opens `AdminHome` without a database lookup. Any other pair is looked up in
 * USER into the inherited `user` list. On a match it sets `userLevel` to 1 and opens `Home`;
 * `Mypage.refresh` later reads the same `user.get(0)` row. The footer labels close this window and
 * open the id search, password search or sign-up page.
 */
package project;

import admin.AdminHome;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.MatteBorder;

import ui.Field;
import ui.Page;
import ui.PwField;
import ui.Title;

public class Login extends Page {
	
	public Login() {
		// Title "로그인", 450 x 350, with a new `Home` as the page behind it.
		super("로그인", 450, 350, new Home());
	}
	
	public void init() {
		JLabel title = new Title("로그인", new Font("맑은 고딕", Font.BOLD, 30), JLabel.CENTER);
		
		Field idField = new Field("아이디를 입력해주세요.");
        idField.setPreferredSize(new Dimension(300, 59));
        PwField pwField = new PwField("비밀번호를 입력해주세요.");
        pwField.setPreferredSize(new Dimension(300, 59));
       
        // Only the bottom edge gets a line, so each field looks like an underline inside its boxed
        // row.
        idField.setBorder(new MatteBorder(0, 0, 1, 0, Color.black));
        pwField.setBorder(new MatteBorder(0, 0, 1, 0, Color.black));
        
        Scene id = new Scene(new FlowLayout(FlowLayout.CENTER));
        id.setBorder(new LineBorder(Color.black, 1));
        // The icon is scaled to 25 x 25 so it fits beside the 59-pixel-high field.
        id.add(new JLabel(new ImageIcon(getIcon("아이콘", "mypage").getScaledInstance(25, 25, Image.SCALE_SMOOTH))));
        id.add(idField);
        
        Scene pw = new Scene(new FlowLayout(FlowLayout.CENTER));
        pw.setBorder(new LineBorder(Color.black, 1));
        pw.add(new JLabel(new ImageIcon(getIcon("아이콘", "login").getScaledInstance(25, 25, Image.SCALE_SMOOTH))));
        pw.add(pwField);
        
        JButton login = newButton("로그인", al -> {
        	
        		if (idField.getText().isEmpty()) {
        			err("아이디를 입력해주세요.");
        			idField.requestFocus();
        			return;
        		}
        		
        		if (pwField.getText().isEmpty()) {
        			err("비밀번호를 입력해주세요.");
	        		pwField.requestFocus();
	        		return;
        		}
        		
        		// Checked before the database query, so this pair never reaches the USER lookup.
        		if (idField.getText().equals("admin") && pwField.getText().equals("1234")) {
        			inf("관리자님 환영합니다.");
        			dispose();
        			new AdminHome().init();
        			return;
        		}
        		
        		// Fills `user` with rows whose id and password both match. `Mypage` reads the
        		// first of these rows for the member number.
        		Query("SELECT * FROM USER WHERE u_id = ? AND u_pw = ?", user, idField.getText(), pwField.getText());
        	
        		// No row means the id or password is wrong; both fields are cleared and focus
        		// returns to the id.
        		if (user.isEmpty()) { 
        			err("아이디또는 비밀번호가 다릅니다.");
        			idField.setText("");
        	        pwField.setText("");
        			idField.requestFocus();
        			return; 
        		}
        		
        		// Uses the first matching row's `u_name` in the greeting.
        		inf(user.get(0).get("u_name") + "님 환영합니다.");
        		// 로그인 상태 저장
        		userLevel = 1;
        		dispose();
        		new Home().init();
        });
        
        login.setFont(new Font("맑은 고딕", Font.BOLD, 16));
        login.setForeground(Color.white);
        login.setBackground(plum);
        // 아이디 - 비밀번호 센터
        Scene grid = new Scene(new GridLayout(2, 1, 10, 10));
        grid.add(id);
        grid.add(pw);
        
        Scene CGR = new Scene();
        CGR.setBorder(new EmptyBorder(0, 30, 0, 30));
        CGR.add(grid, BorderLayout.CENTER);
        // The login button is fixed at 100 x 50 under the field grid.
        CGR.add(newComp(login, 100, 50), BorderLayout.SOUTH);
		
		// 하단 연결페이지 
        JLabel idSearch = new Title("아이디찾기", new Font("맑은 고딕", Font.BOLD, 14), JLabel.CENTER);
        JLabel pwSearch = new Title("비밀번호찾기", new Font("맑은 고딕", Font.BOLD, 14), JLabel.CENTER);
        JLabel join = new Title("회원가입", new Font("맑은 고딕", Font.BOLD, 14), JLabel.CENTER);
        
        idSearch.addMouseListener( new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
            		super.mouseClicked(e);
            		dispose();
            		new IdSearch().init();
            }
        });
        
        pwSearch.addMouseListener( new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
            		super.mouseClicked(e);
            		dispose();
            		// The password search page comes from `IdSearch`'s `PwSearch()` and is shown
            		// through its own `init()`.
            		new IdSearch().PwSearch().init();
            }
        });
        
        join.addMouseListener( new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
            		dispose();
            		// Hands `Join` a fresh `Login`, so cancelling or finishing sign-up reopens the
            		// login window through `page.init()`.
            		new Join(new Login()).init();
            }
        });

        // A blank label with only a right border, drawn as a thin vertical separator between
        // footer links.
        JLabel divider = new JLabel(" ");
        divider.setBorder(new MatteBorder(0, 0, 0, 1, Color.lightGray));
        
        JLabel divider2 = new JLabel(" ");
        divider2.setBorder(new MatteBorder(0, 0, 0, 1, Color.lightGray));
        
        Scene footer = new Scene(new FlowLayout(FlowLayout.CENTER));
        footer.add(idSearch);
        footer.add(newComp(divider, 5, 10));
        // The middle link gets a fixed 95 x 15 size, while the other two keep their natural size.
        footer.add(newComp(pwSearch, 95, 15));
        footer.add(newComp(divider2,5, 10));
        footer.add(join);
		
		add(title, BorderLayout.NORTH);
        add(CGR, BorderLayout.CENTER);
        add(footer, BorderLayout.SOUTH);
        getRootPane().setBorder(new EmptyBorder(10, 10, 10, 10));
        setVisible(true);
	}
	
}
