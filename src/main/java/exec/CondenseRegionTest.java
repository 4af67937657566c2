/*
 * Drives CondenseRegion by hand. Test1 calls makeReport directly with the first argument followed
 * by the remaining arguments opened as file streams, and Test2 runs execute on the raw arguments.
 * Both write their report or stack trace through the log stream. Both run only when the debug
 * level is above zero and a log stream is set.
 */
package exec;

import java.io.FileInputStream;

public class CondenseRegionTest extends CondenseRegion {
	public void Test1(String[] args){

		if (getDebug() > 0 && getLogPrintStream() != null){
			String message = getMessage("Enter into method", "Enter into method", " ", TEST1);
			getLogPrintStream().printLogln(message);
		Object[] objects = new Object[args.length];
		// The first argument stays a string; each later one is opened as a FileInputStream, and a
		// file that cannot be opened ends the test before makeReport runs.
		objects[0] = args[0];
		for (int i = 1; i < args.length; i++){
			FileInputStream file_stream;
			try {
				file_stream = new FileInputStream(args[i]);
			} catch (Exception e) { 
				e.printStackTrace();
				message = getMessage("End method", "End method", " ", TEST1);
				getLogPrintStream().printLogln(message);
				return;
			}
			objects[i] = file_stream;
		}

		try {
			// The report is written to the log stream's PrintStream rather than to standard
			// output.
			makeReport(objects, getLogPrintStream().getPrintStream());
		} catch (Exception e) {
			e.printStackTrace();
			message = getMessage("End method", "End method", " ", TEST1);
			getLogPrintStream().printLogln(message);
			return;
		}
		message = getMessage("End method", "End method", " ", TEST1);
		getLogPrintStream().printLogln(message);
		}
		return;
	}
	public void Test2(String[] args){
		if (getDebug() > 0 && getLogPrintStream() != null){
			String message = getMessage("Enter into method", "Enter into method", " ", TEST2);
			getLogPrintStream().printLogln(message);
		
			try {
				execute(args);
			} catch (Exception e) {
				e.printStackTrace();
				message = getMessage("End method", "End method", " ", TEST2);
				getLogPrintStream().printLogln(message);
				return;
			}
			message = getMessage("End method", "End method", " ", TEST2);
			getLogPrintStream().printLogln(message);
		}
		return;
	}

	private static String TEST1 = "Test1";
	private static String TEST2 = "Test2";

}
