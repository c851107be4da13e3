/*
 * Builds an admin window that lists every car as a bordered card inside a scroll pane, with its
 * image, model year, seats, luggage space, fuel name and member and non-member prices for three
 * coverage levels. init adds the scroll pane and calls refresh, which clears the list, runs one
 * join query into temp and adds a Car card per returned row, then redraws. Each card's delete
 * button removes the car's rows from MEMBER, NOMEMBER and RESERVATION before the CAR row and then
 * calls refresh. Its revise button closes this window and opens a CarRegin editor prefilled with
 * the card's values.
 */
package admin;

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
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.MatteBorder;

import project.Scene;

import ui.Page;
import ui.Title;

// 차량의 모든 정보를 수정 및 삭제할 수 있는 페이지
public class CarRevise extends Page {
    /**
     * The third argument is a new AdminHome page, passed to Page along with the title and the 1060
     * by 650 size.
     */
    public CarRevise() {
        super("차량수정", 1060, 650, new AdminHome());
    }

    /**
     * GridLayout(0, 1) means any number of rows in one column, so each card added by refresh takes
     * a full-width row under the previous one.
     */
    Scene content = new Scene(new GridLayout(0, 1)); // 차량을 리스트 형식으로 나열할 컴포넌트
    JScrollPane scr = new JScrollPane(content); // 스크롤바를 추가함

    public void init() {
        add(scr, BorderLayout.CENTER);

        refresh();

        getRootPane().setBorder(new EmptyBorder(10, 10, 10, 10));
        setVisible(true);
    }

    public void refresh() {
        // refresh runs again after every deletion, so the old cards must be cleared first or every
        // car would appear twice.
        content.removeAll();

        // Because every join is an inner join, a car is listed only if it has matching TYPE, FUEL,
        // MEMBER and NOMEMBER rows. The loop below reads the result back from temp by column name.
        Query("SELECT *\r\n"
                + "FROM CAR C INNER JOIN TYPE T INNER JOIN FUEL F INNER JOIN MEMBER M INNER JOIN NOMEMBER NM\r\n"
                + "ON C.t_no = T.t_no AND C.f_no = F.f_no AND M.c_no = C.c_no AND C.c_no = NM.c_no;", temp);

        IntStream.range(0, temp.size()).forEach(i -> {
            HashMap<String, String> row = temp.get(i);
            // Arguments are positional and must keep the Car constructor's order, for example
            // m_join before m_normal before m_super.
            content.add(new Car(row.get("c_no"), row.get("c_name"), row.get("t_name"), row.get("t_no"), row.get("f_no"),
                    row.get("c_people"), row.get("c_release"), row.get("c_space"), row.get("m_join"), row.get("m_normal"),
                    row.get("m_super"), row.get("n_join"), row.get("n_normal"), row.get("n_super")));
        });

        // The children were replaced outside normal layout, so the panel is repainted and
        // revalidated to show the new cards.
        repaint();
        validate();
    }

    class Car extends Scene {
        public Car(String carNum, String name, String type, String typeNo, String fuelNo, String people, String release,
                String space, String m_join, String m_normal, String m_super, String nm_join, String nm_normal,
                String nm_super) {
            setBorder(new LineBorder(Color.black, 1));

            JButton delete = newButton("삭제", e -> { // 차량 정보를 삭제하는 버튼(즉 차량을 삭제하는 버튼)
                int result = JOptionPane.showConfirmDialog(null, "정말 삭제하시겠습니까?", "삭제",
                        JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
                if (result == JOptionPane.YES_OPTION) {
                    inf("삭제가 완료되었습니다.");

                    // Rows in MEMBER, NOMEMBER and RESERVATION that refer to this c_no are removed
                    // first, so nothing still points at the car when its CAR row is deleted.
                    Update("DELETE FROM MEMBER WHERE c_no = ?", carNum);
                    Update("DELETE FROM NOMEMBER WHERE c_no = ?", carNum);
                    Update("DELETE FROM RESERVATION WHERE c_no = ?", carNum);

                    Update("DELETE FROM CAR WHERE c_no = ?", carNum);

                    // Rebuilding the list from the database drops the deleted car's card.
                    refresh();
                }

            });
            delete.setBackground(black);
            delete.setForeground(Color.white);
            delete.setFont(new Font("맑은 고딕", Font.BOLD, 14));

            JButton revise = newButton("수정", e -> { // 차량정보를 수정하는 버튼
                CarRevise.this.dispose(); // 현재 페이지 없애고
                new CarRegin(new CarRevise()).carRetouch(name, typeNo, fuelNo, people, space, release).init(); // CarRegin객체 생성후 carRetouch메소드를
                                                                                                              // 통해서 값을 전달함, 또한 new CarRevise()를 넘겨서
                                                                                                              // 돌아올 때 이 페이지로 돌아오게함.
            });
            revise.setFont(new Font("맑은 고딕", Font.BOLD, 14));

            // The picture is looked up by the car's name and scaled to 300 by 250 pixels.
            JLabel image = new JLabel(new ImageIcon(getImage("차량", name).getScaledInstance(300, 250, Image.SCALE_SMOOTH)));
            image.setBorder(new EmptyBorder(30, 20, 20, 20));

            Scene lgr = new Scene(new FlowLayout(FlowLayout.LEFT));
            lgr.setBorder(new LineBorder(new Color(0x63CC63), 1));
            lgr.add(new Title(release + "년형", new Font("맑은 고딕", Font.BOLD, 12), JLabel.LEFT, new Color(0x63CC63)));

            Scene peopleCount = new Scene(new FlowLayout(FlowLayout.LEFT));
            peopleCount.add(new JLabel(new ImageIcon(getIcon("아이콘", "join").getScaledInstance(20, 20, Image.SCALE_SMOOTH))));
            // The recommended count is one less than the seat count, so people "5" shows 5인 with
            // 추천4인.
            peopleCount.add(new Title("실 가능 탑승 인원 " + people + "인" + "(" + "추천" + (toInt(people) - 1) + "인" + ")",
                    new Font("맑은 고딕", Font.PLAIN, 14), JLabel.LEFT));

            Scene bagSpace = new Scene(new FlowLayout(FlowLayout.LEFT));
            bagSpace.add(new JLabel(new ImageIcon(getIcon("아이콘", "bag").getScaledInstance(20, 20, Image.SCALE_SMOOTH))));
            bagSpace.add(new Title("적재 가능 공간 가방 " + space + "개", new Font("맑은 고딕", Font.PLAIN, 14), JLabel.LEFT));

            Scene head = new Scene(new FlowLayout(FlowLayout.LEFT));
            head.add(lgr);

            Scene center = new Scene(new FlowLayout(FlowLayout.LEFT));
            // fuelNo is a 1-based index into the four fuel names: fuelNo "3" gives index 2, which
            // is 경유. A value outside 1 to 4 throws ArrayIndexOutOfBoundsException.
            center.add(new Title(name + " (" + "휘발유, 엘피지, 경유, 하이브리드".split(", ")[toInt(fuelNo) - 1] + ")",
                    new Font("맑은 고딕", Font.BOLD, 24), JLabel.LEFT));

            Scene foot = new Scene(new FlowLayout(FlowLayout.LEFT));
            foot.add(peopleCount);
            foot.add(bagSpace);
            // The blank label adds a gap between the capacity info and the buttons.
            foot.add(new JLabel(" "));
            foot.add(newComp(delete, 70, 35));
            foot.add(newComp(revise, 70, 35));

            Scene header = new Scene(new BorderLayout());
            header.add(head, BorderLayout.NORTH);
            header.add(center, BorderLayout.CENTER);
            header.add(foot, BorderLayout.SOUTH);

            // GridLayout(1, 0) puts all children in one row with equal widths. The empty first
            // cell lines up the three coverage headings with the price columns below, whose first
            // cell holds 회원가 or 비회원가.
            Scene division = new Scene(new GridLayout(1, 0));
            division.setBackground(new Color(0xDCDCDC));
            division.setBorder(new MatteBorder(1, 0, 0, 0, Color.gray));

            division.add(new JLabel(""));
            division.add(new Title("가입안함", new Font("맑은 고딕", Font.BOLD, 16), JLabel.CENTER));
            division.add(new Title("일반면책", new Font("맑은 고딕", Font.BOLD, 16), JLabel.CENTER));
            division.add(new Title("슈퍼면책", new Font("맑은 고딕", Font.BOLD, 16), JLabel.CENTER));

            // 여기서 실제 보여줄 가격을 나타낸다.
            Scene memberPrice = new Scene(new GridLayout(1, 0));
            memberPrice.setBorder(new MatteBorder(0, 0, 1, 0, Color.gray));

            memberPrice.add(new Title("회원가", new Font("맑은 고딕", Font.PLAIN, 15), JLabel.CENTER));
            // Each price string goes through toInt and is formatted with dec before 원 is appended.
            memberPrice.add(
                    new Title(dec.format(toInt(m_join)) + " 원", new Font("맑은 고딕", Font.PLAIN, 16), JLabel.CENTER));
            memberPrice.add(
                    new Title(dec.format(toInt(m_normal)) + " 원", new Font("맑은 고딕", Font.PLAIN, 16), JLabel.CENTER));
            memberPrice.add(
                    new Title(dec.format(toInt(m_super)) + " 원", new Font("맑은 고딕", Font.PLAIN, 16), JLabel.CENTER));

            Scene noMemberPrice = new Scene(new GridLayout(1, 0));
            noMemberPrice.setBorder(new MatteBorder(0, 0, 1, 0, Color.gray));

            noMemberPrice.add(new Title("비회원가", new Font("맑은 고딕", Font.PLAIN, 15), JLabel.CENTER));
            noMemberPrice.add(
                    new Title(dec.format(toInt(nm_join)) + " 원", new Font("맑은 고딕", Font.PLAIN, 16), JLabel.CENTER));
            noMemberPrice.add(
                    new Title(dec.format(toInt(nm_normal)) + " 원", new Font("맑은 고딕", Font.PLAIN, 16), JLabel.CENTER));
            noMemberPrice.add(
                    new Title(dec.format(toInt(nm_super)) + " 원", new Font("맑은 고딕", Font.PLAIN, 16), JLabel.CENTER));

            Scene price = new Scene(new BorderLayout());

            // The heading row and the non-member row go through newComp with fixed 100 by 45 and
            // 100 by 42 sizes, while the member row fills the centre.
            price.add(newComp(division, 100, 45), BorderLayout.NORTH);
            price.add(memberPrice, BorderLayout.CENTER);
            price.add(newComp(noMemberPrice, 100, 42), BorderLayout.SOUTH);

            // 모두 합치는 과정
            Scene CGR = new Scene();
            CGR.setBorder(new EmptyBorder(20, 20, 20, 20));

            CGR.add(header, BorderLayout.NORTH);
            CGR.add(price, BorderLayout.CENTER);

            add(image, BorderLayout.WEST); // 이미지는 왼쪽에 배치함

            add(CGR, BorderLayout.CENTER);
        }
    }
}
