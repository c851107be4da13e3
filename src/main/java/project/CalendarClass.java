/*
 * Pops up a month calendar for picking either the rental date (check 0) or the return date (any
 * other check), writing the choice into the given label and into Page.rentalDate or
 * Page.returnDate. init points the shared Calendar c at the current value of that date and adds a
 * DateSection, which builds arrow labels and a 6×7 grid of 42 day labels. The arrows move c by one
 * month and call DateRefresh, which lays the month out, enables or disables days and highlights
 * selectDate. Clicking an enabled day stores the date and closes the dialog.
 */
package project;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.stream.IntStream;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

import ui.Page;
import ui.PageDialog;
import ui.Title;

public class CalendarClass extends PageDialog {
	JLabel lb;
	/**
	 * plusDate is the day offset added to the highlighted date when the return date is today;
	 * check selects which Page date is edited.
	 */
	int plusDate = 1, check;
	Page page;

	public CalendarClass(JLabel lb, int check, Page page) {
		super("달력", 300, 300, page);
		this.check = check;
		this.page = page;
		this.lb = lb;
	}

	/**
	 * Shared month cursor: DateRefresh resets its day to 1, and day clicks read only its year and
	 * month.
	 */
	Calendar c = Calendar.getInstance();
	JLabel[] day = new JLabel[42];
	/**
	 * Holds the month on screen, set by DateRefresh to that month's 1st; the rental-mode arrow
	 * checks compare only its month value with the current month.
	 */
	LocalDate selectMonth = Page.rentalDate;
	DateTimeFormatter ym = DateTimeFormatter.ofPattern("yyyy년M월"),
			d = DateTimeFormatter.ofPattern("dd");

	@Override
	public void init() {
		if (check == 0) {
			c.set(Calendar.YEAR, Page.rentalDate.getYear());
			c.set(Calendar.MONTH, Page.rentalDate.getMonthValue() - 1);
			c.set(Calendar.DATE, Page.rentalDate.getDayOfMonth());
		} else {
			c.set(Calendar.YEAR, Page.returnDate.getYear());
			c.set(Calendar.MONTH, Page.returnDate.getMonthValue() - 1);
			c.set(Calendar.DATE, Page.returnDate.getDayOfMonth());
		}
		add(new DateSection(), BorderLayout.CENTER);
		getRootPane().setBorder(new EmptyBorder(10, 10, 10, 10));
		setVisible(true);
	}

	class DateSection extends Scene {
		LocalDate selectDate = LocalDate.now();
		JLabel currentDate;

		public DateSection() {
			// When the return date is today and the last day of its month, c moves to the 1st of the
			// next month, and plusDate 0 stops the line below adding another day.
			if (check == 1 && Page.returnDate.equals(LocalDate.now()) && c.getActualMaximum(Calendar.DATE) == c.get(Calendar.DATE)) {
				c.add(Calendar.DATE, 1);
				plusDate = 0;
			}

			// When editing a return date that is today, the first highlight is the next day: a
			// return date on the 14th highlights the 15th.
			if (check == 1 && Page.returnDate.equals(LocalDate.now())) {
				selectDate = LocalDate.of(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DATE) + plusDate);
			} else {
				selectDate = LocalDate.of(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DATE));
			}

			Scene header = new Scene();
			Scene grid = new Scene(new GridLayout(6, 7));

			JLabel right = new JLabel(
					new ImageIcon(getIcon("아이콘", "Right").getScaledInstance(30, 30, Image.SCALE_SMOOTH))),
					left = new JLabel(
							new ImageIcon(getIcon("아이콘", "Left").getScaledInstance(30, 30, Image.SCALE_SMOOTH)));

			right.setBorder(new LineBorder(Color.gray, 1));
			left.setBorder(new LineBorder(Color.gray, 1));

			if (check == 0) {
				if (LocalDate.now().getMonthValue() == selectMonth.getMonthValue()) {
					left.setEnabled(false);
				}
			} else {
				// Compares day-of-month numbers only, using 1 in place of the rental day when the
				// rental date is today; with a rental today this is 1 - returnDay, which is at
				// most 1 for any return day, so the left arrow starts disabled.
				if (((Page.rentalDate.getDayOfMonth() == LocalDate.now().getDayOfMonth()) ? 1
						: Page.rentalDate.getDayOfMonth()) - Page.returnDate.getDayOfMonth() <= 1) {
					left.setEnabled(false);
				}
			}

			right.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e) {
					super.mouseClicked(e);
					if (!right.isEnabled())
						return;

					c.add(Calendar.MONTH, 1);
					DateRefresh();
					// MONTH is zero-based, so this holds once December (11) is shown, and the
					// calendar cannot go past December.
					if (c.get(Calendar.MONTH) + 2 > 12) {
						right.setEnabled(false);
					}

					if (check == 0) {
						if (LocalDate.now().getMonthValue() < selectMonth.getMonthValue()) {
							left.setEnabled(true);
						}
					} else {
						// In return mode, going back is allowed again only when the shown month is
						// the one after the return date's month.
						if (c.get(Calendar.MONTH) + 1 == Page.returnDate.getMonthValue() + 1) {
							left.setEnabled(true);
						}
					}
				}
			});

			left.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e) {
					super.mouseClicked(e);
					if (!left.isEnabled())
						return;

					c.add(Calendar.MONTH, -1);
					DateRefresh();
					// Any month up to November lets the right arrow work again.
					if (c.get(Calendar.MONTH) + 2 <= 12) {
						right.setEnabled(true);
					}

					if (check == 0) {
						if (LocalDate.now().getMonthValue() == selectMonth.getMonthValue()) {
							left.setEnabled(false);
						}
					} else {
						// Going back stops at the return date's own month.
						if (c.get(Calendar.MONTH) + 1 == Page.returnDate.getMonthValue()) {
							left.setEnabled(false);
						}
					}
				}
			});

			currentDate = new Title("", new Font("맑은 고딕", Font.BOLD, 16), JLabel.CENTER);

			header.add(left, BorderLayout.WEST);
			header.add(currentDate, BorderLayout.CENTER);
			header.add(right, BorderLayout.EAST);

			// Each of the 42 labels gets its own listener bound to index v, because the same label
			// shows a different day number as the months change.
			IntStream.range(0, day.length).forEach(v -> {
				day[v] = new JLabel("", JLabel.CENTER);
				day[v].setOpaque(true);
				day[v].addMouseListener(new MouseAdapter() {
					@Override
					public void mouseClicked(MouseEvent e) {
						super.mouseClicked(e);
						if (!day[v].isEnabled())
							return;

						// The label text gives the day and c gives year and month, so this relies
						// on DateRefresh having laid out the month now on screen.
						selectDate = LocalDate.of(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1,
								toInt(day[v].getText()));
						DateRefresh();
						dispose();

						// Today as the rental date is accepted without comparing it to the return
						// date.
						if ((check == 0 && selectDate.equals(LocalDate.now()))) {
							lb.setText(selectDate.toString());
							Page.rentalDate = selectDate;
							return;
						}

						// A rental date on or after the return date is rejected with a message and
						// nothing is stored.
						if (check == 0 && !selectDate.isBefore(Page.returnDate)) {
							err("대여일이 반납일과 같거나 미래일 수 없습니다.");
						} else {
							lb.setText(selectDate.toString());

							if (check == 0) {
								Page.rentalDate = selectDate;
							} else {
								Page.returnDate = selectDate;
							}
						}
					}
				});

				grid.add(day[v]);
			});

			DateRefresh();

			add(header, BorderLayout.NORTH);
			add(grid, BorderLayout.CENTER);
		}

		public void DateRefresh() {
			for (JLabel lb : day) {
				lb.setVisible(false);
			}
			c.set(Calendar.DATE, 1);

			// DAY_OF_WEEK counts from Sunday = 1, so start is the Sunday-first column of the 1st;
			// a 30-day month starting on Wednesday gives start 3 and end 33, showing labels 3 to
			// 32 as days 1 to 30.
			int start = c.get(Calendar.DAY_OF_WEEK) - 1;
			int end = start + c.getActualMaximum(Calendar.DATE);

			for (int i = start; i < end; i++) {
				day[i].setVisible(true);
				day[i].setText(i - start + 1 + "");

				currentDate.setText(new SimpleDateFormat("yyyy년M월").format(c.getTime()));

				LocalDate labelDate = LocalDate.of(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1,
						toInt(day[i].getText()));
				selectMonth = LocalDate.of(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DATE));

				// now.minusDays(1).isBefore(labelDate) means the label is today or later; in this
				// branch return mode instead enables only days on or after the current return
				// date.
				if (((Page.rentalDate.getDayOfMonth() == LocalDate.now().getDayOfMonth()) ? 1
						: Page.rentalDate.getDayOfMonth()) - Page.returnDate.getDayOfMonth() <= 1) {
					day[i].setEnabled(
							check == 0 ? LocalDate.now().minusDays(1).isBefore(labelDate) : Page.returnDate.minusDays(1).isBefore(labelDate));
				} else {
					day[i].setEnabled(LocalDate.now().minusDays(1).isBefore(labelDate));
				}
				
				day[i].setFont(new Font("맑은 고딕", Font.BOLD, 14));
				// Compares ISO date strings, so only the selected day is drawn white on green and
				// every other day black on the default background.
				day[i].setForeground((labelDate.toString().equals(selectDate.toString())) ? Color.white : Color.black);
				day[i].setBackground((labelDate.toString().equals(selectDate.toString())) ? new Color(0x5EC75E) : null);
			}
		}
	}
}
