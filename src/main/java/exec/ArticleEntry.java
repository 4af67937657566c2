package exec;

/**
 * Article Entry
 *
 */
public class ArticleEntry extends BaseEntry {
  /**
   * child .
   *
   * @see #setChild
   * @see #getChild
   * @see #child
   */
  private boolean child = false;

  /**
   * You yourself.
   *
   * @see #setOwn
   * @see #getOwn
   * @see #own
   */
  private int own = -1;

  /**
   * Article level depth.
   *
   * @see #setDepth
   * @see #getDepth
   * @see #depth
   */
  private int depth = 0;

  /**
   * Bookshelf number.
   * -1:That is not either of these (I do not know for the open spot, etc.).
   *
   * @see #setBoardNumber
   * @see #getBoardNumber
   * @see #board_index
   */
  private int board_index = -1;

  /**
   * Index of the parent entry.
   *
   * @see #setParent
   * @see #getParent
   * @see #parent
   */
  private ArticleEntry parent = null;
  /**
   * setParent and getParent read and write this number, not the parent field. -1 means no parent
   * has been set.
   */
  private int parent_number = -1;

  /**
   * Tag strings
   *
   * @see #setTag
   * @see #getTag
   * @see #tag
   */
  private String tag = null;

  /**
   * Comma
   */
  private static String COMMA = ",";

  /**
   * tab space
   */
  private static String TAB_SPACE = "    ";

  /**
   * getName returns this value. Callers compare names against a type's type_name before casting an
   * index-card entry.
   */
  public static String type_name = "Article";

  public static String PARAMETER_ERROR = "Parameter error";

  /**
   * Get name.
   *
   * @return name
   */
  public String getName() {
    return type_name;
  }

  /**
   * Get tag strings
   *
   * @return tag strings
   * @see #tag
   */
  public String getTag() {
    return tag;
  }

  /**
   * Set tag strings.
   *
   * @param tagStrings tag strings
   * @see #tag
   */
  public void setTag(String tagStrings) {
    tag = tagStrings;
  }

  /**
   * Set up parents
   *
   * @param parentNumber parent number
   * @see #parent
   */
  public void setParent(int parentNumber) {
    parent_number = parentNumber;
  }

  /**
   * Get the parent.
   *
   * @return parent
   * @see #parent
   */
  public int getParent() {
    return parent_number;
  }

  /**
   * Set up subordinates.
   *
   * @param t subordinates
   * @see #child
   */
  public void setChild(boolean t) {
    child = t;
  }

  /**
   * Get the subordinates.
   *
   * @return subordinates
   * @see #child
   */
  public boolean getChild() {
    return child;
  }

  /**
   * compare tag strings
   *
   * @param other book entry
   * @return same or not
   */
  public boolean compareTag(BookEntry other) {
    if (other == null)
      return false;
    String otherTagStrings = other.getTag();
    String thisTagStrings = getTag();
    if (otherTagStrings == null || thisTagStrings == null)
      return false;
    // Only an exact string match counts. A null tag on either side never matches.
    if (otherTagStrings.compareTo(thisTagStrings) == 0)
      return true;
    return false;
  }

  /**
   * Configure yourself.
   *
   * @param o own
   * @see #own
   */
  public void setOwn(int o) {
    own = o;
  }

  /**
   * Obtain yourself.
   *
   * @return own
   * @see #own
   */
  public int getOwn() {
    return own;
  }

  /**
   * Set the hierarchy.
   *
   * @param d The Hierarchy of the article.
   * @see #depth
   */
  public void setDepth(int d) {
    depth = d;
  }

  /**
   * Get the hierarchy.
   *
   * @return The Hierarchy of the article.
   * @see #depth
   */
  public int getDepth() {
    return depth;
  }

  /**
   * Configure the bookshelf number.
   *
   * @param boardNumber bookshelf number
   * @see #board_index
   */
  public void setBoardNumber(int boardNumber) {
    board_index = boardNumber;
  }

  /**
   * Get the bookshelf number.
   *
   * @return bookshelf number
   * @see #board_index
   */
  public int getBoardNumber() {
    return board_index;
  }

  /**
   * own must index a BookEntry inside index_card; otherwise this throws. The loop then climbs
   * parents until the parent is 0 or -1, so the parent chain must end and every ancestor must be a
   * BookEntry.
   */
  public BookEntry getTopBookEntry(int own, IndexCard index_card) throws Exception {
    BookEntry top_entry = null;
    if (index_card != null) {
      // Initialize
      if (index_card.size() > own) {
        BaseEntry entry = (BaseEntry) index_card.get(own);
        if (entry.getName().compareTo(BookEntry.type_name) == 0)
          top_entry = (BookEntry) entry;
        else {
          String message = getMessage("Argument Parameter Exception", "Argument Parameter Exception");
          throw new Exception(message);
        }
      } else {
        String message = getMessage("Argument Parameter Exception", "Argument Parameter Exception");
        throw new Exception(message);
      }
    } else {
      String message = getMessage("Argument Parameter Exception", "Argument Parameter Exception");
      throw new Exception(message);
    }
    while (top_entry != null && top_entry.getParent() != 0 && top_entry.getParent() != -1) {
      top_entry = (BookEntry) index_card.get(top_entry.getParent());
    }
    // Only an entry whose parent is exactly 0 is accepted as the top. A chain ending at -1 is
    // rejected.
    if (top_entry.getParent() != 0) {
      String message = getMessage("Argument Parameter Exception", "Argument Parameter Exception");
      throw new Exception(message);
    }
    return top_entry;
  }

  /**
   * Get tag strings which was not specified one by one.
   *
   * @param top_entry   top book entry
   * @param article_set article entry set
   * @param index_card  index card
   * @return the array that was not specified one by one from the outset end tag to the parent's end tag
   */
  public String[] getUnspecifiedTags(BookEntry top_entry, ArticleEntry[] article_set, IndexCard index_card) throws Exception {
    if (top_entry == null || article_set == null || index_card == null) {
      String message = getMessage("Argument Parameter Exception", "Argument Parameter Exception");
      throw new Exception(message);
    }
    BookEntry entry = null;
    entry = top_entry;
    String[] unspecified = new String[0];
    // Climbs from top_entry toward the root. It collects, nearest first, the tags of entries that
    // are not the own entry of any article.
    while (entry != null && entry.getNumber() != 0 && entry.getParent() != -1) {
      int i = 0;
      while (i < article_set.length) {
        if (entry.getNumber() == article_set[i].getOwn())
          break;
        else
          i = i + 1;
      }
      if (i == article_set.length) {
        String[] swap = unspecified;
        unspecified = new String[swap.length + 1];
        for (int j = 0; j < swap.length; j++)
          unspecified[j] = swap[j];
        unspecified[unspecified.length - 1] = entry.getTag();
      }
      entry = (BookEntry) index_card.get(entry.getParent());
    }
    return unspecified;
  }

  /**
   * Print tag strings which was not specified one by one.
   *
   * @param spaces      number of spaces
   * @param article_set article entry set
   * @param index_card  index card
   */
  public void printUnspecifiedTags(int spaces, ArticleEntry[] article_set, IndexCard index_card) {
    if (article_set == null || index_card == null) {
      return;
    }
    // Tag string which has not been specified one by one is printed.
    for (int i = 0; i < article_set.length; i++) {
      // The tab count is i, whatever spaces is. For example, spaces=3 and i=2 print two tabs. The
      // own number is printed, not a tag.
      for (int j = spaces; j < spaces + i; j++)
        System.out.print(TAB_SPACE);

      System.out.println(article_set[i].getOwn());
    }
  }

  /**
   * Print to the start tag of the article.
   *
   * @param article_set     article entry set
   * @param book_index_card index card
   * @param store_house     store house
   */
  public void printArticleStartTag(ArticleEntry[] article_set, IndexCard book_index_card, StoreHouse store_house) {
    if (article_set == null || book_index_card == null || store_house == null)
      return;
    // Parents with less tags
    BookEntry[] book_set = new BookEntry[article_set.length];
    BookEntry table_parent = null;

    // table_parent starts at the first entry and moves to any later entry that has it as an
    // ancestor. An exception from checkParent ends printing with no output.
    for (int i = 0; i < book_set.length; i++) {
      book_set[i] = (BookEntry) book_index_card.get(article_set[i].getOwn());
      if (table_parent != null) {
        // Judgment
        try {
          if (checkParent(book_set[i], table_parent, book_index_card))
            table_parent = book_set[i];
        } catch (Exception e) {
          return;
        }
      } else {
        table_parent = book_set[i];
      }
    }
    if (table_parent == null) {
      return;
    }
    // Start tag of the article
    for (int i = 0; i < book_set.length; i++) {
      // Entry i is indented by i tabs, so each start tag sits one level inside the previous one.
      for (int j = 0; j < i; j++)
        System.out.print(TAB_SPACE);
      System.out.println(book_set[i].getTag());
    }
  }

  /**
   * Print to the end tag of the article.
   *
   * @param article_set     article entry set
   * @param book_index_card index card
   * @param store_house     store house
   */
  public void printArticleEndTag(ArticleEntry[] article_set, IndexCard book_index_card, StoreHouse store_house) {
    if (article_set == null || book_index_card == null || store_house == null)
      return;
    // Parents with less tags
    BookEntry[] book_set = new BookEntry[article_set.length];
    BookEntry table_parent = null;

    for (int i = 0; i < book_set.length; i++) {
      book_set[i] = (BookEntry) book_index_card.get(article_set[i].getOwn());
      if (table_parent != null) {
        // checkChild is true when book_set[i] appears anywhere in table_parent's subtree.
        if (checkChild(table_parent, book_set[i], book_index_card)) {
          table_parent = book_set[i];
        }
      } else {
        table_parent = book_set[i];
      }
    }
    if (table_parent == null) {
      return;
    }

    // End tag of the article
    for (int i = book_set.length - 1; i >= 0; i--) {
      for (int j = 0; j < i; j++)
        System.out.print(TAB_SPACE);
      TagString tag_string = null;
      try {
        tag_string = new TagString(book_set[i].getTag());
      } catch (Exception e) {
        continue;
      }
      System.out.println(tag_string.getEndTag());
    }
  }

  /**
   * Print articles out of several article entries.
   *
   * @param article_set     article entry set
   * @param book_index_card index card
   * @param store_house     store house
   */
  public void printArticleContents(ArticleEntry[] article_set, IndexCard book_index_card, StoreHouse store_house) {
    if (article_set == null || book_index_card == null || store_house == null)
      return;
    // Parents with less tags
    BookEntry[] book_set = new BookEntry[article_set.length];
    BookEntry table_parent = null;

    for (int i = 0; i < book_set.length; i++) {
      book_set[i] = (BookEntry) book_index_card.get(article_set[i].getOwn());
      if (table_parent != null) {
        // Judgment
        try {
          if (checkParent(book_set[i], table_parent, book_index_card))
            table_parent = book_set[i];
        } catch (Exception e) {
          return;
        }
      } else {
        table_parent = book_set[i];
      }
    }
    if (table_parent == null) {
      return;
    }
    // Retrieve tag strings with no ancestors specified and print them.
    String[] unspecified = null;
    try {
      unspecified = getUnspecifiedTags(table_parent, article_set, book_index_card);
    } catch (Exception e) {
      System.err.println(e.getMessage());
      return;
    }
    if (unspecified != null) {
      for (int k = 0; k < unspecified.length; k++) {
        if (unspecified[k] != null) {
          // Indented past the start tags already printed, one extra level per unspecified tag.
          for (int j = 0; j < k + book_set.length; j++)
            System.out.print(TAB_SPACE);
          System.out.println(unspecified[k]);
        }
      }
    }

    // Article content
    for (int j = 0; j < article_set.length; j++)
      System.out.print(TAB_SPACE);

    try {
      // Content is printed for the selected deepest entry only.
      store_house.printBookContent(0, table_parent, book_index_card);
      System.out.println();
    } catch (Exception e) {
      System.err.println(e.getMessage());
    }

    if (unspecified != null) {
      // Closed in reverse order so they nest inside the tags opened above.
      for (int k = unspecified.length - 1; k >= 0; k--) {
        if (unspecified[k] != null) {
          for (int j = 0; j < k + book_set.length; j++)
            System.out.print(TAB_SPACE);
          TagString tag_string = null;
          try {
            tag_string = new TagString(unspecified[k]);
          } catch (Exception e) {
            continue;
          }
          System.out.println(tag_string.getEndTag());
        }
      }
    }
  }

  /**
   * Print articles out of several article entries.
   *
   * @param article_set     article entry set
   * @param book_index_card index card
   * @param store_house     store house
   */
  public void printArticle(ArticleEntry[] article_set, IndexCard book_index_card, StoreHouse store_house) {
    // This order matters: start tags, then contents, then end tags. Each step picks its own
    // table_parent.
    printArticleStartTag(article_set, book_index_card, store_house);
    printArticleContents(article_set, book_index_card, store_house);
    printArticleEndTag(article_set, book_index_card, store_house);
  }

  /**
   * Get several tag strings that will be connected by the list of tag words. This method is used on the assumption that a series of records are
   * listed as shown in below.
   * </p>
   * <p>
   * 1,1:name,(*):abcde
   * </p>
   * <p>
   * 1,2:name,(*),me,abdcde,me:abcde
   * </p>
   * <p>
   * Then, the registered tag words if n:k are specified, you will get all of them as an array.
   * </p>
   * <p>
   * However, null means that it could not find the corresponding tag strings.
   * </p>
   *
   * @param tag        tag character string
   * @param index_card index instruction
   * @return series of tag strings.
   */
  public String[] getKeys(String tag, IndexCard index_card) throws Exception {
    if (tag == null || index_card == null) {
      String message = getMessage("Argument Parameter Exception", "Argument Parameter Exception");
      throw new Exception(message);
    }

    // Retrieves a list of tags.
    String[] tags = TagString.parseTags(tag);

    // Read out available tag strings.
    String[][] keys_stack;
    keys_stack = new String[tags.length][];
    for (int i = 0; i < keys_stack.length; i++)
      keys_stack[i] = new String[0];
    // For each tag word, collects the distinct BookEntry tags matching that key. A duplicate is
    // skipped and the scan of the index card goes on.
    for (int i = 0; i < tags.length; i++) {
      for (int j = 0; j < index_card.size(); j++) {
        BaseEntry base_entry = (BaseEntry) index_card.get(j);
        if (base_entry.getName().compareTo(BookEntry.type_name) == 0) {
          BookEntry book_entry = (BookEntry) base_entry;
          if (TagString.compareKey(book_entry.getTag(), tags[i])) {
            String[] keys = keys_stack[i];
            int k = 0;
            while (k < keys.length) {
              if (TagString.compareTag(book_entry.getTag(), keys[k]))
                break;
              k = k + 1;
            }
            if (k < keys.length)
              continue;
            String[] swap = keys;
            keys = new String[swap.length + 1];
            for (int l = 0; l < swap.length; l++)
              keys[l] = swap[l];
            keys[swap.length] = book_entry.getTag();
            keys_stack[i] = keys;
          }
        }
      }
    }
    // Set the index.
    int[] index;
    index = new int[tags.length];
    int[] terminal;
    terminal = new int[tags.length];
    int total = 1;
    // Any tag word without a match makes the result null. total is the int product of the list
    // sizes, for example sizes 2 and 3 give 6.
    for (int i = 0; i < keys_stack.length; i++) {
      if (keys_stack[i].length == 0)
        return null;
      total = total * keys_stack[i].length;
    }
    for (int i = 0; i < keys_stack.length; i++)
      index[i] = 1;
    // index[i] is the product of the sizes before i, and terminal[i] the product of those after i.
    // For sizes [2,3,4], index=[1,2,6] and terminal=[12,4,1].
    for (int i = 0; i < keys_stack.length; i++) {
      for (int j = 1; j <= i; j++)
        index[i] = index[i] * keys_stack[j - 1].length;
    }
    for (int i = 0; i < keys_stack.length; i++)
      terminal[i] = 1;
    for (int i = 0; i < keys_stack.length; i++) {
      for (int j = 0; j < keys_stack.length - i - 1; j++)
        terminal[i] = terminal[i] * keys_stack[keys_stack.length - 1 - j].length;
    }

    // Acquire tag strings
    String[] result;
    result = new String[total];
    for (int i = 0; i < result.length; i++)
      result[i] = new String();
    // Each result is one key per word concatenated in tag order, with the first word varying
    // fastest. For sizes [2,3] this gives a0b0, a1b0, a0b1, and so on.
    for (int i = 0; i < keys_stack.length; i++) {
      String[] keys = keys_stack[i];
      for (int j = 0; j < terminal[i]; j++)
        for (int k = 0; k < keys.length; k++)
          for (int l = 0; l < index[i]; l++)
            result[l + k * index[i] + j * keys.length * index[i]] = result[l + k * index[i] + j * keys.length * index[i]].concat(keys[k]);
    }
    return result;
  }

  /**
   * Depth-first search over entry numbers. Only BookEntry children are descended, and the tree
   * must be acyclic or the recursion never ends.
   */
  private static boolean checkChild(BookEntry entry, BookEntry child_entry, IndexCard book_index_card) {
    int child_num= child_entry.getNumber();

    for (int i = 0; i < entry.getEntrySize(); i++) {
      int num = entry.getEntryNumber(i);
      if (num == child_num) {
        return true;
      } else {
        BaseEntry base_entry = (BaseEntry) book_index_card.get(num);
        if (base_entry.getName().compareTo(BookEntry.type_name) == 0) {
          BookEntry book_entry = (BookEntry) base_entry;
          // subordinate
          if (checkChild(book_entry, child_entry, book_index_card)) {
            return true;
          }
        }
      }
    }
    return false;
  }

  /**
   * Compare with the parental relationship.
   *
   * <pre>
   * For example, if you have the parent and child relationship like shown below.
   * parent: A
   * child: B
   * child : B.C
   * </p>
   * Tag B is a parent in respect of tag B.C / A.
   * </pre>
   *
   * @param entry        Table entry you are looking at.
   * @param parentEntry  table entry which makes check  is compatriot or not.
   * @param index_card (BookEntry) board
   * @return state when tag B is a parent in respect of tag B.C / A.
   * @see IndexCard#get
   * @see BookEntry#getParent
   */
  public boolean checkParent(BookEntry entry, BookEntry parentEntry, IndexCard index_card) throws Exception {
    if (entry == null || parentEntry == null || index_card == null) {
      String message = getMessage("Argument Parameter Exception", "Argument Parameter Exception");
      throw new Exception(message);
    }

    // Climbs from entry's parent until -1. This is true only if parentEntry's number is a proper
    // ancestor, never entry itself.
    int parent_number = parentEntry.getNumber();
    // Acquire both the parents.
    int entry_parent = entry.getParent();
    // root node
    while (entry_parent != -1) {
      if (parent_number == entry_parent)
        return true;
      // Raise the generation.
      BookEntry wrap_entry = (BookEntry) index_card.get(entry_parent);
      entry_parent = wrap_entry.getParent();
    }
    return false;
  }

  /**
   * True when either entry is an ancestor of the other. Exceptions from checkParent pass through
   * unchanged.
   */
  private boolean checkRelation(ArticleEntry entry, BookEntry parentEntry, IndexCard index_card) throws Exception {
    // Acquire the yourself.
    BookEntry own_entry = (BookEntry) index_card.get(entry.getOwn());
    try {
      // Evaluation.
      // Need to consider both parent and child cases.
      if (checkParent(own_entry, parentEntry, index_card))
        return true;
      if (checkParent(parentEntry, own_entry, index_card))
        return true;
    } catch (Exception e) {
      throw e;
    }
    return false;
  }
}
