/*
 * Sets the server's debugging level from the command line and prints the boolean result to
 * standard error. It first prepares a message resource whose language comes from the
 * exec.region.lang system property, defaulting to the Japanese three-letter code. It then requires
 * exactly one integer argument. Each failure prints a formatted message and returns.
 */
import exec.DebugObject;
import exec.MessageResource;

import java.util.Locale;

import server.ExecuteServer;

/**
 * Print debug information
 *
 */
public class ExecuteSetupDebug extends DebugObject {

  /**
   * Configure debugging
   *
   * @param debugLevel debugging level
   * @return state
   * @throws Exception I/O exception
   */
  public boolean setupDebug(int debugLevel) throws Exception {
    // A new server is created for every call, so no server state is kept between calls.
    ExecuteServer execServer = new ExecuteServer();
    return execServer.setupDebug(debugLevel);
  }

  /**
   * @param args debug information[debugging level]
   */
  public static void main(String[] args) {
    MessageResource message_resource = new MessageResource();
    // The property is read before the argument check, so even argument errors are reported in the
    // chosen language.
    String language = System.getProperty("exec.region.lang");
    try {
      if (language == null)
        language = Locale.JAPAN.getISO3Language();
      message_resource.setLanguage(language);
    } catch (Exception e) {
      String message = message_resource.getFormattedMessage("Exception",
          message_resource.getMessage("Exception"), " ", e.getMessage());
      System.err.println(message);
      return;
    }

    // Zero arguments or two or more arguments are rejected; for example, "3 4" fails here.
    if (args.length != 1) {
      String message = message_resource.getFormattedMessage("Argument Parameter Exception",
          message_resource.getMessage("Argument Parameter Exception"));
      System.err.println(message);
      return;
    }

    int debugLevel;
    try {
      // A non-numeric argument throws NumberFormatException, which is reported below.
      debugLevel = Integer.parseInt(args[0]);
    } catch (Exception e) {
      String message = message_resource.getFormattedMessage("Exception",
          message_resource.getMessage("Exception"), " ", e.getMessage());
      System.err.println(message);
      return;
    }

    ExecuteSetupDebug setup = new ExecuteSetupDebug();
    boolean retValue;
    try {
      retValue = setup.setupDebug(debugLevel);
    } catch (Exception e) {
      String message = message_resource.getFormattedMessage("Exception",
          message_resource.getMessage("Exception"), " ", e.getMessage());
      System.err.println(message);
      return;
    }
    // Reports the boolean returned by the server, for example "true" when setupDebug(3) succeeds.
    String message = message_resource.getFormattedMessage("Value",
        message_resource.getMessage("Value"), " ", String.valueOf(retValue));
    System.err.println(message);
  }
}
