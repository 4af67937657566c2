/*
 * Holds a page area as settable start and end positions and names its type Page through the shared
 * static type_name.
 */
package exec;

public class
PageEntry
	extends	BaseEntry
{
	private int start_position;
	private int end_position;
	public static String type_name = "Page";

	public String
	getName ()
	{
		return type_name;
	}

	static public PageEntry
	valueOf ()
	{
		return	new PageEntry();
	}

	public void
	setStart (int start_position)
	{
		this.start_position = start_position;
	}

	public int
	getStart ()
	{
		return start_position;
	}

	public void
	setEnd (int end_position)
	{
		this.end_position = end_position;
	}

	public int
	getEnd ()
	{
		return end_position;
	}

}
