/*
 * Subclass of BookCenter whose Test1 returns at once without doing anything.
 */
package exec;

public class BookCenterTest extends BookCenter {
	public void Test1(String[] args) {
		return;
	}
	private static String TEST1 = "Test1";
}
