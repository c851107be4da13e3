/*
 * Builds the car reservation window: a search bar of date labels and time, type, fuel and branch
 * combo boxes sits above a scrollable list of car cards. init sets the default rental date to
 * today and the return date to the next day, then builds searchBar. The searchBar constructor
 * fills the combo boxes from the type, fuel, rental and returnpoint tables and clicks the search
 * button once. refresh queries the matching cars and the cars already reserved in the chosen
 * period, then adds a Car card for each car that is not reserved. Each card's three booking
 * buttons ask for confirmation, require a logged-in user and insert a RESERVATION row built from
 * the current selections.
 */
package project;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DecimalFormat;
import java.time.LocalDate;
import java.util.Calendar;
import java.util.HashMap;
import java.util.stream.IntStream;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.MatteBorder;

import ui.Page;
import ui.Title;

public class Reservation extends Page {
	// 달력 불러오기
	Calendar c = Calendar.getInstance();
	/**
	 * Days added to c's day of month to get the default return date: 1 normally, and 0 once init
	 * has moved c to the first day of the next month.
	 */
	int plusDate = 1;
	
	// 예약 리스트를 담을 컨텐츠 판넬
	Scene content = new Scene(new GridLayout(0, 1));
	/**
	 * content uses a one-column GridLayout with any number of rows, so each Car card takes a
	 * full-width row inside the scroll pane.
	 */
	JScrollPane scr = new JScrollPane(content);
	
	// 콤보 박스에 들어갈 1 --> 01
	DecimalFormat df = new DecimalFormat("00");
	
	// 대여/반납 시각 콤보박스
	JComboBox<String> rentalHour = new JComboBox<>();
	JComboBox<String> rentalMinute = new JComboBox<>();
	JComboBox<String> returnHour = new JComboBox<>();
	JComboBox<String> returnMinute = new JComboBox<>();
	
	/**
	 * The first item, "전체", means no type filter, and the items after it are t_name values from
	 * the type table.
	 */
	JComboBox<String> carType = new JComboBox<>();
	
	/**
	 * Index 0 of both point boxes is the "= 선택 =" placeholder, so a point loaded as the k-th row
	 * of its table sits at index k, and that index is what the booking buttons insert.
	 */
	JComboBox<String> rentalPoint = new JComboBox<>();
	JComboBox<String> returnPoint = new JComboBox<>();
	
	// 날짜 라벨과 달력 아이콘을 담는 패널
	Scene rentalPanel = new Scene(new FlowLayout(FlowLayout.LEFT));
	Scene returnPanel = new Scene(new FlowLayout(FlowLayout.LEFT));
	
	JComboBox<String> fuel = new JComboBox<>();
	
	boolean[] check = new boolean[5];
	
	/**
	 * The search button; the searchBar constructor wires it to refresh and clicks it once.
	 */
	JButton reference = new JButton("조회");
	
	/**
	 * Only passes the page settings to Page; nothing is laid out until init is called.
	 */
	public Reservation() {
		super("예약", 1000, 650, new Home());
	}
	
	public void init() {
		// On the last day of a month, adding a day would give an invalid day number, so c moves to
		// day 1 of the next month. For example, on the 30th of a 30-day month, the month is
		// advanced, the day becomes 1 and plusDate becomes 0, so the return date is the 1st of the
		// next month. December rolls over into January of the next year.
		if(c.getActualMaximum(Calendar.DATE) == c.get(Calendar.DATE)) {
			c.add(Calendar.MONTH, 1);
			c.set(Calendar.DATE, 1);
			plusDate = 0;
		}	
		Page.rentalDate = LocalDate.now();
		// Calendar.MONTH counts from 0 while LocalDate counts months from 1, hence the +1. On the
		// 15th of a month, the return date is the 16th of the same month.
		Page.returnDate = LocalDate.of(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DATE) + plusDate);
		
		scr.setBackground(Color.white);
		scr.setBorder(new EmptyBorder(10, 10, 10, 10));
		
		// searchBar must be built after the date setup above, because its returnDate label repeats
		// the returnDate expression above and reads the adjusted c and plusDate.
		add(new searchBar(), BorderLayout.NORTH);
		add(scr, BorderLayout.CENTER);
		
		getRootPane().setBorder(new EmptyBorder(10, 5, 0, 0));

		setVisible(true);
	}

	/**
	 * Building this bar has side effects: it fills every combo box and runs the first search. The
	 * search and the booking read the dates picked in the calendar from Page.rentalDate and
	 * Page.returnDate.
	 */
	class searchBar extends Scene {
		// 선택한 대여일과 반납일을 표시하는 라벨
		JLabel rentalDate = new Title(Page.rentalDate.toString(), new Font("맑은 고딕", Font.BOLD, 14), JLabel.LEFT); 
		/**
		 * Recomputes the same default return date as init, so it is correct only after init has
		 * adjusted c and plusDate.
		 */
		JLabel returnDate = new Title(LocalDate.of(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DATE) + plusDate).toString(), new Font("맑은 고딕", Font.BOLD, 14), JLabel.LEFT);
		
		public searchBar() {
			JLabel title = new Title("렌터카 대여기간을 선택하세요", new Font("맑은 고딕", Font.BOLD, 26), JLabel.CENTER);
			
			reference.setBackground(plum);
			reference.setForeground(Color.white);
			reference.setFont(new Font("맑은 고딕", Font.BOLD, 12));
			
			// 콤보박스 배경색 설정
			rentalHour.setBackground(Color.white);
			rentalMinute.setBackground(Color.white);
			returnHour.setBackground(Color.white);
			returnMinute.setBackground(Color.white);
			rentalPoint.setBackground(Color.white);
			returnPoint.setBackground(Color.white);
			
			// 콤보박스 글꼴 설정
			rentalHour.setFont(new Font("맑은 고딕", Font.BOLD, 14));
			rentalMinute.setFont(new Font("맑은 고딕", Font.BOLD, 14));
			returnHour.setFont(new Font("맑은 고딕", Font.BOLD, 14));
			returnMinute.setFont(new Font("맑은 고딕", Font.BOLD, 14));
			rentalPoint.setFont(new Font("맑은 고딕", Font.BOLD, 14));
			returnPoint.setFont(new Font("맑은 고딕", Font.BOLD, 14));
			
			carType.setBackground(Color.white);
			carType.setFont(new Font("맑은 고딕", Font.BOLD, 14));
			
			rentalPanel.add(rentalDate);
			rentalPanel.add(new JLabel(new ImageIcon(getIcon("아이콘", "Calendar").getScaledInstance(25, 25, Image.SCALE_SMOOTH))));
			rentalPanel.setBorder(new LineBorder(Color.lightGray, 1));
			
			returnPanel.add(returnDate);
			returnPanel.add(new JLabel(new ImageIcon(getIcon("아이콘", "Calendar").getScaledInstance(25, 25, Image.SCALE_SMOOTH))));
			returnPanel.setBorder(new LineBorder(Color.lightGray, 1));
			
			// "전체" is added before the rows, so it is the default selection and refresh starts
			// with no type filter.
			Query("SELECT * FROM type", temp);
			
			carType.addItem("전체");
			IntStream.range(0, temp.size()).forEach(v -> carType.addItem(temp.get(v).get("t_name")));
			
			// Hours run from 07 to 22 because the range end is exclusive, and minutes run from 00
			// to 50 in steps of 10. The two-digit padding keeps the "HH:mm" strings in refresh
			// comparable as text, since "09:00" sorts before "10:00" but "9:00" would not.
			IntStream.range(7, 23).forEach(v -> rentalHour.addItem(df.format(v)));
			IntStream.range(0, 6).forEach(v -> rentalMinute.addItem(df.format(v * 10)));
			IntStream.range(7, 23).forEach(v -> returnHour.addItem(df.format(v)));
			IntStream.range(0, 6).forEach(v -> returnMinute.addItem(df.format(v * 10)));
			
			Scene header = new Scene(new FlowLayout(FlowLayout.CENTER));
			header.add(title);
			
			Scene rental = new Scene(new FlowLayout(FlowLayout.LEFT));
			rental.add(new Title("대여일", new Font("맑은 고딕", Font.BOLD, 16), JLabel.CENTER));
			rental.add(newComp(rentalPanel, 120, 40));
			rental.add(newComp(rentalHour, 50, 30));
			rental.add(new Title("시", new Font("맑은 고딕", Font.PLAIN, 14), JLabel.CENTER));
			rental.add(newComp(rentalMinute, 50, 30));
			rental.add(new Title("분", new Font("맑은 고딕", Font.PLAIN, 14), JLabel.CENTER));
			
			Scene Return = new Scene(new FlowLayout(FlowLayout.CENTER));
			Return.add(new Title("반납일", new Font("맑은 고딕", Font.BOLD, 16), JLabel.CENTER));
			Return.add(newComp(returnPanel, 120, 40));
			Return.add(newComp(returnHour, 50, 30));
			Return.add(new Title("시", new Font("맑은 고딕", Font.PLAIN, 14), JLabel.CENTER));
			Return.add(newComp(returnMinute, 50, 30));
			Return.add(new Title("분", new Font("맑은 고딕", Font.PLAIN, 14), JLabel.CENTER));
			Return.add(new JLabel(" "));
			Return.add(new Title("차량타입", new Font("맑은 고딕", Font.BOLD, 16), JLabel.CENTER));
			Return.add(newComp(carType, 100, 30));
			
			Scene head = new Scene(new FlowLayout(FlowLayout.LEFT));
			head.add(rental);
			head.add(Return);
			
			fuel.addItem("전체");
			fuel.setBackground(Color.white);
			fuel.setFont(new Font("맑은 고딕", Font.BOLD, 14));
			
			Query("SELECT * FROM fuel", temp);
			IntStream.range(0, temp.size()).forEach(v -> fuel.addItem(temp.get(v).get("f_name")));
			
			// "= 선택 =" is the unselected state. refresh passes it as "%%", so any point matches.
			rentalPoint.addItem("= 선택 =");
			returnPoint.addItem("= 선택 =");
			
			// Rental points go into data and return points into list, in query order, which fixes
			// which combo index each point gets.
			Query("SELECT * FROM rental", data);
			IntStream.range(0, data.size()).forEach(v -> rentalPoint.addItem(data.get(v).get("r_name")));
			Query("SELECT * FROM returnpoint", list);
			IntStream.range(0, list.size()).forEach(v -> returnPoint.addItem(list.get(v).get("rt_name")));
			
			Scene center = new Scene(new FlowLayout(FlowLayout.LEFT));
			center.add(new Title("연료", new Font("맑은 고딕", Font.BOLD, 16), JLabel.CENTER));
			center.add(newComp(fuel, 100, 30));
			center.add(new Title("대여지점", new Font("맑은 고딕", Font.BOLD, 16), JLabel.CENTER));
			center.add(newComp(rentalPoint, 120, 30));
			center.add(new Title("반납지점", new Font("맑은 고딕", Font.BOLD, 16), JLabel.CENTER));
			center.add(newComp(returnPoint, 130, 30));
			center.add(newComp(reference, 60, 30));
			
			center.setBorder(new EmptyBorder(0, 5, 0, 0));
			
			Scene CGR = new Scene();
			CGR.add(head, BorderLayout.NORTH);
			CGR.add(center, BorderLayout.CENTER);
			
			// A click opens CalendarClass with the rental label and 0, while the return panel
			// passes its own label and 1.
			rentalPanel.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e) {
					new CalendarClass(rentalDate, 0, null).init();
				}
			});
			
			returnPanel.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e) {
					new CalendarClass(returnDate, 1, null).init();
				}
			});
			
			scr.setBackground(Color.white);
			scr.setBorder(new EmptyBorder(10, 10, 10, 10));
			
			reference.addActionListener(al -> refresh());
			
			// doClick fires the listener synchronously, so refresh fills content before init adds
			// the scroll pane to the window.
			reference.doClick();
							
			add(title, BorderLayout.NORTH);
			add(CGR, BorderLayout.CENTER);
		}
	}
	
	/**
	 * Rebuilds the car list. temp gets every car matching the type and fuel filters. data gets
	 * those cars that have a reservation at the chosen points lying between the chosen rental
	 * date and time and the chosen return date and time. Only cars whose c_no is absent from data
	 * are shown.
	 */
	public void refresh() {
		// Old cards are removed first so that repeated searches do not stack up results.
		content.removeAll();
						
		// TYPE에 대한 옵션 처리 필터링
		String type = carType.getSelectedItem().equals("전체") ? "" : carType.getSelectedItem().toString();
		
		// FUEL에 대한 옵션 처리 필터링
		String fuelSelect = fuel.getSelectedItem().equals("전체") ? "" : fuel.getSelectedItem().toString();
		
		// An empty filter becomes LIKE '%%', which matches every name. A car is listed only if it
		// has rows in MEMBER and NOMEMBER as well, because those tables are inner-joined on c_no
		// and supply the price columns.
		Query("SELECT * \r\n"
				+ "FROM CAR C INNER JOIN TYPE T INNER JOIN FUEL F INNER JOIN MEMBER M INNER JOIN NOMEMBER NM\r\n"
				+ "ON C.t_no = T.t_no AND C.f_no = F.f_no AND M.c_no = C.c_no AND C.c_no = NM.c_no\r\n"
				+ "WHERE t_name LIKE ? AND f_name LIKE ?", temp,
				"%" + type + "%", 
				"%" + fuelSelect + "%");
		
		// The date and time pairs are compared as "yyyy-MM-dd HH:mm" text, which orders them the
		// same way as time. For example, with a rental time of 09:00 and a reservation starting at
		// 10:30 on the same day, the rental text is less than the reservation text, so that part
		// of the condition holds. The placeholder point becomes '%%' and matches any point.
		Query("SELECT * \r\n"
				+ "FROM CAR C INNER JOIN TYPE T INNER JOIN FUEL F INNER JOIN MEMBER M INNER JOIN NOMEMBER NM INNER JOIN RESERVATION RE INNER JOIN rental R INNER JOIN returnpoint RT\r\n"
				+ "ON C.t_no = T.t_no AND C.f_no = F.f_no AND M.c_no = C.c_no AND C.c_no = NM.c_no AND C.c_no = RE.c_no AND R.r_no = RE.r_no AND RT.rt_no = RE.rt_no\r\n"
				+ "WHERE t_name LIKE ? AND f_name LIKE ? AND CONCAT(?, ' ', ?) < CONCAT(re_date, ' ', re_time) AND CONCAT(?, ' ', ?) > CONCAT(re_reDate, ' ', re_retime) AND R.r_name LIKE ? AND RT.rt_name LIKE ?;", data,
				"%" +  type + "%", 
				"%" +  fuelSelect + "%", 
				rentalDate, 
				rentalHour.getSelectedItem() + ":" + rentalMinute.getSelectedItem(),
				returnDate,
				returnHour.getSelectedItem() + ":" + returnMinute.getSelectedItem(),
				"%" + (rentalPoint.getSelectedItem().equals("= 선택 =") ? "" : rentalPoint.getSelectedItem().toString()) + "%",
				"%" + (returnPoint.getSelectedItem().equals("= 선택 =") ? "" : returnPoint.getSelectedItem().toString()) + "%");
		
		// 예약 조회 결과에 없는 차량만 표시
		for(int i = 0; i < temp.size(); i++) {
			// A car counts as reserved if its c_no matches any row in data, so duplicate rows for
			// the same car change nothing.
			boolean reserved = false;
			for(int j = 0; j < data.size(); j++)
				if(temp.get(i).get("c_no").equals(data.get(j).get("c_no"))) reserved = true;
			if(!reserved) {
				HashMap<String, String> l = temp.get(i);
				content.add(new Car(l.get("c_no"), l.get("c_name"), l.get("t_name"), l.get("f_no"), l.get("c_people"), l.get("c_release"), l.get("c_space"), l.get("m_join"), l.get("m_normal"), l.get("m_super"), l.get("n_join"), l.get("n_normal"), l.get("n_super")));
			}
		}
		
		// validate lays out the newly added cards; without it, the cards added after removeAll may
		// not appear.
		repaint();
		validate();
	}
	
	class Car extends Scene {
		/**
		 * Builds one result card from a temp row. The numeric columns arrive as strings and are
		 * parsed with toInt where they need arithmetic or formatting.
		 */
		public Car(String carNum, String name, String type, String fuelNo, String people, String release, String space, String m_join, String m_normal, String m_super, String nm_join, String nm_normal, String nm_super) {
			setBorder(new LineBorder(Color.black, 1));
			
			// 버튼에 이벤트 처리 값을 넣어줍니다.
			JButton noMember = newButton("예약하기", al -> {
				int choice = JOptionPane.showConfirmDialog(null, "예약하시겠습니까?", "예약", JOptionPane.YES_NO_OPTION);
				
				if(choice == JOptionPane.YES_OPTION) {
					// With userLevel 0, this window is closed and Login is opened instead.
					// Otherwise, one RESERVATION row is inserted with the user's u_no, this car's
					// c_no, the two point combo indexes (0 while "= 선택 =" is selected) and the
					// dates with their HH:mm times. A false return from Update skips the success
					// message.
					if(userLevel == 0) {
						err("로그인을 먼저 해주세요.");
						Reservation.this.dispose();
						new Login().init();
						return;
					} else {
						// 예약테이블에 삽입
						if(!Update("INSERT INTO RESERVATION VALUES(NULL, ?, ?, ?, ?, ?, ?, ?, ?)", user.get(0).get("u_no"), carNum, rentalPoint.getSelectedIndex(), returnPoint.getSelectedIndex(), rentalDate, rentalHour.getSelectedItem() + ":" + rentalMinute.getSelectedItem(), returnDate, returnHour.getSelectedItem() + ":" + returnMinute.getSelectedItem())) return;
					}
					inf("예약이 완료되었습니다.");
				}
				return;
			});
			
			// Runs the same confirmation, login check and insert as noMember.
			JButton normal = newButton("예약하기", al -> {
				int choice = JOptionPane.showConfirmDialog(null, "예약하시겠습니까?", "예약", JOptionPane.YES_NO_OPTION);
				
				if(choice == JOptionPane.YES_OPTION) {
					if(userLevel == 0) {
						err("로그인을 먼저 해주세요.");
						Reservation.this.dispose();
						new Login().init();
						return;
					} else if(!Update("INSERT INTO RESERVATION VALUES(NULL, ?, ?, ?, ?, ?, ?, ?, ?)", user.get(0).get("u_no"), carNum, rentalPoint.getSelectedIndex(), returnPoint.getSelectedIndex(), rentalDate, rentalHour.getSelectedItem() + ":" + rentalMinute.getSelectedItem(), returnDate, returnHour.getSelectedItem() + ":" + returnMinute.getSelectedItem())) return;
					inf("예약이 완료되었습니다.");
				}
				return;
			});
			
			// Runs the same confirmation, login check and insert as noMember and normal.
			JButton Super = newButton("예약하기", al -> {
				int choice = JOptionPane.showConfirmDialog(null, "예약하시겠습니까?", "예약", JOptionPane.YES_NO_OPTION);
				
				if(choice == JOptionPane.YES_OPTION) {
					if(userLevel == 0) {
						err("로그인을 먼저 해주세요.");
						Reservation.this.dispose();
						new Login().init();
						return;
					} else if(!Update("INSERT INTO RESERVATION VALUES(NULL, ?, ?, ?, ?, ?, ?, ?, ?)", user.get(0).get("u_no"), carNum, rentalPoint.getSelectedIndex(), returnPoint.getSelectedIndex(), rentalDate, rentalHour.getSelectedItem() + ":" + rentalMinute.getSelectedItem(), returnDate, returnHour.getSelectedItem() + ":" + returnMinute.getSelectedItem())) return;
					inf("예약이 완료되었습니다.");
				}
				return;
			});
						
			noMember.setFont(new Font("맑은 고딕", Font.BOLD, 14));
			normal.setFont(new Font("맑은 고딕", Font.BOLD, 14));
			Super.setFont(new Font("맑은 고딕", Font.BOLD, 14));
			
			// The car picture is looked up by the car's name and scaled to 300 by 250.
			JLabel image = new JLabel(new ImageIcon(getImage("차량", name).getScaledInstance(300, 250, Image.SCALE_SMOOTH)));
			image.setBorder(new EmptyBorder(30, 20, 20, 20));
			
			Scene lgr = new Scene(new FlowLayout(FlowLayout.LEFT));
			lgr.setBorder(new LineBorder(new Color(99, 204, 99), 1));
			lgr.add(new Title(release + "년형", new Font("맑은 고딕", Font.BOLD, 12), JLabel.LEFT, new Color(99, 204, 99)));
			
			Scene peopleCount = new Scene(new FlowLayout(FlowLayout.LEFT));
			peopleCount.add(new JLabel(new ImageIcon(getIcon("아이콘", "join").getScaledInstance(20, 20, Image.SCALE_SMOOTH))));
			// The recommended count is the seat count minus one, so a car with 5 seats shows 5
			// people, recommended 4.
			peopleCount.add(new Title("실 가능 탑승 인원" + " " + people +  "인" + "(" + "추천" + (toInt(people) - 1) + "인" + ")", new Font("맑은 고딕", Font.PLAIN, 14), JLabel.LEFT));
			
			Scene bagSpace = new Scene(new FlowLayout(FlowLayout.LEFT));
			bagSpace.add(new JLabel(new ImageIcon(getIcon("아이콘", "bag").getScaledInstance(20, 20, Image.SCALE_SMOOTH))));
			bagSpace.add(new Title("적재 가능 공간 가방" + " " + space + "개", new Font("맑은 고딕", Font.PLAIN, 14), JLabel.LEFT));

			Scene head = new Scene(new FlowLayout(FlowLayout.LEFT));
			head.add(lgr);
						
			Scene center = new Scene(new FlowLayout(FlowLayout.LEFT));
			// f_no selects from the four fuel names by position, so f_no 1 gives the first name
			// and 4 gives the last. Any value outside 1 to 4 throws an index exception.
			center.add(new Title(name + " (" + "휘발유, 엘피지, 경유, 하이브리드".split(", ")[toInt(fuelNo) - 1] + ")", new Font("맑은 고딕", Font.BOLD, 24), JLabel.LEFT));
			
			Scene foot = new Scene(new FlowLayout(FlowLayout.LEFT));
			foot.add(peopleCount);
			foot.add(bagSpace);
			foot.add(new JLabel(" "));
			
			Scene header = new Scene(new BorderLayout());
			header.add(head, BorderLayout.NORTH);
			header.add(center, BorderLayout.CENTER);
			header.add(foot, BorderLayout.SOUTH);
			
			// The blank first cell lines the three coverage headings up with the price columns
			// below, whose first cell holds the row label.
			Scene division = new Scene(new GridLayout(1, 0));
			division.setBackground(new Color(220, 220, 220));
			division.setBorder(new MatteBorder(1, 0, 0, 0, Color.gray));
			division.add(new JLabel(""));
			division.add(new Title("가입안함", new Font("맑은 고딕", Font.BOLD, 16), JLabel.CENTER));
			division.add(new Title("일반면책", new Font("맑은 고딕", Font.BOLD, 16), JLabel.CENTER));
			division.add(new Title("슈퍼면책", new Font("맑은 고딕", Font.BOLD, 16), JLabel.CENTER));
			
			Scene memberPrice = new Scene(new GridLayout(1, 0));
			memberPrice.setBorder(new MatteBorder(0, 0, 1, 0, Color.gray));
			memberPrice.add(new Title("회원가", new Font("맑은 고딕", Font.PLAIN, 15), JLabel.CENTER));
			// The member row shows the m_* prices and the row after it shows the n_* prices, each
			// formatted with dec and followed by the currency word.
			memberPrice.add(new Title(dec.format(toInt(m_join)) + " 원", new Font("맑은 고딕", Font.PLAIN, 16), JLabel.CENTER));
			memberPrice.add(new Title(dec.format(toInt(m_normal)) + " 원", new Font("맑은 고딕", Font.PLAIN, 16), JLabel.CENTER));
			memberPrice.add(new Title(dec.format(toInt(m_super)) + " 원", new Font("맑은 고딕", Font.PLAIN, 16), JLabel.CENTER));
			
			Scene noMemberPrice = new Scene(new GridLayout(1, 0));
			noMemberPrice.setBorder(new MatteBorder(0, 0, 1, 0, Color.gray));
			noMemberPrice.add(new Title("비회원가", new Font("맑은 고딕", Font.PLAIN, 15), JLabel.CENTER));
			noMemberPrice.add(new Title(dec.format(toInt(nm_join)) + " 원", new Font("맑은 고딕", Font.PLAIN, 16), JLabel.CENTER));
			noMemberPrice.add(new Title(dec.format(toInt(nm_normal)) + " 원", new Font("맑은 고딕", Font.PLAIN, 16), JLabel.CENTER));
			noMemberPrice.add(new Title(dec.format(toInt(nm_super)) + " 원", new Font("맑은 고딕", Font.PLAIN, 16), JLabel.CENTER));
						
			Scene price = new Scene(new BorderLayout());
			price.add(newComp(division, 100, 45), BorderLayout.NORTH);
			price.add(newComp(memberPrice, 100, 40), BorderLayout.CENTER);
			price.add(newComp(noMemberPrice, 100, 42), BorderLayout.SOUTH);
			
			// The blank first cell places each booking button under its coverage column in the
			// price table.
			Scene button = new Scene(new GridLayout(1, 0, 30, 30));
			button.add(new JLabel(""));
			button.add(newComp(noMember, 10, 35));
			button.add(newComp(normal, 10, 35));
			button.add(newComp(Super, 10, 35));
			
			Scene CGR = new Scene();
			CGR.setBorder(new EmptyBorder(20, 20, 20, 20));
			CGR.add(header, BorderLayout.NORTH);
			CGR.add(price, BorderLayout.CENTER);
			CGR.add(button, BorderLayout.SOUTH);
			
			add(image, BorderLayout.WEST);
			add(CGR, BorderLayout.CENTER);
		}
	}
	
}
