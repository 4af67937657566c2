package exec;

public class RegionGenerator extends DebugObject
{
  private static String PARAMETER_ERROR = "Parameter error.";

  public RegionGenerator(String sourceName, String targetName)
    throws Exception
  {
  }

  public void execute(String[] args)
    throws Exception
  {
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

    // With fewer than two arguments, only the error is printed and nothing is constructed.
    if (args.length < 2)
    {
      System.err.println(PARAMETER_ERROR);
    }
    else
    {
      sourcename = args[0];
      resultname = args[1];
      // Arguments after the first two go to execute. With exactly two, the array is empty.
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
        // Any failure is reported by message only, and main still returns normally.
        System.err.println(e.getMessage());
      }
    }
  }
}
