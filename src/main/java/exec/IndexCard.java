/*
 * Keeps an ordered list of BaseEntry objects for one board, numbering each entry by its index when
 * added and marking entries disabled instead of removing them. dump prints the list to System.out,
 * with the child numbers of book entries.
 */
package exec;

import java.util.ArrayList;

public class IndexCard extends DebugObject
{
	private	int					board_index = -1;
	private ArrayList			array_list = new ArrayList();

	private static String		DEBUG_SIZE_TITLE = "Size ";
	private static String		DEBUG_ENTRY_TITLE = "ENTRY ";
	private static String		DEBUG_BOOK_TITLE = "Book Tag ";
	private static	String		DEBUG_CHILD_TITLE = "     child ";
	private static String		DEBUG_SPACE = " ";
	
	public boolean		add(Object obj)
	{

		// Casts first, so an object that is not a BaseEntry throws ClassCastException rather than
		// returning false.
		return(add((BaseEntry)obj));

	}
	public boolean 	add(BaseEntry entry)
	{
		// pos is read before the add, so the number equals the index the entry will occupy; null
		// is refused and the list is unchanged.
		int			pos = array_list.size();

		if ( entry == null )
		{
			return(false);
		}

		entry.setNumber(pos);
		entry.enable();
		return(array_list.add(entry));
	}
	/**
	 * The entry stays in place, so later positions and numbers do not shift; out-of-range
	 * positions and null slots give false.
	 */
	public boolean	disable(int position)
	{
		if ( position >= 0 &&
			 position < array_list.size() )
		{
			BaseEntry	base_entry = (BaseEntry)array_list.get(position);
			if ( base_entry == null )
				return(false);
			base_entry.disable();
			array_list.set(position, base_entry);
			return(true);
		}
		return(false);
	}
	public void setBoardNumber(int board_number)
	{
		board_index = board_number;
	}
	public int getBoardNumber()
	{
		return(board_index);
	}
	/**
	 * Enables the new entry but, unlike add, does not renumber it.
	 */
	public boolean replace(int pos, BaseEntry entry)
	{
		if ( entry == null ||
			 pos < 0 ||
			 pos >= array_list.size() )
			return(false);
		
		entry.enable();
		array_list.set(pos, entry);
		return(true);
	}
	public int size()
	{
		return(array_list.size());
	}
	public Object get(int pos)
	{
		return(array_list.get(pos));
	}
	/**
	 * Stores obj with no enable, numbering or type check.
	 */
	public Object set(int pos, Object obj)
	{
		return(array_list.set(pos, obj));
	}
	public void dump()
	{
		int size = 0;
		size = array_list.size();
		System.out.println(DEBUG_SIZE_TITLE +
			String.valueOf(size));
		for ( int i = 0; i < size; i++ )
		{
			BaseEntry	base_entry = (BaseEntry)array_list.get(i);
			System.out.println(DEBUG_ENTRY_TITLE + base_entry.getName());
			// Entries named BookEntry.type_name are cast to BookEntry and list their child
			// numbers, eight per output line.
			if ( base_entry.getName().compareTo(BookEntry.type_name) == 0 )
			{	
				BookEntry	book_entry = (BookEntry)base_entry;
				System.out.println(DEBUG_BOOK_TITLE +
					book_entry.getTag());
				int total_elements = book_entry.getEntrySize();
				if ( total_elements > 0 )
					System.out.println(DEBUG_CHILD_TITLE);
				for ( int j = 0; j < total_elements; j++ )
				{
					int entry_number = book_entry.getEntryNumber(j);
					System.out.print(DEBUG_SPACE + String.valueOf(entry_number) + DEBUG_SPACE);
					if (( j + 1)%8 == 0 )
						System.out.println();
				}
			}
		}
	}
}
