package ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

import project.Login;
import setting.Mysql;

/**
 * Base of the job tests: rebuilds rentcar with setting.Mysql before each test, answers the
 * program's option panes (yes to a question) and records their messages.
 */
public abstract class JobTest {
	public static final List<String> messages = Collections.synchronizedList(new ArrayList<>());

	static final Set<JOptionPane> answered = Collections.newSetFromMap(new WeakHashMap<>());
	static final Thread tests = Thread.currentThread();

	static {
		// Polls, since a pane's own "shown" handling may reset a value given as soon as it opens.
		new Timer(20, e -> {
			// A pane closed before the test thread waits in Dialog.show would leave it waiting for good.
			String stack = Arrays.toString(tests.getStackTrace());
			if (stack.contains("Dialog.show(") && !stack.contains("WaitDispatchSupport.enter(")) return;
			for (Window w : Window.getWindows())
				if (w.isShowing() && w instanceof JDialog d && d.getContentPane().getComponentCount() > 0
						&& d.getContentPane().getComponent(0) instanceof JOptionPane pane) {
					if (answered.add(pane)) messages.add(pane.getMessage().toString());
					pane.setValue(JOptionPane.UNINITIALIZED_VALUE);
					pane.setValue(JOptionPane.YES_OPTION);
				}
		}).start();
	}

	@BeforeEach
	public void rebuild() {
		Mysql.main(null);
		messages.clear();
		Page.user.clear();
		Page.userLevel = 0;
	}

	@AfterEach
	public void closeWindows() throws Exception {
		ui(() -> { for (Window w : Window.getWindows()) w.dispose(); });
	}

	public interface Action { void run() throws Exception; }

	/** Runs the action on the event thread and waits for it. */
	public static void ui(Action a) throws Exception {
		get(() -> { a.run(); return null; });
	}

	/** Runs the call on the event thread and returns its value. */
	public static <T> T get(Callable<T> call) throws Exception {
		var result = new ArrayList<T>();
		try {
			SwingUtilities.invokeAndWait(() -> { try { result.add(call.call()); } catch (Exception e) { throw new RuntimeException(e); } });
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof Error x) throw x;
			throw new RuntimeException(e.getCause());
		}
		return result.get(0);
	}

	/** Presses the first button with this text. */
	public static void press(Container root, String text) throws Exception {
		ui(() -> find(root, JButton.class, b -> b.getText().equals(text)).doClick());
	}

	/** Logs in through the Login page, which then opens Home (or AdminHome). */
	public static void login(String id, String pw) throws Exception {
		login(get(() -> { var l = new Login(); l.init(); return l; }), id, pw);
	}

	public static void login(Login login, String id, String pw) throws Exception {
		ui(() -> {
			find(login.getContentPane(), Field.class, f -> true).setText(id);
			find(login.getContentPane(), PwField.class, f -> true).setText(pw);
		});
		press(login.getContentPane(), "로그인");
	}

	public static void click(Component c) { click(c, MouseEvent.BUTTON1, 1); }

	public static void click(Component c, int button, int count) {
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, count, false, button));
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, count, false, button));
	}

	@SuppressWarnings("unchecked")
	public static <T> List<T> findAll(Container root, Class<T> type, Predicate<T> p) {
		var found = new ArrayList<T>();
		for (Component c : root.getComponents()) {
			if (type.isInstance(c) && p.test((T) c)) found.add((T) c);
			if (c instanceof Container k) found.addAll(findAll(k, type, p));
		}
		return found;
	}

	public static <T> T find(Container root, Class<T> type, Predicate<T> p) {
		return findAll(root, type, p).get(0);
	}

	/** The card of this type whose title starts with the car's name, e.g. "아반떼 (휘발유)". */
	public static <T extends Container> T card(Container content, Class<T> type, String car) {
		return find(content, type, c -> !findAll(c, Title.class, t -> t.getText().startsWith(car + " (")).isEmpty());
	}

	/** The showing window of this class, waiting for it up to five seconds. */
	public static <T extends Window> T window(Class<T> type) throws Exception {
		for (int i = 0; i < 100; i++, Thread.sleep(50))
			for (Window w : Window.getWindows()) if (type.isInstance(w) && w.isShowing()) return type.cast(w);
		throw new AssertionError("no " + type.getSimpleName() + " window");
	}

	public static List<HashMap<String, String>> rows(String sql, Object... values) {
		var rows = new ArrayList<HashMap<String, String>>();
		Page.Query(sql, rows, values);
		return rows;
	}

	/** Selects the row of the page's table, right-clicks it and chooses 삭제 in the popup menu. */
	public static void deleteRow(Page page, int row) throws Exception {
		ui(() -> {
			page.t.setRowSelectionInterval(row, row);
			var cell = page.t.getCellRect(row, 0, true);
			page.t.dispatchEvent(new MouseEvent(page.t, MouseEvent.MOUSE_PRESSED, 0, 0, cell.x + 1, cell.y + 1, 1, false, MouseEvent.BUTTON3));
			find(page.t.getComponentPopupMenu(), JMenuItem.class, m -> m.getText().equals("삭제")).doClick();
		});
	}
}
