/*
 * Exercises BookEntry's tag and start-tag accessors, writing what it sets and reads back to the
 * log stream.
 */
package exec;

public class BookEntryTest extends BookEntry{
	public void Test1(String[] args) {
		// Nothing runs unless the debug level is above zero and a log stream is set.
		if (getDebug() > 0 && getLogPrintStream() != null){
			setTag(TAG_KEY);

			String message = getMessage("Enter into method", "Enter into method", " ", TEST1);
			getLogPrintStream().printLogln(message);

			String value = getTag();
			message = getMessage("Value", "Value", " ", value);
			getLogPrintStream().printLogln(message);

			AreaRange range = new AreaRange();
			int start = 10;
			int end = 100;
			range.setStartPosition(start);
			range.setEndPosition(end);
			// Sets the start tag to positions 10 to 100 and logs them as read back; if setStartTag
			// throws, the test returns without logging.
			try {
				setStartTag(range);
			} catch (Exception e) {
				return;
			}

			range = getStartTag();
			message = getMessage("Value", "Value", " ",
					String.valueOf(range.getStartPosition()) + " " + String.valueOf(range.getEndPosition()));
			getLogPrintStream().printLogln(message);
		}
	}

	private static String TEST1 = "Test1";
	private static String TAG_KEY = "<仕事>";
}
