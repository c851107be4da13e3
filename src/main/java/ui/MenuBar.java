/*
 * Turns a menu label into a navigation link. A click closes the Home window and opens the page
 * named by the label's text, and hovering draws a green underline.
 */
package ui;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.border.MatteBorder;

import project.Analytics;
import project.CarList;
import project.Home;
import project.Reservation;
import project.ReservationCheck;

public class MenuBar extends JLabel{
	public MenuBar(JLabel lb, Home home) {
		lb.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				super.mouseClicked(e);
				if(lb.getText().equals("실시간 예약")) {
					home.dispose();
					new Reservation().init();
				}else if(lb.getText().equals("예약확인")) {
					home.dispose();
					new ReservationCheck().init();
				}else if(lb.getText().equals("차량목록")) {
					home.dispose();
					new CarList().init();
				}else {
					home.dispose();
					new Analytics().init();
				} 
			
			}
			@Override
			public void mouseEntered(MouseEvent e) {
				super.mouseEntered(e);
				lb.setBorder(new MatteBorder(0, 0, 2, 0, new Color(0x40a940)));			
			}
			@Override
			public void mouseExited(MouseEvent e) {
				super.mouseExited(e);
				// Replaces the 2px underline set when the mouse entered.
				lb.setBorder(new MatteBorder(null));		
			}
		});
		
	}
}
