/*
 * Turns a multi-level tag key into linked article entries. valueOf parses the key into one tag per
 * level and collects the matching book entries of an index card for each level. getArticleHead
 * then recursively joins those entries into chains whose neighbours are related through
 * checkParent. valueOf appends each chain to the shared ArticlePost, level 0 first, links each
 * entry to the one appended before it, and marks the deepest entry as a child. getArticleArray
 * climbs those parent numbers back from a child entry, and main runs the flow over several books
 * and prints each chain.
 */
package exec;

public class ArticlePost extends IndexCard
{
    /** PARAMETER_ERROR */
    private static String PARAMETER_ERROR = "Parameter error";

    /** NOT_FOUND */
    private static String NOT_FOUND = "Not found.";

    /*
     * Builds every chain of book entries, one per tag level from i to the last level,
     * where consecutive entries are in a parent/child relation.
     */
    private static ArticlePost[] getArticleHead(int i, BookEntry[][] book_entries,
        IndexCard list_object,
        MessageResource message_resource, 
        int debug, LogPrintStream debug_log_print_stream) throws Exception
    {
        // Recursion stops when i reaches the last level; a table without levels has no chain.
        if(book_entries.length == 0)
        {
            return new ArticlePost[0];
        }
        if(i == book_entries.length-1)
        {
            // At the last level, every matching entry starts its own one-element chain holding
            // only its tag and its card number, so 3 matches here give 3 chains.
            ArticlePost[] article_head_array = new ArticlePost[book_entries[i].length];
            for(int j=0;j<book_entries[i].length;j++)
            {
                article_head_array[j] = new ArticlePost();
                ArticleEntry article_entry = new ArticleEntry();
                article_entry.setTag(book_entries[i][j].getTag());
                article_entry.setOwn(book_entries[i][j].getNumber());
                article_head_array[j].add(article_entry);
            }
            return article_head_array;
        }

        ArticlePost[] result_article_head_array = new ArticlePost[0];
        ArticlePost[] article_head_array = null;

        try
        {
            // Chains are built from the deepest level upward, so each chain returned here starts
            // with its last-level entry and ends with its level i+1 entry.
            article_head_array = getArticleHead(i+1, book_entries, list_object, message_resource, debug, debug_log_print_stream);
        }
        catch(Exception e)
        {
            throw e;
        }

        // This entry only receives the checkParent calls; its own tag and number are never set.
        ArticleEntry article_entry = new ArticleEntry();
        article_entry.setMessageResource(message_resource);
        article_entry.setDebug(debug);
        article_entry.setLogPrintStream(debug_log_print_stream);

        for(int j=0;j<article_head_array.length;j++)
        {
            BookEntry parent_book_entry = null;

            // The last element's own value is the card index of the level i+1 entry, so this
            // lookup yields the BookEntry that level i must connect to.
            parent_book_entry = (BookEntry) list_object.get(((ArticleEntry) article_head_array[j].get(article_head_array[j].size()-1)).getOwn());

            for(int k=0;k<book_entries[i].length;k++)
            {
                BookEntry book_entry = book_entries[i][k];
                boolean flag_parent= false;
                try
                {
                    // The relation is tried in both argument orders, so a level-i entry joins
                    // whether checkParent accepts it as parent or as child of the level i+1 entry.
                    if(article_entry.checkParent(parent_book_entry, book_entry, list_object))
                        flag_parent = true;
                    else if(article_entry.checkParent(book_entry, parent_book_entry, list_object))
                        flag_parent = true;
                }
                catch(Exception e)
                {
                    throw e;
                }

                if(flag_parent)
                {
                    // Each match grows the result by one and gets a fresh copy of chain j plus the
                    // level-i entry. One chain with two matching entries here therefore yields two
                    // chains that share no entry objects.
                    ArticlePost[] temp_result_article_head_array = new ArticlePost[result_article_head_array.length+1];
                    for(int l=0;l<result_article_head_array.length;l++)
                    {
                        temp_result_article_head_array[l] = result_article_head_array[l];
                    }

                    ArticlePost temp_article_head = new ArticlePost();
                    temp_article_head.setMessageResource(message_resource);
                    temp_article_head.setDebug(debug);
                    temp_article_head.setLogPrintStream(debug_log_print_stream);
                    for(int l=0;l<article_head_array[j].size();l++)
                    {
                        ArticleEntry temp_article_entry = (ArticleEntry) article_head_array[j].get(l);
                        ArticleEntry result_article_entry = new ArticleEntry();
                        result_article_entry.setMessageResource(message_resource);
                        result_article_entry.setDebug(debug);
                        result_article_entry.setLogPrintStream(debug_log_print_stream);

                        result_article_entry.setTag(temp_article_entry.getTag());
                        result_article_entry.setOwn(temp_article_entry.getOwn()); 
                        temp_article_head.add(result_article_entry);
                    }
                    temp_result_article_head_array[result_article_head_array.length] = temp_article_head;
                    
                    result_article_head_array = temp_result_article_head_array;

                    ArticleEntry result_article_entry = new ArticleEntry();
                    result_article_entry.setMessageResource(message_resource);
                    result_article_entry.setDebug(debug);
                    result_article_entry.setLogPrintStream(debug_log_print_stream);

                    result_article_entry.setTag(book_entries[i][k].getTag());
                    result_article_entry.setOwn(book_entries[i][k].getNumber());
                    result_article_head_array[result_article_head_array.length - 1].add(result_article_entry);
                }
            }
        }

        // If no level-i entry relates to any chain, this is empty, and every call for a smaller i
        // then returns an empty array too.
        return result_article_head_array;
    }

    /**
     * Appends to article_post and returns that same object, so callers can keep accumulating into
     * one post. A null resource or log stream is replaced by a new MessageResource or a System.err
     * stream. A null key, card or post throws with the formatted "Argument Parameter Exception"
     * text.
     */
    public static ArticlePost valueOf(String message_head_string, IndexCard list_object, ArticlePost article_post,
        MessageResource message_resource, int debug, LogPrintStream debug_log_print_stream) throws Exception
    {
        MessageResource error_message_resource = message_resource;
        if(message_resource == null)
        {
            error_message_resource = new MessageResource();
        }
        LogPrintStream error_debug_log_print_stream = debug_log_print_stream;
        if(debug_log_print_stream == null)
        {
            error_debug_log_print_stream = new LogPrintStream(System.err);
        }

        if(message_head_string == null)
        {
            String message_id = null, error_message = null;

            message_id = "Argument Parameter Exception";
            error_message = error_message_resource.getMessage(message_id);
            error_message = error_message_resource.getFormattedMessage(message_id, error_message);
            throw new Exception(error_message);
        }

        if(list_object == null)
        {
            String message_id = null, error_message = null;

            message_id = "Argument Parameter Exception";
            error_message = error_message_resource.getMessage(message_id);
            error_message = error_message_resource.getFormattedMessage(message_id, error_message);
            throw new Exception(error_message);
        }

        if(article_post == null)
        {
            String message_id = null, error_message = null;

            message_id = "Argument Parameter Exception";
            error_message = error_message_resource.getMessage(message_id);
            error_message = error_message_resource.getFormattedMessage(message_id, error_message);
            throw new Exception(error_message);
        }

        // Each parsed tag becomes one level, and each level starts as an empty array, so a tag
        // with no match leaves an empty level rather than null.
        String[] message_head_string_array = TagString.parseTags(message_head_string);

        BookEntry[][] book_entries = new BookEntry[message_head_string_array.length][];

        for(int i=0;i<message_head_string_array.length;i++)
        {
            book_entries[i] = new BookEntry[0];
        }

        String message_head_tag = null;
        for(int i=0;i<message_head_string_array.length;i++)
        {
            message_head_tag = message_head_string_array[i];
            // Scanning starts at index 1, so on cards filled by BookBoard.makeBookBoard the "<>"
            // top entry at index 0 is never matched. Matches keep their card order.
            for(int j=1;j<list_object.size();j++)
            {
                BaseEntry base_entry = (BaseEntry)list_object.get(j);
                if(base_entry.getName().compareTo(BookEntry.type_name) == 0)
                {
                    BookEntry book_entry = (BookEntry)base_entry;
                    String book_entry_tag = book_entry.getTag();

                    if(TagString.compareTag(book_entry_tag, message_head_tag))
                    {
                        BookEntry[] temp_book_entries = new BookEntry[book_entries[i].length+1];
                        for(int k=0;k<book_entries[i].length;k++)
                        {
                            temp_book_entries[k] = book_entries[i][k];
                        }

                        temp_book_entries[temp_book_entries.length-1] = book_entry;
                        book_entries[i] = temp_book_entries;
                    }
                }
            }
        }

        ArticlePost[] article_head_array = null;

        try
        {
            // An empty level anywhere yields no chains, so nothing is appended and article_post
            // comes back unchanged.
            article_head_array = getArticleHead(0, book_entries, list_object, error_message_resource, debug, error_debug_log_print_stream);
        }
        catch(Exception e)
        {
            throw e;
        }

        // parent holds the number of the entry appended just before. The level-0 entry of each
        // chain skips setParent, so a value left over from the previous chain is never used.
        int parent = 0;
        for(int i=0;i<article_head_array.length;i++)
        {
            // Chains are walked backwards. With two levels, the level-0 entry is appended without
            // a parent and gets, say, number 5. The deepest entry (j == 0) is then appended with
            // parent 5 and marked as child.
            for(int j=article_head_array[i].size()-1;j>=0;j--)
            {
                ArticleEntry array_article_entry = (ArticleEntry)article_head_array[i].get(j);

                ArticleEntry article_entry = new ArticleEntry();
                article_entry.setMessageResource(error_message_resource);
                article_entry.setDebug(debug);
                article_entry.setLogPrintStream(error_debug_log_print_stream);

                article_entry.setOwn(array_article_entry.getOwn());

                if(j == 0)
                {
                    article_entry.setChild(true);
                }

                if(j != article_head_array[i].size()-1)
                {
                    article_entry.setParent(parent);
                }

                // The board number lets main later fetch the matching index card and store house
                // for printing.
                article_entry.setBoardNumber(list_object.getBoardNumber());
                article_entry.setTag(array_article_entry.getTag());

                int temp_entry_size = article_post.size();
                article_post.add(article_entry);

                // The next entry's parent is the number of the post element at the index the
                // post's size had before add.
                parent = ((ArticleEntry)article_post.get(temp_entry_size)).getNumber();
            }
        }

        return article_post;
    }

    /**
     * Returns the path from the topmost ancestor down to article_entry, prepending each entry and
     * using getParent as an index into this post. The climb stops at parent -1, a null argument
     * gives an empty array, and a failing get propagates. Example: a child with parent 5, whose
     * entry 5 has parent -1, yields [entry 5, child].
     */
    public ArticleEntry[] getArticleArray(ArticleEntry article_entry) throws
        Exception
    {
        ArticleEntry[] article_entry_array = new ArticleEntry[0];
        ArticleEntry now_article_entry = article_entry;
        while(now_article_entry != null)
        {
            ArticleEntry[] temp_article_entry_array = new ArticleEntry[
                article_entry_array.length + 1];
            for(int i = 0; i < article_entry_array.length; i++)
            {
                // Shifting by one frees slot 0, so the highest ancestor found ends up first.
                temp_article_entry_array[i + 1] = article_entry_array[i];
            }
            article_entry_array = temp_article_entry_array;

            article_entry_array[0] = now_article_entry;

            int parent_number = now_article_entry.getParent();
            if(parent_number == -1)
            {
                break;
            }
            try
            {
                now_article_entry = (ArticleEntry) get(parent_number);
            } catch(Exception e)
            {
                throw e;
            }
        }
        return article_entry_array;
    }

/**
 * Debug level main hands to the shared ArticleEntry, and through it to valueOf.
 */
private static int DEBUG_DEBUG = 1;

    public static void main(String[] args)
    {
        ArticlePost post = new ArticlePost();
        ArticlePost alist = post;

        BookCenter bc = null;

        int debug = ArticlePost.DEBUG_DEBUG;

        {
            try
            {
                bc = new BookCenter();
            }
            catch(Exception e)
            {
                e.printStackTrace();
                return;
            }

            // args[0] is the key source, and each later argument is added as a book; any failure
            // ends main.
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
        }


        // ae supplies the key lookup and the resource, debug level and log stream reused for every
        // valueOf call.
        ArticleEntry ae = new ArticleEntry();

        ae.setMessageResource(new MessageResource());
        ae.setDebug(debug);
        ae.setLogPrintStream(new LogPrintStream(System.err));



        // i takes one value per book argument, from 0 to args.length-2. A failing card or key
        // lookup ends main.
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
                // A null key list skips this book; the remaining books are still scanned.
                continue;
            }

            for(int k=0;k<keys.length;k++)
            {
                try
                {
                    // Each key appends into the same alist; a failing key is dropped and the next
                    // key is tried.
                    alist = ArticlePost.valueOf(keys[k], list_object, alist, ae.getMessageResource(), ae.getDebug(), ae.getLogPrintStream());
                }
                catch(Exception e)
                {
                }
            }
        }

        // Only child entries, the deepest of each chain, start a print. The board number stored by
        // valueOf selects the card and store house, and any failure skips just that entry.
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
