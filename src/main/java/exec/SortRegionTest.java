/*
 * Drives SortRegion two ways for manual checks: Test1 opens each path after the first argument as
 * a FileInputStream and calls makeReport directly with the log print stream as output, while Test2
 * goes through execute, which writes to System.out. Both do their work only when debug is above
 * zero and a log stream is set, and log an entry and an end message around it.
 */
package exec;

import java.io.FileInputStream;

public class SortRegionTest extends SortRegion {

	private static String TEST1 = "Test1";
	private static String TEST2 = "Test2";

	public void Test1(String[] args) {
		if (getDebug() > 0 && getLogPrintStream() != null) {
			String msg = getMessage(
					"Enter into method"
					, "Enter into method"
					, " "
					, TEST1);
			getLogPrintStream().printLogln(msg);
			// makeReport rejects arrays shorter than two, so args must hold a first entry plus at
			// least one path; index 0 keeps the raw string while later slots get opened streams.
			Object[] arguments = new Object[args.length];
			arguments[0] = args[0];
			for (int i = 1; i < args.length; i++) {
				FileInputStream fis;
				try {
					fis = new FileInputStream(args[i]);
				} catch (Exception ex) {
					ex.printStackTrace();
					msg = getMessage(
							"End method"
							, "End method"
							, " "
							, TEST1);
					getLogPrintStream().printLogln(msg);
					return;
				}
				arguments[i] = fis;
			}
			try {
				MakeReport report = this;
				report.makeReport(arguments, getLogPrintStream().getPrintStream());
			} catch (Exception ex) {
				ex.printStackTrace();
				msg = getMessage(
						"End method"
						, "End method"
						, " "
						, TEST1);
				getLogPrintStream().printLogln(msg);
				return;
			}
			msg = getMessage(
					"End method"
					, "End method"
					, " "
					, TEST1);
			getLogPrintStream().printLogln(msg);
		}
	}

	public void Test2(String[] args) {
		if (getDebug() > 0 && getLogPrintStream() != null) {
			String msg = getMessage(
					"Enter into method"
					, "Enter into method"
					, " "
					, TEST2);
			getLogPrintStream().printLogln(msg);
			try {
				execute(args);
			} catch (Exception ex) {
				ex.printStackTrace();
				msg = getMessage(
						"End method"
						, "End method"
						, " "
						, TEST2);
				getLogPrintStream().printLogln(msg);
				return;
			}
			msg = getMessage(
					"End method"
					, "End method"
					, " "
					, TEST2);
			getLogPrintStream().printLogln(msg);
		}
	}
}
