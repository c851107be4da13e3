/*
 * A JPanel with a white background that uses a BorderLayout with 10px gaps unless another layout
 * manager is passed.
 */
package project;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.LayoutManager;

import javax.swing.JPanel;

//컴포넌트 패널로 사용되는 클래스
@SuppressWarnings("serial")
public class Scene extends JPanel{
	public Scene() {this(new BorderLayout(10,10));}
	public Scene(LayoutManager mgr) {super();
		setLayout(mgr);
		setBackground(Color.white);
	}
}
