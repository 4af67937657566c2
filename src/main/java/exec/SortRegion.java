package exec;

import java.io.PrintStream;
import java.util.StringTokenizer;

public class SortRegion extends RegionObject implements MakeReport {

	private static String SORT_REGION = "SortRegion";
	private static String MAKEREPORT_METHOD = "makeReport";
	private static String MAKEMESSAGETABLE_METHOD = "makeMessageTable";
	private static String NEXTCONTENT_METHOD = "nextContent";

	private static String EXECUTE = "execute";
	public static String CURRENT_IS_TOP = "No parent.";
	public static String SORT_ERROR = "Couldn't sort";
	public static String PARAMETER_ERROR = "Parameter error";

	private static boolean duplication_mode = false;

	public boolean checkDuplication() {
			return duplication_mode;
	}

	public boolean enableDuplication() {
			boolean dup = duplication_mode;
			duplication_mode = true;
			return dup;
	}

	public boolean disableDuplication() {
			boolean dup = duplication_mode;
			duplication_mode = false;
			return dup;
	}

	private int REGION_UNIT = 10;
	private int debug_level = 0;

	private JapaneseMatch japanese_match_object;
	private String[] keys_table = new String[0];
	private String[] message_table = new String[0];
	private int message_index = 0;
	public int MESSAGE_TABLE_UNIT = 16;

	public void makeMessageTable(Object[] arguments) throws Exception {

		japanese_match_object = new exec.JapaneseMatch();

		if (arguments == null || arguments.length <= 1) {
			String msg = getMessage(
					"Argument Parameter Exception"
					, "Argument Parameter Exception");
			throw new Exception(msg);
		} else {
			ReportRegion report_region = new ReportRegion();
			while(true) {

				String message = null;
				try {
					message = report_region.makeReportBody(arguments, null);
				} catch (Exception ex) {
					throw ex;
				}
				if (message == null) {
					break;
				}

				String tagstring = null;
				String unused_tags = new String();

				// A body starts with a length-prefixed tag string, then the length-prefixed unused tags
				int position = message.indexOf(" ");
				if (position >= 0) {
					int top = position;

					int tag_length = Integer.parseInt(message.substring(0, top));

					tagstring = message.substring(top + 1, tag_length + top + 1);
					String rest = message.substring(tag_length + 1 + top + 1);
					position = rest.indexOf(" ");
					if (position >= 0) {
						top = position;

						int unused_tags_length = Integer.parseInt(rest.substring(0, top));
						unused_tags = rest.substring(top + 1
							, unused_tags_length + top + 1);
						message = rest.substring(
							unused_tags_length + top + 1);
					}
				}
				if (message_index >= message_table.length) {
					String[] messages = new String[message_table.length + MESSAGE_TABLE_UNIT];
					String[] keys = new String[keys_table.length + MESSAGE_TABLE_UNIT];

					for (int i = 0; i < message_table.length; i++) {
						messages[i] = message_table[i];
						keys[i] = keys_table[i];
					}
					keys_table = keys;
					message_table = messages;
				}
				try {
					japanese_match_object.add(tagstring + "," + unused_tags);
				} catch (Exception ex) {
					throw ex;
				}
				keys_table[message_index] = tagstring + "," + unused_tags;
				message_table[message_index] = message;
				message_index++;
			}
		}
	}

	public void makeReport(Object[] arguments, PrintStream ps) throws Exception {

		if (getDebug() > 0) {
			String msg = getMessage(
					"Enter into method"
					, "Enter into method"
					, " "
					, MAKEREPORT_METHOD);
			if (getLogPrintStream() == null) {
				setLogPrintStream(new LogPrintStream(System.err));
			}
			getLogPrintStream().printLogln(msg);
		}

		if (arguments == null || (arguments != null && arguments.length <= 1)) {
			String msg = getMessage(
					"Argument Parameter Exception"
					, "Argument Parameter Exception"
					, getMessageResource().getMessage(" in ")
					, SORT_REGION);
			throw new Exception(msg);
		} else {
			if (ps == null) {
				String msg = getMessage(
						"Stream Parameter Error"
						, "Stream Parameter Error"
						, getMessageResource().getMessage(" in ")
						, SORT_REGION);
				throw new Exception(msg);
			}

			if (getDebug() > 0 && getLogPrintStream() != null) {

				String msg = getMessage(
						"Call"
						, "Call"
						, " "
						, MAKEMESSAGETABLE_METHOD
						, getMessageResource().getMessage("\u0001"));
				getLogPrintStream().printLogln(msg);
			}

			try {
				makeMessageTable(arguments);
			} catch (Exception ex) {
				String s = ex.getMessage();
				String msg = getMessage(
						"Internal Error Exception"
						, "Internal Error Exception"
						, s);
				throw new Exception(msg);
			}

			for (int i = 0; i < message_index; i++) {
				int order_position;
				try {
					order_position = japanese_match_object.getPosition(i);
				} catch (Exception ex) {
					break;
				}
				String tag_string = keys_table[order_position];
				String message = message_table[order_position];

				int num = 0;
				StringTokenizer st = new StringTokenizer(tag_string, ",");
				String[] tags = new String[st.countTokens()];
				while (st.hasMoreTokens()) {
					tags[num] = st.nextToken();
					num++;
				}
				for (int j = 0; j < tags.length; j++) {
					for (int k = 0; k < j; k++) {
						ps.print("    ");
					}
					ps.println(tags[j]);
				}
				ps.println(message);
				for (int j = 0; j < tags.length; j++) {
					for (int k = tags.length - j - 1; k > 0; k--) {
						ps.print("    ");
					}
					ps.println(convertFromStartToEnd(tags[tags.length - j - 1]));
				}
			}

			if (getDebug() > 0 && getLogPrintStream() != null) {
				String msg = getMessage(
						"End method"
						, "End method"
						, " "
						, MAKEREPORT_METHOD);
				getLogPrintStream().printLogln(msg);
			}
		}
	}
	public int getMessageNumber() {
		return message_index;
	}

	public String getMessageInOrder(int position) throws Exception {
		try {
			position = japanese_match_object.getPosition(position);
		} catch (Exception ex) {
			throw ex;
		}
		return message_table[position];
	}

	public String getTagStringInOrder(int position) throws Exception {
		try {
			position = japanese_match_object.getPosition(position);
		} catch (Exception ex) {
			throw ex;
		}
		return keys_table[position];
	}

	public void execute(String[] args) throws Exception {

		if (getDebug() > 0 && getLogPrintStream() != null) {
			String msg = getMessage(
					"Enter into method"
					, "Enter into method"
					, " "
					, EXECUTE);
			getLogPrintStream().printLogln(msg);
		}

		PrintStream ps = System.out;

		try {
			super.execute(args, ps, this);
		} catch (Exception ex) {
			throw ex;
		}

		if (getDebug() > 0 && getLogPrintStream() != null) {
			String msg = getMessage(
					"Enter into method"
					, "Enter into method"
					, " "
					, EXECUTE);
			getLogPrintStream().printLogln(msg);
		}
	}

	public static void main(String[] arguments) {

		SortRegion sr = new SortRegion();
		String debug_property = System.getProperty("exec.region.debug");
		if (debug_property == null || debug_property.length() == 0) {
			debug_property = System.getProperty("debug.level");
		}
		if (debug_property != null && debug_property.length() > 0) {
			sr.setDebug(debug_property);
		}
		sr.setLogPrintStream(new LogPrintStream(System.err));

		String[] paras = new String[0];
		if (arguments.length <= 0) {
			String msg = sr.getMessage(
					"Argument Parameter Exception"
					, "Argument Parameter Exception"
					, sr.getMessageResource().getMessage(" in ")
					, SortRegion.SORT_REGION);
			System.out.println(msg);
			return;
		} else {
			paras = new String[arguments.length];
			for (int i = 0; i < arguments.length; i++) {
				paras[i] = arguments[i];
			}
		}

		try {
			sr.execute(paras);
		} catch (Exception ex) {
			String message = ex.getMessage();
			if (message == null) {
				message = sr.getMessage(
						"Internal Error Exception"
						, "Internal Error Exception"
						, sr.getMessageResource().getMessage(" in ")
						, SortRegion.SORT_REGION);
			}
			System.err.println(message);
			System.exit(1);
		}
	}
}
