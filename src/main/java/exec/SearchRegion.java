/*
 * Searches tagged region content from one or more input streams for a set of space-separated
 * words, and prints each hit with its tag nesting around it. main reads the debug level and the
 * arguments. execute takes the first argument as the word list and passes the rest, standard
 * output and this object as the MakeReport to the inherited execute. makeReport expects a tag
 * string at index 0 followed by input streams; for each stream it installs it as standard input,
 * pulls contents from a new ReportRegion until the end-of-file exception, and hands each content
 * to one reused SearchString.
 */
package exec;

import java.io.InputStream;
import java.io.PrintStream;

public class SearchRegion extends RegionObject implements MakeReport{
    private static String SEARCH_REGION = "SearchRegion";
    private static String MAKEREPORT = "makeReport";
    private static String EXECUTE = "execute";

    /**
     * Space-separated words to search for. setWord sets them, and makeReport throws while they are
     * still null.
     */
    private String word_string = null;
    public void setWord(String inputted){
        word_string = inputted;
    }
    public String getWord(){
        return(word_string);
    }
    public void makeReport(Object report[],PrintStream print) throws Exception{
        if((getDebug() > 0) && (getLogPrintStream() != null)){
            String message = getMessage("Enter into method",
                                        "Enter into method",
                                        " ",
                                        MAKEREPORT);
            getLogPrintStream().printLogln(message);
        }
        if((report == null) || (print == null)){
            String exception_message = getMessage("Argument Parameter Exception",
                                                  "Argument Parameter Exception");
            throw new Exception(exception_message);
        }else{
            // At least one element after index 0 must be an InputStream. Null and other objects at
            // those positions are tolerated here and skipped later.
            boolean is_has_input = false;
            for(int i=1;i<report.length;i++){
                if(report[i] instanceof InputStream){
                    is_has_input = true;
                }
            }
            if((report.length <= 1) || !is_has_input){
                String exception_message = getMessage("Argument Parameter Exception",
                                                        "Argument Parameter Exception",
                                                        getMessageResource().getMessage(" in "),
                                                        SEARCH_REGION);
                throw new Exception(exception_message);
            }
            if(print == null){
                String exception_message = getMessage("Stream Parameter Error",
                                                    "Stream Parameter Error",
                                                    getMessageResource().getMessage(" in "),
                                                    SEARCH_REGION);
                throw new Exception(exception_message);
            }
            // report[0] is cast without a check, so a non-String there throws ClassCastException.
            String tag_string = (String)report[0];
            String word_string = getWord();
            if(tag_string == null){
                String exception_message = getMessage("TAG Parameter Error",
                                                    "TAG Parameter Error");
                throw new Exception(exception_message);
            }
            if(word_string == null){
                String exception_message = getMessage("Word Parameter Error",
                                                      "Word Parameter Error");
                throw new Exception(exception_message);
            }
            KeyList word = null;
            try{
                // This KeyList is used only for its length, which becomes the minimum number of
                // words that must each match before a content is printed.
                word = KeyListFactory.createKeyList(word_string," ",this.getMessageResource(),this.getDebug(),this.getLogPrintStream());
            }catch(Exception e){
                throw e;
            }
            //searchStringのインスタンス生成
          SearchString searching = new SearchString();
            for(int i=1;i<report.length;i++){
                if(report[i] == null){
                    continue;
                }
                if(!(report[i] instanceof InputStream)){
                    continue;
                }
                try{
                    // The stream replaces the process-wide standard input and stays installed
                    // after the method returns. The ReportRegion is created only after this call.
                    System.setIn((InputStream)report[i]);
                }catch(Exception e){
                    throw e;
                }
                //ReportRegionの生成
                ReportRegion region = new ReportRegion();
                region.clearRegionObject();
                for(;;){
                    String find = null;
                    try{
                        find = region.nextContent(tag_string,tag_string);
                    }catch(Exception e){
                        // Only an exception whose message equals Region.END_OF_FILE_EXCEPTION ends
                        // the current stream normally. Any other exception clears the region and
                        // is rethrown.
                        if((e.getMessage() != null) && (e.getMessage().compareTo(Region.END_OF_FILE_EXCEPTION) == 0)){
                            break;
                        }else{
                            region.clearRegionObject();
                            throw(e);
                        }
                    }
                    if(find == null){
                        throw new AssertionError(find == null);
                    }
                    String operand = find;
                    String tags = "";
                    String unused_tags = null;
                    // Content is read as "<n> <n chars of tags> <m> <m chars of
                    // unused_tags><operand>". For "3 abc 2 xyhello" this gives tags "abc", unused_tags
                    // "xy" and operand "hello". Without a first space, the whole content is the
                    // operand and tags is empty. A non-numeric length throws
                    // NumberFormatException.
                    int point = find.indexOf(" ");
                    if(point >= 0){
                        int size = Integer.parseInt(find.substring(0,point));
                        tags = find.substring(point+1,point+1+size);
                        String temp = find.substring(point+1+size+1);
                        if((point = temp.indexOf(" "))>=0){
                            size = Integer.parseInt(temp.substring(0,point));
                            unused_tags = temp.substring(point+1,point + 1 + size);
                            operand = temp.substring(point+1+size);
                        }
                    }
                    //検索
                    searching.setMessage(operand);
                    // setKey runs before every search because it also empties the match positions
                    // that SearchString keeps between calls. setLimit has to follow it, since
                    // setKey overwrites the limit with its own token count.
                    searching.setKey(word_string);
                    searching.setLimit(word.length());
                    String replace = null;
                    replace = searching.searchKey();
                    // A null result means fewer words matched than the limit, so the content is
                    // skipped without output.
                    if(replace == null){
                        continue;
                    }
                    //ヒットした時の表示
                    String hits = null;
                    // Tags and unused_tags are joined with commas and split again below, so every
                    // comma in either one starts a new nesting level.
                    if((unused_tags != null) && (unused_tags.length() > 0)){
                        hits = tags + ","+ unused_tags;
                    }else{
                        hits = tags;
                    }
                    //keylistに分解して印刷
                    KeyList tag_list = null;
                    try{
                        tag_list = KeyListFactory.createKeyList(hits,",",this.getMessageResource(),this.getDebug(),this.getLogPrintStream());
                    }catch(Exception e){
                        throw e;
                    }
                    // Opening tags are printed outermost first, indented four spaces per level,
                    // then the highlighted text, then the tags again innermost first through
                    // convertFromStartToEnd. For tags "a,b" the output is "a", then "    b", then
                    // the text, then the converted "b" indented, then the converted "a".
                    for(int j=0;j < tag_list.length();j++){
                        String tag = null;
                        try{
                            tag = tag_list.getKeyEntry(j);
                        }catch(Exception e){
                            throw e;
                        }
                        for(int k=0;k<j;k++){
                            print.print("    ");
                        }
                        print.println(tag);
                    }
                    print.println(replace);
                    for(int j=tag_list.length()-1;j>=0;j--){
                        String tag = null;
                        try{
                            tag = tag_list.getKeyEntry(j);
                        }catch(Exception e){
                            throw e;
                        }
                        for(int k=0;k<j;k++){
                            print.print("    ");
                        }
                        print.println(this.convertFromStartToEnd(tag));
                    }
                }
            }
            return;
        }
    }
    public void execute(String param[]) throws Exception{
        if((getDebug() > 0) && (getLogPrintStream() != null)){
            String message = getMessage("Enter into method",
                                        "Enter into method",
                                        " ",
                                        EXECUTE);
            getLogPrintStream().printLogln(message);
        }
        // param must hold at least one element, because an empty array makes this size negative
        // and throws NegativeArraySizeException.
        String param2[] = new String[param.length - 1];
        this.setWord(param[0]);
        for(int i=1;i<param.length;i++){
            param2[i - 1] = param[i];
        }
        PrintStream output = System.out;
        try{
            // this is passed as the MakeReport implementation, and only the arguments after the
            // word are handed on. Exceptions propagate and skip the end-of-method log.
            super.execute(param2,output,this);
        }catch(Exception e){
            throw e;
        }
        if((getDebug() > 0) && (getLogPrintStream() != null)){
            String message = getMessage("End method",
                                        "End method",
                                        " ",
                                        EXECUTE);
            getLogPrintStream().printLogln(message);
        }
        return;
    }
    public static void main(String param[]){
        SearchRegion region = new SearchRegion();
        // exec.region.debug takes precedence; debug.level is read only when that property is
        // absent or empty.
        String level = System.getProperty("exec.region.debug");
        if((level == null) || (level.length() == 0)){
            level = System.getProperty("debug.level");
        }
        if((level != null) && (level.length() > 0)){
            region.setDebug(level);
        }
        region.setLogPrintStream(new LogPrintStream(System.err));

        // Both the word and at least one more argument are required. With fewer, the error text
        // goes to standard output and the method returns without an error status.
        if(param.length <= 1){
            String exception_message = region.getMessage("Argument Parameter Exception",
                                                         "Argument Parameter Exception",
                                                         region.getMessageResource().getMessage(" in "),
                                                         SEARCH_REGION);
            System.out.println(exception_message);
            return;
        }
        // execute sets the word from param[0] again, so this call only repeats it.
        region.setWord(param[0]);
        try{
            region.execute(param);
        }catch(Exception e){
            String error_message = e.getMessage();
            // An exception without a message is reported as an internal error, and every failure
            // exits with status 1.
            if(error_message == null){
                error_message = region.getMessage("Internal Error Exception",
                                                  "Internal Error Exception",
                                                  region.getMessageResource().getMessage(" in "),
                                                  SEARCH_REGION);
            }
            System.err.println(error_message);
            System.exit(1);
            return;
        }
        return;
    }
}
