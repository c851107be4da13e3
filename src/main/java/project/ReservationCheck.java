/*
 * Lets a customer look up a reservation by name and number. init builds the layout. The button
 * handler checks both fields, runs a join through the inherited Query into the page's temp list,
 * and shows the car and date range from the first row. Closing the window runs init on the Home
 * page passed to the Page constructor.
 */
package project;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;

import ui.Page;

public class ReservationCheck extends Page {
	/**
	 * The Home instance is created together with this page, and the inherited close handler calls
	 * init on it.
	 */
	public ReservationCheck() {super("예약확인", 670, 470, new Home());}	
	
	@Override
	public void init() {
		JTextField name = new JTextField();
		JTextField number = new JTextField();
		
		Scene header, centerPanel, labelPanel, grid, footer, spacer;
		JLabel title, subTitle, info;
		title = new ui.Title("정보입력", new Font("맑은 고딕", Font.BOLD ,28), JLabel.LEFT);
		subTitle = new ui.Title("고객님의 예약확인을 위해 예약번호를 입력해주세요", new Font("맑은 고딕", Font.BOLD ,16), JLabel.LEFT, Color.gray);
		info = new ui.Title("* 예약번호가 생각나지 않으시면, 로그인을 통해 마이페이지에서 확인하실 수 있습니다.", new Font("맑은 고딕", Font.PLAIN ,12), JLabel.LEFT, Color.red);
		
		spacer = new Scene();
		spacer.setBorder(new EmptyBorder(0, 0, 25, 0));
		header = new Scene();
		header.setBorder(new MatteBorder(0, 0, 1, 0, Color.lightGray));
		{
			header.add(title, "North");
			header.add(subTitle, "Center");
			header.add(spacer, "South");
		}
		// Both columns use a one-column GridLayout with any number of rows and the same 10px gaps,
		// so each label lines up with the field added in the same position.
		labelPanel = new Scene(new GridLayout(0, 1, 10, 10)); labelPanel.setBorder(new EmptyBorder(0, 0, 0, 50));
		labelPanel.add(new ui.Title("예약자 이름", new Font("맑은 고딕", Font.BOLD ,14), JLabel.LEFT));
		labelPanel.add(new ui.Title("예약번호", new Font("맑은 고딕", Font.BOLD ,14), JLabel.LEFT));	
		grid = new Scene(new GridLayout(0, 1, 10, 10));
		grid.add(name);
		grid.add(number);
		centerPanel = new Scene();
		centerPanel.setBorder(new EmptyBorder(30, 0, 0, 0));
		{
			centerPanel.add(labelPanel, "West");
			centerPanel.add(grid, "Center");
			centerPanel.add(info, "South");
		}
		
		//예약조회 버튼 클릭 시 이루어지는 동작
		JButton reference = newButton("조회", al -> {
			// Blank fields are caught first. Then toInt rejects a number it can't parse: "12a"
			// returns -1, and a typed "-1" is rejected the same way.
			if(name.getText().isEmpty() || number.getText().isEmpty())
				{err("빈칸이 존재합니다."); return;}
			
			else if(toInt(number.getText()) ==-1) 
				{err("예약번호에 문자가 포함될 수 업습니다."); number.setText(""); number.requestFocus(); return;}
			
			//예약번호, 예약자명을 통해 예약이 존재하는지 판단 후, 상황에 따라 화면을 보여줌
			Query("SELECT * \r\n" + 
					"FROM USER U INNER JOIN RESERVATION R INNER JOIN CAR C\r\n" + 
					"ON U.u_no = R.u_no AND R.c_no = C.c_no\r\n" + 
					"WHERE U.u_name = ? AND R.re_no = ? ;", temp, name.getText(), number.getText());
			// re_no is the reservation table's primary key, so the join yields at most one row,
			// and temp.get(0) below is that row.
			if(temp.isEmpty()) 
				{err("<html>입력하신 정보의 "
						+ " <br> 예약이 존재하지 않습니다."); 
				name.setText(""); number.setText(""); name.requestFocus(); return;}
			inf("<html> 회원님의 예약이 '" + temp.get(0).get("c_name") + "' 차량 <br> '" 
					+ temp.get(0).get("re_date") + " ~ " + temp.get(0).get("re_redate") + "' 날짜에 잡혀 있습니다.");
			
		});
		reference.setFont(new Font("맑은 고딕", Font.BOLD, 16));
		footer = new Scene(new FlowLayout(FlowLayout.CENTER));
		footer.setBorder(new EmptyBorder(30, 0, 0, 0));
		{
			footer.add(newComp(reference, 150, 60));
		}
		
		{
			add(header, "North");
			add(centerPanel, "Center");
			add(footer, "South");
		}
		
		
		
		{
			getRootPane().setBorder(new EmptyBorder(30, 30, 30, 30));
		}
		// init ends by showing the frame, because callers such as the menu only construct the page
		// and call init.
		setVisible(true);
	}
}
