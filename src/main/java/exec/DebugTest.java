package exec;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Locale;

/**
 * A class for utility of test by debug
 */
public class DebugTest extends DebugObject {
  
  //
  //  Field
  //
  
  /**
   * Debug variable which set debug level.
   */
  private static int	DEBUG_DEBUG = 1;
  
  
  //
  //  Method
  //
  
  /**
   * A method for test program.
   * This is only example. It prints the number of arguments.
   * @param args arguments.
   */
  public void Test1(String[] args) {
	System.out.println(DEBUG_TEST_TEST1+" "+String.valueOf(args.length));
  }
  
  /**
   * At the method uses checking test code, it is necessary that debug methods are 
   * used from the test code. Generally the debug methods are set debug level, message resource,
   * and printStream.
   * @param dt A DebugObject for test
   * @param mr A message resource for debug object. A new one is created when null.
   * @param debug_level A debug value for debug object.
   * @param ps A log print stream for debug output.
   * @return the given DebugObject.
   */
  public static DebugObject setupDebug(DebugObject dt, MessageResource mr,  
		  int debug_level, LogPrintStream ps){
	
	if (mr == null) mr = new MessageResource();
	// Check debug value and Set start message
    if ((debug_level > 0) && (ps != null)) {
      String msg = mr.getFormattedMessage("Enter into method",mr.getMessage("Enter into method")," ", SETUP_DEBUG);
      ps.printLogln(msg);
    }
	
    // dtのdebug変数に、debug値を設定する。
    dt.setDebug(debug_level);
    
    // dtのmessage_resourceに、mrを設定する。
    dt.setMessageResource(mr);
    
    // dtのlog_print_streamに、psを設定する。
    dt.setLogPrintStream(ps);
    
    // Check debug value and Set end message
    if ((dt.getDebug() > 0) && (dt.getLogPrintStream() != null)) {
      String msg = dt.getMessage("End method","End method"," ", SETUP_DEBUG);
      dt.getLogPrintStream().printLogln(msg);
    }
    return dt;
  }
  
  /**
   * The variable that shows invoke message.
   */
  private static String	INVOKE_MESSAGE = "Invoke";
  
  /**
   * Invoke method which user describes by array that method parameter is describes as a String[].
   * @param dt A DebugObject to be checked.
   * @param params Parameter string array. The first element is the method name, or ALL to list
   *        the method names. The rest is passed to the method as a String[].
   */
  public static void invokeTest(DebugObject dt, String[] params) throws Exception {
	
	// Check null
	if (dt == null) {
	  MessageResource mr = new MessageResource();
	  String msg = mr.getFormattedMessage("Invoke Error Exception", mr.getMessage("Invoke Error Exception"));
	  System.err.println(msg);
	  return;
	}
	
	
	// Integrity check
	if (params == null  ||  params.length < 1) {
	  MessageResource mr = new MessageResource();
	  String msg = mr.getFormattedMessage("Invoke Error Exception", mr.getMessage("Invoke Error Exception"));
	  System.err.println(msg);
	  return;
	}

	String	method = params[0];
	
    // Trace
	if ((dt.getDebug() > 0) && (dt.getLogPrintStream() != null)) {
	  String msg = dt.getMessage("Value", "Value"," ", method);
	  dt.getLogPrintStream().printLogln(msg);
	}
	
	// Parameters
	Object[] objs;
	objs = new Object[1];
	String[] pms = new String[params.length - 1];
	for (int num = 0; num < params.length - 1; num++) {
	    pms[num] = params[num + 1];

	    // Trace
	    if ((dt.getDebug() > 0) && (dt.getLogPrintStream() != null)) {
		String msg = dt.getMessage("Value", "Value",
		        " ", pms[num]);
		dt.getLogPrintStream().printLogln(msg);
	    }
	}
	objs[0] = pms;
	
	// Run test method
	Method[] ms = dt.getClass().getMethods();
	for (int cnt = 0; cnt < ms.length; cnt++) {
	  
	  // Proc flag check
	  if (ALL_CASE.compareTo(method) == 0) {
		
		// Output method name
		System.out.println("Method "+ms[cnt].getName());
	  }
	  else {
		if (ms[cnt].getName().compareTo(method) == 0) {
		  
		  // Trace
		  if ((dt.getDebug() > 0) && (dt.getLogPrintStream() != null)) {
			String msg = dt.getMessage("Call", "Call"," ", 
					ms[cnt].getName(),dt.getMessageResource().getMessage("\u0001"));
			dt.getLogPrintStream().printLogln(msg);
		  }
		  ms[cnt].invoke(dt, objs);
		  break;
		}
	  }
	}
  }
  
  
  //
  //  Constant
  //
  
  // Variable name for parameter error
  private static String DEBUG_PARAMETER_ERROR = "Debug parameter";
  // Variable name for test method
  private static String DEBUG_TITLE = "Debug Test";
  private static String DEBUG_TEST_TEST1 = "Debug Test - Test Case1";
  // Test file's key
  private static String TEST_KEY = "Test";
  // java package name
  private static String PACKAGE = "exec";
  private static String FILE_PATH = "file:/";
  private static String CLASS_URL_HEAD = "URL";
  private static String CLASS_HEAD = "CLASS";
  private static String ALL_CASE = "ALL";
  private static String SETUP_DEBUG = "setupDebug";
  
  /**
   * Main method.
   * Main method inputs the data is as follows.
   * [class name prefix] [test method name or ALL] [parameters] ...
   * The test class is the class name prefix followed by "Test" in the package exec.
   * @param args Argument string array.
   */
  public static void main(String[] args) {
	
	// set up message resource
	MessageResource mr = new MessageResource();
	DebugObject dt;
	int		debug = DEBUG_DEBUG;
	LogPrintStream	ps = new LogPrintStream(System.err);
	String value;
	value = System.getProperty("exec.region.lang");
	
	try {
		if (value == null) {
		  mr.setLanguage(Locale.JAPAN.getISO3Language());
		}
		else {
		  mr.setLanguage(value);
		}
	}
	catch (Exception e) {
		System.err.println(e.getMessage());
		return;
	}
    if (args.length < 2) {
      String msg = mr.getFormattedMessage(DEBUG_PARAMETER_ERROR, mr.getMessage(DEBUG_PARAMETER_ERROR));
      System.err.println(msg);
      return;
    }
	
	// Instance file path
	File dt_file;
	dt_file = new File(".."+File.separator);
	String dt_path = dt_file.getAbsolutePath();
	
	// URL String concat for class loading
	String dt_urlstring = FILE_PATH.concat(dt_path);
	
	// Check debug value and Set start message
    if ((debug > 0) && (ps != null)) {
      String msg = mr.getFormattedMessage("Start", mr.getMessage("Start"));
      ps.printLogln(msg);
      msg = mr.getFormattedMessage("Value", mr.getMessage("Value")," ", dt_urlstring);
      ps.printLogln(msg);
    }
    
    
	URL dt_url;
	try {
      // Create URL for class loading
	  dt_url = new URL(dt_urlstring);
	}
	catch (Exception e) {
	  System.err.println(e.getMessage());
	  return;
	}
	  // URLClassLoader Instance create
	  URL[] url = new URL[1];
	  url[0] = dt_url;
      URLClassLoader ucl = new URLClassLoader(url);
      
      // Parameters
      String[] params = new String[args.length - 1];
      for (int num = 0; num < params.length ; num++) {
        params[num] = args[num + 1];
      }
      
      // Class name concat for class loading
      String dt_className = PACKAGE + "." + args[0] + TEST_KEY;
	if ( (debug > 0) && (ps != null) ) {
	      String msg = mr.getFormattedMessage("Value",mr.getMessage("Value")," ", dt_className);
	      ps.printLogln(msg);
	}
      
	  Class	c_dt = null;
	  try {
	    // Class load
	    c_dt = Class.forName(dt_className, true, ucl);

	  }
	  catch (Exception e) {
	      System.err.println(e.getMessage());
	    return;
	  }
      Object object;
        	  
	  try {
	    object = c_dt.newInstance();
	  }
	  catch (Exception e) {
	      System.err.println(e.getMessage());
	    return;
	  }
	  dt = DebugTest.setupDebug(
	      (DebugObject) object, mr, debug, ps);
	  
	  // Check value
	  String msg = dt.getMessage("Debug", "Debug"," ", dt.toString());
	  msg = dt.getMessage("Value", "Value"," ", String.valueOf(dt.getDebug()));

	  // Invoke method
	try {
	    invokeTest(dt, params);
	}
	catch (Exception e) {
	    System.err.println(e.getMessage());
	}
  }
  
}
