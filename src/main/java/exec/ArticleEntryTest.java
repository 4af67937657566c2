/*
 * Test subclass whose Test1 ignores its arguments and, only when the debug level is positive and a
 * log stream exists, logs method entry, the entry's name, then method exit.
 */
package exec;

/**
 * Article Entry
 *
 */
public class ArticleEntryTest extends ArticleEntry {

  public static String TEST1 = "Test1";

  /**
   * Test code.
   */
  public void Test1(String args[]) {
    if (getDebug() > 0 && getLogPrintStream() != null) {
      String message = getMessage("Enter into method", "Enter into method", " ", TEST1);
      getLogPrintStream().printLogln(message);
      getLogPrintStream().printLogln("name " + getName());
      message = getMessage("End method", "End method", " ", TEST1);
      getLogPrintStream().printLogln(message);
    }
  }
}
