/*
 * Prints the nested regions of each input stream as an outline: each region found gets its start
 * tag, and when it closes, its end tag, indented one unit per enclosing region. main turns the
 * command line into a name key (WILDCARD) plus file names and hands them, with this object as the
 * MakeReport, to the inherited execute. makeReport points System.in at each stream in turn and
 * runs getRegion, which keeps a stack of open regions. With -I, getRegion also prints the text
 * between tags through getIndentMessage, which drops each line's leading blanks and re-indents it.
 * The current_tab field is shared by both methods.
 */
package exec;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;

public class DisplayHierarchy extends RegionObject implements MakeReport
{
	public static String	WILDCARD = "<*>";
	public static String	NAME_KEY = "name";
	private static String	TAB_STRING			= "    ";
	/**
	 * Indent unit for tag lines in getRegion and text lines in getIndentMessage. The first leading
	 * japanese_space_byte sequence that getIndentMessage meets replaces it with two JAPANESE_SPACE
	 * strings for the rest of this object's life, since japanese_flag is never cleared.
	 */
	private String		current_tab			= TAB_STRING;
	private static byte[]	japanese_space_byte	= { (byte)0xe3,(byte)0x80,(byte)0x80 };
	private static String	UTF8STRING			= "UTF-8";
	private boolean			japanese_flag		= false;
	/**
	 * Reassigned from japanese_space_byte, decoded as UTF8STRING, on every getIndentMessage call,
	 * so this literal is replaced before it is used there.
	 */
	private static String JAPANESE_SPACE
							= "  ";
	private static String	INDENT_OPTION	= "-I";
	private static String MAKEREPORT_METHOD = "makeReport";
	
	private String[]		file_name_list	= null;
	private boolean			indent_option	= false;
	public void setIndentOption()
	{
		indent_option = true;
	}

	public boolean getIndentOption()
	{
		return(indent_option);
	}
	public void setFileNames(String[] file_names)
	{
		file_name_list = file_names;
	}
	/**
	 * makeReport asks for index i-1 for stream objs[i], because objs[0] is the name key.
	 * setFileNames must be called first, or the length check throws NullPointerException.
	 */
	public String getFileName(int index) throws Exception
	{
		if ( file_name_list.length < index )
		{	
			String		error_message;
			error_message = getMessage("Overflow Index Exception", "Overflow Index Exception");
			throw new Exception(error_message);
		}
		return(file_name_list[index]);
	}
	public void makeReport(Object[] objs, PrintStream pstream)	throws Exception	
	{
		// One-slot holder passed unchanged to every findRegion call; getRegion reads its element 0
		// as the bytes for extractRegion. It is made once, so all streams share it.
		byte[][][]	region_char = new byte[1][][];
		int			start_region_position, end_region_position;
		String		name_key_string = null;
		String 		error_message = null;

		start_region_position = end_region_position = 0;
		if ( objs == null || objs.length == 0 || pstream == null)
		{
			String		message;
			message = getMessage("Parameter Exception in DisplayHierarchy.", "Parameter Exception in DisplayHierarchy.");
			throw new Exception(message);
		}

		if ( getDebug() > 0 )
		{	
			error_message = getMessage("Enter into method", "Enter into method",
										" ", MAKEREPORT_METHOD);
			if ( getLogPrintStream() == null )
				setLogPrintStream(new LogPrintStream(System.err));
			getLogPrintStream().printLogln(error_message);
		}

		// objs[0] must be a String, the name key used for every stream; anything else throws
		// ClassCastException here.
		name_key_string = (String)objs[0];
		for ( int i=1; i < objs.length; i++ )
		{
			// Entries that are not an InputStream are reported only in debug mode and skipped, but
			// their file name is still looked up for the message.
			if ( objs[i] instanceof java.io.InputStream == false )
			{	
				error_message = getMessage("File error","File error"," ",
															getFileName(i-1), 
															getMessageResource().getMessage("A"));
				if ( getDebug() > 0 )
				{
					getLogPrintStream().printLogln(error_message);
				}
				continue;
			}
			error_message = getMessage("File name","File name", " ", getFileName(i-1));
			// The file name goes to System.out, not pstream, so it lands in the report only when
			// pstream is System.out, as in main.
			System.out.println(error_message);
			// getRegion takes no stream argument; input is switched by replacing System.in, which
			// changes process-wide state and leaves the last stream installed.
			System.setIn((InputStream)objs[i]);
			try	
			{	
				// Both bounds start at 0 for each stream. An exception from one stream ends the
				// loop, so later streams are not read.
				getRegion(region_char, start_region_position, 
						  end_region_position, name_key_string, pstream);
			}	catch ( Exception except )
				{
					throw except;
				}
		}
	}
	/**
	 * Returns region_byte as lines, each trimmed and prefixed with num_of_tabs copies of
	 * current_tab; CR or LF ends a line, and a directly following CR or LF counts as the same
	 * break. E.g. "  ab\r\ncd" with one tab of four spaces: the spaces move start_pos to 2, CR at
	 * 4 ends "ab", LF at 5 is consumed, and the tail "cd" is printed after the loop, giving "
	 * ab" and "    cd".
	 */
	public String	getIndentMessage(byte[] region_byte, int num_of_tabs) throws Exception
	{
		if ( region_byte == null || region_byte.length == 0 || num_of_tabs < 0 )
		{	
			String	error_message = getMessage("Argument Parameter Exception","Argument Parameter Exception");
			throw new Exception(error_message);
		}

		ByteArrayOutputStream	bstream = new ByteArrayOutputStream();
		PrintStream 			pstream = new PrintStream(bstream);
		String 					line_string = null;
		JAPANESE_SPACE = new String(japanese_space_byte, UTF8STRING);
		line_string = new String();
		for (int c = 0; c < num_of_tabs; c++)
			line_string = line_string.concat(current_tab);
		
		int start_pos, end_pos;
		String printline_string = new String();
		int line_counter = 0;
		start_pos = end_pos = 0;
		for ( int j=0; j < region_byte.length; j++ )
		{
			// Spaces are dropped only while they sit at start_pos, before the first kept byte of a
			// line; inner spaces stay.
			if ( region_byte[j] == 0x20 && start_pos == j )
			{	
				start_pos++;
				continue;
			}
			// The three-byte sequence is skipped like a space only at line start; elsewhere it
			// stays in the text. Either way j moves past all three bytes and line_counter is not
			// advanced.
			if (( j+2 < region_byte.length ) &&
					(region_byte[j] == (byte)0xe3 &&
					 region_byte[j+1] == (byte)0x80 &&
					 region_byte[j+2] == (byte)0x80))
			{
				if ( start_pos == j )
				{	
					start_pos = j + 3;
					// On the first leading sequence the unit switches and line_string is rebuilt
					// at the same depth, so this and later calls use the new unit.
					if ( japanese_flag == false )
					{
						current_tab = new String(JAPANESE_SPACE+JAPANESE_SPACE);
						line_string = new String();
						for (int c = 0; c < num_of_tabs; c++)
							line_string = line_string.concat(current_tab);
						japanese_flag = true;
					}
				}
				j += 2;
				continue;
			}
			if ( region_byte[j] == (byte)'\n' ||
				 region_byte[j] == (byte)'\r' )
			{
				// line_counter counts bytes that reached the end of the loop body, so 0 means only
				// blanks and breaks so far; a break then just moves start_pos past its one or two
				// bytes.
				if ( line_counter == 0 )
				{
					if ( ! (j+1 < region_byte.length &&
							(region_byte[j+1] == (byte)'\r' ||
						 	 region_byte[j+1] == (byte)'\n')))
					{	
						start_pos++;
						continue;						
					}
					j++;
					start_pos++;
					start_pos++;
					continue;
				}
				// For an empty line start_pos stays put; the next printed span then begins with
				// the leftover break bytes, which trim removes.
				end_pos = j - 1;
				if (j+1 < region_byte.length &&
					(region_byte[j+1] == (byte)'\r' ||
					 region_byte[j+1] == (byte)'\n'))
					j++;
					/* if no character in print line, don't print*/
				if ( start_pos <= end_pos )
				{
					printline_string = new String(region_byte, start_pos, end_pos - start_pos + 1);
					printline_string = printline_string.trim();
					pstream.println(line_string+printline_string);
					start_pos = j + 1;
				}
			}	
			line_counter++;
		}
		// Text after the last break is printed only if something remains after trim.
		if ( start_pos < region_byte.length)
		{
			printline_string = new String(region_byte, start_pos, 
							   (region_byte.length - start_pos));
			printline_string = printline_string.trim();
			if ( printline_string.length() != 0 )
				pstream.println(line_string+printline_string);
		}
		// Decoded with the platform default charset; each println added the platform line
		// separator.
		return(new String(bstream.toByteArray()));
	}
	/**
	 * Walks the regions in file order using a stack. region_obj_array holds the open regions,
	 * outermost first, and region_same_tab_flag has one entry per slot. Each region found prints
	 * its start tag; each exception from findRegion closes the innermost region and prints its end
	 * tag. The walk returns only on END_OF_FILE_EXCEPTION, and an exception other than end of file
	 * or end of region is thrown, after that end tag when a region is open.
	 */
	private void getRegion(byte region_char[][][], int start,
			   int end, String name_key_string, PrintStream pstream) throws Exception
	{
		Region			region_old_obj = null;
		Region			region_obj = null;
		Region[]		region_obj_array = new Region[0];
		boolean[]		region_same_tab_flag = new boolean[0];
		int				start_region_position = start;
		int				end_region_position = end;
		String			eof_message = null;

		if ( region_char == null || name_key_string == null || pstream == null )
		{
			String		message;
			message = getMessage("Argument Parameter Exception", "Argument Parameter Exception");
			throw new Exception(message);
		}
		while ( true )
		{
			try
			{
				region_obj = 
					Region.findRegion(region_char, 
											   start_region_position, end_region_position,
											   name_key_string,NAME_KEY);
				// Push: the new region goes on top, and its flag starts false until its first
				// child prints the text that follows this region's start position.
				Region[] new_region_array = new Region[region_obj_array.length+1];
				for ( int i=0; i < region_obj_array.length; i++)
				{
					new_region_array[i] = region_obj_array[i];
				}
				region_obj_array = new_region_array;
				region_obj_array[region_obj_array.length-1] = region_obj;
				boolean[] new_region_same_tab_flag;
				new_region_same_tab_flag = new boolean[region_same_tab_flag.length+1];
				for ( int i = 0; i < region_same_tab_flag.length; i++ )
				{
					new_region_same_tab_flag[i] = region_same_tab_flag[i];

				}
				region_same_tab_flag = new_region_same_tab_flag;
				region_same_tab_flag[region_same_tab_flag.length-1]
						= false;
			} catch ( Exception except )
			{
				// With nothing open, end of file is recorded, and end of region resets the bounds
				// to the whole input. Any other exception is passed on.
				if ( region_obj_array.length == 0 )
				{
					if ( except.getMessage() != null && (except.getMessage().compareTo(Region.END_OF_FILE_EXCEPTION))==0)
						eof_message = except.getMessage();
					else if ( 
							except.getMessage() != null && (except.getMessage().compareTo(Region.END_OF_REGION_EXCEPTION))==0)
					{
						start_region_position = 0;
						end_region_position = 0;
					}
					else
						throw except;
				}	else
				{
					region_obj = region_obj_array[region_obj_array.length-1];
					if ( getIndentOption() == true )
					{
						int start_pos, end_pos;
						start_pos = end_pos = 0;
						// With flag false, no child printed text, so the whole span from the
						// region's start position to its end position is printed; otherwise only
						// what follows region_old_obj's getEndRegion. The text sits one level
						// deeper than the end tag.
						if ( region_same_tab_flag[region_same_tab_flag.length-1] == false )
						{
							start_pos = region_obj.getStartPosition();
							end_pos = region_obj.getEndPosition();
						}
						else
						{
							start_pos = region_old_obj.getEndRegion() + 1;
							end_pos = region_obj.getEndPosition();
						}
						if ( start_pos <= end_pos )
						{
							byte[] region_byte = 
								Region.extractRegion(region_char[0],
										start_pos,end_pos);
							pstream.print(getIndentMessage(region_byte,
												  region_obj_array.length));
						}
						region_old_obj = region_obj;
					}
					// The end tag gets the same tab count as its start tag: the number of
					// enclosing regions.
					for ( int i=0; i < region_obj_array.length-1; i++ )
						pstream.print(current_tab);
					pstream.println(ReportRegion.convertFromStartToEnd(
										region_obj_array[region_obj_array.length-1].getTagString()));
					Region[] new_region_array = new Region[region_obj_array.length-1];
					for ( int i=0; i < new_region_array.length; i++)
					{
						new_region_array[i] = region_obj_array[i];
					}
					region_obj_array = new_region_array;
					boolean[] new_region_same_tab_flag = 
									new boolean[region_same_tab_flag.length-1];
					for ( int i=0; i < new_region_same_tab_flag.length; i++ )
					{
						new_region_same_tab_flag[i] = 
									region_same_tab_flag[i];
					}
					region_same_tab_flag = new_region_same_tab_flag;
					// The search resumes just past the closed region, bounded by the parent's end
					// position. E.g. parent end 40 and child getEndRegion 40 give start 41, which
					// the check below pulls back to 40 so start does not pass end.
					start_region_position = region_obj.getEndRegion()  + 1;
					if ( region_obj_array.length != 0 )
					{
						end_region_position = 
							region_obj_array[region_obj_array.length-1].getEndPosition();
						if ( start_region_position - 1 == end_region_position )
						{
							start_region_position -= 1;
						}
					}
					else
					{
						// With nothing open, both bounds return to 0, the values makeReport starts
						// with.
						start_region_position = 0;
						end_region_position = 0; 
					}
					// The pop and the end tag come first, so END_OF_FILE_EXCEPTION only stops the
					// walk after them, and any other exception is passed on after them.
					if ( except.getMessage() != null &&
						 (except.getMessage().compareTo(Region.END_OF_FILE_EXCEPTION))==0)
						eof_message = except.getMessage();
					else
					if ( except.getMessage() != null &&
						 (except.getMessage().compareTo(Region.END_OF_REGION_EXCEPTION))==0)
					{
					}
					else
						throw except;
				}
				if ( eof_message != null )
				{	
					if ( eof_message.compareTo(Region.END_OF_FILE_EXCEPTION) == 0 )
						return;
				}
				continue;
			}	/*end of try and catch */
			// Prints the text before the new start tag. For a parent's first child (parent flag
			// false) it runs from the parent's start position and the parent's flag is set, so the
			// parent's closing text later starts after its last child; otherwise it runs from just
			// past the previous region's getEndRegion. Nothing is printed before the first region
			// of a stream.
			if ( (getIndentOption() == true) && (region_old_obj != null) )
			{

				int	start_pos, end_pos;

				if ((region_same_tab_flag.length > 1 ) && 
						(region_same_tab_flag[region_same_tab_flag.length-2] == false) )
				{	/*already have new line, concatenate specified number of tabs*/
					start_pos = region_old_obj.getStartPosition();
					end_pos = region_obj.getStartRegion() - 1;
					region_same_tab_flag[region_same_tab_flag.length-2]
					= true;
				}	else
				{
					start_pos = region_old_obj.getEndRegion() + 1;
					end_pos = region_obj.getStartRegion() - 1;
				}
				if ( start_pos <= end_pos )
				{	
					byte[] region_byte = null;
					region_byte = 
						Region.extractRegion(region_char[0],
									start_pos,end_pos);
					pstream.print(getIndentMessage(region_byte,
								  region_obj_array.length-1));
				}
			}
			for ( int i=0; i < region_obj_array.length-1; i++ )
				pstream.print(current_tab);
			pstream.println(ReportRegion.getTagStringWithOption(region_obj));	
			// The next findRegion call is limited to the region just opened, and region_old_obj
			// marks where the next text span starts.
			start_region_position = region_obj.getStartPosition();
			end_region_position = region_obj.getEndPosition();
			region_old_obj = region_obj;
		} /*end of while loop */

	}	
	/**
	 * Builds execute's arguments: WILDCARD first, then every argument except the first "-I", which
	 * only turns on indented mode. E.g. {a, -I, b} gives {<*>, a, b} and file names {a, b};
	 * counter becomes -1 after the option, so later arguments shift left by one.
	 */
	public static void main (String[] args)
	{

		DisplayHierarchy dis_obj = new DisplayHierarchy();
		PrintStream pstream = System.out;


		if ( args.length < 1 )
		{
			String error_message = dis_obj.getMessage("Parameter Exception in DisplayHierarchy.","Parameter Exception in DisplayHierarchy.");
			System.err.println(error_message);
			System.exit(0);
			return;
		}
/* find indent option and parse remaining file */
		int indent_option_index = -1;
		boolean option_find_flag = false;
		// Only the first -I is recognised; a later one is kept as a file name.
		for ( int i = 0; i < args.length; i++ )
		{
			if ( args[i] == null )
				continue;
			if ( args[i].compareTo(INDENT_OPTION) == 0 )
			{
				dis_obj.setIndentOption();
				indent_option_index = i;
				option_find_flag = true;
				break;
			}
		}
		String[] args_plus_name = null;
		String[] file_name = null;
		if ( option_find_flag == true )
		{
			args_plus_name = new String[args.length]; 
			file_name = new String[args.length-1];
		}	else
		{
			args_plus_name = new String[args.length+1]; 
			file_name = new String[args.length];
		}
/* if no option, don't shrink args_plus_name array */
		args_plus_name[0] = WILDCARD;
		int counter = 0;
		for ( int i= 0; i < args.length; i++ )
		{
			if ( indent_option_index == i )
			{
				counter = -1;
				continue;
			}
			args_plus_name[i+counter+1] = args[i];
			file_name[i+counter] = args[i];
		}
		dis_obj.setFileNames(file_name);
		try 
		{
			// Any failure is printed to System.err and main then returns normally.
			dis_obj.execute(args_plus_name, pstream, dis_obj);
		}	catch ( Exception except )
			{
				System.err.println(except.getMessage());
			}
	}
}
