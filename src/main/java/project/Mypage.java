/*
 * Shows the logged-in member's reservations in the inherited table `t` backed by model `m`, and
 * lets them delete finished ones. `refresh` reloads the rows for `user.get(0)`'s `u_no`, so `user`
 * must already hold the logged-in row. A right-click selects the row under the pointer and
 * attaches a popup. Its 삭제 item deletes that reservation only when its return date is before
 * today, then calls `refresh` again.
 */
package project;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.time.LocalDate;
import java.util.stream.IntStream;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableColumnModel;

import ui.Page;

// 마이페이지 클래스
public class Mypage extends Page {

	public Mypage() {
		// Title "마이페이지", 750 x 350, with a new `Home` behind it.
		super("마이페이지", 750, 350, new Home());
	}

	public void init() {
		JPopupMenu popup = new JPopupMenu();
		JMenuItem cancel = new JMenuItem("삭제");
		popup.add(cancel);

		refresh();

		// 반납날짜가 지난 예약만 삭제
		cancel.addActionListener(al -> {
			int r = t.getSelectedRow();

			// Column 7 is the return date, parsed as an ISO date such as 2024-05-01. A date after
			// today means the rental is still running, so deletion is refused.
			if (LocalDate.parse(t.getValueAt(r, 7).toString()).isAfter(LocalDate.now())) {
				err("아직 렌탈 중인 항목입니다.");
				return;
			}

			// Deletion uses `re_no` from column 0. When the return date is today, neither branch
			// runs and nothing happens.
			if (LocalDate.parse(t.getValueAt(r, 7).toString()).isBefore(LocalDate.now())) {
				if (!Update("DELETE FROM RESERVATION WHERE re_no = ?", t.getValueAt(r, 0).toString())) return;
				inf("삭제가 완료되었습니다.");
				refresh();
			}

		});

		t.addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				super.mousePressed(e);
				// With no row selected yet the press is ignored, so the popup is attached only
				// once some row has been selected.
				if (t.getSelectedRow() == -1)
					return;

				if (e.getButton() == MouseEvent.BUTTON3) {
					t.setComponentPopupMenu(popup);

					// Moves the selection to the row under the pointer so the popup's delete acts
					// on that row.
					int r = t.rowAtPoint(e.getPoint());

					t.setRowSelectionInterval(r, r);
				}

			}
		});

		add(scr, BorderLayout.CENTER);
		getRootPane().setBorder(new EmptyBorder(10, 10, 10, 10));
		setVisible(true);
	}

	// 테이블 초기화
	public void refresh() {
		// Empties the model first, so each reload shows only the current reservations.
		m.setNumRows(0);
		// Nine headers in the same order as the SELECT's nine columns.
		m.setColumnIdentifiers("번호, 회원, 차량, 대여지점, 반납지점, 대여날짜, 대여시간, 반납날짜, 반납시간".split(", "));
		list = addRow(
				"SELECT re_no, u_no, c_name, r_name, rt_name, re_date, re_time, re_redate, re_retime\r\n"
						+ "FROM RESERVATION RE INNER JOIN CAR C INNER JOIN RENTAL R INNER JOIN RETURNPOINT RT \r\n"
						+ "ON RE.c_no = C.c_no AND RE.r_no = R.r_no AND RE.rt_no = RT.rt_no\r\n"
						+ "WHERE RE.u_no = ?\r\n" + "ORDER BY RE.re_no ASC;",
				m, user.get(0).get("u_no"));

		// Runs after the headers are reset, because resetting them rebuilds the table's columns
		// and would drop renderers set earlier.
		IntStream.range(0, m.getColumnCount()).forEach(v -> t.getColumnModel().getColumn(v).setCellRenderer(rend));

		TableColumnModel md = t.getColumnModel();

		// Caps and presets widths for car, pick-up point, return point, pick-up date and return
		// date; the remaining columns share the leftover width.
		md.getColumn(2).setMaxWidth(200);
		md.getColumn(3).setMaxWidth(150);
		md.getColumn(4).setMaxWidth(150);
		md.getColumn(5).setMaxWidth(100);
		md.getColumn(7).setMaxWidth(100);

		md.getColumn(2).setPreferredWidth(200);
		md.getColumn(3).setPreferredWidth(150);
		md.getColumn(4).setPreferredWidth(150);
		md.getColumn(5).setPreferredWidth(100);
		md.getColumn(7).setPreferredWidth(100);
	}

}
