/*
 * Sets the inherited page area to 10 and 100 and prints both with their headings on one line, as
 * "Start Position 10 End Position 100".
 */
package exec;

public class
PageEntryTest 
	extends	PageEntry
{
	private static String START_POSITION_HEAD = "Start Position";
	private static String END_POSITION_HEAD = "End Position";
	private static int START_POSITION = 10;
	private static int END_POSITION = 100;

	public void
	Test1 (String args[])
	{
		setStart(START_POSITION);
		setEnd(END_POSITION);
		System.out.println(START_POSITION_HEAD + " " + String.valueOf(getStart()) + " " + END_POSITION_HEAD + " " + String.valueOf(getEnd()));
	}

}
