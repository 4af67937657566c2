/*
 * Test cases for ReportRegion that feed the same two report files through makeReport, getRegions
 * or execute. Tests 1 to 6 build an input array of a tag string followed by two open file streams,
 * the same layout RegionObject.execute assembles, and print to standard output. They differ only
 * in the tag list and in which method they call. Test7 hands the command-line arguments to execute
 * and runs only when debug logging is on.
 */
package exec;

import java.io.FileInputStream;
import java.io.PrintStream;

public class ReportRegionTest extends ReportRegion
{
  private static String CASE_1_TEST = "Test1";
  private static String CASE_2_TEST = "Test2";
  private static String CASE_3_TEST = "Test3";
  private static String CASE_4_TEST = "Test4";
  private static String CASE_5_TEST = "Test5";
  private static String CASE_6_TEST = "Test6";
  private static String CASE_7_TEST = "Test7";
  
  /**
   * The two report files that every stream test opens through getCommonPath, in this order.
   */
  private static String CASE_1_FILE = "Report.20110101";
  private static String CASE_2_FILE = "Report.20110201";

  /**
   * The first two lists hold the same two tags in opposite order, so comparing Test1 with Test3
   * and Test2 with Test4 shows whether tag order changes the output. The last two lists hold one
   * tag each and are used by Test5 and Test6.
   */
  private static String REPORT_TAG_1 = "<顧客>,<仕事>";
  private static String REPORT_TAG_2 = "<仕事>,<顧客>";
  private static String REPORT_TAG_3 = "<顧客>";
  private static String REPORT_TAG_4 = "<仕事>";

  private static String PARAMETER_ERROR_MESSAGE = "Parameter error";

 /**
  * テストケースのメソッド
  * @param args : コマンドライン引数
  */
  public void Test1(String[] args)
  {
    String string;
    PrintStream out;
    FileInputStream stream1;
    FileInputStream stream2;
    Object[] inputs;

    // Only the log line depends on a positive debug level and a log stream; the test itself runs
    // either way.
    if (getDebug() > 0 && getLogPrintStream() != null)
    {
      // Enter into method
      string = getMessage("Enter into method",
                          "Enter into method",
			  " ",
                          CASE_1_TEST);
      getLogPrintStream().printLogln(string);
    }
    else
    {
      // nothing to do.
    }

    // Wraps System.out, so the report goes to standard output rather than to the log stream.
    out = new PrintStream(System.out);
    
    try
    {
      // If either file cannot be opened, the trace is printed and the test returns before any
      // report call.
      stream1 = new FileInputStream(getCommonPath(CASE_1_FILE));
      stream2 = new FileInputStream(getCommonPath(CASE_2_FILE));
    }
    catch(Exception e)
    {
      e.printStackTrace();
      return;
    }

    // Slot 0 is the tag list, and slots 1 and 2 are the streams in file order.
    inputs = new Object[3];
    inputs[0] = REPORT_TAG_1;
    inputs[1] = stream1;
    inputs[2] = stream2;

    try
    {
      // Exceptions from the report are printed rather than rethrown, so this method returns
      // normally after a failure.
      makeReport(inputs,out);
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }
    
 /**
  * テストケースのメソッド
  * @param args : コマンドライン引数
  */
  public void Test2(String[] args)
  {
    String string;
    PrintStream out;
    FileInputStream stream1;
    FileInputStream stream2;
    Object[] inputs;

    if (getDebug() > 0 && getLogPrintStream() != null)
    {
      // Enter into method
      string = getMessage("Enter into method",
                          "Enter into method",
			  " ",
                          CASE_2_TEST);
      getLogPrintStream().printLogln(string);
    }
    else
    {
      // nothing to do.
    }

    out = new PrintStream(System.out);
    
    try
    {
      stream1 = new FileInputStream(getCommonPath(CASE_1_FILE));
      stream2 = new FileInputStream(getCommonPath(CASE_2_FILE));
    }
    catch(Exception e)
    {
      e.printStackTrace();
      return;
    }

    inputs = new Object[3];
    inputs[0] = REPORT_TAG_1;
    inputs[1] = stream1;
    inputs[2] = stream2;

    try
    {
      // Same inputs as Test1, but this calls getRegions instead of makeReport.
      getRegions(inputs,out);
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }
    
 /**
  * テストケースのメソッド
  * @param args : コマンドライン引数
  */
  public void Test3(String[] args)
  {
    String string;
    PrintStream out;
    FileInputStream stream1;
    FileInputStream stream2;
    Object[] inputs;

    if (getDebug() > 0 && getLogPrintStream() != null)
    {
      // Enter into method
      string = getMessage("Enter into method",
                          "Enter into method",
			  " ",
                          CASE_3_TEST);
      getLogPrintStream().printLogln(string);
    }
    else
    {
      // nothing to do.
    }

    out = new PrintStream(System.out);
    
    try
    {
      stream1 = new FileInputStream(getCommonPath(CASE_1_FILE));
      stream2 = new FileInputStream(getCommonPath(CASE_2_FILE));
    }
    catch(Exception e)
    {
      e.printStackTrace();
      return;
    }

    inputs = new Object[3];
    // Same two tags as Test1, in reversed order.
    inputs[0] = REPORT_TAG_2;
    inputs[1] = stream1;
    inputs[2] = stream2;

    try
    {
      makeReport(inputs,out);
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }
    
 /**
  * テストケースのメソッド
  * @param args : コマンドライン引数
  */
  public void Test4(String[] args)
  {
    String string;
    PrintStream out;
    FileInputStream stream1;
    FileInputStream stream2;
    Object[] inputs;

    if (getDebug() > 0 && getLogPrintStream() != null)
    {
      // Enter into method
      string = getMessage("Enter into method",
                          "Enter into method",
			  " ",
                          CASE_4_TEST);
      getLogPrintStream().printLogln(string);
    }
    else
    {
      // nothing to do.
    }

    out = new PrintStream(System.out);
    
    try
    {
      stream1 = new FileInputStream(getCommonPath(CASE_1_FILE));
      stream2 = new FileInputStream(getCommonPath(CASE_2_FILE));
    }
    catch(Exception e)
    {
      e.printStackTrace();
      return;
    }

    inputs = new Object[3];
    inputs[0] = REPORT_TAG_2;
    inputs[1] = stream1;
    inputs[2] = stream2;

    try
    {
      // Same as Test2, with the tags reversed.
      getRegions(inputs,out);
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }
    
 /**
  * テストケースのメソッド
  * @param args : コマンドライン引数
  */
  public void Test5(String[] args)
  {
    String string;
    PrintStream out;
    FileInputStream stream1;
    FileInputStream stream2;
    Object[] inputs;

    if (getDebug() > 0 && getLogPrintStream() != null)
    {
      // Enter into method
      string = getMessage("Enter into method",
                          "Enter into method",
			  " ",
                          CASE_5_TEST);
      getLogPrintStream().printLogln(string);
    }
    else
    {
      // nothing to do.
    }

    out = new PrintStream(System.out);
    
    try
    {
      stream1 = new FileInputStream(getCommonPath(CASE_1_FILE));
      stream2 = new FileInputStream(getCommonPath(CASE_2_FILE));
    }
    catch(Exception e)
    {
      e.printStackTrace();
      return;
    }

    inputs = new Object[3];
    // Only the first tag of Test1's list.
    inputs[0] = REPORT_TAG_3;
    inputs[1] = stream1;
    inputs[2] = stream2;

    try
    {
      getRegions(inputs,out);
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }
    
 /**
  * テストケースのメソッド
  * @param args : コマンドライン引数
  */
  public void Test6(String[] args)
  {
    String string;
    PrintStream out;
    FileInputStream stream1;
    FileInputStream stream2;
    Object[] inputs;

    if (getDebug() > 0 && getLogPrintStream() != null)
    {
      // Enter into method
      string = getMessage("Enter into method",
                          "Enter into method",
			  " ",
                          CASE_6_TEST);
      getLogPrintStream().printLogln(string);
    }
    else
    {
      // nothing to do.
    }

    out = new PrintStream(System.out);
    
    try
    {
      stream1 = new FileInputStream(getCommonPath(CASE_1_FILE));
      stream2 = new FileInputStream(getCommonPath(CASE_2_FILE));
    }
    catch(Exception e)
    {
      e.printStackTrace();
      return;
    }

    inputs = new Object[3];
    // Only the second tag of Test1's list.
    inputs[0] = REPORT_TAG_4;
    inputs[1] = stream1;
    inputs[2] = stream2;

    try
    {
      getRegions(inputs,out);
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }
    
 /**
  * テストケースのメソッド
  * @param args : コマンドライン引数
  */
  public void Test7(String[] args)
  {
    String string;

    // Unlike Tests 1 to 6, nothing runs at all unless the debug level is positive and a log stream
    // exists.
    if (getDebug() > 0 && getLogPrintStream() != null)
    {
      // Enter into method
      string = getMessage("Enter into method",
                          "Enter into method",
			  " ",
                          CASE_7_TEST);
      getLogPrintStream().printLogln(string);

      try
      {
        // Passes the raw command-line arguments through unchanged.
        execute(args);
      }
      catch(Exception e)
      {
        // On failure the End method line is still logged before returning, so the enter and end
        // lines stay paired in the log.
        e.printStackTrace();
        // End method
        string = getMessage("End method",
                            "End method",
			    " ",
                            CASE_7_TEST);
        getLogPrintStream().printLogln(string);
        return;
      }
      // End method
      string = getMessage("End method",
                          "End method",
			  " ",
                          CASE_7_TEST);
      getLogPrintStream().printLogln(string);
    }
    else
    {
      // nothing to do.
    }
  }
}
