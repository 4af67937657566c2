/*
 * Runs a Java class from a jar through ExecuteServer, with a given input file and output file. The
 * first four arguments name the jar, the class, the input file and the output file. Any further
 * arguments are written one per line into an in-memory EncodePrintStream. Their bytes go to
 * execute together with the open input stream, a PrintStream on the output file and a Japanese
 * message resource. Each failure prints a message to standard error and returns.
 */
import exec.DebugObject;
import exec.MessageResource;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Locale;

import server.EncodePrintStream;
import server.ExecuteServer;

public class ExecuteClient extends DebugObject {
  private static String EMPTY = new String();
  private static String PARENT = "..";
  private static String FILE_NAME_ERROR = "File not found";
  private static String CLASS_NAME_ERROR = "Class not found";
  private static String JAR_NAME_ERROR = "Jar not found";

  /**
   * suffix separator
   */
  public static final String SUFFIX_SEPARATOR = ".";

  /**
   * jar suffix
   */
  public static final String JAR_SUFFIX = "jar";

  /**
   * jar url head = "jar:file:"
   */
  public static final String JAR_URL_HEAD = "jar:file:";

  /**
   * jar url end = "!/"
   */
  public static final String JAR_URL_END = "!/";

  private static String EXECUTE_METHOD_NAME = "exec";

  private static String PARAMETER_ERROR = "Parameter error";

  public String getMessage(String key, String default_message, String... args) {
    return super.getMessage(key, default_message, args);
  }

  /**
   * Create the process, run according to the given parameters.
   *
   * @param execInfo Executive information.(Jar File Name, Java Class Name, Input File Name, Output File Name, Arguments)
   */
  public static void main(String execInfo[]) {
    // With three or fewer arguments the output file is missing, so it stops here. Exactly four
    // arguments is valid and passes no extra arguments.
    if (execInfo.length <= 3) {
      String message = (new ExecuteClient()).getMessage("Argument Parameter Exception", "Argument Parameter Exception");
      System.err.println(message);
      return;
    }

    // Configure a server
    ExecuteServer execServer = new ExecuteServer();

    // Store arguments in the byte array stream
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    // Everything printed here accumulates in baos and is later handed to the server as one byte
    // array.
    EncodePrintStream pstream = new EncodePrintStream(baos);

    String jarName = execInfo[0];
    String className = execInfo[1];
    // Index 3 is the output file and index 2 is the input file, so the argument order is jar,
    // class, input, output.
    String outFileName = execInfo[3];
    String inFileName = execInfo[2];
    FileOutputStream fos = null;
    FileInputStream fis;

    // Configure the output file, input file, and arguments.
    try {
      // The output file is opened before the input file, so a missing input file leaves fos open;
      // the catch below closes it.
      fos = new FileOutputStream(outFileName);
      fis = new FileInputStream(inFileName);
      for (int i = 4; i < execInfo.length; i++)
        pstream.println(execInfo[i]);
    } catch (Exception e) {
      String message = (new ExecuteClient()).getMessage("I/O Error Exception", "I/O Error Exception");
      System.err.println(message);
      e.printStackTrace();
      try {
        if (fos != null) fos.close();
      } catch (Exception ce) {
      }
      return;
    }
    // This is taken only after the loop, so it holds every extra argument, each followed by a line
    // break.
    byte[] arg = baos.toByteArray();
    PrintStream psout = new PrintStream(fos);

    message_resource = new MessageResource();
    // The language is always the Japanese three-letter code here; ExecuteSetupDebug can instead
    // take it from a system property.
    String language = Locale.JAPAN.getISO3Language();
    try {
      message_resource.setLanguage(language);
    } catch (Exception e) {
      System.err.println(e.getMessage());
      return;
    }
    // Run the target Java class
    try {
      execServer.execute(jarName, className, fis, arg, psout, message_resource);
    } catch (Exception e) {
      String message = (new ExecuteClient()).getMessage("I/O Error Exception", "I/O Error Exception");
      System.err.println(message);
      e.printStackTrace();
      return;
    }
  }
}
