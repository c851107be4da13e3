/*
 * Builds and runs a sign-up form. Labels sit on the left, matching input rows in the centre and
 * cancel/join buttons at the bottom. `init` fills the licence-type combo from the `license` table,
 * then wires the handlers. The join handler checks the inputs in a fixed order: blanks, duplicate
 * id, password, phone, email, licence. It stops at the first failure and shows the error. Only
 * when every check passes does it insert one USER row through the inherited `Update`, then dispose
 * this window and call `init()` on the page given to the constructor.
 */
package project;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.util.stream.IntStream;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import ui.Page;
import ui.Title;

// 회원가입 프레임
public class Join extends Page {
	
	/**
	 * Page to reopen with `init()` when the user cancels or finishes signing up; the same page is
	 * also passed to the superclass.
	 */
	Page page;
	
	/**
	 * Opens a 575 x 430 window titled "회원가입".
	 */
	public Join(Page page) {
		super("회원가입", 575, 430, page);
		this.page = page;
	} 
	
    /**
     * `field` holds 0 = name, 1 = id, 2 = password, matching the first three labels. `number` and
     * `licenseField` hold the phone and licence parts; all of these are created in `init`, so
     * `init` must run before any handler reads them.
     */
    JTextField[] field = new JTextField[3];
    JTextField[] number = new JTextField[3];
    JTextField[] licenseField = new JTextField[4];
    JTextField mail = new JTextField(15), custom = new JTextField(13);
    JComboBox<String> emailList = new JComboBox<>();
    JComboBox<String> licenseDivision = new JComboBox<>();
    
    public void init() {
    		emailList.setBackground(Color.white);
        licenseDivision.setBackground(Color.white);
    	
        // 커스텀메일 데이터 비활성화
    		custom.setEnabled(false);
    	
    		// 면허종류 데이터 추가
        Query("SELECT * FROM license", temp);
    		
    		// Adds each row's `l_name` in the order `Query` put the rows into `temp`. The join
    		// handler stores the selected index plus one, so this order decides the stored licence
    		// type.
    		IntStream.range(0, temp.size()).forEach( v -> licenseDivision.addItem(temp.get(v).get("l_name")) );
    		
    		// 이메일 주소 데이터 추가
        for (String s : "gmail.com, daum.net, naver.com, outlook.com, hanmail.net, yahoo.com, nate.com, empal.com, paran.com, cyworld.com".split(", ")) 
        		emailList.addItem(s);
        
        // This entry must stay identical to the literal compared in the join handler and the combo
        // listener, because that comparison is how custom-domain mode is detected.
        emailList.addItem("사용자 지정");
        
        //왼쪽 씬
        
        Scene LGR = new Scene(new GridLayout(0, 1, 10, 10));
        // The 40-pixel bottom inset equals the one on the centre grid, which keeps label rows
        // level with input rows.
        LGR.setBorder(new EmptyBorder(0, 0, 40, 30));
        // Six labels for the six centre rows: three text fields, then the phone, email and licence
        // panels. `GridLayout(0, 1)` stacks both sides one per row, so this order must match the
        // order rows are added to `CGR`.
        String[] arr = "이름, 아이디, 비밀번호, 핸드폰 번호, 이메일, 면허증".split(", ");
        
        IntStream.range(0, arr.length).forEach( v -> LGR.add(new Title(arr[v], new Font("맑은 고딕", Font.BOLD, 14), JLabel.LEFT)));
        
        // 센터 씬
        
        Scene CGR = new Scene(new GridLayout(0, 1, 10, 10));
        CGR.setBorder(new EmptyBorder(0, 0, 40, 0));
        
        IntStream.range(0, field.length).forEach(i -> {
        		field[i] = new JTextField();
        		CGR.add(field[i]);
        });
        
        Scene phone = new Scene(new FlowLayout(FlowLayout.LEFT));
        // 핸드폰 번호  
        IntStream.range(0, number.length).forEach( v -> {
	        // Only three number parts exist, so the phone row reads as three boxes joined by
	        // hyphens.
	        number[v] = new JTextField(10);
	        phone.add(newComp(number[v], 100, 30));
	        
	        // A hyphen goes between parts but not after the last one, giving "box - box - box".
	        if (v != number.length - 1)
	        		phone.add(new JLabel("-"));
	    });
        
        Scene email = new Scene(new FlowLayout(FlowLayout.LEFT));
        // 이메일
        email.add(newComp(mail, 100, 30));
        email.add(new JLabel("@"));
        email.add(newComp(emailList, 100, 30));
        // Starts disabled and is enabled only while "사용자 지정" is selected; see the combo listener
        // below.
        email.add(newComp(custom, 100, 30));
        
        Scene license = new Scene(new FlowLayout(FlowLayout.LEFT));
        license.add(newComp(licenseDivision, 100, 30));
        // An empty 10 x 20 label used as a spacer between the type combo and the number boxes.
        license.add(newComp( new JLabel(" "), 10, 20));
        IntStream.range(0, licenseField.length).forEach( v -> {
	        	licenseField[v] = new JTextField(6);
	        	license.add(newComp(licenseField[v], 100, 30));
	        	
	        	if (v != licenseField.length - 1)
	        		license.add(new JLabel("-"));
	        });
        
        // Added after the three text fields so the centre rows line up with the phone, email and
        // licence labels.
        CGR.add(phone); CGR.add(email); CGR.add(license);
        
        // 하단 씬
        
        JButton cancel = newButton("취소", al -> {
	        	dispose();
	        		// Reopens the page that opened this form.
	        		page.init(); 
	        });
        
        JButton join = newButton("회원가입", al -> {
	        	// 이름, 아이디, 비밀번호 빈칸 검사
	        	for (int i = 0; i < field.length; i++) {
	        		if (field[i].getText().isEmpty()) {
	        			err("빈칸이 존재합니다.");
	    	        	return;
	        		}
	        	}
	        	// 핸드폰번호 빈칸 검사
	        	if (number[0].getText().isEmpty() || number[1].getText().isEmpty() || number[2].getText().isEmpty())  {
	        			err("빈칸이 존재합니다.");
	        			return;
	        	}
	        	
	        	// 이메일 두개중 하나 빈칸 검사
	        	if (mail.getText().isEmpty()) {
	        			err("빈칸이 존재합니다.");
		        	return;
	        	} else if (emailList.getSelectedItem().equals("사용자 지정") && custom.getText().isEmpty()) {
	        			err("빈칸이 존재합니다.");
		        	return;
	        	}
	        	
	        	// 면허번호 빈칸 검사
	        	if (licenseField[0].getText().isEmpty() || licenseField[1].getText().isEmpty() || licenseField[2].getText().isEmpty() || licenseField[3].getText().isEmpty()) {
	        			err("빈칸이 존재합니다.");
		        	return;
	        	}
	        	// 아이디 중복조회
	        	Query("SELECT * FROM USER WHERE u_id = ?", temp, field[1].getText());
	        	
	        	if (!temp.isEmpty()) {
	        		err("중복되는 아이디가 존재합니다.");
	        		field[1].setText("");
	    		field[1].requestFocus();
	        		return;
	        	}
	        	
	        	// 비밀번호 형식 검사
	        	if (!field[2].getText().matches("^(?=.*[a-zA-Z])(?=.*[0-9])(?=.*[!@#$]).{4,20}$")) {
		        err("비밀번호 형식이 올바르지 않습니다.");
		        field[2].setText("");
	    		field[2].requestFocus();
		        	return;
	        	}
	        	
	        	// 핸드폰번호 입력값 검사
	        	if (toInt(number[0].getText()) == -1 || toInt(number[1].getText()) == -1 || toInt(number[2].getText()) == -1) {
	        		err("전화번호칸에는 문자가 들어갈 수 없습니다.");
	        		IntStream.range(0, number.length).forEach( v -> number[v].setText(""));
	        		number[0].requestFocus();
	        		return;
	        	}
	        	
	        	// 핸드폰번호 갯수 검사
	        	if (number[0].getText().length() > 3 || number[1].getText().length() > 4 || number[2].getText().length() > 4) {
	        		err("전화번호 형식일 올바르지 않습니다.");
	        		IntStream.range(0, number.length).forEach( v -> number[v].setText(""));
	        		number[0].requestFocus();
	        		return;
	        	}
	        	
	        	// 이메일 검사
	        	if (emailList.getSelectedItem().equals("사용자 지정")) {
	        		// In custom mode both the local part and the typed domain are checked, and
	        		// both boxes are cleared on failure.
	        		if (!mail.getText().matches("^(?=.*[a-zA-Z0-9]).{4,20}$") || !custom.getText().matches("^(?=.*[a-zA-Z])*.(?=.*[a-zA-Z]).{4,20}$")) {
	    		        err("이메일 형식이 올바르지 않습니다.");
	    		        mail.setText("");
	    		        custom.setText("");
	    	    		mail.requestFocus();
	    		        	return;
	        		}
	        	} else if (!(mail.getText() + "@" + emailList.getSelectedItem().toString()).matches("^(?=.*[a-zA-Z0-9])(?=.*[!@#$]).{4,50}$")) {
	    		        err("이메일 형식이 올바르지 않습니다.");
	    		        mail.setText("");
	    	    		mail.requestFocus();
	    		        	return;
	        	}
	        	
	        	// 면허번호 검사
	        	if (toInt(licenseField[0].getText()) == -1 || toInt(licenseField[1].getText()) == -1 || toInt(licenseField[2].getText()) == -1 || toInt(licenseField[3].getText()) == -1) {
	        		err("면허증칸에 문자가 포함될 수 없습니다.");
	        		IntStream.range(0, licenseField.length).forEach( v -> licenseField[v].setText(""));
	        		licenseField[0].requestFocus();
	        		return;
	        	}
	        	
	        	
	        	// 면허번호 갯수 검사
	        	if (licenseField[0].getText().length() > 2 || licenseField[1].getText().length() > 2 || licenseField[2].getText().length() > 6 || licenseField[3].getText().length() > 2) {
	        		err("면허증 형식이 올바르지 않습니다.");
	        		IntStream.range(0, licenseField.length).forEach( v -> licenseField[v].setText(""));
	        		licenseField[0].requestFocus();
	        		return;
	        	}
	        	
	          // The custom text replaces the list entry only when "사용자 지정" is selected.
	          String emailDomain = emailList.getSelectedItem().equals("사용자 지정") ? custom.getText() : emailList.getSelectedItem().toString();
	          
	          // Binds id, password, name, the hyphen-joined phone, the full email, the licence
	          // type (combo index + 1, so the first type is stored as 1) and the hyphen-joined
	          // licence number. On a false result the form stays open with its input.
	          if (!Update("INSERT INTO USER VALUES(NULL, ?, ?, ?, ?, ?, ?, ?)", field[1].getText(), field[2].getText(), field[0].getText(), number[0].getText() + "-" + number[1].getText() + "-" + number[2].getText(), mail.getText() + "@" + emailDomain, licenseDivision.getSelectedIndex() + 1, licenseField[0].getText() + "-" + licenseField[1].getText() + "-" + licenseField[2].getText() + "-" + licenseField[3].getText())) return;
	          
	          inf(field[0].getText() + "님 가입을 환영합니다.");
	          
	          dispose();
	          page.init();
	    });
         
        cancel.setFont(new Font("맑은 고딕", Font.BOLD, 14));
        join.setFont(new Font("맑은 고딕", Font.BOLD, 14));
        cancel.setBackground(black);
        join.setBackground(plum);
        cancel.setForeground(Color.white);
        join.setForeground(Color.white);
        
        // Enables and focuses the custom-domain box for "사용자 지정". Otherwise it clears and disables
        // the box, so a stale custom domain is never submitted.
        emailList.addActionListener(al -> {
	        	if (emailList.getSelectedItem().equals("사용자 지정")) {
	        		custom.setEnabled(true); 
	        		custom.requestFocus();
	        	} else {
	        		custom.setText("");
	        		custom.setEnabled(false);
	        	}
        });
        
        Scene footer = new Scene(new FlowLayout(FlowLayout.CENTER));
        footer.add(newComp(cancel, 140, 45));
        footer.add(newComp(join, 140, 45));
        
        add(LGR, BorderLayout.WEST);
        add(CGR, BorderLayout.CENTER);
        add(footer, BorderLayout.SOUTH);
        
        // Pads the whole window content by 10 pixels on each side.
        getRootPane().setBorder(new EmptyBorder(10, 10, 10, 10));
        
        setVisible(true);
    }
}
