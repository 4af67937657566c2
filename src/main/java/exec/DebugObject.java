package exec;

import java.util.Locale;

/**
 * This is a class for methods and fields that debug code has in common.
 */
public class DebugObject implements MessageText {
  
  //
  //  Field
  //
  
  /**
   * A message resource object. You can use a localized message by using this field. 
   * It's shared by all debug objects.
   */
  protected static MessageResource	message_resource = null;
  
  /**
	 * Set the level of message output in debug mode.
	 * 0 or less is no output.
	 */
  public int	debug_value = 0;
  
  /**
   * A print stream object for debug result. Using this field you can set and get printstream.
   */
  private static LogPrintStream	log_print_stream = null;
  
  /**
   * Languages accepted from the property exec.region.lang.
   */
  protected static String[]	language_list = {
		  Locale.JAPAN.getISO3Language(),
		  Locale.US.getISO3Language(),
		  Locale.UK.getISO3Language(),
		  Locale.ENGLISH.getISO3Language(),
		  Locale.FRENCH.getISO3Language(),
		  Locale.GERMAN.getISO3Language(),
		  Locale.ITALIAN.getISO3Language(),
		  Locale.JAPANESE.getISO3Language(),
		  Locale.KOREAN.getISO3Language(),
		  Locale.CHINESE.getISO3Language(),
		  Locale.SIMPLIFIED_CHINESE.getISO3Language(),
		  Locale.TRADITIONAL_CHINESE.getISO3Language(),
		  Locale.FRANCE.getISO3Language(),
		  Locale.GERMANY.getISO3Language(),
		  Locale.ITALY.getISO3Language(),
		  Locale.KOREA.getISO3Language(),
		  Locale.CHINA.getISO3Language(),
		  Locale.CANADA.getISO3Language(),
		  Locale.CANADA_FRENCH.getISO3Language(),
		  Locale.PRC.getISO3Language(),
		  Locale.TAIWAN.getISO3Language()
	  };
	
  
  //
  //  Method
  //  
  
  /**
   * Initialize a message resource object if none is set.
   * The language is taken from the property exec.region.lang, or else from the environment
   * variable LANG. An unknown or unusable language falls back to the default language.
   */
  protected void initialMessageResource() {
	// message_resource is static, so a resource set by any DebugObject is kept here, along with
	// its language, and is not rebuilt.
	if (checkMessageResource() == false) {
	  
	  // 変数の宣言
	  String	language;
	  
	  // MessageResourceオブジェクトを作成
	  message_resource = new MessageResource();
	  
	  // 使用する言語を設定する
	  language = System.getProperty("exec.region.lang");
	  if (language != null) {
		
		// プロパティ設定から言語を設定
		int i;
		for (i=0; i < language_list.length; i++) {
		  // The match is exact and case-sensitive against the three-letter ISO codes. Several
		  // locales give the same code, so the list repeats entries.
		  if (language.compareTo(language_list[i]) == 0) break;
		}
		// A property value that matches no listed code drops to the default language; LANG is then
		// not consulted.
		if (i >= language_list.length) language = null;
	  }
	  else {
		String syslang;
		syslang = System.getenv("LANG");
		if (syslang != null) {
		  // Any LANG containing "ja_JP", such as "ja_JP.UTF-8", selects Japanese. Any other value,
		  // or an unset LANG, selects US English.
		  if (syslang.indexOf("ja_JP") >= 0) {
			language = Locale.JAPAN.getISO3Language();
		  }
		  else {
			language = Locale.US.getISO3Language();
		  }
		}
		else {
		  language = Locale.US.getISO3Language();
		}
	  }
	  if (language == null) message_resource.setDefaultLanguage();
	  else {
		try {
		  message_resource.setLanguage(language);
		}
		catch (Exception e) {
		  // A language the resource rejects falls back to the default rather than passing the
		  // exception on.
		  message_resource.setDefaultLanguage();
		}
	  }
	}
  }
  
  /**
   * Get the formatted string of message.
   * @param trace a tracing identification. This might be the same as messageText.
   * @param messageText the string that must be resource.
   * @param arguments Special string that might be set to method name, URL value and so on. 
   * 		  The argument string is used as the string that replaces the conversion character 
   *		  in a message.
   * @return a formatted string.
   */
  protected String getMessage(String trace, String messageText, String... arguments) {
	
    // 変数の宣言
    int			argument_count, index;
    
	// メッセージリソースオブジェクトをチェックして初期化
	initialMessageResource();
	
	// format_arguments[0] holds the resolved message text, and the arguments move up one place.
	// For example, two arguments give an array of three.
	argument_count = arguments.length;
	String[] format_arguments = new String[argument_count+1];
	format_arguments[0] = new String();
	if (messageText != null) format_arguments[0]= message_resource.getMessage(messageText);
	for (index = 0; index < argument_count; index++) {
	  format_arguments[index+1] = arguments[index];
	}
	return message_resource.getFormattedMessage(trace, format_arguments);
  }
  
  /**
   * Set a message resource object.
   * @param message_resource A message resource object.
   * @return false: An argument was null.
   */
  public boolean setMessageResource(MessageResource message_resource) {
	
    // 変数の宣言
	boolean	result = false;
    
	// A null argument is ignored and the current resource stays. A non-null one replaces the
	// resource for every DebugObject.
	if (message_resource != null) {
      DebugObject.message_resource = message_resource;
      result = true;
	}
    return result;
  }
  
	/**
	 * Check a message resource object. If a message resource exists, this method return true.
	 * @return true: a message resource exists., false: any message resource is't set.
	 */
	public boolean checkMessageResource() {
	  boolean	result = false;
	  if (message_resource != null) result = true;
	  return result;
	  
	}
	
	/**
	 * Clear a message resource object. If a message resource is set, a message resource is discarded.
	 * @return true: a message resource is set., false: a message resource isn't set.
	 */
	protected boolean clearMessageResource() {
	  boolean	result = false;
	  result = checkMessageResource();
	  // Clearing is shared by all instances. The next getMessage or getMessageResource rebuilds
	  // the resource from the property or LANG.
	  if (result == true) message_resource = null;
	  return result;
	}
  
  
  
  /**
   * Get a message resource object. Referred to a message resource object, a user can get a message
   * according to language the user requests.
   */
  public MessageResource getMessageResource() {
	
	// The object is initialized if none is set.
	initialMessageResource();
	
	return message_resource;
  }
  
  /**
   * Get language setting.
   */
  public String getLanguage() {
	// A message resource must already be set; unlike getMessageResource, this does not initialize
	// one.
	return message_resource.getLanguage();
  }
  
  /**
   * Get debug level value.
   */
  public int getDebug() {
    return debug_value;
  }
  
  /**
   * Set debug level value. This interface is used to set value from any sources.
   */
  public void setDebug(String debug) {
	
	String			msg;
	
	if (debug != null) {
	  try {
	    // A string that does not parse leaves debug_value unchanged and prints a message to
	    // System.err.
	    debug_value = Integer.parseInt(debug);
	  }
	  catch (Exception e) {
		msg = getMessage("Illegal debug value", "Illegal debug value");
		System.err.println(msg);
	  }
	}
  }
  
  /**
   * Set debug level value.
   */
  public void setDebug(int debug) {
    debug_value = debug;
  }
  
  /**
   * Get a print stream object
   * @return A print component object.
   */
  public LogPrintStream getLogPrintStream() {
    return log_print_stream;
  }
  
  /**
   * Set a print stream object.
   * @param log_print_stream A print component object.
   */
  public void setLogPrintStream(LogPrintStream log_print_stream) {
	// The stream is shared by all instances and may be null, so callers check for null before
	// printing.
	DebugObject.log_print_stream = log_print_stream;
  }
  
  //
  // Following is a method for debugging.
  //
  
  /**
   * Debug variable which set debug level.
   */
  private static int	DEBUG_DEBUG = 1;
  
  /**
   * Main method for debugging
   */
  public static void main(String[] args) {
	
	// Variable declare
	DebugObject dt = new DebugObject();
	int		debug = DEBUG_DEBUG;
	MessageResource mr = new MessageResource();
	
	// Set debug level, message resource and LogPrintStream
	dt.setDebug(debug);
	dt.setLogPrintStream(new LogPrintStream(System.err));
	dt.setMessageResource(mr);
      
    // Print DebugObject
    System.out.println(dt.toString());
  }
  
}
