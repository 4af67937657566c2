/*
 * Two debug-only checks of IndexCard, logged through the inherited message and log helpers. Each
 * adds a new BookEntry and reads position 0 back; Test1 then dumps the list, and Test2 logs
 * checkState before and after disable(0).
 */
package exec;

public class IndexCardTest extends IndexCard
{
	private static String		TEST1 = "Test1";
	private static String		TEST2 = "Test2";
	public void Test1(String[] args)
	{
		String		error_message = null;
		// Both tests do nothing unless debug is above 0 and a log stream is set.
		if ( getDebug() <= 0 || getLogPrintStream() == null )
			return;

			error_message = getMessage("Enter into method", "Enter into method",
										" ", TEST1);
			getLogPrintStream().printLogln(error_message);
			BookEntry book_entry_obj = new BookEntry();
			add((Object)book_entry_obj);
			error_message = getMessage("Value", "Value", " ", String.valueOf(size()), " ", book_entry_obj.toString());
				getLogPrintStream().printLogln(error_message);
			// Position 0 holds the new entry only if the card was empty before; otherwise an
			// earlier entry is read and cast.
			BookEntry result_entry_obj = (BookEntry)get(0);
			error_message = getMessage("Value", "Value", " ", result_entry_obj.toString());
				getLogPrintStream().printLogln(error_message);
			dump();
			error_message = getMessage("End method", "End method", " ", TEST1);
			getLogPrintStream().printLogln(error_message);
	}
	public void Test2(String[] args)
	{
		String		error_message = null;
		if ( getDebug() <= 0 || getLogPrintStream() == null )
			return;

			error_message = getMessage("Enter into method", "Enter into method",
										" ", TEST2);
			getLogPrintStream().printLogln(error_message);
			BookEntry book_entry_obj = new BookEntry();
			add((Object)book_entry_obj);
	/* print out object*/
			error_message = getMessage("Value", "Value", " ", book_entry_obj.toString());
				getLogPrintStream().printLogln(error_message);
	/* print out enable state of object */
			error_message = getMessage("Value", "Value", " ", String.valueOf(book_entry_obj.checkState()));
				getLogPrintStream().printLogln(error_message);
			// With an empty card, get(0) returns book_entry_obj itself, so the next checkState
			// shows disable's effect on that object.
			disable(0);
			BookEntry result_entry_obj = (BookEntry)get(0);
			error_message = getMessage("Value", "Value", " ", result_entry_obj.toString());
				getLogPrintStream().printLogln(error_message);
			error_message = getMessage("Value", "Value", " ", String.valueOf(result_entry_obj.checkState()));
				getLogPrintStream().printLogln(error_message);
			error_message = getMessage("End method", "End method", " ", TEST2);
			getLogPrintStream().printLogln(error_message);
	}
}
