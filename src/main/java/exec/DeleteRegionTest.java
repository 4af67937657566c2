/*
 * Two test entry points for the region-deleting report, each taking one String[], so
 * DebugTest.invokeTest can find and call them by name. Both do nothing unless the debug level is
 * above 0 and a log stream is set. Test1 opens the file named by args[1] and gives up if checkTags
 * rejects the title key args[0]. It then calls makeReport directly. Test2 hands its arguments to
 * execute. On any failure, each prints the stack trace, logs "End method" and returns.
 */
package exec;

import java.io.FileInputStream;

public class DeleteRegionTest extends DeleteRegion {
	
	//
	//  Field
	//
	  
	static private String TEST1 = "Test1";
	static private String TEST2 = "Test2";
	
	//
	//  Method
	//  

	// Runs only in debug mode with a log stream
	public void Test1(String[] args) {

	    if ( getDebug() > 0 && getLogPrintStream() != null) {
	      String msg = getMessage("Enter into method","Enter into method"," ",TEST1);
	      getLogPrintStream().printLogln(msg);

	      // parameter count check
	      if (args.length < 2) {
		      msg = getMessage("End method","End method"," ",TEST1);
		      getLogPrintStream().printLogln(msg);
		      return;
	      }
	
	      // 変数の宣言
	      Object[] obj = new Object[2];
	      FileInputStream is;
	      try {
		      is = new FileInputStream(args[1]);
	      } catch (Exception e) {
		      e.printStackTrace();
		      msg = getMessage("End method","End method"," ",TEST1);
		      getLogPrintStream().printLogln(msg);
		      return;
	      }
	      // obj follows makeReport's layout: the title key at index 0, then input streams; here
	      // there is exactly one stream.
	      obj[0] = args[0];
	      try {
		      boolean flag;
		      flag = checkTags((String)obj[0]);
		      if (!flag) {
			      msg = getMessage("End method","End method"," ",TEST1);
			      getLogPrintStream().printLogln(msg);
			      return;
		      }
	      } catch (Exception e) {
		      e.printStackTrace();
		      msg = getMessage("End method","End method"," ",TEST1);
		      getLogPrintStream().printLogln(msg);
		      return;
	      }
	      obj[1] = is;
	      try {
		      // The report is printed to the PrintStream taken from the log stream, so it appears
		      // among the trace lines rather than on System.out.
		      makeReport(obj, getLogPrintStream().getPrintStream());
	      } catch (Exception e) {
		      e.printStackTrace();
		      msg = getMessage("End method","End method"," ",TEST1);
		      getLogPrintStream().printLogln(msg);
		      return;
	      }
	      msg = getMessage("End method","End method"," ",TEST1);
	      getLogPrintStream().printLogln(msg);
	    }
	}

	// Runs only in debug mode with a log stream
	public void Test2(String[] args) {

	    if ( getDebug() > 0 && getLogPrintStream() != null) {
	      String msg = getMessage("Enter into method","Enter into method"," ",TEST2);
	      getLogPrintStream().printLogln(msg);
	    
	      try {
		      // execute expects the title key first and then the input file names, as
		      // DeleteRegion.main builds them, and prints to System.out.
		      execute(args);
	      } catch (Exception e) {
		      e.printStackTrace();
		      msg = getMessage("End method","End method"," ",TEST2);
		      getLogPrintStream().printLogln(msg);
		      return;
	      }
	      msg = getMessage("End method","End method"," ",TEST2);
	      getLogPrintStream().printLogln(msg);
	    }
	}

}
