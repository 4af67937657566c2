/*
 * Holds message tables as public string arrays whose entries are "key=value" pairs built with one
 * shared separator.
 */
package exec;

public class exec_eng extends DebugObject{
    private static String MESSAGE_LIST_SEPARATOR = "=";
    private static String PRINT_ENTER_EXECUTE="Enter into execute() method.";
    /**
     * In each English entry, the key and its text are the same string.
     */
    public String[] eng = {
                            PRINT_ENTER_EXECUTE + MESSAGE_LIST_SEPARATOR + PRINT_ENTER_EXECUTE
                          , "Argument Parameter Exception"+MESSAGE_LIST_SEPARATOR+"Argument Parameter Exception"
                          , " in " + MESSAGE_LIST_SEPARATOR + " in "
                          };
    /**
     * Each value is a comma-separated index order; "not found" lists "2,1,0", the reverse of the
     * others' "0,1,2".
     */
    public String[] format = {
                             "Argument Parameter Exception" + MESSAGE_LIST_SEPARATOR + "0,1,2"
                            ,"Call"+ MESSAGE_LIST_SEPARATOR + "0,1,2"
                            ,"not found"+ MESSAGE_LIST_SEPARATOR + "2,1,0"
                            ,"Enter into method"+ MESSAGE_LIST_SEPARATOR + "0,1,2"
                            ,"Value"+ MESSAGE_LIST_SEPARATOR + "0,1,2"
                            };
}
