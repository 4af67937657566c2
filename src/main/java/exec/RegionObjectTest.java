/*
 * Test subclass that is both the RegionObject runner and the MakeReport it drives, so Test1 sends
 * its arguments through execute and gets the assembled inputs printed back line by line. Test1
 * does anything only when the debug level is positive and a log stream exists, and it writes the
 * report to that log's print stream.
 */
package exec;

import java.io.PrintStream;

public class RegionObjectTest extends RegionObject implements MakeReport
{
  private static String TEST1 = "Test1";
  private static String OBJECT_HEAD = "Object";

  /* 実行する
   * @param args : パラメータ
   * @param out : 出力ストリーム
   * @exception Exception : 予期せぬエラーが発生
   */
  public void makeReport(Object[] args, PrintStream out)
    throws Exception
  {
    String string;

    if (out == null)
    {
      string = getMessage("Argument Parameter Exception",
                          "Argument Parameter Exception");
      System.err.println(string);
    }
    else
    {
      // Each input is printed as "Object " plus its toString. As execute assembles them, that is
      // the tag string first, then one line for each opened file stream.
      for(int index = 0;index < args.length;index++)
      {
        out.println(OBJECT_HEAD + " " + args[index].toString());
      }
    }
  }

 /**
  * テストケースのメソッド
  * @param args : コマンドライン引数
  */
  public void Test1(String[] args)
  {
    if (getDebug() > 0 && getLogPrintStream() != null)
    {
      String string;

      // Enter into Method
      string = getMessage("Enter into method",
                          "Enter into method",
			  " ",
                          TEST1);
      getLogPrintStream().printLogln(string);
      
      try
      {
        execute(args,getLogPrintStream().getPrintStream(),this);
      }
      catch(Exception e)
      {
        e.printStackTrace();
        return;
      }
      
      // End Method
      string = getMessage("End method",
                          "End method",
			  " ",
                          TEST1);
      getLogPrintStream().printLogln(string);
    }
    else
    {
      // nothing to do.
    }
  }
}
