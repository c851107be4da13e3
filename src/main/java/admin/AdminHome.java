/*
 * Shows the administrator's home window: a title, three large buttons that each close this window
 * and open another screen, and a strip of car cards along the bottom. The strip lists cars from
 * the CAR and RESERVATION join, most-reserved first. A background thread scrolls the cards left in
 * steps and moves each card to the end once it leaves the view. Double-clicking a card opens
 * CarRegin in edit mode, filled from that card's row.
 */
package admin;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.stream.IntStream;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.MatteBorder;

import project.Login;
import project.Scene;

import ui.Page;
import ui.Title;

public class AdminHome extends Page
{
    public static void main(String[] args)
    {
        new AdminHome().init();
    }
    public AdminHome() {super("관리자홈", 900, 550, new Login());}

    @Override
    public void init()
    {
        JLabel title = new Title("관리자님 환영합니다.", new Font("맑은 고딕",Font.BOLD, 24), SwingConstants.CENTER);

        // Each handler disposes this window before opening the next. CarRegin gets a fresh
        // AdminHome, whose init runs when that form closes and rebuilds the layout, reading the
        // strip again.
        JButton carRegin = newButton("차량등록", al ->
        {
            dispose();
            new CarRegin(new AdminHome()).init();
        });
        JButton reserve = newButton("예약내역", al ->
        {
            dispose();
            new ReservationList().init();
        });
        JButton carRevise = newButton("차량수정", al ->
        {
            dispose();
            new CarRevise().init();
        });
        carRegin.setFont(new Font("맑은 고딕",Font.BOLD,16));
        reserve.setFont(new Font("맑은 고딕",Font.BOLD,16));
        carRevise.setFont(new Font("맑은 고딕",Font.BOLD,16));
        carRegin.setPreferredSize(new Dimension(150,150));
        reserve.setPreferredSize(new Dimension(150,150));
        carRevise.setPreferredSize(new Dimension(150,150));

        Scene buttons = new Scene(new FlowLayout(FlowLayout.CENTER));
        buttons.setBorder(new EmptyBorder(30,0,0,0));

        buttons.add(carRegin);
        buttons.add(newComp(new JLabel(" "),30,10));
        buttons.add(reserve);
        buttons.add(newComp(new JLabel(" "),30,10));
        buttons.add(carRevise);

        Scene header = new Scene(new FlowLayout(FlowLayout.CENTER));
        header.add(title);
        Scene body = new Scene();
        body.add(buttons,BorderLayout.CENTER);

        add(header,BorderLayout.NORTH);
        add(body,BorderLayout.CENTER);
        add(new Slide(),BorderLayout.SOUTH);

        getRootPane().setBorder(new EmptyBorder(10,10,10,10));

        setVisible(true);
    }

    class Slide extends Scene
    {
        /**
         * This strip has no layout manager, so the setBounds positions given to each card stay as
         * set.
         */
        Scene slide = new Scene(null);

        public Slide()
        {
            setLayout(new BorderLayout(5,5));
            // BorderLayout's south slot stretches the strip across the window and uses only the
            // preferred height. The width read here, before any layout, therefore does not matter.
            setPreferredSize(new Dimension(getWidth(),200));

            add(slide,BorderLayout.CENTER);

            // The inner join leaves out cars with no reservation. Each remaining c_name becomes
            // one row whose c_count is its reservation total, highest first; the other columns of
            // that row feed the double-click editor.
            Query("SELECT *, COUNT(C.c_name) as c_count\r\n"
                    + "FROM CAR C INNER JOIN RESERVATION R\r\n"
                    + "ON C.c_no = R.c_no\r\n"
                    + "GROUP BY C.c_name\r\n"
                    + "ORDER BY c_count DESC;",temp);
            Scene[] panel = new Scene[temp.size()];
            IntStream.range(0,temp.size()).forEach(v ->
            {
                // The row map is kept for the mouse listener, which passes its fields in the order
                // carRetouch takes them: name, type, fuel, people, space, release.
                HashMap<String,String> l = temp.get(v);
                JLabel image = new JLabel(new ImageIcon(getImage("차량",temp.get(v).get("c_name")).getScaledInstance(170,120, Image.SCALE_SMOOTH)));
                image.setBorder(new MatteBorder(0,0,1,0,Color.black));
                (panel[v] = new Scene(new BorderLayout())).setBorder(new LineBorder(Color.black,1));
                panel[v].add(image,BorderLayout.CENTER);
                panel[v].add(new Title(temp.get(v).get("c_name"),new Font("맑은 고딕",Font.BOLD,14),SwingConstants.CENTER),BorderLayout.SOUTH);
                // Cards are 200 wide on a 220-pixel pitch, so card v starts at v*220: 0, 220, 440
                // and so on.
                panel[v].setBounds(v*220,0,200,200);
                slide.add(panel[v]);

                panel[v].addMouseListener(new MouseAdapter()
                {
                    @Override
                    public void mouseClicked(MouseEvent e)
                    {
                        if(e.getClickCount() == 2)
                        {
                            dispose();
                            new CarRegin(new AdminHome()).carRetouch(l.get("c_name"),l.get("t_no"),l.get("f_no"),l.get("c_people"),l.get("c_space"),l.get("c_release")).init();
                        }
                    }
                });
                slide.setBorder(new EmptyBorder(0,0,10,0));
            });

            // Scrolls the panels to the left, moving each one to the end once it leaves the view
            new Thread(()->
            {
                try
                {
                    while(true)
                    {
                        Thread.sleep(1000);
                        // The loop ends once the strip's window has been disposed.
                        if(!isDisplayable())
                            break;
                        // Each cycle moves every card one full pitch, 220 single-pixel steps with
                        // a millisecond pause between them, and then waits a second.
                        for(int i=0; i<220; i++)
                        {
                            // The panels are moved on the event thread, which paints them and
                            // handles their clicks.
                            SwingUtilities.invokeAndWait(() ->
                            {
                                for(int j=0; j< panel.length; j++)
                                {
                                    panel[j].setLocation(panel[j].getX() - 1,0);
                                    // A card at -200 has just left the view and is placed after
                                    // the last card. With four cards, card 0 reaches -200 while
                                    // the others sit at 20, 240 and 460, and it goes to 4*220-200
                                    // = 680, which keeps the 220 spacing.
                                    if(panel[j].getX() <= -200)
                                        panel[j].setLocation(panel.length * 220 - 200, 0);
                                }
                            });
                            Thread.sleep(1);
                        }
                    }
                }catch(Exception e)
                {
                    // An interruption or a failure inside the event-thread task ends the scrolling
                    // for good once the trace is printed.
                    e.printStackTrace();
                }
            }).start();
        }
    }
}
