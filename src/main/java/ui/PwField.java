package ui;

import java.awt.Graphics;

import javax.swing.JPasswordField;

/**
 * Password field that shows its hint in gray while it is empty, like Field.
 */
@SuppressWarnings("serial")
public class PwField extends JPasswordField {
	String hint;

	public PwField(String hint) {
		this.hint = hint;
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		Field.paintHint(this, hint, g);
	}
}
