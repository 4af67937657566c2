/*
 * Debug-only drivers for InsertRegion. Test1 calls makeReport directly with args[0] as the key
 * string and the remaining args opened as files, writing to the log's PrintStream; Test2 passes
 * args to execute, which writes to System.out.
 */
package exec;

import java.io.FileInputStream;

public class InsertRegionTest extends InsertRegion
{
	private static String 	TEST1 = "Test1";
	private static String 	TEST2 = "Test2";

	public void Test1(String[] args)
	{
		String		error_message = null;
		// Skipped unless debug is above 0 and a log stream is set; args must then hold at least
		// the key string.
		if ( getDebug() <= 0 || getLogPrintStream() == null )
			return;
			error_message = getMessage("Enter into method", "Enter into method", " ", TEST1);
			getLogPrintStream().printLogln(error_message);
		Object[] objects = new Object[args.length];
		objects[0] = args[0];
		for ( int i = 1; i < args.length; i++ )
		{
			FileInputStream fread;
			// A file that cannot be opened ends the test after a stack trace and the end message.
			try { fread = new FileInputStream(args[i]); }
				catch ( Exception except )
				{
					except.printStackTrace();
					error_message = getMessage("End method", "End method", " ", TEST1);
					getLogPrintStream().printLogln(error_message);
					return;
				}
			objects[i] = fread;
		}
			// enableInsertTag is called here because makeReport is entered directly rather than
			// through execute, which calls it itself.
			enableInsertTag();	
			try { makeReport(objects,
							getLogPrintStream().getPrintStream()); }
				catch ( Exception except )
				{
					except.printStackTrace();
					error_message = getMessage("End method", "End method", " ", TEST1);
					getLogPrintStream().printLogln(error_message);
					return;
				}

			error_message = getMessage("End method", "End method", " ", TEST1);
			getLogPrintStream().printLogln(error_message);
	}
	public void Test2(String[] args)
	{
		String		error_message = null;
		if ( getDebug() <= 0 || getLogPrintStream() == null )
			return;
			error_message = getMessage("Enter into method", "Enter into method", " ", TEST2);
			getLogPrintStream().printLogln(error_message);
			try { execute(args); }
				catch ( Exception except )
				{
					except.printStackTrace();
					error_message = getMessage("End method", "End method", " ", TEST2);
					getLogPrintStream().printLogln(error_message);
					return;
				}

			error_message = getMessage("End method", "End method", " ", TEST2);
			getLogPrintStream().printLogln(error_message);
	}
}
