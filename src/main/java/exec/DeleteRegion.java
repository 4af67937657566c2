package exec;

import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;

/**
 * Execution class of deleting the begin and end tag.
 */
public class DeleteRegion extends RegionObject implements MakeReport {
  
  //
  //  Field
  //
  
  private static int debug = 0;
  
  // true: the tags are printed as well
  private static boolean option_flag = false;
  
  
  //
  //  Method
  //  
  
  /**
   * Set the tag option.
   */
  public void setOption(boolean option_flag) {
	DeleteRegion.option_flag = option_flag;
  }
  
  /**
   * Get the tag option.
   */
  public boolean checkOption() {
	return option_flag;
  }
  
  /**
   * Create report method.
   * @param args the title key string followed by the input streams.
   * @param os the stream to which the result is printed.
   * @throws Exception
   */
  public void makeReport(Object[] args, PrintStream os) throws Exception {
	
    // Variable
	byte[][][]	member1 = new byte[1][][];
	byte[][][]	member2 = new byte[1][][];
	String  title_name;
	InputStream  input;
	PrintStream	printer = null;
    
	//debug trace
	if ( getDebug() > 0 ) {
      String msg = getMessage("Enter into method","Enter into method"," ", MAKEREPORT_METHOD);
      if (getLogPrintStream()==null) setLogPrintStream(new LogPrintStream(System.err));
      getLogPrintStream().printLogln(msg);
    }
	
	// Set Argument
	if (args == null  ||  args.length <= 1) {
	  String msg = getMessage("Argument Parameter Exception","Argument Parameter Exception",
			  getMessageResource().getMessage(" in "),DELETE_REGION);
	  throw new Exception(msg);
	}
	
	// Initialize
	if (os == null) {
	  String msg = getMessage("Stream Parameter Error", 
			  "Stream Parameter Error",getMessageResource().getMessage(" in "),
			  DELETE_REGION);
	  throw new Exception(msg);
	}
    printer = os;
    
    KeyList	key, key_init1;
    Region	region_value;
    Region[] region_values;
	String os_string = System.getenv("LANG");
    
    // Create KeyList object
	String title_name_org = (String) args[0];      
	try {
		  key_init1 = KeyListFactory.createKeyList(title_name_org, ",", 
				  getMessageResource(), getDebug(), getLogPrintStream());
	      
	      // タイトルを取得する。
	      title_name = key_init1.getKeyEntry(0);
	}
	catch (Exception e) {
      throw e;
	}

	// Keys following the title, joined with commas
	String sub_title_names = new String();
	for (int num = 1; num < key_init1.length(); num++) {
	  if (num != 1) sub_title_names = sub_title_names.concat(",");
	  sub_title_names = sub_title_names.concat(key_init1.getKeyEntry(num));
	}

	Region region = new Region();
	InputStream	iis = System.in;
	int index = 1;
	
	while (index < args.length) {
		  		
		  // Set input stream.
		  input = (InputStream)args[index];
		  if (input == null) {
			  System.setIn(iis);
			  String msg = getMessage("Argument Parameter Exception", "Argument Parameter Exception");
			  throw new Exception(msg);
		  }
		  
		  System.setIn(input);
		  member1 = new byte[1][][];
		  while (true) {
				if ( getDebug() > 0 && getLogPrintStream() != null) {
		      String msg = getMessage("Call","Call",
		    		  " ", Region.FINDREGION_METHOD,
		        	getMessageResource().getMessage("\u0001"));
				      getLogPrintStream().printLogln(msg);
				    }
				member1[0] = null;
				String tag_string;
				try {
				  region_value = region.findRegion(member1, 0, 0, "<*>", "name");
				  tag_string = ReportRegion.getTagStringWithOption(region_value);
				}
				catch (Exception e) {
				  // No more region in this input, go to the next one
				  index++;
				  break;
				}

				String key_names;
				// Word comparing
				if (ReportRegion.compareTags(title_name, tag_string, "name")) {
				  
				  // Tag only
				  if (key_init1.length() == 1) {
					  
					  // Decide flag checking
					  if (checkOption()) {
					    
						// Trace
						if ( getDebug() > 0 && getLogPrintStream() != null) {
					      String msg = getMessage("Call","Call",
					    		  " ", Region.EXTRACTREGION_METHOD,
					        	getMessageResource().getMessage("\u0001"));
							  getLogPrintStream().printLogln(msg);
							}
						byte[]	rb; 
						// An empty content prints nothing.
						if (region_value.getStartPosition() <= region_value.getEndPosition()) {
							rb = region.extractRegion(member1[0],
									region_value.getStartPosition(),
								region_value.getEndPosition());
							// output a title tag at first.
							if (File.separatorChar == '\\' || (os_string != null && os_string.indexOf("ja_JP") >= 0)) printer.println(new String(rb, "UTF-8"));
							else printer.println(new String(rb));						  
						}
					  }
					  			
					continue;
  				  }
				  key_names = sub_title_names;
				}
				else {
				  key_names = title_name_org;
				}
			  
				  // Create Region objects
				  try {
						key = KeyListFactory.createKeyList(key_names, ",", 
								  getMessageResource(), getDebug(), getLogPrintStream());
				  }
					catch (Exception e) {
				      throw e;
					}
				  int start_position = 0;
				  member2 = new byte[1][][];
				  member2[0] = member1[0];
				  int tag_begin_position = region_value.getKeyEndPosition() + 1;
				  int tag_end_position = region_value.getEndPosition();
				  start_position=region_value.getStartRegion();
				  
			  region_values = new Region[key.length()];
			  while (true) {
				
				int key_index = 0;
				while (key_index < key.length()) {
				  
				  String key_name;
				  try {
				    key_name = key.getKeyEntry(key_index);
				  }
				  catch (Exception e) {
					break;
				  }
				  
				  // Find region
				  try {
					region_values[key_index] = Region.findRegion(member2, tag_begin_position, 
							tag_end_position, key_name, "name");

				    ReportRegion.getTagStringWithOption(region_values[key_index]);
				  }
				  catch (Exception e) {
					
					// 終端に達した場合以外は、一つ前のタグから探し直す
					if (e.getMessage()==null ||  e.getMessage().compareTo(END_OF_FILE_EXCEPTION) != 0) {
					  if (key_index >= 1) {
						tag_begin_position = region_values[key_index-1].getEndRegion();
						key_index--;
						continue;
					  }
					}
					
					// Output body part in a region at the end.
					break;
				  }
				  tag_begin_position = region_values[key_index].getStartPosition();
				  key_index++;
				}
					
				// Not found corresponding tags pair
				if (key_index != key.length()) {
				  
				  //最後のリージョンを出力して終了する。
					if (start_position < region_value.getEndRegion()) {
								byte[]	fb;
								PrintStream	stream;
								stream = printer;
								fb = region.extractRegion(member1[0], start_position, region_value.getEndRegion());
								if (File.separatorChar == '\\' || (os_string != null && os_string.indexOf("ja_JP") >= 0)) stream.print(new String(fb, "UTF-8"));
								else stream.print(new String(fb));
					}

			  		printer.println("");

				  break;
				}
				else {
				  
					// Compare with title and save region in before title
					if ( getDebug() > 0 && getLogPrintStream() != null) {
				      String msg = getMessage("Call","Call",
				    		  " ", Region.EXTRACTREGION_METHOD,
				        	getMessageResource().getMessage("\u0001"));
						  getLogPrintStream().printLogln(msg);
					}
					byte[]	fb;
					PrintStream	stream;
					stream = printer;
					if (start_position < region_values[key_index-1].getStartRegion()) {
						fb = region.extractRegion(member2[0],start_position, region_values[key_index-1].getStartRegion()-1);
						//出力方法の分岐
						if (File.separatorChar == '\\' || (os_string != null && os_string.indexOf("ja_JP") >= 0)) stream.print(new String(fb, "UTF-8"));
						else stream.print(new String(fb));
					}


				  
					  // Decide flag checking
					  if (checkOption()) {
					    
						// Trace
						if ( getDebug() > 0 && getLogPrintStream() != null) {
					      String msg = getMessage("Call","Call",
					    		  " ", Region.EXTRACTREGION_METHOD,
					        	getMessageResource().getMessage("\u0001"));
							  getLogPrintStream().printLogln(msg);
							}
						if (region_values[key_index-1].getStartPosition() <= region_values[key_index-1].getEndPosition()) {
							fb = region.extractRegion(member2[0],
							  			region_values[key_index-1].getStartPosition(),
							  			region_values[key_index-1].getEndPosition());
								
							//出力する。
							printer.println("");
					
							if (File.separatorChar == '\\' || (os_string != null && os_string.indexOf("ja_JP") >= 0)) stream.println(new String(fb, "UTF-8"));
							else stream.println(new String(fb));
						}
					  }
				  
					start_position=region_values[key_index-1].getEndRegion() + 1;
					tag_begin_position = region_values[0].getEndRegion() + 1;
					tag_end_position = region_value.getEndRegion();
					
					if(key_index != 1){
						if (region_values[key_index-1].getEndRegion() < region_values[0].getEndRegion()){
							if ( getDebug() > 0 && getLogPrintStream() != null) {
							      String msg = getMessage("Call","Call",
							    		  " ", Region.EXTRACTREGION_METHOD,
							        	getMessageResource().getMessage("\u0001"));
									  getLogPrintStream().printLogln(msg);
							}
							fb = region.extractRegion(member2[0],
											region_values[key_index-1].getEndRegion()+1,
											region_values[0].getEndRegion());
							if (File.separatorChar == '\\' || (os_string != null && os_string.indexOf("ja_JP") >= 0)) stream.print(new String(fb, "UTF-8"));
							else stream.print(new String(fb));
							start_position=region_values[0].getEndRegion() + 1;
						}
					}
					
				}
			  }
		  }
	}
	System.setIn(iis);
	if ( getDebug() > 0 && getLogPrintStream() != null) {
      String msg = getMessage("End method","End method"," ", MAKEREPORT_METHOD);
      getLogPrintStream().printLogln(msg);
    }
  }
  
  /**
   * execute for test
   */
  public void execute(String[] param) throws Exception {
	
	// Trace
	if ( getDebug() > 0 && getLogPrintStream() != null) {
      String msg = getMessage("Enter into method","Enter into method"," ", EXECUTE);
      getLogPrintStream().printLogln(msg);
    }
	
	PrintStream	ps = System.out;
	try {
	  super.execute(param, ps, this);
	}
	catch (Exception e) {
      throw e;
	}
	
	// Trace
	if ( getDebug() > 0 && getLogPrintStream() != null) {
      String msg = getMessage("End method","End method"," ", EXECUTE);
      getLogPrintStream().printLogln(msg);
    }
  }
  
  
  //
  //  Constant
  //

  // ReportRegion user's constant
  
  private static String DELETE_REGION = "DeleteRegion";
  private static String MAKEREPORT_METHOD = "makeReport";
  private static String EXECUTE = "execute";
  
  // Message ID
  public static String DELETE_ERROR = "Couldn't delete";
  public static String PARAMETER_ERROR = "Parameter error.";
  public static String END_OF_FILE_EXCEPTION = "EOF Exception";
  public static String END_OF_REGION_EXCEPTION = "EOR Exception";
  
  //Option
  public static String TAG_ONLY_OPTION = "-T";
  
  /**
   * Main method.
   * The title name is the second argument; the first one is not used.
   * The option -T may stand before or after the title name.
   * The remaining arguments are passed on to execute.
   */
  public static void main(String[] args) {
	
    // 変数の宣言
    DeleteRegion dr = new DeleteRegion();
    int	first_file_index;
    String value;
	
    // Check debug mode
    value = System.getProperty("exec.region.debug");
    if (value == null  ||  value.length() == 0) {
      value = System.getProperty("debug.level");
    }
    if (value != null  &&  value.length() > 0) dr.setDebug(value);
    dr.setLogPrintStream(new LogPrintStream(System.err));
    
    // Argument error check
    if (args.length < 2) {
      String msg = dr.getMessage("Argument Parameter Exception","Argument Parameter Exception",
    		  dr.getMessageResource().getMessage(" in "),DELETE_REGION);
      System.out.println(msg);
      return;
    }

	//parameter option check
	String title_name;
	String[] param;
	if (args.length >= 3  && args[1].compareTo(TAG_ONLY_OPTION) == 0) { 
	  dr.setOption(true);
	  param = new String[args.length - 2];
	  title_name = args[2];
	  param[0] = title_name;
	  first_file_index = 3;
	}   
	else if (args.length >= 3  && args[2].compareTo(TAG_ONLY_OPTION) == 0) {
	  dr.setOption(true);
	  param = new String[args.length - 2];
      title_name = args[1];
      param[0] = title_name;
      first_file_index = 3;
    }
    else {
      param = new String[args.length - 1 ];
      title_name = args[1];
      param[0] = title_name;
  	  dr.setOption(false);
  	  first_file_index=2;
    }
	
	 for (int i = first_file_index; i < args.length; i++) {
    	  param[i-first_file_index+1] = args[i];
      }
    //execute deleteRegion
    try {
		dr.execute(param);
	}
	catch (Exception e) {
		String msg = e.getMessage();
		if (msg == null) {
			msg = dr.getMessage("Internal Error Exception", "Internal Error Exception",
				dr.getMessageResource().getMessage(" in "), DELETE_REGION);
		}
		if (msg.compareTo(END_OF_FILE_EXCEPTION) != 0) {
			System.err.println(msg);
			System.exit(1);
		}
	}
  }

}
