/*
 * Exercises BookBoard through three debugging methods. Test1 adds one fresh BookEntry to the board
 * stack and logs the new stack size. Test2 builds the board from a StoreHouse opened on a fixed
 * file name, while Test3 reads that file into memory and builds the StoreHouse from the bytes
 * instead. Test2 and Test3 then log the index card size and print the book. Each step that fails
 * prints its stack trace and ends the method.
 */
package exec;

import java.io.File;
import java.io.FileInputStream;

public class BookBoardTest extends BookBoard
{
    /** TEST1 */
    private static String TEST1 = "Test1";
  
    /** 
     * Debugging method.
     *
     * @param args Command line arguments
     */   
    public void Test1(String[] args)
    {
        // The whole of Test1 runs only when debugging is on and a log stream is set; otherwise it
        // does nothing.
        if(getDebug() > 0 && getLogPrintStream() != null)
        {
            String message = getMessage("Enter into method", "Enter into method", " ", TEST1);
            getLogPrintStream().printLogln(message);

            // The entry gets this board's message resource, debug level and log stream.
            BookEntry book_entry = BookEntry.valueOf(getMessageResource(), getDebug(), getLogPrintStream());

            message = getMessage("Call", "Call", " ", TEST1);
            getLogPrintStream().printLogln(message);

            // addBook appends to the stack, so on an empty board the logged size is 1.
            addBook(book_entry);

            if(getDebug() > 0 && getLogPrintStream() != null)
            {
                message = getMessage("Value", "Value", " ", String.valueOf(getBookSize()));
                getLogPrintStream().printLogln(message);
            }

            message = getMessage("End method", "End method", " ", TEST1);
            getLogPrintStream().printLogln(message);
        }
    }

    /** TEST2 */
    private static String TEST2 = "Test2";

    /** FILE_NAME */
    private static String FILE_NAME = "Report.20110101";

    /** 
     * Debugging method. This reads entries from file and makes book list. 
     *
     * @param args Command line arguments
     */
    public void Test2(String[] args)
    {
        if(getDebug() > 0 && getLogPrintStream() != null)
        {
            String message = getMessage("Enter into method", "Enter into method", " ", TEST2);
            getLogPrintStream().printLogln(message);
        }

        StoreHouse store_house = null;
        try
        {
            // The file name is fixed, so args is not used.
            store_house = StoreHouse.valueOf(FILE_NAME);
        }
        catch(Exception e)
        {
            e.printStackTrace();
            return;
        }

        try
        {
            // makeBookBoard first adds the "<>" top entry to the index card, then every entry the
            // store house yields, so the card size logged next includes that top entry.
            makeBookBoard(store_house);
        }
        catch(Exception e)
        {
            e.printStackTrace();
            return;
        }

        IndexCard index_card = getIndexCard();

        if(getDebug() > 0 && getLogPrintStream() != null)
        {
            String message = getMessage("Value", "Value", " ", String.valueOf(index_card.size()));
            getLogPrintStream().printLogln(message);
        }

        try
        {
            store_house.printBook(0, 0, index_card);
        }
        catch(Exception e)
        {
            e.printStackTrace();
            return;
        }

        if(getDebug() > 0 && getLogPrintStream() != null)
        {
            String message = getMessage("End method", "End method", " ", TEST2);
            getLogPrintStream().printLogln(message);
        }
    }

    /** TEST3 */
    private static String TEST3 = "Test3";

    /** 
     * Debugging method. This reads file into a byte array and makes book list from it. 
     *
     * @param args Command line arguments
     */
    public void Test3(String[] args)
    {
        if(getDebug() > 0 && getLogPrintStream() != null)
        {
            String message = getMessage("Enter into method", "Enter into method", " ", TEST3);
            getLogPrintStream().printLogln(message);
        }

        FileInputStream file_in_stream = null;
        int file_length = 0;
        try
        {
            // A relative name resolved against the working directory. The length is cast to int
            // and sizes the buffer.
            File in_file = new File(FILE_NAME);
            file_in_stream = new FileInputStream(in_file);
            file_length = (int)in_file.length();
        }
        catch(Exception e)
        {
            e.printStackTrace();
            return;
        }

        int read_length = 0;
        int read_total_length = 0;

        byte[] buffer = new byte[file_length];
        // Reads until the buffer is full or the stream ends; a failed read ends Test3. For 10 bytes:
        // a first read of 6 leaves 4 to ask for, and a second read of 4 gives 6 + 4 >= 10 and
        // stops. An empty file stops at once, since 0 + 0 >= 0.
        while(true)
        {
            try
            {
                read_length = file_in_stream.read(buffer, read_total_length, buffer.length - read_total_length);
            }
            catch(Exception e)
            {
                e.printStackTrace();
                return;
            }
            // At end of stream the loop stops even if the buffer is not full; bytes never read
            // stay zero in the new array.
            if(read_length == -1)
            {
                break;
            }
            else if(read_length + read_total_length >= buffer.length)
            {
                break;
            }else{
                read_total_length += read_length;
            }
        }

        if(getDebug() > 0 && getLogPrintStream() != null)
        {
            String message = getMessage("Value", "Value", " ", String.valueOf(file_length));
            getLogPrintStream().printLogln(message);
        }


        StoreHouse store_house = null;
        try
        {
            // The store house is built from the whole buffer, with this board's message resource,
            // debug level and log stream.
            store_house = StoreHouse.valueOf(buffer, getMessageResource(), getDebug(), getLogPrintStream());
        }
        catch(Exception e)
        {
            e.printStackTrace();
            return;
        }

        try
        {
            makeBookBoard(store_house);
        }
        catch(Exception e)
        {
            e.printStackTrace();
            return;
        }

        IndexCard index_card = getIndexCard();

        if(getDebug() > 0 && getLogPrintStream() != null)
        {
            String message = getMessage("Value", "Value", " ", String.valueOf(index_card.size()));
            getLogPrintStream().printLogln(message);
        }

        try
        {
            store_house.printBook(0, 0, index_card);
        }
        catch(Exception e)
        {
            e.printStackTrace();
            return;
        }

        if(getDebug() > 0 && getLogPrintStream() != null)
        {
            String message = getMessage("End method", "End method", " ", TEST3);
            getLogPrintStream().printLogln(message);
        }
    }
}
