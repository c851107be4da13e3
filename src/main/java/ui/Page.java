/*
 * An abstract JFrame base for the application's windows. It holds a static MySQL connection and
 * helpers that turn query rows into string maps or table rows. The connection opens once in the
 * static initializer. Query, addRow and Update each prepare their SQL on that connection, store
 * the statement in the shared static s, and bind every argument as a string by position. A
 * subclass builds and shows itself in init, and the constructor's close handler calls init on the
 * parent page.
 */
package ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.text.DecimalFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

@SuppressWarnings({"serial", "deprecation"})
public abstract class Page extends JFrame{
	// 날짜, 시간, 단위 포맷
	public static DateTimeFormatter ymd = DateTimeFormatter.ofPattern("yyyy:MM:dd");
	public static DateTimeFormatter hms = DateTimeFormatter.ofPattern("HH:mm:ss");
	// Groups thousands with commas and shows no decimals, so 1234567 formats as "1,234,567" and 0
	// as "0".
	public static DecimalFormat dec = new DecimalFormat("#,##0");
	
	//고객 정보 및 조회 결과를 담을 배열
	public static ArrayList<HashMap<String, String>> user = new ArrayList<HashMap<String,String>>();
	// list, temp and data belong to each page instance, unlike the static user list above, which
	// every page shares.
	public ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String,String>>();
	public ArrayList<HashMap<String, String>> temp = new ArrayList<HashMap<String,String>>();
	public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String,String>>();
	
	//table을 표현하기 위한 객체 생성
	public DefaultTableModel m = new DefaultTableModel() {
		// Returning false makes every table built on m read-only for the user.
		@Override
		public boolean isCellEditable(int row, int column) {
			return false;
		}};
		
	public JTable t = new JTable(m);
	public JScrollPane scr = new JScrollPane(t);
	public static DefaultTableCellRenderer rend = new DefaultTableCellRenderer();
	
	//sql 상태
	public static Connection c; 
	// Holds the statement most recently prepared by Query, addRow or Update; each call overwrites
	// it.
	public static PreparedStatement s;
		
	//사용되는 색깔
	public static Color plum = new Color(0xdda0dd);
	public Color black = new Color(0x464646);
	public static LocalDate rentalDate, returnDate;
	public static int userLevel;
	
	static {
		try {
			rentalDate = LocalDate.now();
			returnDate = LocalDate.now();
			userLevel = 0;
			
			rend.setHorizontalAlignment(DefaultTableCellRenderer.CENTER);
			// A failure is only printed and c stays null, so later helpers throw inside their own
			// try blocks and print again.
			c = DriverManager.getConnection("jdbc:mysql://localhost:3306/rentcar?serverTimezone=UTC&allowLoadLocalInfile=true", "user","1234");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	// 생성자를 실행할 때 프레임에 대한 설정
	public Page(String title, int w, int h, Page page) {
		// When the window-close event fires, init is called on page, the window to return to; a
		// null page reopens nothing.
		setLayout(new BorderLayout(10, 10));
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setTitle(title);
		setSize(w, h);
		getContentPane().setBackground(Color.white);
		setBackground(Color.white);
		setLocationRelativeTo(null);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				super.windowClosing(e);
				if(page != null) page.init();
			}
		});
		
	}
	
	public abstract void init();
	//버튼 생성 메소드
	public static JButton newButton(String title, ActionListener al) {JButton btn = new JButton(title); btn.setForeground(Color.white); btn.setBackground(plum); btn.addActionListener(al); return btn;}
	//라벨 생성 메소드
	public static JLabel newTitle(String title, Font font) {JLabel lb = new JLabel(title); lb.setFont(font); return lb;}
	//실제 데이터베이스에서 자료를 읽어오는 메소드 선언
	public static void Query(String s, ArrayList<HashMap<String, String>> list, Object ... o) {
		try {
			Page.s = c.prepareStatement(s);
			// Arguments bind by 1-based position through toString, so numbers arrive as text. A
			// null argument throws before list is cleared, so list keeps its old rows.
			for(var i=1; i<=o.length; i++) {Page.s.setString(i, o[i-1].toString());}
			list.clear();
			ResultSet rs = Page.s.executeQuery();
			ResultSetMetaData rsm = rs.getMetaData();	
			while(rs.next()) {
				var map = new HashMap<String,String>();
				
				// Keys are column labels. In a join with repeated names, such as SELECT * over
				// user, reservation and car, the later u_no or c_no column replaces the earlier
				// one in the map.
				for(var i=1; i<=rsm.getColumnCount(); i++) {map.put(rsm.getColumnLabel(i), rs.getString(i));}
				list.add(map);
			}
		} catch (Exception e) {
			// Errors are only printed, so the caller sees an empty or partly filled list rather
			// than an exception.
			e.printStackTrace();
		}
	}
	//데이터베이스에서 자료를 테이블에 저장하는 메소드 선언
	public static ArrayList<HashMap<String, String>> addRow(String s, DefaultTableModel m, Object ... o){
		try {
			Page.s = c.prepareStatement(s);
			for(var i=1; i<=o.length; i++) {Page.s.setString(i, o[i-1].toString());}
			var list = new ArrayList<HashMap<String, String>>();
			// The model is emptied before executeQuery, so if the query fails the table shows no
			// rows and the method returns null.
			m.setNumRows(0);
			list.clear();
			ResultSet rs = Page.s.executeQuery();
			ResultSetMetaData rsm = rs.getMetaData();	
			while(rs.next()) {
				var row = new ArrayList<String>();
				var map = new HashMap<String,String>();
				// Each row goes to the model as an array in column order and also to the returned
				// list as a map keyed by label.
				for(var i=1; i<=rsm.getColumnCount(); i++) {row.add(rs.getString(i)); map.put(rsm.getColumnLabel(i), rs.getString(i));}
				m.addRow(row.toArray());
				list.add(map);
			}
			return list;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	//값을 업데이트하는 메소드
	// Returns false, after an error message, when the statement fails.
	public static boolean Update(String s, Object ... o) {
		try {
			Page.s = c.prepareStatement(s);
			for(var i=1; i<=o.length; i++) {Page.s.setString(i, o[i-1].toString());}
			Page.s.executeUpdate();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			err("처리에 실패했습니다.");
		}
		return false;
	}
	
	//지급자료 폴더에서 이미지, 아이콘을 읽어오는 메소드
	public static Image getImage(String img, String d) {return new ImageIcon("./지급자료/" + img + "/" + d + ".jpg").getImage();}
	public static Image getIcon(String icon, String d) {return new ImageIcon("./지급자료/" + icon + "/" + d + ".png").getImage();}
	//정수로 변환, 실패 시 -1 반환
	public static int toInt(Object s) {try {return Integer.parseInt(s.toString());}catch (Exception e) {return -1;}}
	//컴포넌트 크기 설정
	public static <T extends JComponent> T newComp(T comp, int w, int h) {comp.setPreferredSize(new Dimension(w, h)); return comp;}
	// showMessageDialog blocks until the user closes it, and the null parent centers the dialog on
	// the screen.
	public static void inf(String a) {JOptionPane.showMessageDialog(null, a, "정보", JOptionPane.INFORMATION_MESSAGE);}
	public static void err(String a) {JOptionPane.showMessageDialog(null, a, "오류", JOptionPane.ERROR_MESSAGE);}
}
