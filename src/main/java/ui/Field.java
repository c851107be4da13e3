package ui;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JTextField;

/**
 * Text field that shows its hint in gray while it is empty. getText() returns only what the user
 * typed, so an untouched field is empty.
 */
@SuppressWarnings("serial")
public class Field extends JTextField {
	String hint;

	public Field(String hint) {
		this.hint = hint;
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		paintHint(this, hint, g);
	}

	// 빈칸일 때 안내문구를 회색으로 그린다
	static void paintHint(JTextField field, String hint, Graphics g) {
		if (field.getDocument().getLength() > 0) return;
		g.setColor(Color.gray);
		g.setFont(field.getFont());
		g.drawString(hint, field.getInsets().left, (field.getHeight() + g.getFontMetrics().getAscent() - g.getFontMetrics().getDescent()) / 2);
	}
}
