/*
 * Builds the admin window for registering a car: a photo slot on the left, a title field with type
 * and fuel pickers, three detail fields, and cancel and register buttons. init fills both pickers
 * from the TYPE and FUEL tables before laying anything out. Load runs on a double click of the
 * photo slot and keeps the chosen file in the file field.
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
import java.io.File;
import java.util.stream.IntStream;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.filechooser.FileNameExtensionFilter;

import ui.Field;
import ui.Page;
import ui.Title;

public class CarRegin extends Page{
	public CarRegin() {
		super("차량등록", 690, 350, new AdminHome());
	}
	
	/**
	 * Holds the last JPG approved in the chooser; it stays null until Load succeeds, and a
	 * cancelled dialog keeps the earlier choice.
	 */
	File file = null;
	JLabel				    image = new JLabel();
	JComboBox<String>       type  = new JComboBox<>();
	JComboBox<String>       fuel  = new JComboBox<>();
	Field                   title = new Field("제목을 입력해주세요.");
	Field                  people = new Field("탑승 가능한 최대 인원을 입력해주세요.");
	Field                     bag = new Field("적재가능한 가방의 최대 개수를 입력해주세요.");
	Field			 		 year = new Field("등록할 차량의 출시일을 입력해주세요.");
	
	public void init() {
		type.setBackground(Color.white);
		fuel.setBackground(Color.white);
		type.setFont(new Font("맑은 고딕", Font.BOLD, 14));
		fuel.setFont(new Font("맑은 고딕", Font.BOLD, 14));
		// The rows Query leaves in temp supply the t_name of each type, in the order they come
		// back.
		Query("SELECT * FROM TYPE", temp);
		// The placeholder is added first, so it is index 0 and the name from row i lands at index
		// i+1; with three types, row 0 is index 1.
		type.addItem("=선택=");
		IntStream.range(0, temp.size()).forEach(i->type.addItem(temp.get(i).get("t_name")));
		
		Query("SELECT * FROM FUEL", data);
		fuel.addItem("=선택=");
		IntStream.range(0, data.size()).forEach(i->fuel.addItem(data.get(i).get("f_name")));
		
		image.setBorder(new LineBorder(Color.black, 1));
		
		image.setPreferredSize(new Dimension(240, 30));
		// double click opens the image chooser
		image.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {super.mouseClicked(e);
				// Only a click count of exactly 2 opens the chooser, so a single click does
				// nothing and a third quick click does not open it again.
				if(e.getClickCount() == 2) Load();
			}
		});
		
		Scene LGR = new Scene();
		LGR.add(image);
		
		Scene division = new Scene(new FlowLayout(FlowLayout.LEFT));
		division.add(newComp(     type, 196, 35));
		division.add(newComp(     fuel, 196, 35));
		
		Scene head = new Scene();
		head.add(newComp(title, 100, 35)    , BorderLayout.NORTH);
		head.add(division     , BorderLayout.CENTER);
		
		// Zero rows with one column lets the grid grow one row per component; the three captions
		// here line up with the three fields in grid only while both keep the same order and
		// count.
		Scene field = new Scene(new GridLayout(0, 1, 10, 10));
		field.add(new Title("실 가능 탑승인원", new Font("맑은 고딕", Font.BOLD, 14), JLabel.LEFT));
		field.add(new Title("적개 가능 공간 가방", new Font("맑은 고딕", Font.BOLD, 14), JLabel.LEFT));
		field.add(new Title("출시일", new Font("맑은 고딕", Font.BOLD, 14), JLabel.LEFT));

		Scene grid = new Scene(new GridLayout(0, 1, 10, 10));
		grid.add(people);
		grid.add(bag);
		grid.add(year);
		
		Scene center = new Scene();
		center.add(field, BorderLayout.WEST);
		center.add(grid, BorderLayout.CENTER);
		
		Scene CGR = new Scene();
		CGR.add(head, BorderLayout.NORTH);
		CGR.add(center, BorderLayout.CENTER);
		
		// Cancel closes this window and builds a fresh admin home through its own init.
		JButton cancel = newButton("취소", z->{
			dispose();
			new AdminHome().init();
		});
		cancel.setBackground(black);
		
		JButton regin = newButton("등록", z->{});
		cancel.setFont(new Font("맑은 고딕", Font.BOLD, 14));
		regin.setFont(new Font("맑은 고딕", Font.BOLD, 14));
		Scene footer = new Scene(new FlowLayout(FlowLayout.CENTER));
		footer.add(newComp(cancel, 100, 35));
		footer.add(newComp(regin , 100, 35));

		add(LGR   , BorderLayout.WEST);
		add(CGR   , BorderLayout.CENTER);
		add(footer, BorderLayout.SOUTH);
		
		getRootPane().setBorder(new EmptyBorder(10,10,10,10));
		setVisible(true);
	}
	
	public void save() {
		
	}

	public void Load() {
		// The chooser starts in the car folder of the supplied material, relative to the working
		// directory, and offers only .jpg files.
		JFileChooser chooser = new JFileChooser("./지급자료/차량/");
		FileNameExtensionFilter filter = new FileNameExtensionFilter("JPG Images", "jpg");
		chooser.setFileFilter(filter);
		int result = chooser.showOpenDialog(null);
		if(result == JFileChooser.APPROVE_OPTION) {
			file = chooser.getSelectedFile();
			// The picture is rescaled to 240 by 200 and always starts from the original file, so
			// loading the same file again never compounds the scaling.
			image.setIcon(new ImageIcon(new ImageIcon(file.toString()).getImage().getScaledInstance(240, 200, Image.SCALE_SMOOTH)));
		}
	}
}
