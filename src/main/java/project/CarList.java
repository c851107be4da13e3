/*
 * Lists every car as a bordered panel in a one-column scrolling grid, showing its image, model
 * year, name and fuel, seat and luggage figures, a reserve button and a member/non-member price
 * table. init runs a single five-table join and builds one Car panel per returned row, in result
 * order. The reserve button disposes this page and opens a Reservation page.
 */
package project;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Image;
import java.util.HashMap;
import java.util.stream.IntStream;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.MatteBorder;

import ui.Page;
import ui.Title;

public class CarList extends Page{
	public CarList() {
		super("차량목록", 1005, 650, new Home());
	}
	
	/**
	 * GridLayout(0, 1) gives one row per added Car panel with no fixed row count, and the scroll
	 * pane wraps the whole column.
	 */
	Scene content = new Scene(new GridLayout(0, 1));
	JScrollPane scr = new JScrollPane(content);
	
	@Override
	public void init() {
		// Inner joins on c_no mean a car is listed only if it has a matching type, fuel, MEMBER
		// row and NOMEMBER row; a car missing either price row is left out.
		Query("SELECT *\r\n"
				+ "FROM CAR C INNER JOIN TYPE T INNER JOIN FUEL F INNER JOIN MEMBER M INNER JOIN NOMEMBER NM\r\n"
				+ "ON C.t_no = T.t_no AND C.f_no = F.f_no AND M.c_no = C.c_no AND C.c_no = NM.c_no;", temp);
		
		IntStream.range(0, temp.size()).forEach(v -> {
			HashMap<String, String> l = temp.get(v);
			// Arguments are taken by column name from the joined row, so the constructor's
			// parameter order must match this call.
			content.add(new Car(l.get("c_name"), l.get("t_name"), l.get("f_no"), l.get("c_people"),
					l.get("c_release"), l.get("c_space"), l.get("m_join"), l.get("m_normal"),
					l.get("m_super"), l.get("n_join"), l.get("n_normal"), l.get("n_super")));
		});

		JLabel title = new Title("차량목록", new Font("맑은 고딕", Font.BOLD, 26), JLabel.LEFT);
		Scene header = new Scene(new FlowLayout(FlowLayout.LEFT));
		header.add(title);

		add(header, BorderLayout.NORTH);
		add(scr, BorderLayout.CENTER);
		getRootPane().setBorder(new EmptyBorder(10, 10, 10, 10));
		setVisible(true);
	}

	class Car extends Scene{
		public Car(String name, String type, String fuelNo, String people, String release, String space, String m_join, String m_normal, String m_super, String nm_join, String nm_normal, String nm_super) {
			setBorder(new LineBorder(Color.black, 1));
			
			// Disposes this list page first, then creates a Reservation page and calls its init.
			JButton reserve = newButton("예약하기", al -> {
				dispose();
				new Reservation().init();
			});
			reserve.setFont(new Font("맑은 고딕", Font.BOLD, 14));
			
			JLabel image = new JLabel(
					new ImageIcon(getImage("차량", name).getScaledInstance(300, 250, Image.SCALE_SMOOTH)));
			image.setBorder(new EmptyBorder(30, 20, 20, 20));
			
			Scene lgr = new Scene(new FlowLayout(FlowLayout.LEFT));
			lgr.setBorder(new LineBorder(new Color(0x63CC63), 1));
			lgr.add(new Title(release + "년형", new Font("맑은 고딕", Font.BOLD, 12), JLabel.LEFT, new Color(0x63CC63)));
			
			Scene peopleCount = new Scene(new FlowLayout(FlowLayout.LEFT));
			peopleCount.add(
					new JLabel(new ImageIcon(getIcon("아이콘", "join").getScaledInstance(20, 20, Image.SCALE_SMOOTH))));
			// The recommended count is one less than the seat count, so a 5-seat car shows 4.
			peopleCount.add(new Title("실 가능 탑승 인원 " + people + "인" + "(" + "추천" + (toInt(people)-1) + "인" + ")",
					new Font("맑은 고딕", Font.PLAIN, 14), JLabel.LEFT));
			
			Scene bagSpace = new Scene(new FlowLayout(FlowLayout.LEFT));
			bagSpace.add(
					new JLabel(new ImageIcon(getIcon("아이콘", "bag").getScaledInstance(20, 20, Image.SCALE_SMOOTH))));
			bagSpace.add(new Title("적재 가능 공간 가방 " + space + "개",
					new Font("맑은 고딕", Font.PLAIN, 14), JLabel.LEFT));
			
			Scene head = new Scene(new FlowLayout(FlowLayout.LEFT));
			head.add(lgr);
			
			Scene center = new Scene(new FlowLayout(FlowLayout.LEFT));
			// f_no picks a fuel name from the four-entry list by 1-based index: f_no 1 gives the
			// first name and 4 the last; any other value falls outside the array.
			center.add(new Title(name + " (" + "휘발유, 엘피지, 경유, 하이브리드".split(", ")[toInt(fuelNo)-1] + ")",
					new Font("맑은 고딕", Font.BOLD, 24), JLabel.LEFT));
			
			Scene foot = new Scene(new FlowLayout(FlowLayout.LEFT));
			foot.add(peopleCount);
			foot.add(bagSpace);
			foot.add(new JLabel(" "));
			foot.add(newComp(reserve, 90, 35));
			
			Scene header = new Scene(new BorderLayout());
			header.add(head, BorderLayout.NORTH);
			header.add(center, BorderLayout.CENTER);
			header.add(foot, BorderLayout.SOUTH);

			// Header row of the price table: an empty first cell above the row labels, then three
			// coverage columns whose order matches the join, normal and super price columns below.
			Scene division = new Scene(new GridLayout(1, 0));
			division.setBackground(new Color(0xdcdcdc));
			division.setBorder(new MatteBorder(1, 0, 0, 0, Color.gray));
			division.add(new JLabel(""));
			division.add(new Title("가입안함", new Font("맑은 고딕", Font.BOLD, 16), JLabel.CENTER));
			division.add(new Title("일반면책", new Font("맑은 고딕", Font.BOLD, 16), JLabel.CENTER));
			division.add(new Title("슈퍼면책", new Font("맑은 고딕", Font.BOLD, 16), JLabel.CENTER));

			Scene memberPrice = new Scene(new GridLayout(1, 0));
			memberPrice.setBorder(new MatteBorder(0, 0, 1, 0, Color.gray));
			memberPrice.add(new Title("회원가", new Font("맑은 고딕", Font.PLAIN, 15), JLabel.CENTER));
			// Member prices in the order m_join, m_normal, m_super, each formatted with dec and
			// followed by the won unit.
			memberPrice.add(new Title(dec.format(toInt(m_join)) + " 원", new Font("맑은 고딕", Font.PLAIN, 16), JLabel.CENTER));
			memberPrice.add(new Title(dec.format(toInt(m_normal)) + " 원", new Font("맑은 고딕", Font.PLAIN, 16), JLabel.CENTER));
			memberPrice.add(new Title(dec.format(toInt(m_super)) + " 원", new Font("맑은 고딕", Font.PLAIN, 16), JLabel.CENTER));

			Scene noMemberPrice = new Scene(new GridLayout(1, 0));
			noMemberPrice.setBorder(new MatteBorder(0, 0, 1, 0, Color.gray));
			noMemberPrice.add(new Title("비회원가", new Font("맑은 고딕", Font.PLAIN, 15), JLabel.CENTER));
			// Non-member prices in the same three columns, from n_join, n_normal and n_super.
			noMemberPrice.add(new Title(dec.format(toInt(nm_join)) + " 원", new Font("맑은 고딕", Font.PLAIN, 16), JLabel.CENTER));
			noMemberPrice.add(new Title(dec.format(toInt(nm_normal)) + " 원", new Font("맑은 고딕", Font.PLAIN, 16), JLabel.CENTER));
			noMemberPrice.add(new Title(dec.format(toInt(nm_super)) + " 원", new Font("맑은 고딕", Font.PLAIN, 16), JLabel.CENTER));

			Scene price = new Scene(new BorderLayout());
			// The header and non-member rows go through newComp with 100×45 and 100×42, while the
			// member row sits in the centre between them.
			price.add(newComp(division, 100, 45), BorderLayout.NORTH);
			price.add(memberPrice, BorderLayout.CENTER);
			price.add(newComp(noMemberPrice, 100, 42), BorderLayout.SOUTH);
			
			Scene CGR =new Scene();
			CGR.setBorder(new EmptyBorder(20, 20, 20, 20));
			CGR.add(header, BorderLayout.NORTH);
			CGR.add(price, BorderLayout.CENTER);
			
			// Each Car panel puts the image on the left and the details and prices in the centre.
			add(image, BorderLayout.WEST);
			add(CGR, BorderLayout.CENTER);
		}
	
	}
}
