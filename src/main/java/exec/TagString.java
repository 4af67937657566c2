package exec;

/**
 * TagString gets Tag and attributes from inputting String.
 */
public class TagString extends DebugObject {
    private String tag = null;
    private String key;
    private String option = null;
    private String NAME_KEY = "NAME";
    private String SPACE_STRING = " ";
    private static final char TAG_START      = '<';
    private static final char TAG_END        = '>';
    private static final char SPACE_CHAR     = ' ';
    /**
     * Start Tag String
     */
    public static final String TAG_START_STRING  = "<";
    /**
     * Defined by <code> public static final String TAG_END_STRING = ">"</code>.
     */
    public static final String TAG_END_STRING    = ">";
    private static final String END_TAG_STRING     = "/";
    private static final String OPTION_SEPARATOR = "=";

    /**
     * Define BLANK String.
     * <code>public static final String EMPTY_TAG = "<>"</code>.
     */
    public static final String EMPTY_TAG = "<>";

    private String PARAMETER_ERROR =
        "Parameter error";

    /**
     * Leaves every field unset. Only valueOf uses it, and it parses only after the message
     * settings are in place.
     */
    private TagString() throws Exception{}

    public TagString(String user_string) throws Exception{
        TagStringBody(user_string);
    }

    public static TagString valueOf(String value
                                   , MessageResource user_resource
                                   , int debug
                                   , LogPrintStream log
                                   ) throws Exception{
        // Message resource, debug level and log are set before parsing, so a parse error message
        // is built with them.
        TagString result = new TagString();
        result.setMessageResource(user_resource);
        result.setDebug(debug);
        result.setLogPrintStream(log);
        try{
            result.TagStringBody(value);
        }catch(Exception ex){
            throw ex;
        }
        return result;
    }

    /**
     * Input must be non-null, begin with '<' and end with '>'; anything else throws. tag keeps the
     * input unchanged, while key and option are trimmed and the option is normalized around '='.
     */
    private void TagStringBody(String user_string) throws Exception{
        //If null or 0 length string, or not enclosed by '<' and '>', it's error.
        if(user_string == null || user_string.length() == 0
            || user_string.charAt(0)!= TAG_START
            || user_string.charAt(user_string.length()-1) != TAG_END){
            String message = getMessage("Argument Parameter Exception"
                                      , "Argument Parameter Exception");
            throw new Exception(message);
        }

        tag = user_string;
        int space_position = tag.indexOf(SPACE_STRING);
        // Index 0 always holds '<', so any space found lies past it. The first space splits key
        // from option.
        if(space_position > 0){
            key    = tag.substring(1,space_position).trim();
            // "<tag >" leaves option as "" rather than null.
            option = tag.substring((space_position+1),(tag.length()-1)).trim();
            int option_separator = option.indexOf(OPTION_SEPARATOR);
            //An option without '=' is kept as it is.
            if(option_separator >= 0){
                //If option has space near '=' mark, it must be ignored.
                String option_value = option.substring((option_separator+1)).trim();
                String option_param = option.substring(0,option_separator);
                int i = 0;
                //Parameter strings are located before '=' mark. These don't shoud have any "space".
                //But please remember there may be more than one space.
                i = option_param.length()-1;
                // Only trailing ' ' characters are dropped. Leading spaces were already removed by
                // trim() above, and tabs are kept.
                while(i>=0){
                    if(option_param.charAt(i) != SPACE_CHAR){
                        break;
                    }
                    i--;
                }
                //charAt(i) is the last character except for space.
                //Trailing spaces after the "parameter" are cut off.
                if((option_param.length()-1) > i){
                    option_param = option_param.substring(0,(i+1));
                }
                // Example: "<tag name = val>" gives key "tag" and option "name=val".
                option = ((option_param + OPTION_SEPARATOR) + option_value);
            }
        }else{
            // "<>" parses to key "" with no option.
            key    = tag.substring(1,(tag.length()-1)).trim();
            option = null;
        }
    }

    /**
     * Acquired the Tag string.
     */
    public String getTag(){
        return tag;
    }

    /**
     * Acquired the string after "<" mark.
     */
    public String getKey(){
        return key;
    }

    /**
     * Acquired the string after space code like "<tag XXXX>".
     */
    public String getOption(){
        return option;
    }

    /**
     * Acquired the string after the space code.
     * If the tag has '=' character in itself, following string is acquired.
     * <br>
     * <pre>
     * return TAG: "&lt;tag skeyname = skeyval&gt;"
     *        +-----+----
     *        |          +-----------------------
     *        |                                 |
     *        V                                 V
     * return VALUE: "skeyval"
     * </pre>
     */
    public String getOptionValue(){
        if(option == null){
            return null;
        }
        int separator = option.indexOf(OPTION_SEPARATOR);
        // An option starting with '=' has separator 0 and is returned whole, "=" included.
        if(separator > 0){
            return option.substring(separator+1);
        }else{
            return option;
        }
    }

    /**
     * The method replaces the whole option.
     */
    public void setOption(String value){
        option = value;
    }

    /**
     * Associate showing Tag string without the option.
     * "&lt;", the key name, and "&gt;" are connected, and returned.
     */
    public String getStartTagWithoutOption(){
        return (new String(TAG_START_STRING + key + TAG_END_STRING));
    }

    /**
     * If the string has option, the string is connected with key
     * Otherwise <code> new String("&lt;" + key + "&gt;")</code> returned.
     */
    public String getStartTag(){
        // Built from the normalized key and option, so "<a  x = 1>" comes back as "<a x=1>".
        // getTag returns the input as given.
        String start_tag;

        if(option == null){
            start_tag = new String(TAG_START_STRING + key + TAG_END_STRING);
        }else{
            start_tag = new String(TAG_START_STRING
                                         + key + SPACE_STRING
                                         + option 
                                         + TAG_END_STRING
                                        );
        }

        return start_tag;

    }

    /**
     * Associate showing Tag string.
     * <code>"&lt;" + "/"+ Key + "&gt;"</code> 
     */
    public String getEndTag(){

        String end_tag = (new String(TAG_START_STRING
                                     + END_TAG_STRING + key + TAG_END_STRING
                                    )
                          );

        return end_tag;

    }

    /**
     * True only when both strings parse and their keys match exactly, case included; options are
     * ignored. Null or unparsable input gives false.
     */
    public static boolean compareKey(String a
                                   ,String b
                                   ){
        if(a == null || b == null){
            return false;
        }
        TagString a_tag;
        TagString b_tag;
        try{
            a_tag = new TagString(a);
        }catch(Exception ex){
            return false;
        }
        try{
            b_tag = new TagString(b);
        }catch(Exception ex){
            return false;
        }
        String a_key = a_tag.getKey();
        String b_key = b_tag.getKey();
        if(a_key == null || b_key == null){
            return false;
        }
        if(a_key.compareTo(b_key) == 0){
            return true;
        }else{
            return false;
        }
    }

    /**
     * If a is not null and
     * b is null or a_key > b_key
     * (or the keys are equal and a_option > b_option),
     * then return true.
     * Otherwise return false.
     */
    public static boolean isOrder(String a, String b){
        // A null b gives true for any non-null a, even one that does not parse. Otherwise an
        // unparsable a gives false and an unparsable b gives true.
        if(a == null){
            return false;
        }else if (b == null){
            return true;
        }
        TagString a_tag;
        TagString b_tag;
        try{
            a_tag = new TagString(a);
        }catch(Exception ex){
            return false;
        }
        try{
            b_tag = new TagString(b);
        }catch(Exception ex){
            return true;
        }

        String a_key = a_tag.getKey();
        String b_key = b_tag.getKey();
        String a_option = a_tag.getOption();
        String b_option = b_tag.getOption();
        if(a_key == null){
            return false;
        }else if(b_key == null){
            return true;
        }else if(a_key.compareTo(b_key) > 0){
            return true;
        }else if(a_key.compareTo(b_key) == 0){
            //If a's option is null, it can't be after b. So return false immediately.
            if(a_option == null){
                return false;
            }else if(b_option == null){
                return true;
            }else if(a_option.compareTo(b_option)>0){
                return true;
            }
        }
        // Equal keys with equal options, or a smaller key, end here as false, so sorting on this
        // never swaps equal tags.
        return false;
    }

    /**
     * True when keys match and the options are both absent or equal after normalization, so "<a x
     * = 1>" matches "<a x=1>" but not "<a>".
     */
    public static boolean compareTag(String a
                                   , String b
                                   ){
        if(a == null || b == null){
            return false;
        }
        TagString a_tag;
        TagString b_tag;
        try{
            a_tag = new TagString(a);
        }catch(Exception ex){
            return false;
        }
        try{
            b_tag = new TagString(b);
        }catch(Exception ex){
            return false;
        }
        String a_key = a_tag.getKey();
        String b_key = b_tag.getKey();
        String a_option = a_tag.getOption();
        String b_option = b_tag.getOption();
        if(a_key == null || b_key == null){
            return false;
        }
        if(a_key.compareTo(b_key) == 0){
            if(a_option == null && b_option == null){
                return true;
            }else if(a_option == null || b_option == null){
                return false;
            }else if(a_option.compareTo(b_option)==0){
                return true;
            }
        }
        return false;
    }

    /**
     * Splits after each '>': "<a> <b>x" gives {"<a>", " <b>"}. Text before '<' stays in its piece,
     * and text after the last '>' is dropped. A string with no '>' gives an empty array; user_key
     * must not be null.
     */
    public static String[] parseTags(String user_key){
        String[] result = new String[0];
        
        String work = user_key;
        int position = -1;
        while(true){
            //Limit the parsing behavior by ">" only.
            position = work.indexOf(TAG_END_STRING);
            if(position >= 0){
                String target   = work.substring(0,(position+1));
                work = work.substring(position+1);
                // The array grows by one per tag, keeping earlier pieces in order.
                String[] new_result = new String[(result.length+1)];
                for(int i=0;i<result.length;i++){
                    new_result[i] = result[i];
                }
                result = new_result;
                result[result.length-1]  = target;
            }else{
                break;
            }
        }

        return result;
    }

    public static void main(String[] arg){

    }
}
