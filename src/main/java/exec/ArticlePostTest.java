/*
 * Runs the same key-to-chain flow as ArticlePost.main, but as an instance method. This object's
 * debug level, message resource and log stream are used for the BookCenter, the key lookup and
 * every valueOf call. When debugging is on and a log stream is set, it also logs method entry, the
 * post size after each key, and each entry's text before printing.
 */
package exec;

public class ArticlePostTest extends ArticlePost
{
    /** TEST1 */
    public static String TEST1 = "Test1";

    /** 
     * Debugging method.
     *
     * @param args Command line arguments
     */   
    public void Test1(String[] args)
    {
        // alist stays the same object as post, since valueOf appends into and returns the post it
        // is given.
        ArticlePost post = new ArticlePost();
        ArticlePost alist = post;

        if(getDebug() > 0 && getLogPrintStream() != null)
        {   
            String message = getMessage("Enter into method", "Enter into method", " ", TEST1);
            getLogPrintStream().printLogln(message);
        }

        BookCenter bc = null;

        try
        {
             // The book center takes this test's debug settings, so its logging follows the same
             // switch.
             bc = new BookCenter();
             bc.setDebug(getDebug());
             bc.setMessageResource(getMessageResource());
             bc.setLogPrintStream(getLogPrintStream());
        }
        catch(Exception e)
        {
            e.printStackTrace();
            return;
        }

        // A book that cannot be added ends Test1 before any key is read.
        for(int i=1;i<args.length;i++)
        {
            try
            {
                bc.addBook(args[i]);
            }
            catch(Exception e)
            {
                e.printStackTrace();
                return;
            }
        }

        ArticleEntry ae = new ArticleEntry();

        ae.setMessageResource(getMessageResource());
        ae.setDebug(getDebug());
        ae.setLogPrintStream(getLogPrintStream());

        String message = null;

        // args[0] is the key source and args[1] onward are books, with one card per book numbered
        // from 0. A null key list skips only that book.
        for(int i=0;i<args.length-1;i++)
        {
            IndexCard list_object = null;

            try
            {
                list_object = bc.getIndexCard(i);
            }
            catch(Exception e)
            {
                e.printStackTrace();
                return;
            }

            String[] keys;
            try
            {
                keys = ae.getKeys(args[0], list_object);
            }
            catch(Exception e)
            {
                e.printStackTrace();
                return;
            }
            if(keys == null)
            {
                continue;
            }

            for(int k=0;k<keys.length;k++)
            {
                try
                {
                    // This calls the static valueOf inherited from ArticlePost. A failing key
                    // skips the size log as well as the append.
                    alist = ArticlePostTest.valueOf(keys[k], list_object, alist, getMessageResource(), getDebug(), getLogPrintStream());
                }
                catch(Exception e)
                {
                    continue;
                }

                if(getDebug() > 0 && getLogPrintStream() != null)
                {   
                    message = getMessage("Value", "Value", " ", String.valueOf(alist.size()));
                    getLogPrintStream().printLogln(message);
                }
            }
        }

        for(int i=0;i<alist.size();i++)
        {
            ArticleEntry save_article_entry = null;
            try
            {
                save_article_entry = (ArticleEntry)alist.get(i);
            }
            catch(Exception e)
            {
                continue;
            }
            if(getDebug() > 0 && getLogPrintStream() != null)
            {   
                message = getMessage("Value", "Value", " ", String.valueOf(save_article_entry.toString()));
                getLogPrintStream().printLogln(message);
            }
            // Only child entries, the deepest of each chain, start a print. A failure in building
            // the chain or fetching its board's card and store house skips just that entry.
            if(save_article_entry.getChild())
            {
                ArticleEntry[] article_array = null;
                try 
                {
                    article_array = alist.getArticleArray(save_article_entry);
                }
                catch(Exception e)
                {
                    continue;
                }
                int board_number = save_article_entry.getBoardNumber();
                StoreHouse store_house = null;
                IndexCard list_object = null;
                try
                {
                    list_object = bc.getIndexCard(board_number);
                    store_house = bc.getStoreHouse(board_number);
                }
                catch(Exception e)
                {
                    continue;
                }
                save_article_entry.printArticle(article_array, list_object, store_house);
            }
        }
    }
}
