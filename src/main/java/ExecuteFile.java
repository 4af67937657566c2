import exec.DebugObject;

import java.io.FileInputStream;

import server.ExecuteServer;

/**
 * Saving the input file
 *
 */
public class ExecuteFile extends DebugObject {

  /**
   * Run the program.
   *
   * @param info Saving File Info.(Saving File Name)
   */
  public static void main(String[] info) {
    // Exactly one argument is accepted: the file name.
    if (info.length != 1) {
      String message = (new ExecuteFile()).getMessage("Argument Parameter Exception", "Argument Parameter Exception");
      System.err.println(message);
      return;
    }

    // Configure a server
    ExecuteServer execServer = new ExecuteServer();
    String fileName = info[0];

    // Write the file
    try {
      // The same name serves both as the file read and as the name passed to writeFile.
      execServer.writeFile(new FileInputStream(fileName), fileName);
    } catch (Exception e) {
      String message = (new ExecuteFile()).getMessage("I/O Error Exception", "I/O Error Exception");
      System.err.println(message);
      e.printStackTrace();
      return;
    }
  }
}
