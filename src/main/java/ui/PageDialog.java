/*
 * A modal JDialog counterpart of Page with the same statement, image and message helpers. It has
 * its own static connection, opened in its own static initializer, and its own static statement s,
 * separate from Page's. Because of setModal(true), a subclass init that shows the dialog blocks
 * its caller until the dialog closes. The parent passed in is a Page, and its init runs when this
 * dialog is closed from the window.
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
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

@SuppressWarnings({"serial", "deprecation"})
public abstract class PageDialog extends JDialog{
	// These formatters, lists and colors are separate from Page's, so anything stored in Page.user
	// is not visible through PageDialog.user.
	public static DateTimeFormatter ymd = DateTimeFormatter.ofPattern("yyyy:MM:dd");
	public static DateTimeFormatter hms = DateTimeFormatter.ofPattern("HH:mm:ss");
	public static DecimalFormat dec = new DecimalFormat("#,##0");
	
	public static ArrayList<HashMap<String, String>> user = new ArrayList<HashMap<String,String>>();
	public ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String,String>>();
	public ArrayList<HashMap<String, String>> temp = new ArrayList<HashMap<String,String>>();
	public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String,String>>();
	
	// Unlike Page.m, this field is package-private, so only classes in the ui package can reach it
	// by name.
	DefaultTableModel m = new DefaultTableModel() {
		@Override
		public boolean isCellEditable(int row, int column) {
			return false;
		}};
	public JTable t = new JTable(m);
	public JScrollPane scr = new JScrollPane(t);
	public static DefaultTableCellRenderer rend = new DefaultTableCellRenderer();
	
	public static Connection c; 
	public static PreparedStatement s;
	
	public Color green = new Color(0xa0a940);
	public Color black = new Color(0x464646);
	// Starts at 0 and is independent of Page.userLevel.
	public static int userLevel;
	
	static {
		try {
			userLevel = 0;
			
			rend.setHorizontalAlignment(DefaultTableCellRenderer.CENTER);
			// This opens a second connection as the same account, and every helper in this class
			// uses it.
			c = DriverManager.getConnection("jdbc:mysql://localhost:3306/rentcar?serverTimezone=UTC&allowLoadLocalInfile=true", "user","1234");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public PageDialog(String title, int w, int h, Page page) {
		setLayout(new BorderLayout(10, 10));
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setTitle(title);
		setSize(w, h);
		getContentPane().setBackground(Color.white);
		setBackground(Color.white);
		setModal(true);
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
	
	// Unlike Page.newButton, this keeps the button's default colors.
	public static JButton newButton(String title, ActionListener al) {JButton btn = new JButton(title); btn.addActionListener(al); return btn;}
	public static JLabel newTitle(String title, Font font) {JLabel lb = new JLabel(title); lb.setFont(font); return lb;}
	public static void Query(String s, ArrayList<HashMap<String, String>> list, Object ... o) {
		try {
			PageDialog.s = c.prepareStatement(s);
			// Binding happens before clear, so a null argument throws and list keeps its previous
			// rows.
			for(var i=1; i<=o.length; i++) {PageDialog.s.setString(i, o[i-1].toString());}
			list.clear();
			ResultSet rs = PageDialog.s.executeQuery();
			ResultSetMetaData rsm = rs.getMetaData();	
			while(rs.next()) {
				var map = new HashMap<String,String>();
				
				// When labels repeat in a joined SELECT *, the last column with that label ends up
				// in the map entry.
				for(var i=1; i<=rsm.getColumnCount(); i++) {map.put(rsm.getColumnLabel(i), rs.getString(i));}
				list.add(map);
			}
		} catch (Exception e) {
			// Failures are only printed, so the caller gets an empty or partial list.
			e.printStackTrace();
		}
	}
	public static ArrayList<HashMap<String, String>> addRow(String s, DefaultTableModel m, Object ... o){

		try {
			PageDialog.s = c.prepareStatement(s);
			for(var i=1; i<=o.length; i++) {PageDialog.s.setString(i, o[i-1].toString());}
			var list = new ArrayList<HashMap<String, String>>();
			// The model is emptied before the query runs, so if execution fails it shows no rows
			// and null is returned.
			m.setNumRows(0);
			list.clear();
			ResultSet rs = PageDialog.s.executeQuery();
			ResultSetMetaData rsm = rs.getMetaData();	
			while(rs.next()) {
				var row = new ArrayList<String>();
				var map = new HashMap<String,String>();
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
	// Returns false, after an error message, when the statement fails.
	public static boolean Update(String s, Object ... o) {
		try {
			PageDialog.s = c.prepareStatement(s);
			// Every argument is bound as a string; an Integer 5 becomes "5".
			for(var i=1; i<=o.length; i++) {PageDialog.s.setString(i, o[i-1].toString());}
			
			PageDialog.s.executeUpdate();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			err("처리에 실패했습니다.");
		}
		return false;
	}
	
	public static Image getImage(String img, String d) {return new ImageIcon("./지급자료/" + img + "/" + d + ".jpg").getImage();}
	public static Image getIcon(String icon, String d) {return new ImageIcon("./지급자료/" + icon + "/" + d + ".png").getImage();}
	
	// Any input that doesn't parse, and null, yields -1: "7" gives 7, "x7" gives -1.
	public static int toInt(Object s) {try {return Integer.parseInt(s.toString());}catch (Exception e) {return -1;}}
	
	
	// Sets only the preferred size, which a layout manager may ignore, and returns comp so it can
	// be used inline in an add call.
	public static <T extends JComponent> T newComp(T comp, int w, int h) {comp.setPreferredSize(new Dimension(w, h)); return comp;}
	// Both message dialogs use a null parent and block until dismissed.
	public static void inf(String a) {JOptionPane.showMessageDialog(null, a, "정보", JOptionPane.INFORMATION_MESSAGE);}
	public static void err(String a) {JOptionPane.showMessageDialog(null, a, "오류", JOptionPane.ERROR_MESSAGE);}

}
