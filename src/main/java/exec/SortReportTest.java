/*
 * Runs a four-step report pipeline from the command line: OperateReport loads articles for a name,
 * builds an IndexCard report from them, ReportSort orders that report, and OperateReport prints
 * the sorted card together with the articles. The OperateReport built in a constructor is shared
 * by execute, so a constructor must succeed before execute is called.
 */
package exec;

import java.util.Locale;

public class SortReportTest extends DebugObject {

	private exec.OperateReport operate_report = null;

	public static String ARTICLE_FAILS = "Article fails.";

	public static String REPORT_FAILS = "Report fails.";

	public SortReportTest(String[] args, MessageResource message_resource
		, int debug, LogPrintStream print_stream) throws Exception {
		try {
			operate_report = exec.OperateReport.valueOf(args
				, message_resource, debug, print_stream);
		} catch (Exception ex) {
			throw ex;
		}
	}

	public SortReportTest(String[] args) throws Exception {
		try {
			operate_report = exec.OperateReport.valueOf(args);
		} catch (Exception ex) {
			throw ex;
		}
	}

	public void execute(String[] args) throws Exception {

		ArticlePost ap = null;

		IndexCard report = null;

		try {
			ap = operate_report.getArticles(args[0]);
		} catch (Exception ex) {
			throw ex;
		}

		try {
			report = operate_report.getReport(ap);
		} catch (Exception ex) {
			throw ex;
		}

		IndexCard index_card = null;
		try {
			exec.ReportSort report_sort = new exec.ReportSort();

			index_card = report_sort.doSort(report);
		} catch (Exception ex) {
			throw ex;
		}

		try {
			operate_report.printReport(index_card, ap);
		} catch (Exception ex) {
			throw ex;
		}
	}

	private static int DEBUG_DEBUG = 1;

	public static void main(String[] args) {

		// Debug is fixed at 1 for every run started from main.
		int debug_level = DEBUG_DEBUG;

		MessageResource message_resource = new MessageResource();
		try {
			// Messages are looked up in Japanese; a failure here ends main before any argument
			// check.
			message_resource.setLanguage(Locale.JAPAN.getISO3Language());
		} catch (Exception ex) {
			System.err.println(ex.getMessage());
			return;
		}


		if (args.length <= 1) {
			String msg = message_resource.getFormattedMessage(
					"Argument Parameter Exception"
					, message_resource.getMessage("Argument Parameter Exception"));
			System.err.println(msg);
			return;
		}

		// The constructor gets the arguments after the first, while execute gets the full array
		// and reads its first entry: for args {a, b, c} OperateReport is built from {b, c} and
		// articles are fetched for a.
		String[] arguments = new String[args.length - 1];
		for (int i = 0; i < arguments.length; i++) {
			arguments[i] = args[i + 1];
		}
		LogPrintStream print_stream = new LogPrintStream(System.err);
		SortReportTest report_test = null;
		try {
			report_test = new SortReportTest(arguments
				, message_resource, debug_level, print_stream);
		} catch (Exception ex) {
			System.err.println(ex.getMessage());
			return;
		}

		try {
			report_test.execute(args);
		} catch (Exception ex) {
			System.err.println(ex.getMessage());
			return;
		}

	}
}
