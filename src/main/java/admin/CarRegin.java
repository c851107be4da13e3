/*
 * Shows a form that registers a new car or, after carRetouch, edits an existing one. The form
 * writes the row to CAR and stores the chosen picture both in the car image folder and in the
 * row's c_img column. The constructor builds the form and fills the type and fuel boxes; init only
 * adds a border and shows the window, so carRetouch must run between the two to open in edit mode.
 * A single button listener validates the input, then either inserts the car and calls save or runs
 * the edit task that carRetouch prepared. On success or cancel the window is disposed and the
 * given page's init runs.
 */
package admin;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.sql.PreparedStatement;
import java.util.stream.IntStream;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.filechooser.FileNameExtensionFilter;

import project.Scene;

import ui.Field;
import ui.Page;
import ui.Title;

public class CarRegin extends Page
{
    /**
     * Picture to store. It is null until Load picks one or carRetouch points it at the existing
     * image, and the button refuses to proceed while it is null.
     */
    File file;
    JLabel image;
    JComboBox<String> type;
    JComboBox<String> fuel;
    Field title;
    Field people;
    Field bag;
    Field year;
    JButton regin;
    Page page;
    /**
     * Edit task, set only by carRetouch. The listener runs it when the button caption is no longer
     * the register one.
     */
    Runnable retouch;
    public CarRegin(Page page)
    {
        super("차량등록",690,350, page);
        file = null;
        image = new JLabel();
        type = new JComboBox<>();
        fuel = new JComboBox<>();
        title = new Field("제목을 입력해주세요.");
        people = new Field("탑승 가능한 최대 인원을 입력해주세요.");
        bag = new Field("적재가능한 가방의 최대 개수를 입력해주세요.");
        year = new Field("등록할 차량의 출시일을 입력해주세요.");
        regin = new JButton("등록");
        this.page = page;

        type.setBackground(Color.white);
        fuel.setBackground(Color.white);

        type.setFont(new Font("맑은 고딕", Font.BOLD,14));
        fuel.setFont(new Font("맑은 고딕", Font.BOLD,14));

        Query("SELECT * FROM TYPE",temp);
        // A placeholder takes index 0, so item i (for i of 1 or more) is row i-1 of TYPE. The
        // selected index itself is stored as t_no, which relies on type numbers running from 1 in
        // query order.
        type.addItem("=차종=");
        IntStream.range(0,temp.size()).forEach(v ->
        {
            type.addItem(temp.get(v).get("t_name"));
        });

        // Fuel rows are read into data, and the same placeholder-at-0 rule maps a selected index
        // to f_no.
        Query("SELECT * FROM FUEL",data);
        fuel.addItem("=연료=");
        IntStream.range(0,data.size()).forEach(v ->
        {
            fuel.addItem(data.get(v).get("f_name"));
        });

        image.setBorder(new LineBorder(Color.black,1));
        image.setPreferredSize(new Dimension(240,30));
        image.addMouseListener(new MouseAdapter()
        {
            @Override
            public void mouseClicked(MouseEvent e)
            {
                super.mouseClicked(e);
                if(e.getClickCount() == 2)
                    Load();
            }
        });

        Scene left = new Scene();
        left.add(image);

        Scene division = new Scene(new FlowLayout(FlowLayout.LEFT));
        division.add(newComp(type,196,35));
        division.add(newComp(fuel,196,35));

        Scene head = new Scene();
        head.add(newComp(title,100,35),BorderLayout.NORTH);
        head.add(division,BorderLayout.CENTER);

        Scene field = new Scene(new GridLayout(0,1,10,10));
        field.add(new Title("실 가능 탑승인원", new Font("맑은 고딕",Font.BOLD,14),SwingConstants.LEFT));
        field.add(new Title("적재 가능 공간 가방", new Font("맑은 고딕",Font.BOLD,14),SwingConstants.LEFT));
        field.add(new Title("출시일", new Font("맑은 고딕",Font.BOLD,14),SwingConstants.LEFT));
        Scene grid = new Scene(new GridLayout(0,1,10,10));
        grid.add(people);
        grid.add(bag);
        grid.add(year);

        Scene center = new Scene();
        center.add(field,BorderLayout.WEST);
        center.add(grid,BorderLayout.CENTER);

        Scene main = new Scene();
        main.add(head,BorderLayout.NORTH);
        main.add(center,BorderLayout.CENTER);

        JButton cancel = newButton("취소", al ->
        {
            dispose();
            page.init();
        });
        cancel.setBackground(black);
        regin.addActionListener(al ->
        {
            // Checks run in order and stop at the first failure: empty text, type or fuel left at
            // index 0, no picture, then non-numeric counts. The release date is only checked for
            // being non-empty.
            if(title.getText().isEmpty() || people.getText().isEmpty() || bag.getText().isEmpty() || year.getText().isEmpty())
                err("빈칸이 존재합니다.");
            else if(type.getSelectedIndex() == 0 || fuel.getSelectedIndex() == 0)
                err("빈칸이 존재합니다.");
            else if(file == null)
                err("빈칸이 존재합니다.");
            else if(toInt(people.getText()) == -1 || toInt(bag.getText()) == -1)
            {
                err("인원수와 공간은 숫자로 입력해주세요.");
                people.setText("");
                bag.setText("");
                people.requestFocus();
            }
            else if(regin.getText().equals("등록"))
            {
                // If Update returns false, the form stays open and nothing else runs. The picture
                // bytes are added afterwards by save.
                if(!Update("INSERT INTO CAR VALUES(NULL, ?, ?, ?, ?, ?, ?, NULL)",
                        title.getText(),type.getSelectedIndex(),fuel.getSelectedIndex(),
                        people.getText(),year.getText(),bag.getText()))
                    return;
                try
                {
                    // If save throws, the trace is printed, the inserted row stays, and the
                    // completion message is still shown.
                    save();
                }catch(Exception e)
                {
                    e.printStackTrace();
                }
                inf("등록이 완료되었습니다.");
                dispose();
                page.init();
            }
            else
                retouch.run();
        });
        regin.setBackground(plum);
        regin.setForeground(Color.white);
        cancel.setFont(new Font("맑은 고딕",Font.BOLD,14));
        regin.setFont(new Font("맑은 고딕",Font.BOLD,14));

        Scene footer = new Scene(new FlowLayout(FlowLayout.CENTER));
        footer.add(newComp(cancel,100,35));
        footer.add(newComp(regin,100,35));

        add(left,BorderLayout.WEST);
        add(main,BorderLayout.CENTER);
        add(footer,BorderLayout.SOUTH);
    }
    @Override
    public void init()
    {
        getRootPane().setBorder(new EmptyBorder(10,10,10,10));
        setVisible(true);
    }
    public void Load()
    {
        // The chooser opens in the car image folder and shows only .jpg files. Cancelling it keeps
        // the previous file and preview.
        JFileChooser chooser = new JFileChooser("./지급자료/차량/");
        FileNameExtensionFilter filter = new FileNameExtensionFilter("JPG Images", "jpg");
        chooser.setFileFilter(filter);
        int result = chooser.showOpenDialog(null);
        if(result == JFileChooser.APPROVE_OPTION)
        {
            file = chooser.getSelectedFile();
            image.setIcon(new ImageIcon(new ImageIcon(file.toString()).getImage().getScaledInstance(240,200,Image.SCALE_SMOOTH)));
        }
    }
    public void save() throws Exception
    {
        // The new row is taken to be the one with the highest c_no, so this must run right after
        // the insert.
        Query("SELECT MAX(C_NO) as cnt FROM CAR",temp);
        PreparedStatement p;
        BufferedImage sourceImage = ImageIO.read(file);
        // The picture is re-encoded as a JPEG named after the title, the name the home strip
        // passes to getImage. The bytes of that copy are what go into c_img.
        ImageIO.write(sourceImage,"jpg", new File("./지급자료/차량/"+title.getText()+".jpg"));
        p = c.prepareStatement("UPDATE CAR SET c_img = ? WHERE c_no = ?");
        File file = new File("./지급자료/차량/" + title.getText() +".jpg");
        FileInputStream stream = new FileInputStream(file);
        p.setBytes(1, stream.readAllBytes());
        p.setString(2,temp.get(0).get("cnt"));
        p.executeUpdate();
        stream.close();
    }
    public CarRegin carRetouch(String name, String typeNum, String fuelNum, String people, String bag, String year)
    {
        setTitle("수정");
        // Pointing file at the stored image lets the form pass its picture check without a new
        // Load. A Load made while editing replaces it, and that picture is the one copied.
        file = new File("./지급자료/차량/"+name+".jpg");
        image.setIcon(new ImageIcon(getImage("차량", name).getScaledInstance(240,200,Image.SCALE_SMOOTH)));
        this.title.setText(name);
        // t_no and f_no are used directly as box indexes, mirroring how the insert stores the
        // selected index.
        this.type.setSelectedIndex(toInt(typeNum));
        this.fuel.setSelectedIndex(toInt(fuelNum));
        this.people.setText(people);
        this.bag.setText(bag);
        this.year.setText(year);
        regin.setText("수정");
        // The constructor's listener runs this once its checks pass while the caption is the
        // edit label.
        retouch = () ->
        {
            if(regin.getText().equals("수정"))
            {
                // The row is matched by its old name, and REPLACE swaps that name for the new
                // title. Editing A into B gives REPLACE('A','A','B') = 'B'.
                if(!Update("UPDATE CAR SET c_name = REPLACE(c_name, ?, ?), t_no = ?, f_no = ?, c_people = ?, c_release = ?, c_space = ? WHERE c_name = ?",
                            name, title.getText(),this.type.getSelectedIndex(),this.fuel.getSelectedIndex(),
                            this.people.getText(),this.year.getText(),this.bag.getText(),
                            name))
                    return;
                try
                {
                    BufferedImage sourceImage = ImageIO.read(file);
                    // The copy takes the new name, since every card looks the image up by c_name.
                    ImageIO.write(sourceImage,"jpg", new File("./지급자료/차량/"+title.getText()+".jpg"));
                    // The row is looked up again by its new name to get its c_no, and the first
                    // match is used.
                    Query("SELECT c_no as cnt FROM CAR WHERE c_name = ?",temp,title.getText());
                    PreparedStatement p = c.prepareStatement("UPDATE CAR SET c_img = ? WHERE c_no = ?");
                    File file = new File("./지급자료/차량/"+title.getText()+".jpg");
                    FileInputStream stream = new FileInputStream(file);
                    p.setBytes(1, stream.readAllBytes());
                    p.setString(2,temp.get(0).get("cnt"));
                    p.executeUpdate();
                    stream.close();
                }catch(Exception ex)
                {
                    ex.printStackTrace();
                }
                inf("수정이 완료되었습니다.");
                dispose();
                page.init();
            }
        };
        return this;
    }
}
