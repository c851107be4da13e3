/*
 * Shows every reservation in a table, with the car, rental point and return point names joined in,
 * and lets the admin delete one through a right-click popup. init builds the popup, whose item
 * deletes the selected reservation by re_no and then calls refresh. It also installs a mouse
 * listener that attaches the popup on a right-click and selects the clicked row. refresh resets
 * the headers, reloads the rows with addRow into the inherited model m, and resets the renderers
 * and column widths.
 */
package admin;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.stream.IntStream;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableColumnModel;

import ui.Page;

public class ReservationList extends Page {
    public ReservationList() {
        super("예약목록", 800, 402, new AdminHome());
    }

    public void init() {
        JPopupMenu popup = new JPopupMenu(); // 팝업메뉴 생성

        JMenuItem cancel = new JMenuItem("삭제"); // 삭제 버튼 필요함
        popup.add(cancel);

        cancel.addActionListener(e -> {
            if (t.getSelectedRow() == -1) {
                return;
            }

            // The selected table row indexes list directly, since list and the table rows come
            // from the same addRow call. If Update returns false, the message and refresh are
            // skipped.
            if (!Update("DELETE FROM RESERVATION WHERE re_no = ?", list.get(t.getSelectedRow()).get("re_no"))) return;

            inf("삭제가 완료되었습니다.");
            refresh();
        });

        refresh();

        t.addMouseListener(new MouseAdapter() { // 오른쪽 클릭 감지하는 이벤트코드
            public void mousePressed(MouseEvent e) {
                super.mousePressed(e);

                if (t.getSelectedRow() == -1) {
                    return;
                }

                if (e.getButton() == MouseEvent.BUTTON3) { // 마우스 오른쪽 버튼일 때
                    t.setComponentPopupMenu(popup); // 마우스 눌러서 팝업메뉴를 보여줌
                    // rowAtPoint returns -1 when the point is outside any row, so the bounds check
                    // stops an invalid selection. Selecting the row under the pointer makes the
                    // popup's delete act on the clicked reservation.
                    int r = t.rowAtPoint(e.getPoint());

                    if (r >= 0 && r < t.getRowCount()) {
                        t.setRowSelectionInterval(r, r);
                    }
                }
            }
        });

        add(scr, BorderLayout.CENTER);
        getRootPane().setBorder(new EmptyBorder(10, 10, 10, 10));
        setVisible(true);
    }

    public void refresh() {
        // The nine headings match the nine columns selected by the query below, in order.
        m.setColumnIdentifiers("번호, 회원, 차량, 대여지점, 반납지점, 대여날짜, 대여시간, 반납날짜, 반납시간".split(", "));

        list = addRow("SELECT re_no, u_no, C.c_name, R.r_name, Rt.rt_name, RE.re_date, RE.re_time, RE.re_redate, RE.re_retime\r\n"
                + "FROM RESERVATION RE INNER JOIN CAR C INNER JOIN rental R INNER JOIN RETURNPOINT RT\r\n"
                + "ON RE.c_no = C.c_no AND RE.r_no = R.r_no AND RE.rt_no = RT.rt_no\r\n" + "ORDER BY re_no ASC;", m);

        IntStream.range(0, m.getColumnCount())
                .forEach(i -> t.getColumnModel().getColumn(i).setCellRenderer(rend));

        TableColumnModel md = t.getColumnModel();
        // Index 2 is the car, 3 the rental point, 4 the return point, 5 the rental date and 7 the
        // return date. Setting max and preferred widths to the same value caps the column, for
        // example the car at 200.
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

        repaint();
        validate();
    }
}
