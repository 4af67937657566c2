/*
 * Writes messages grouped under nested tags. makeReport loads the input streams into a SortRegion,
 * and condenseMessageTable walks its messages in order, each carrying a comma-separated tag path.
 * For each message it prints the opening tags of its path, indented one level per depth, then the
 * message. It then pulls in following messages whose path shares a prefix with it, printing only
 * their tags below the shared part, and finally prints the closing tags. printTags does the
 * printing in both directions and relies on the start_flag that setStart and setEnd switch just
 * before each call. main and execute hand the arguments to RegionObject with this object as the
 * report maker.
 */
package exec;

import java.io.PrintStream;

public class CondenseRegion extends RegionObject implements MakeReport{


	/**
	 * Joins the tags from start_tag_id to tag_id, both inclusive, with commas: for tags A,B,C and
	 * ids 0 and 1 it gives "A,B". It returns null for a null list, a tag_id at or past the length,
	 * or a negative start, and an empty string when start is above tag_id.
	 */
	public String getConcatTagString(KeyList tags,
									int start_tag_id,
									int tag_id){
		if (tags == null || tag_id >= tags.length())
			return null;

		if (start_tag_id < 0 || tag_id > tags.length())
			return null;

		String comp_str = new String();

		for (int i = start_tag_id; i <= tag_id; i++){

			String tmp_str;
			if (i == start_tag_id)
				;
			else
				comp_str = comp_str.concat(",");

			// A tag that cannot be read is skipped, but its comma has already been added.
			try {
				tmp_str = tags.getKeyEntry(i);
			} catch (Exception e) { continue; }

			comp_str = comp_str.concat(tmp_str);
		}

		return comp_str;
	}

	/**
	 * True selects opening mode in printTags, false closing mode; callers must set it right before
	 * each printTags call.
	 */
	private boolean start_flag = false;

	private void setStart(){
		start_flag = true;
	}

	private void setEnd(){
		start_flag = false;
	}

	private boolean getStart(){
		return start_flag;
	}

	public void printTags(PrintStream stream,
						KeyList tags,
						int start_tag_id,
						int tag_id){
		// Opening mode steps upward through the indexes, closing mode downward.
		int shift_value = 0;

		if (getStart())
			shift_value = 1;
		else
			shift_value = -1;

		if (stream == null || tags == null || start_tag_id < 0 || tags.length() < tag_id){
			return;
		}
		// Indentation is four spaces per level and starts at the first index, so it grows with
		// depth when opening and shrinks when closing. For example, tags A,B,C opened from 0 to 2
		// print A, then B after four spaces, then C after eight.
		int nest = start_tag_id;

		// tag_id is inclusive. Start mode prints nothing when start_tag_id is above tag_id, end
		// mode when it is below.
		for (int i = start_tag_id; (tag_id - i) * shift_value >= 0; i += shift_value){
			String res;

			for (int j = 0; j < nest; j++){
				stream.print("    ");
			}

			try {
				res = tags.getKeyEntry(i);
			} catch (Exception e) { continue; }

			// Closing mode prints the tag as converted by convertFromStartToEnd instead of the tag
			// itself.
			if (getStart())
				stream.println(res);
			else
				stream.println(convertFromStartToEnd(res));
				
			nest += shift_value;
		}
		return;
	}

	public void condenseMessageTable(PrintStream stream, SortRegion region) throws Exception {

		if (getDebug() > 0 && getLogPrintStream() != null){
			String message = getMessage("Enter into method", "Enter into method", " ", CONDENSEMESSAGETABLE);
			getLogPrintStream().printLogln(message);
		}

		if (stream == null || region == null){
			String message = getMessage("Argument Parameter Exception", "Argument Parameter Exception");
			throw new Exception(message);
		}


		boolean find_next = false;
		// j is always i + 1 at the top of each pass and marks the next message not yet printed;
		// the inner scan advances it past every message it absorbs.
		int j = 1;

		int number = region.getMessageNumber();

		if (getDebug() > 0 && getLogPrintStream() != null){
			String message = getMessage("Value", "Value", " ", String.valueOf(number));
			getLogPrintStream().printLogln(message);
		}

		// i advances to the first message not yet printed (set from j at the end of each pass)
		for (int i = 0; i < number; ){

			String key = null;

			try {
				key = region.getTagStringInOrder(i);
			} catch (Exception e) {
				throw e;
			}

			if (getDebug() > 0 && getLogPrintStream() != null){
				String message = getMessage("Value", "Value", " ", String.valueOf(i));
				getLogPrintStream().printLogln(message);
			}

			KeyList key_list = null;


			try {
				key_list = KeyListFactory.createKeyList(key,
														",",
														getMessageResource(),
														getDebug(),
														getLogPrintStream());
			} catch (Exception e) {
				throw e;
			}

			int nest_level = 0;

			// Opens every tag of the message's path, then prints the message itself.
			setStart();
			printTags(stream, key_list, 0, key_list.length() - 1);

			try {
				stream.println(region.getMessageInOrder(i));
			} catch (Exception e) {
				i = j;
				j++;
				throw e ;
			}

			// Tries ever shorter prefixes of the path: nest_level 0 uses the whole path, 1 drops
			// the last tag, and so on, stopping at the first level where some following message
			// matches.
			for (nest_level = 0; nest_level < key_list.length(); nest_level++){

				String search_key = getConcatTagString(key_list,0,(key_list.length() - 1 - nest_level));

				while(true){
					if (j< number){
						String sub_key = null;

						try {
							sub_key = region.getTagStringInOrder(j);
						} catch (Exception e) { break ; }
						
						KeyList sub_key_list = null;

						try {
							sub_key_list = KeyListFactory.createKeyList(sub_key,
																		",",
																		getMessageResource(),
																		getDebug(),
																		getLogPrintStream());
						} catch (Exception e) { 
							throw e;
						}


						// A following message counts only if its path reaches at least as deep as
						// the prefix and the prefix compares equal ignoring case; the scan stops
						// at the first message that does not.
						if (sub_key_list.length() > key_list.length() - 1 - nest_level){
						
							String search_sub_key = getConcatTagString(sub_key_list,0,(key_list.length() - 1 - nest_level));

							if (search_key.toUpperCase().compareTo(search_sub_key.toUpperCase()) == 0
							){
								find_next = true;

								String message_in_order;
							
								try {
									message_in_order = region.getMessageInOrder(j);
								} catch (Exception e) {
									i = j;
									j++;
									throw e;
								}

								// Opens just the sub path's tags below the shared prefix, prints
								// its message and closes those tags again; when the two paths are
								// equal, both printTags calls print nothing.
								setStart();
								printTags(stream,sub_key_list, key_list.length() - nest_level, sub_key_list.length() - 1);

								stream.println(message_in_order);

								setEnd();
								printTags(stream,sub_key_list, sub_key_list.length() - 1, key_list.length() - nest_level);

								j++;
							}
							else {
								break;
							}
						}
						else
							break;
					}
					else
						break;
				}

				// No match at this depth: close the deepest tag still open and try one level
				// shallower. Example: with path A,B for the first message and A,C for the next,
				// level 0 finds no match and closes B. Level 1 then matches on A, so C is opened,
				// the second message printed and C closed, then A is closed below.
				if (!find_next){

					setEnd();
					printTags(stream,key_list, key_list.length() - 1 - nest_level, key_list.length() - 1 - nest_level);

				}


				// After a match, close the remaining open tags from this depth down to the root
				// and move on to the next unprinted message, which reopens its whole path.
				if (find_next){

					find_next = false;

					setEnd();
					printTags(stream,key_list, key_list.length() - nest_level - 1, 0);

					break;
				}

			}

			i = j;
			j++;
		}


		if (getDebug() > 0 && getLogPrintStream() != null){
			String message = getMessage("Enter into method", "Enter into method", " ", CONDENSEMESSAGETABLE);
			getLogPrintStream().printLogln(message);
		}


		return;

	}
	public void makeReport(Object[] objects,
							PrintStream pstream) throws Exception {

		int i = 0;
		boolean has_input = false;

		if (getDebug() > 0 && getLogPrintStream() != null) {
			String message = getMessage("Enter into method", "Enter into method", " ", MAKEREPORT);
			if (getLogPrintStream() == null)
				setLogPrintStream(new LogPrintStream(System.err));
			getLogPrintStream().printLogln(message);
		}

		// objects must hold at least two elements and pstream must be set; then at least one
		// element after the first must be an InputStream.
		if (objects.length <= 1) {
			String message = getMessage("Argument Parameter Exception", "Argument Parameter Exception",  getMessageResource().getMessage(" in "), CONDENSE_REGION);
			throw new Exception(message);
		}
		else if ( pstream == null
					) {
			String message = getMessage("Stream Parameter Error", "Stream Parameter Error", getMessageResource().getMessage(" in "), CONDENSE_REGION);
			throw new Exception(message);
		}

		for (i  = 1 ; i < objects.length ; i++)
			if (objects[i] instanceof java.io.InputStream)
				has_input = true;

		if (objects == null
			|| objects.length <= 1
			|| has_input == false) {
			String message = getMessage("Argument Parameter Exception", "Argument Parameter Exception");
			throw new Exception(message);
		}
		else {

			// System.in is saved here and set back to this stream once the report has been
			// written.
			java.io.InputStream save_stream = System.in;

			// The SortRegion shares this object's debug level, log stream and message resource,
			// and builds the ordered message table from objects.
			SortRegion condense_region = new SortRegion();
			if (getDebug() > 0)
				condense_region.setDebug(getDebug());
			if (getLogPrintStream() != null)
				condense_region.setLogPrintStream(getLogPrintStream());
			condense_region.setMessageResource(getMessageResource());

			// Errors from either step are rethrown as an Internal Error Exception carrying the
			// original message.
			try {
				condense_region.makeMessageTable(objects);
			} catch (Exception e) {
				String message = e.getMessage();
				message = getMessage("Internal Error Exception", "Internal Error Exception", message);
				throw new Exception(message);
			}


			try {
				condenseMessageTable(pstream, condense_region);
			} catch (Exception e) {
				String message = e.getMessage();
				message = getMessage("Internal Error Exception", "Internal Error Exception", message);
				throw new Exception(message);
			}

			System.setIn(save_stream);
		}
		return;

	}

	public void execute(String[] args) 
		throws Exception {
		if (getDebug() > 0 && getLogPrintStream() != null) {
			String message = getMessage("Enter into method", "Enter into method", " ", EXECUTE);
			getLogPrintStream().printLogln(message);
		}	
		// Hands the arguments to RegionObject.execute with System.out as the output stream and
		// this object as the MakeReport.
		java.io.PrintStream ps = System.out;
		try {
			super.execute(args, ps, this);
		} 
		catch (Exception e) {
			throw e;
		}

		if (getDebug() > 0 && getLogPrintStream() != null) {
			String message = getMessage("Enter into method", "Enter into method", " ", EXECUTE);
			getLogPrintStream().printLogln(message);
		}
		return ;
	}
	public static void Usage(){
		System.err.println(USAGE_MESSAGE);
	}
	public static void main(String[] args) {

		CondenseRegion region = new CondenseRegion();

		// The debug level comes from exec.region.debug, else from debug.level, and is passed as a
		// string to setDebug.
		String debug_value = System.getProperty("exec.region.debug");

		if (debug_value == null || debug_value.length() == 0)
			debug_value = System.getProperty("debug.level");
		if (debug_value != null && debug_value.length() > 0) {
			region.setDebug(debug_value);
		}
		region.setLogPrintStream(new LogPrintStream(System.err));

		// With no arguments, an error message goes to standard output and nothing runs.
		if (args.length < 1){
			String message = region.getMessage("Argument Parameter Exception", "Argument Parameter Exception", region.getMessageResource().getMessage(" in "), CONDENSE_REGION);
			System.out.println(message);
			return ;
		}


		try {
			region.execute(args);
		}
		catch (Exception e) {
			String message = e.getMessage();
			if (message == null) {
				message = region.getMessage("Internal Error Exception", "Internal Error Exception", region.getMessageResource().getMessage(" in "), CONDENSE_REGION);
			}
			System.err.println(message);
			System.exit(1);
		}		
	}

	public static String CONDENSE_ERROR = "Couldn't condense";
	public static String PARAMETER_ERROR = "Parameter error";

	public static int REGION_UNIT = 10;
	public static String FILE_OPEN_ERROR = "File error : ";

	private static String CONDENSE_REGION = "CondenseRegion"; 

	private static String EXECUTE = "execute"; 
	private static String MAKEREPORT = "makeReport"; 
	private static String CONDENSEMESSAGETABLE = "condenseMessageTable"; 

	/**
	 * Printed to standard error by Usage.
	 */
	public static String USAGE_MESSAGE = "Condense <TAG> Files...";

}
