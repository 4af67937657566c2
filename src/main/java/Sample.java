/**
 * Meaningless servers
 *
 */
public class Sample {
  private static String EXECUTE = "Execute";
  private static String NUMBER = "Number";
  private static String ARGUMENT = "Argument";
  private static String SPACE = " ";

  /**
   * Ignores its arguments and prints only the word Execute.
   */
  public void exec(String args[]) {
    System.out.println(EXECUTE);
  }

  /**
   * @param args parameter
   */
  public static void main(String args[]) {
    // Prints the count first, then each argument. For example, arguments a and b print "Number 2",
    // "Argument a", "Argument b".
    System.out.println(NUMBER + SPACE + String.valueOf(args.length));
    for (int i = 0; i < args.length; i++) {
      System.out.println(ARGUMENT + SPACE + args[i]);
    }
  }
}
