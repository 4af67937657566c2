/*
 * Registers source files as numbered books. Each file is loaded into a StoreHouse and turned into
 * a BookBoard whose IndexCard is kept. The file name, store and card are appended at the same
 * position of three parallel arrays. That position is the board number: addBook returns it, and
 * getStoreHouse, getFileName and getIndexCard take it back to look up the entry. addEntry appends
 * an already built store and card under the next number without reading a file. Logging happens
 * only when the debug level is above zero and a log stream is set.
 */
package exec;

public class BookCenter extends DebugObject {

	/**
	 * The three arrays grow together by one slot per added book, so index i in each of them
	 * belongs to board number i.
	 */
	private String[] source_files = new String[]{};

	private StoreHouse[] store_houses = new StoreHouse[]{};

	private IndexCard[] index_cards = new IndexCard[]{};

	/**
	 * Both StoreHouse.valueOf and makeBookBoard run before any array is grown, so if either
	 * throws, the center is left unchanged and no board number is used up.
	 */
	public int addBook(String source_file) throws Exception {
		if (getDebug() > 0 && getLogPrintStream() != null) {
			String message = getMessage("Enter into method", "Enter into method", " ", ADD_BOOK);
			getLogPrintStream().printLogln(message);
		}
		if (source_file == null) {
			String message = getMessage("Argument Parameter Exception", "Argument Parameter Exception");
			throw new Exception(message);
		}

		StoreHouse store = null;

		try {
			store = StoreHouse.valueOf(source_file, getMessageResource(), getDebug(), getLogPrintStream());
		} catch (Exception e) {
			throw e;
		}

		// The new board's number is the current count: after two books it is 2, which is also the
		// slot the entry lands in below.
		int board_number = index_cards.length;

		BookBoard board = new BookBoard(board_number);
		board.setDebug(getDebug());
		board.setMessageResource(getMessageResource());
		board.setLogPrintStream(getLogPrintStream());

		try {
			board.makeBookBoard(store);
		} catch (Exception e) {
			throw e;
		}

		// Each append copies the old array into one a slot longer and writes the new item into the
		// last slot.
		IndexCard[] card_cover = new IndexCard[index_cards.length + 1];
		for (int i = 0; i < index_cards.length; i++){
			card_cover[i] = index_cards[i];
		}
		index_cards = card_cover;
		index_cards[index_cards.length - 1] = board.getIndexCard();

		String[] file_cover = new String[source_files.length + 1];
		for (int i = 0; i < source_files.length; i++){
			file_cover[i] = source_files[i];
		} 
		source_files = file_cover;
		source_files[source_files.length - 1] = new String(source_file);

		StoreHouse[] store_cover = new StoreHouse[store_houses.length + 1];
		for (int i = 0; i < store_houses.length; i++){
			store_cover[i] = store_houses[i];
		}
		store_houses = store_cover;
		store_houses[store_houses.length - 1] = store;

		if (getDebug() > 0 && getLogPrintStream() != null) {
			String message = getMessage("End method", "End method", " ", ADD_BOOK);
			getLogPrintStream().printLogln(message);
		}
		return board_number;
	}

	public IndexCard addEntry(String source_file, StoreHouse store, IndexCard card) throws Exception {
		if (getDebug() > 0 && getLogPrintStream() != null) {
			String message = getMessage("Enter into method", "Enter into method", " ", ADD_ENTRY);
			getLogPrintStream().printLogln(message);
		}

		// No file is read here; the card is given the number of the slot it takes, the same number
		// the getters use.
		int board_number = index_cards.length;

		IndexCard[] card_cover = new IndexCard[index_cards.length + 1];
		for (int i = 0; i < index_cards.length; i++){
			card_cover[i] = index_cards[i];
		}
		index_cards = card_cover;
		index_cards[index_cards.length - 1] = card;
		card.setBoardNumber(board_number);

		String[] file_cover = new String[source_files.length + 1];
		for (int i = 0; i < source_files.length; i++){
			file_cover[i] = source_files[i];
		} 
		source_files = file_cover;
		source_files[source_files.length - 1] = new String(source_file);

		StoreHouse[] store_cover = new StoreHouse[store_houses.length + 1];
		for (int i = 0; i < store_houses.length; i++){
			store_cover[i] = store_houses[i];
		}
		store_houses = store_cover;
		store_houses[store_houses.length - 1] = store;

		if (getDebug() > 0 && getLogPrintStream() != null) {
			String message = getMessage("End method", "End method", " ", ADD_ENTRY);
			getLogPrintStream().printLogln(message);
		}
		return card;
	}

	/**
	 * Count of registered books; valid board numbers run from 0 to this value minus one.
	 */
	public int getSize() {
		return index_cards.length;
	}

	public StoreHouse getStoreHouse(int board_number) throws Exception {
		// Only the upper bound is checked: a number at or past the count gets the resource message
		// as an Exception.
		if (store_houses.length <= board_number) {
			String message = getMessage("Argument Parameter Exception", "Argument Parameter Exception");
			throw new Exception(message);
		}
		return store_houses[board_number];
	}

	public String getFileName(int board_number) throws Exception {
		if ( source_files.length <= board_number) {
			String message = getMessage("Argument Parameter Exception", "Argument Parameter Exception");
			throw new Exception(message);
		}
		return source_files[board_number];
	}

	public IndexCard getIndexCard(int board_number) throws Exception {
		if (index_cards.length <= board_number) {
			String message = getMessage("Argument Parameter Exception", "Argument Parameter Exception");
			throw new Exception(message);
		}
		return index_cards[board_number];
	}
	public static void main(String[] args) {
		// The debug level comes from the exec.region.debug property, else from debug.level; a
		// missing or non-numeric value leaves it at 0.
		int debug_level = 0;
		String debug_value = System.getProperty("exec.region.debug");

		if (debug_value == null || debug_value.length() == 0) {
			debug_value = System.getProperty("debug.level");
		}

		if (debug_value != null && debug_value.length() > 0) {
			try {
				debug_level = Integer.parseInt(debug_value);
			} catch (Exception e) {
				debug_level = 0;
			}
		}
		BookCenter book_center = new BookCenter();
		book_center.setDebug(debug_level);
		book_center.setMessageResource(new MessageResource());
		book_center.setLogPrintStream(new LogPrintStream(System.err));

		// Each argument is added as a book in order; the first failure prints its stack trace and
		// ends the run.
		for (int i = 0; i < args.length; i++) {
			try {
				book_center.addBook(args[i]);
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}
		}
		// Reads back the file name for each board number, so every added book is looked up once.
		for (int i = 0; i < book_center.getSize(); i++) {
			try {
				book_center.getFileName(i);
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}
		}
	}

	private static String ADD_BOOK = "addBook";
	private static String ADD_ENTRY = "addEntry";
}
