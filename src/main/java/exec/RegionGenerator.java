/*
 * Wraps the whole contents of a source file in nested start and end tags and writes the result to
 * a target file. main takes the source and target names first and passes every remaining argument
 * to execute as a tag list. execute checks all tags, then reads the source, then writes. Tags open
 * outermost first and close in reverse order, so the arguments "<A>,<B>" and "<C>" put the C
 * region inside B, inside A.
 */
package exec;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;

public class RegionGenerator extends DebugObject
{
  /**
   * Thrown by execute for a rejected tag, and printed by main when fewer than two arguments are
   * given.
   */
  private static String PARAMETER_ERROR = "Parameter error.";

  private String source_name;
  private String target_name;

  public RegionGenerator(String sourceName, String targetName)
    throws Exception
  {
    source_name = sourceName;
    target_name = targetName;
  }

 /**
  * 結果ファイルに開始タグ、元ファイルの内容、終了タグの順に書き出します。
  * Each parameter is a tag list ("<A>,<B name=x>"), outermost first; later parameters nest
  * inside earlier ones. Every tag is checked before the result file is made.
  * @param args : タグリスト
  */
  public void execute(String[] args)
    throws Exception
  {
    ArrayList<TagString> tags = new ArrayList<TagString>();
    byte[] source;

    for(int index = 0;index < args.length;index++)
    {
      // Each parameter is split on commas, and the entries from all parameters go into one list in
      // argument order.
      KeyList key_list = KeyListFactory.createKeyList(args[index], ",",
                           getMessageResource(), getDebug(), getLogPrintStream());
      for(int cnt = 0;cnt < key_list.length();cnt++)
      {
        TagString tag = TagString.valueOf(key_list.getKeyEntry(cnt),
                          getMessageResource(), getDebug(), getLogPrintStream());
        // An end tag or "<>" is not a start tag.
        if (tag.getKey().length() == 0 || tag.getKey().startsWith("/"))
        {
          throw new Exception(PARAMETER_ERROR);
        }
        tags.add(tag);
      }
    }

    // The source is read only after every tag has passed, and the target is opened only after that
    // read succeeds, so a bad tag or an unreadable source never creates or truncates the target
    // file.
    try (FileInputStream in = new FileInputStream(source_name))
    {
      source = in.readAllBytes();
    }

    try (PrintStream out = new PrintStream(new FileOutputStream(target_name)))
    {
      for(int index = 0;index < tags.size();index++)
      {
        out.println(tags.get(index).getStartTag());
      }
      out.write(source, 0, source.length);
      // Makes the first end tag start on its own line. An empty source, or one that already ends
      // in '\n', gets nothing added, and with no tags the output is a plain byte copy.
      if (tags.size() > 0 && source.length > 0 && source[source.length - 1] != '\n')
      {
        out.println();
      }
      for(int index = tags.size() - 1;index >= 0;index--)
      {
        out.println(tags.get(index).getEndTag());
      }
    }
  }

  public static RegionGenerator valueOf(
    String sourceName,
    String targetName) throws Exception
  {
    try
    {
      return new RegionGenerator(sourceName, targetName);
    }
    catch(Exception e)
    {
      throw e;
    }
  }

 /**
  * メインメソッド
  * @param args : 引数
  */
  public static void main(String[] args)
  {
    String sourcename;
    String resultname;
    RegionGenerator generator;
    String[] parameters;

    if (args.length < 2)
    {
      System.err.println(PARAMETER_ERROR);
    }
    else
    {
      sourcename = args[0];
      resultname = args[1];
      // Parameters are the arguments from index 2 on, so "in", "out", "<A>" gives the single
      // parameter "<A>". With exactly two arguments the array is empty.
      parameters = new String[args.length - 2];
      for(int index = 2;index < args.length;index++)
      {
        parameters[index - 2] = args[index];
      }
      try
      {
        generator = RegionGenerator.valueOf(sourcename, resultname);
        generator.execute(parameters);
      }
      catch(Exception e)
      {
        System.err.println(e.getMessage());
      }
    }
  }
}
