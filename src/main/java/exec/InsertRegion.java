package exec;

import java.io.InputStream;
import java.io.PrintStream;

public class InsertRegion extends RegionObject implements MakeReport
{
	private static String INSERT_REGION = "InsertRegion";
	private static String MAKEREPORT_METHOD = "makeReport";
	private static String EXECUTE = "execute";
	public static String	INSERT_ERROR = "Couldn't insert";
	public static String	PARAMETER_ERROR = "Parameter error";

	public void makeReport(Object[] objects, PrintStream pstream) throws Exception
	{
		String 			key_string;
		String 			error_message;
		KeyList			key_list;
		int				key_list_index = 0;
		String			rest_of_key_string;
		String			delete_tag = null;

		if ( getDebug() > 0 )
		{
			error_message = getMessage("Enter into method", "Enter into method",
										" ", MAKEREPORT_METHOD);
			if ( getLogPrintStream() == null )
				setLogPrintStream(new LogPrintStream(System.err));
			getLogPrintStream().printLogln(error_message);
		}
		if ( objects.length <= 1 )
		{
			error_message = getMessage("Argument Parameter Exception",
					"Argument Parameter Exception",
					getMessageResource().getMessage(" in "),
					INSERT_REGION);
			throw new Exception(error_message);
		}
		if ( pstream == null )
		{
			error_message = getMessage("Stream Parameter Error", "Stream Parameter Error",
					getMessageResource().getMessage(" in "),
					INSERT_REGION);
			throw new Exception(error_message);
		}
		key_string = (String)objects[0];
		if ( key_string == null || key_string.indexOf("[") < 0 ||
			 key_string.indexOf("]") < 0 )
		{
			error_message = getMessage("Argument Parameter Exception",
					"Argument Parameter Exception");
			throw new Exception(error_message);
		}

		try 
		{
			key_list = KeyListFactory.createKeyList(key_string, ",",
												getMessageResource(), getDebug(),getLogPrintStream());
		}	catch ( Exception except )
			{
				throw except;	
			}

		int flag_write_out = 0;
		rest_of_key_string = new String();
		for ( int i = 0; i < key_list.length(); i++ )
		{
			String key_element = null;
			try 
			{
				key_element = key_list.getKeyEntry(i);
			}	catch (  Exception except ) 
			{
				throw except;
			}
			if	(checkInsertTag(key_element) )
			{
				key_list_index = i;
				delete_tag = key_element.replace("[","<").replace("]",">");
			}
			else
			{
				if ( flag_write_out == 1 )
				{
					rest_of_key_string = rest_of_key_string.concat(",");
				}
				flag_write_out = 1;
				rest_of_key_string = rest_of_key_string.concat(key_element);
			}
		}
		for ( int i = 1; i < objects.length; i++ )
		{
			System.setIn((InputStream)objects[i]);
			ReportRegion	region = new ReportRegion();
			if ( getDebug() > 0 )
			{
				region.setDebug(getDebug());
				region.setMessageResource(getMessageResource());
				region.setLogPrintStream(getLogPrintStream());
			}
			if ( getDebug() > 0 && getLogPrintStream() != null )
			{
				error_message = getMessage("Call", "Call", " ", "clearRegionObject", 
									getMessageResource().getMessage("\u0001"));
				getLogPrintStream().printLogln(error_message);
			}
			try { region.clearRegionObject(); }
			catch ( Exception except )
			{
				System.in.close();
				throw except;	
			}
			while(true)
			{
				if ( getDebug() > 0 && getLogPrintStream() != null )
				{
					error_message = getMessage("Call", "Call", " ", "readRegionList", 
									getMessageResource().getMessage("\u0001"));
					getLogPrintStream().printLogln(error_message);
				}	
				String 			array_char = new String();
				try { region.readRegionList(rest_of_key_string,
														   rest_of_key_string);
					array_char = region.getMessageFromRegionList();
				}
				catch ( Exception except )
				{
					System.in.close();
					break;
				}
			
				String key = region.getKeys();
				KeyList current_key_list = null;
				int	 instantiation_level = 0;
				try 
				{
					current_key_list = KeyListFactory.createKeyList(key, ",",
														getMessageResource(), getDebug(),getLogPrintStream());
				}	catch ( Exception except )
					{
						throw except;	
					}

				for ( int m = 0; m < current_key_list.length(); m++ )
				{
					if ( m == key_list_index )
						instantiation_level = ReportRegion.printStartTag(pstream, 
							instantiation_level, delete_tag);
					String current_key_element = null;
					try 
					{
						current_key_element = current_key_list.getKeyEntry(m);
					}	catch ( Exception except ) 
						{
							continue;	
						}
					instantiation_level = ReportRegion.printStartTag(pstream, 
							instantiation_level, current_key_element);
				}
				if ( current_key_list.length() == key_list_index )
						instantiation_level = ReportRegion.printStartTag(pstream, 
							instantiation_level, delete_tag);
				pstream.println(array_char);
				if ( current_key_list.length() == key_list_index )
						instantiation_level = ReportRegion.printEndTag(pstream, 
							instantiation_level, delete_tag);
				for ( int m = current_key_list.length() - 1; m >= 0; m-- )
				{
					String current_key_element = null;
					try 
					{
						current_key_element = current_key_list.getKeyEntry(m);
					}	catch ( Exception except ) 
						{
							continue;	
						}
					instantiation_level = ReportRegion.printEndTag(pstream, 
						instantiation_level, current_key_element);
					if ( m == key_list_index )
						instantiation_level = ReportRegion.printEndTag(pstream, 
							instantiation_level, delete_tag);
				}
			}	
		}
		if ( getDebug() > 0 && getLogPrintStream() != null )
		{
			error_message = getMessage("End method", "End method", " ", MAKEREPORT_METHOD);
			getLogPrintStream().printLogln(error_message);
		}
	}
	public void execute(String[] args) throws Exception
	{
		String error_message;
		if ( getDebug() > 0 && getLogPrintStream() != null )
		{	
			error_message = getMessage("Enter into method", "Enter into method", " ", EXECUTE);
			getLogPrintStream().printLogln(error_message);
		}
		PrintStream	pstream
					= System.out;
		try
		{	
			enableInsertTag();	
			super.execute(args, pstream, this);
		} 
		catch ( Exception except )
		{
			throw except;
		}
		if ( getDebug() > 0 && getLogPrintStream() != null )
		{	
			error_message = getMessage("End method", "End method", " ", EXECUTE);
			getLogPrintStream().printLogln(error_message);
		}
	}
	public static void main(String[] args)
	{
		InsertRegion		insert_region_obj = new InsertRegion();
		String 				error_message;
		String				debug_string;

		debug_string = System.getProperty("exec.region.debug");
		if ( debug_string == null ||
			 debug_string.length() == 0)
		{	
			debug_string = System.getProperty("debug.level");
		}
		if ( debug_string != null && debug_string.length() > 0)
		{
			insert_region_obj.setDebug(debug_string);
		}
		LogPrintStream			log_print_stream_obj = 
						new LogPrintStream(System.err);
		insert_region_obj.setLogPrintStream(log_print_stream_obj); 
		if ( args.length < 1 )
		{
			error_message = insert_region_obj.getMessage("Argument Parameter Exception", "Argument Parameter Exception",
					 insert_region_obj.getMessageResource().getMessage(" in "), INSERT_REGION);
			System.out.println(error_message);
			return;
		}
		String[]	exec_args = new String[args.length-1];
		for ( int i = 1; i < args.length; i++)
			exec_args[i-1] = args[i];
		try
		{
			enableInsertTag();
			insert_region_obj.execute(exec_args);
		} catch ( Exception except )
		{
			String except_message = except.getMessage();
			if ( except_message == null )
				except_message = insert_region_obj.getMessage("Internal Error Exception", "Internal Error Exception",
					insert_region_obj.getMessageResource().getMessage(" in "), INSERT_REGION);
			System.err.println(except_message);
			System.exit(1);
		}
	}
}
