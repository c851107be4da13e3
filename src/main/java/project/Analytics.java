/*
 * Shows a bar chart of the car models with the most reservations for a fuel chosen in a combo box.
 * init fills the combo from the FUEL table, and each selection reruns a grouped reservation query
 * into the shared list, rebuilds valueMap and maxValue from it, and repaints the inner Graph
 * panel. Graph reads list, valueMap and maxValue to draw the bars and a legend.
 */
package project;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.border.EmptyBorder;

import ui.Page;

public class Analytics extends Page{
	public Analytics() {
		super("통계", 800, 500, new Home());
	}

	/**
	 * Car name to reservation count for the current fuel, cleared on every selection so names from
	 * a previous fuel do not remain.
	 */
	HashMap<String, Integer> valueMap = new HashMap<>();
	JComboBox<String> combo = new JComboBox<>();
	String fuel = "";
	int maxValue = 0;
	Graph graph = new Graph();
	
	@Override
	public void init() {
		Query("SELECT * FROM FUEL", list);
		for(int i = 0; i < list.size(); i++) {
			combo.addItem(list.get(i).get("f_name"));
		}
		
		fuel = combo.getSelectedItem().toString();
		combo.addActionListener( (l) -> {
			fuel = combo.getSelectedItem().toString();
			// Counts reservations per car name for the chosen fuel, highest first, and keeps at
			// most five rows; the result lands in list, which Graph walks in this order.
			Query("SELECT *, COUNT(c_name) as r_count \r\n"
					+ "FROM RESERVATION R INNER JOIN CAR C\r\n"
					+ "ON R.c_no = C.c_no AND C.f_no = (SELECT f_no FROM FUEL WHERE f_name = ?)\r\n"
					+ "GROUP BY c_name\r\n"
					+ "ORDER BY r_count DESC LIMIT 5;", list, fuel);
			valueMap.clear();
			// Reset before rescanning, otherwise a smaller peak for a new fuel would keep the old
			// maximum and shrink every bar.
			maxValue = 0;
			for(HashMap<String, String> row : list) {
				valueMap.put(row.get("c_name"), Integer.parseInt(row.get("r_count")));
			} 
			Iterator<Map.Entry<String, Integer>> iter = valueMap.entrySet().iterator();
			while(iter.hasNext()) {
				Map.Entry<String, Integer> entry = iter.next();
				maxValue = Math.max(entry.getValue(), maxValue);
			}
			
			graph.repaint();
			graph.validate();
		});

		Scene header = new Scene();
		JLabel title = new JLabel("예약 건수 TOP5", JLabel.CENTER);
		title.setFont(new Font("맑은 고딕", Font.BOLD, 30));

		Scene RGR = new Scene(new FlowLayout(FlowLayout.RIGHT));
		RGR.add(newComp(combo, 100, 35));
		

		header.add(title, BorderLayout.CENTER);
		header.add(RGR, BorderLayout.EAST);
		
		add(header, BorderLayout.NORTH);
		add(graph, BorderLayout.CENTER);

		// Selecting index 0 fires the action listener added above, so the first fuel's chart is
		// queried and drawn before the page is shown.
		combo.setSelectedIndex(0);
		
		getRootPane().setBorder(new EmptyBorder(20, 20, 20, 20));
		setVisible(true);
	}
	
	/**
	 * One colour per bar position; Graph draws at most five rows, so color[i] stays in range.
	 */
	Color[] color = {Color.black, Color.blue, Color.red, Color.green, Color.yellow};
	class Graph extends Scene{
		@Override
		protected void paintComponent(Graphics g) {
			super.paintComponent(g);

			Graphics2D g2 = (Graphics2D)g;
			
			int margin = 20;
			int width = 50;
			int fixed = 115;
			
			for(int i = 0; i < Math.min(5, list.size()); i++) {
				String carName = list.get(i).get("c_name");
				// Scales each count so the largest bar is 250 px tall: counts 8 and 4 with
				// maxValue 8 give heights 250 and 125, drawn upward from the baseline at y=300.
				int height = (int)(((double)valueMap.getOrDefault(carName, 0) / maxValue) * 250);

				g2.setColor(Color.black);
				// A black rectangle one pixel larger on every side is filled first, so the
				// coloured bar drawn over it leaves a one-pixel outline.
				g2.fillRect(margin + (fixed * i)-1, 300 - height-1, width+2, height+2);
				
				g2.setColor(color[i]);
				g2.fillRect(margin + (fixed * i), 300 - height, width, height);

				// Legend square at x=565 (fixed*5-10), stepping down 20 px per row in the bar's
				// colour, with its text following in black at x=585.
				g2.fillRect(fixed * 5 - 10, 120 + i * 20, 10, 10);
				g2.setColor(Color.black);
				g2.drawString(carName + ": " + valueMap.getOrDefault(carName, 0) + "대", fixed * 5 + 10, 130 +i *20);
				g2.drawString(carName, (fixed * i) + margin, 315);
			}
		}
	}
}
