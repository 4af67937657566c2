package exec;

/** 
 * This is book board (book list) class.
 *
 */
public class BookBoard extends DebugObject
{
    /** BUFFER_SIZE */
    private static int BUFFER_SIZE = 0x1000;

    /** COMMA */
    private static String COMMA = ",";

    /** SLASH */
    private static String SLASH = "/";

    /** board_number */
    private int board_number = -1;

    /** list_object */
    private IndexCard list_object = new IndexCard();

    /** book_entries */
    private BookEntry[] book_entries = new BookEntry[0];

    /** ADD_BOOK */
    private static String ADD_BOOK = "addBook";

    /** PARAMETER_ERROR */
    private static String PARAMETER_ERROR = "Parameter error";

    /** 
     *  Creates new <CODE>BookBoard</CODE> instance.
     *
     */
    public BookBoard()
    {
    }

    /** 
     *  Creates new <CODE>BookBoard</CODE> instance.
     *
     *  @param board_number This is board number.
     */
    public BookBoard(int board_number)
    {
        // ArticlePost.valueOf copies the card's board number into each entry, so card and board
        // are kept equal. The no-argument constructor leaves both at -1.
        this.board_number = board_number;
        this.list_object.setBoardNumber(board_number);
    }

    /** 
     * Gets board number.
     *
     * @return This method returns board number.
     */
    public int getBoardNumber()
    {
        return board_number;
    }

    /** 
     * Appends book entry to the book stack.
     *
     * @param book_entry This is book entry.
     * @return This method returns position of the added entry.
     */
    protected int addBook(BookEntry book_entry)
    {
        if(getDebug() > 0 && getLogPrintStream() != null)
        {
            String message = getMessage("Enter into method", "Enter into method", " ", ADD_BOOK);
            getLogPrintStream().printLogln(message);
        }
        // book_entries is the stack of open books. addBook pushes on top, and makeBookBoard pops
        // with deleteBook at the last position. Each push copies the whole array once.
        BookEntry[] temp_book_entries = new BookEntry[book_entries.length+1];
        for(int i=0;i<book_entries.length;i++)
        {

            temp_book_entries[i] = book_entries[i];
        }
        book_entries = temp_book_entries;

        book_entries[book_entries.length-1] = book_entry;

        if(getDebug() > 0 && getLogPrintStream() != null)
        {
            String message = getMessage("End method", "End method", " ", ADD_BOOK);
            getLogPrintStream().printLogln(message);
        }
        // The returned position is the new top of the stack.
        return book_entries.length-1;
    }

    /** 
     * Gets book entry at position.
     *
     * @param i This is book position.
     * @return This method returns book entry.
     * @throws Exception This method throw this exception when position is out of range.
     */
    protected BookEntry getBook(int i) throws Exception
    {
        if(i >= 0 && i < book_entries.length)
        {
            return book_entries[i];
        }
        else
        {
            String message = getMessage("Argument Parameter Exception", "Argument Parameter Exception");
            throw new Exception(message);
        }
    }

    /** 
     * Replaces book entry at position.
     *
     * @param i This is replaced book position.
     * @param book_entry This is book entry.
     * @throws Exception Occur exception when position is out of range.
     */
    protected void replaceBook(int i, BookEntry book_entry) throws Exception
    {
        // There is no range check here; a bad position throws ArrayIndexOutOfBoundsException
        // instead of the message exception.
        book_entries[i] = book_entry;
    }

    /** 
     * Gets number of entries.
     *
     * @return This method returns some positive integer when this book board had some book entry. This method returns zero when this book board had no entry.
     */
    public int getBookSize()
    {
        return book_entries.length;
    }

    /** 
     * Deletes book entry at position.
     *
     * @param i This is deleted book position.
     * @throws Exception This method throw this exception when position is out of range.
     */
    protected void deleteBook(int i) throws Exception
    {
        if(i >= 0 && i < book_entries.length)
        {
            int k=0;
            // Entries after position i shift down by one.
            BookEntry[] temp_book_entries = new BookEntry[book_entries.length-1];
            for(int j=0;j<book_entries.length;j++)
            {
                if(i != j)
                {
                    temp_book_entries[k] = book_entries[j];
                    k++;
                }
            }
            book_entries = temp_book_entries;
        }
        else
        {
            String message = getMessage("Argument Parameter Exception", "Argument Parameter Exception");
            throw new Exception(message);
        }
    }

    /** 
     * Makes top entry of book board.
     *
     * @return This method returns first entry of book board.
     * @throws Exception Occur exception during make top entry.
     */
    public BookEntry makeTopEntry() throws Exception
    {
        BookEntry top_entry = null;
        try
        {
            top_entry = BookEntry.valueOf(getMessageResource(), getDebug(), getLogPrintStream());
        }
        catch(Exception e)
        {
            throw e;
        }
        // The depth equals the stack size before the push, which is 0 on a fresh board.
        top_entry.setTag("<>");
        top_entry.setDepth(getBookSize());
        addBook(top_entry);

        return top_entry;
    }

    /** 
     * Reads entries from store house and makes book board.
     *
     * @param store_house This is store house of book board.
     * @throws Exception Occur exception during read store house.
     */
    public void makeBookBoard(StoreHouse store_house) throws Exception
    {
        BaseEntry base_entry = null;

        if(store_house == null)
        {
            String message = getMessage("Argument Parameter Exception", "Argument Parameter Exception");
            throw new Exception(message);
        }

        // The top entry is pushed and added to the card first, so on a fresh card it sits at
        // position 0 and is the parent of every top-level entry.
        BookEntry top_entry = makeTopEntry();

        list_object.size();

        list_object.add(top_entry);

        while(true)
        {
            try
            {
                // Any exception from readEntry ends the read quietly, the same as end of input.
                base_entry = store_house.readEntry();
            }
            catch(Exception e)
            {
                break;
            }
            // A null closes the innermost open book. It takes the store house's end tag, is
            // written back to the card at the position equal to its number, and is popped. A null
            // with only the top entry open ends the read, so the top entry never gets an end tag.
            if(base_entry == null)
            {
                if(getBookSize() > 1)
                {
                    BookEntry book_entry = getBook(getBookSize()-1);
                    book_entry.setEndTag(store_house.getEndTag());
                    list_object.replace(book_entry.getNumber(), book_entry);
                    deleteBook(getBookSize()-1);
                }
                else
                {
                    break;
                }
            }
            else
            {
                if(base_entry instanceof BookEntry)
                {
                    BookEntry parent_book_entry = getBook(getBookSize()-1);
                    int parent_number = parent_book_entry.getNumber();
                    // The new book's parent is the top of the stack and its depth is the stack
                    // size, so a book directly under the top entry gets depth 1. list_size is the
                    // position it will take in the card.
                    int list_size = list_object.size();

                    ((BookEntry)base_entry).setParent(parent_number);
                    ((BookEntry)base_entry).setDepth(getBookSize());
                    list_object.add(base_entry);
                    parent_book_entry.addEntry(list_size);
                    replaceBook(getBookSize()-1, parent_book_entry);

                    // It is pushed last, so the entries that follow nest under it until a null
                    // closes it.
                    addBook((BookEntry)base_entry);
                }
                else
                {
                    // Other entries are recorded in the current book but never pushed, so they
                    // hold no children.
                    int list_size = list_object.size();
                    list_object.add(base_entry);
                    BookEntry parent_book_entry = getBook(getBookSize()-1);
                    parent_book_entry.addEntry(list_size);
                    replaceBook(getBookSize()-1, parent_book_entry);
                }
            }

        }

    }

    /** 
     * Gets index card of board.
     *
     * @return This method returns index card of board.
     */
    public IndexCard getIndexCard()
    {
        return list_object;
    }

    /** 
     * Sets index card to board.
     *
     * @param list_object This is index card of board.
     */
    public void setIndexCard(IndexCard list_object)
    {
        this.list_object = list_object;
    }

    /** 
     * Debugging method. This reads entries from the given file and makes book list. 
     *
     * @param args Command line arguments
     */
    public static void main(String[] args)
    {
        // args[0] names the file to read.
        StoreHouse store_house = null;
        try
        {
            store_house = StoreHouse.valueOf(args[0]);
        }
        catch(Exception e)
        {
            e.printStackTrace();
            return;
        }

        BookBoard book_board = new BookBoard();
        try
        {
            book_board.makeBookBoard(store_house);
        }
        catch(Exception e)
        {
            e.printStackTrace();
            return;
        }

        try
        {
            store_house.printBook(0, 0, book_board.getIndexCard());
        }
        catch(Exception e)
        {
            e.printStackTrace();
            return;
        }

    }

}
