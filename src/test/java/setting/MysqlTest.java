/*
 * Checks that setting.Mysql.main rebuilds the database: one success message, the seeded row
 * counts, no car without an image, and the connecting user.
 */
package setting;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import ui.JobTest;

class MysqlTest extends JobTest {
	@Test
	void rebuildLoadsEveryTableAndCarImage() {
		Mysql.main(null);
		assertEquals("[셋팅 성공]", messages.toString());
		// The last count is cars with a null c_img, which must be 0.
		assertEquals("2 5 4 6 0", rows("SELECT COUNT(*) n FROM USER").get(0).get("n") + " "
				+ rows("SELECT COUNT(*) n FROM CAR").get(0).get("n") + " "
				+ rows("SELECT COUNT(*) n FROM FUEL").get(0).get("n") + " "
				+ rows("SELECT COUNT(*) n FROM RESERVATION").get(0).get("n") + " "
				+ rows("SELECT COUNT(*) n FROM CAR WHERE c_img IS NULL").get(0).get("n"));
		assertEquals("user@%", rows("SELECT CURRENT_USER() u").get(0).get("u"));
	}
}
