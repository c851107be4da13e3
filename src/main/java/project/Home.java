/*
 * Builds the main window: a logo on the left, four menu labels in the centre, and two icon buttons
 * on the right over a full-size background picture. The right-hand buttons depend on the shared
 * userLevel: refresh sets their icons and captions from it, and their click handlers read it, or
 * the caption text, to open login, sign-up or my page, or to log out in place. The application
 * starts in main.
 */
package project;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.time.format.DateTimeFormatter;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;

import ui.MenuBar;
import ui.Page;
import ui.Title;

public class Home extends Page {
	public static void main(String[] args) {
		new Home().init();
	}

	public Home() {
		super("메인", 1000, 650, null);
	}

	DateTimeFormatter	  hm = DateTimeFormatter.ofPattern("HH:mm");
	JLabel           menu[];
	
	/**
	 * Field initialisers run after the Page constructor returns, so the picture is scaled to the
	 * size that constructor gave the frame, minus 60 pixels for the header's preferred height.
	 */
	JLabel	   backImage = new JLabel(new ImageIcon(new ImageIcon("./지급자료/company.jpg").getImage().getScaledInstance(getWidth(), getHeight()-60, Image.SCALE_SMOOTH)));
	JLabel   loginImage  = new JLabel(new ImageIcon(getIcon("아이콘", "login").getScaledInstance(28, 28, Image.SCALE_SMOOTH)));
	JLabel   joinImage   = new JLabel(new ImageIcon(getIcon("아이콘", "join").getScaledInstance(28, 28, Image.SCALE_SMOOTH)));
	JLabel   loginTitle  = new Title("로그인", new Font("맑은 고딕", Font.BOLD, 10), JLabel.CENTER, Color.gray);
	/**
	 * The blank caption is a placeholder; refresh replaces it before any click can read it.
	 */
	JLabel   joinTitle   = new Title("  ", new Font("맑은 고딕", Font.BOLD, 10), JLabel.CENTER, Color.gray);

	public void init() {
		setLayout(new BorderLayout());
		
		Scene LGR = new Scene( new FlowLayout( FlowLayout.LEFT) );
		LGR.add( new JLabel( new ImageIcon(getIcon("로고", "logo").getScaledInstance(150, 35, Image.SCALE_SMOOTH))) );
		LGR.add( new JLabel( new ImageIcon(getIcon("로고", "tabocar").getScaledInstance(70, 35, Image.SCALE_SMOOTH))) );
		
		Scene CGR = new Scene( new FlowLayout( FlowLayout.CENTER) );
		CGR.setBorder( new EmptyBorder( 5, 0, 0, 0 ) );
		// Splitting on comma plus space gives four menu names, and each one gets a MenuBar bound
		// to this window.
		String name[] = "실시간 예약, 예약확인, 차량목록, 렌트통계".split(", ");
		menu = new JLabel[name.length];
		// Each pass adds a divider before its label, so four labels get four leading dividers.
		for (int i = 0; i < menu.length; i++) {
			(menu[i]=new JLabel(name[i], JLabel.CENTER)).setFont(new Font("맑은 고딕", Font.BOLD, 20));
			JLabel divider = new JLabel(" ");
			divider.setBorder(new MatteBorder(0, 1, 0, 0, Color.gray));
			CGR.add( divider );
			CGR.add(newComp(menu[i], 125, 30));
			new MenuBar(menu[i], this);
		}
		// A fifth divider closes the row, so every menu label sits between two lines.
		JLabel divider = new JLabel(" ");
		divider.setBorder(new MatteBorder(0, 1, 0, 0, Color.gray));
		CGR.add( divider );
		
		Scene RGR = new Scene( new FlowLayout( FlowLayout.RIGHT) );
		RGR.setBorder( new EmptyBorder( 5, 0, 0, 0 ) );
		
		Scene login = new Scene( new BorderLayout(3,3) );
		login.add(loginImage, BorderLayout.NORTH );
		login.add(loginTitle, BorderLayout.CENTER );
		
		Scene join  = new Scene( new BorderLayout(3,3) );
		join.add(joinImage, BorderLayout.NORTH );
		join.add(joinTitle, BorderLayout.CENTER );
		
		// This must run before the handlers below can fire, because the join handler decides by
		// comparing the caption that refresh writes.
		refresh();
		
		login.addMouseListener(new MouseAdapter() { 
			public void mouseClicked(MouseEvent e) {
				super.mouseClicked(e);
				// Logged out opens the login screen; otherwise the user data is cleared, the level
				// goes back to 0 and refresh swaps in the login and sign-up icons without leaving
				// this window.
				if(userLevel == 0) { dispose(); new Login().init(); }
				else {inf("로그아웃 되었습니다."); user.clear();  userLevel = 0; refresh(); }
				
			}
		});
		join.addMouseListener(new MouseAdapter() { 
			public void mouseClicked(MouseEvent e) {
				super.mouseClicked(e);
				// The caption decides here: the sign-up text appears only at level 0, so a
				// logged-in user goes to my page.
				if(joinTitle.getText().equals("회원가입")) { dispose(); new Join( new Home() ).init(); }
				else {dispose(); new Mypage().init( ); }
				
			}
		});
		RGR.add(login);
		RGR.add(new JLabel(" "));
		RGR.add(join);
		
		Scene header = new Scene();
		header.setBorder(new EmptyBorder(0,15,0,15));
		header.setPreferredSize(new Dimension(100, 60));
		header.add(LGR, BorderLayout.WEST);
		header.add(CGR, BorderLayout.CENTER);
		header.add(RGR, BorderLayout.EAST);
		add(header, BorderLayout.NORTH);
		add(backImage, BorderLayout.CENTER);
		setVisible(true);
	}
	
	/**
	 * Level 0 shows login and sign-up; any other level, whatever its value, shows logout and my
	 * page.
	 */
	public void refresh() {
		if(userLevel == 0) {
			loginImage.setIcon(new ImageIcon(getIcon("아이콘", "login").getScaledInstance(28, 28, Image.SCALE_SMOOTH)));
			loginTitle.setText("로그인");
			joinImage.setIcon(new ImageIcon(getIcon("아이콘", "join").getScaledInstance(28, 28, Image.SCALE_SMOOTH)));
			joinTitle.setText("회원가입");
		}else {
			loginImage.setIcon(new ImageIcon(getIcon("아이콘", "logout").getScaledInstance(28, 28, Image.SCALE_SMOOTH)));
			loginTitle.setText("로그아웃");
			joinImage.setIcon(new ImageIcon(getIcon("아이콘", "mypage").getScaledInstance(28, 28, Image.SCALE_SMOOTH)));
			joinTitle.setText("마이페이지");
		}
	}
}
