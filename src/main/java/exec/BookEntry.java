/*
 * Holds one book-level entry: a parent number (-1 until set), a depth, a tag string, the start and
 * end tag ranges, and a list of child entry numbers. Child numbers are added, read by list
 * position and removed by value. The valueOf factories build an entry with or without a message
 * resource, debug level and log stream.
 */
package exec;

import java.util.ArrayList;


public class BookEntry extends BaseEntry {
	public String getName() {
		return type_name;
	}
	public void setParent(int number) {
		parent = number;
	}
	public int getParent() {
		return parent;
	}
	public void setTag(String str) {
		tag = str;
	}
	public String getTag() {
		return tag;
	}
	public void setDepth(int level) {
		depth = level;
	}
	public int getDepth() {
		return depth;
	}
	/**
	 * Returns the list size after the add, so the first call returns 1; duplicate numbers are
	 * kept.
	 */
	public int addEntry(int number) {
		Integer integer = number;
		entries.add(integer);
		return entries.size();
	}
	public int getEntrySize() {
		return entries.size();
	}
	/**
	 * The argument is a position in the list, not a stored number, unlike the argument of
	 * deleteEntry.
	 */
	public int getEntryNumber(int number) {
		return ((Integer)entries.get(number)).intValue();
	}
	/**
	 * Removes only the first element equal to number and reports whether one was found.
	 */
	public boolean deleteEntry(int number) {
		for (int i=0; i<entries.size(); i++)
			if (((Integer)entries.get(i)).intValue() == number) {
				entries.remove(i);
				return true;
			}
		return false;
	}
	private AreaRange start_tag = new AreaRange();
	private AreaRange end_tag =  new AreaRange();

	/**
	 * A null range is refused with an Exception; otherwise range.clone() is stored, while the
	 * getters return the stored object itself.
	 */
	public void setStartTag(AreaRange range) throws Exception {
		if (range == null) {
			String message = getMessage("Argument Parameter Exception", "Argument Parameter Exception");
			throw new Exception(message);
		}
		start_tag = range.clone();
	}
	public void setEndTag(AreaRange range) throws Exception {
		if (range == null) {
			String message = getMessage("Argument Parameter Exception", "Argument Parameter Exception");
			throw new Exception(message);
		}
		end_tag =  range.clone();
	}
	public AreaRange getStartTag() {
		return start_tag;
	}
	public AreaRange getEndTag() {
		return end_tag;
	}

	public static BookEntry valueOf(MessageResource resource,
								int level,
								LogPrintStream stream	) {
		BookEntry book_entry = new BookEntry();
		book_entry.setMessageResource(resource);
		book_entry.setDebug(level);
		book_entry.setLogPrintStream(stream);
		return book_entry;
	}
	public static BookEntry valueOf() {
		BookEntry book_entry = new BookEntry();
		return book_entry;
	}
	private static int DEBUG_DEBUG = 1;
	public static void main(String[] args) {
		int debug_level = 0;
		String debug_value = System.getProperty("exec.region.debug");

		if (debug_value == null || debug_value.length() == 0)
			debug_value = System.getProperty("debug.level");

		if (debug_value != null && debug_value.length() > 0)
		{
			try {
				debug_level = Integer.parseInt(debug_value);
			} catch (Exception ex) {
				debug_level = 0;
			}
		}

		BookEntry book_entry
			= valueOf(new MessageResource(), debug_level, new LogPrintStream(System.err));

		System.out.println(book_entry.toString());
	}

	private ArrayList entries = new ArrayList(0);
	private int parent = -1;
	private int depth = 0;
	private String tag = null;

	/**
	 * Static and public, so every BookEntry reports the same name from getName.
	 */
	public static String type_name = "Book";
}
