/*
 * Drives SearchRegion by hand during debugging: Test1 builds the report array itself and calls
 * makeReport, while Test2 goes through execute with the raw arguments. Both do nothing unless
 * debugging is enabled and a log stream is set. Both log their entry and end, and on a caught
 * failure they print the stack trace and return instead of throwing.
 */
package exec;

import java.io.FileInputStream;

public class SearchRegionTest extends SearchRegion{
    private static String TEST1 = "Test1";
    private static String TEST2 = "Test2";

    /**
     * param holds the keyword, the tag, then one or more file names. Output goes to the
     * PrintStream behind the log stream rather than to standard output.
     */
    public void Test1(String param[]){
        if((this.getDebug() > 0) && (getLogPrintStream() != null)){
            String enter_message = this.getMessage("Enter into method",
                                                   "Enter into method",
                                                   " ",
                                                   TEST1);
            this.getLogPrintStream().printLogln(enter_message);
            // With fewer than three arguments only the count is logged, since makeReport needs a
            // tag and at least one stream.
            if(param.length < 3){
                String error_message = this.getMessage("Value",
                                                       "Value",
                                                       " ",
                                                       String.valueOf(param.length));
                this.getLogPrintStream().printLogln(error_message);
                String end_message = this.getMessage("End method",
                                                     "End method",
                                                     " ",
                                                     TEST1);
                this.getLogPrintStream().printLogln(end_message);
                return;
            }
            String keyword = param[0];
            // The array has one slot fewer than param because the keyword is dropped. For keyword,
            // tag, f1, f2 it holds the tag at 0 and the streams for f1 and f2 at 1 and 2.
            Object search[] = new Object[(param.length - 1)];
            search[0] = param[1];
            FileInputStream stream = null;
            for(int i=2;i<param.length;i++){
                try{
                    // The first file that fails to open stops the test before any search runs.
                    stream = new FileInputStream(param[i]);
                }catch(Exception e){
                    e.printStackTrace();
                    String end_message = this.getMessage("End method",
                                                         "End method",
                                                         " ",
                                                         TEST1);
                    this.getLogPrintStream().printLogln(end_message);
                    return;
                }
                search[i - 1] = stream;
            }
            this.setWord(keyword);
            try{
                // makeReport is called directly, so the word set just above is the one searched
                // and the inherited execute is bypassed.
                this.makeReport(search,this.getLogPrintStream().getPrintStream());
            }catch(Exception e){
                e.printStackTrace();
                String end_message = this.getMessage("End method",
                                                     "End method",
                                                     " ",
                                                     TEST1);
                this.getLogPrintStream().printLogln(end_message);
                return;
            }
            String end_message = this.getMessage("End method",
                                                 "End method",
                                                 " ",
                                                 TEST1);
            this.getLogPrintStream().printLogln(end_message);
        }
    }
    /**
     * Runs only with debugging enabled and a log stream set. param[0] is taken as the keyword and
     * the whole array goes through execute, the same entry point main uses.
     */
    public void Test2(String param[]){
        if((this.getDebug() > 0) && (getLogPrintStream() != null)){
            String enter_message = this.getMessage("Enter into method",
                                                   "Enter into method",
                                                   " ",
                                                   TEST2);
            this.getLogPrintStream().printLogln(enter_message);
            // An empty param throws ArrayIndexOutOfBoundsException here, outside the try block, so
            // it reaches the caller.
            String keyword = param[0];
            // execute reads param[0] into the word again, so this assignment is repeated there.
            this.setWord(keyword);
            try{
                this.execute(param);
            }catch(Exception e){
                e.printStackTrace();
                String end_message = this.getMessage("End method",
                                                     "End method",
                                                     " ",
                                                     TEST2);
                this.getLogPrintStream().printLogln(end_message);
                return;
            }
            String end_message = this.getMessage("End method",
                                                 "End method",
                                                 " ",
                                                 TEST2);
            this.getLogPrintStream().printLogln(end_message);
        }
    }
}
