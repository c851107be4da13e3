/*
 * Label with text, font, colour and horizontal alignment set on construction; the shorter
 * constructors chain down, filling defaults of left alignment, size 14 and black, to one of two
 * full constructors.
 */
package ui;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JLabel;

public class Title extends JLabel {

    public Title(String title) {
        this(title, LEFT);
    }

    public Title(String title, int align) {
        this(title, align, 14);
    }

    public Title(String title, int align, int size) {
        this(title, align, size, Color.black);
    }
    public Title(String title, int align, int size, Color color) {
        // Plain style at the given size; if the named family is not installed, AWT falls back to a
        // default font.
        setFont(new Font("맑은 고딕", Font.PLAIN, size));
        setText(title);
        setForeground(color);
        setHorizontalAlignment(align);
    }
    public Title(String title, Color color) {
        this(title, LEFT, 14, color);
    }

    /**
     * Font-taking constructors use the font as passed, so the size default never applies.
     */
    public Title(String title, Font font, int align) {
        this(title, font, align, Color.black);
    }
    public Title(String title, Font font, int align, Color color) {
        setText(title);
        setFont(font);
        setForeground(color);
        setHorizontalAlignment(align);
    }
}
