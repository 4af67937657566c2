/*
 * Finds tag-delimited regions in byte data, matching letters in either case, and extracts their
 * contents. It works either inside a given range of an already filled buffer of equal-sized
 * chunks, or while reading System.in one byte at a time into freshly allocated 4096-byte chunks.
 * findRegion scans once for the start tag (or any tag, for a "<*" pattern), an optional named
 * option value inside it, and the first end tag after it. It returns a Region with the outer span,
 * the content span trimmed of CR and LF, the tag option span and the option value. main turns its
 * arguments into encoded lines on a substitute System.in; execute reads them back, points
 * System.in at the named file and walks a comma-separated chain of nested tags by calling
 * findRegion with narrowing ranges, printing each innermost content.
 */
package exec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.StringTokenizer;
import server.DecodeInputStream;

public class Region {

    /**
     * Pattern the region was searched for; after a wildcard match it becomes the matched tag name
     * wrapped as "<name>".
     */
    private String tag_string;
    /**
     * Stays null until setKeyString copies a non-empty value span; findRegion calls it only when
     * an option key is given.
     */
    private String key_string = null;
    /**
     * Inclusive first and last byte of the content between the start tag's '>' and the end tag,
     * with leading and trailing CR and LF removed; start past end means the content is empty.
     */
    private int start_position;
    private int end_position;
    /**
     * Absolute position of the start tag's '<' and of the last byte of the end tag.
     */
    private int start_region;
    private int end_region;
    private int option_space_counter;
    /**
     * Inclusive span of the option value with surrounding quotes excluded; both stay 0 when no
     * option key was searched.
     */
    private int local_key_start = 0;
    private int local_key_end = 0;
    /**
     * Tag option span, from the last byte of the matched tag name (for a wildcard, the first space
     * after the name or the '>') to the start tag's '>'.
     */
    private int tag_start;
    private int tag_end;
    public static String TAB_STRING = "    ";
    public static String COMMA = ",";
    public static String SLASH_KEY = "/";
    public static String TAG_START = "<";
    public static String TAG_END = ">";
    public static char TAG_START_CHAR = '<';
    public static char TAG_END_CHAR = '>';
    public static char SPACE_CHAR = ' ';
    public static char EQUAL_CHAR = '=';
    public static char SINGLE_QUOTE = '\'';
    public static char DOUBLE_QUOTE = '"';
    public static char NEWLINE_CHAR = '\n';
    public static char RETURN_CHAR = '\r';
    public static String EQUAL_STRING = "=";
    public static String SPACE_STRING = " ";
    /**
     * A tag_name beginning with these two characters matches any tag name.
     */
    public static String WILD_CARD_STRING = "<*";
    public static String KEY_ERROR = "Key error";
    public static String PARAMETER_ERROR = "Parameter error";
    /**
     * findRegion throws END_OF_FILE_EXCEPTION when System.in runs out and END_OF_REGION_EXCEPTION
     * when a range search passes its last chunk; main treats only the first as a normal end.
     */
    public static String END_OF_FILE_EXCEPTION = "EOF Exception";
    public static String END_OF_REGION_EXCEPTION = "EOR Exception";
    public static String NAME_KEY = "name";
    /**
     * Chunk size for stream-mode reads, for the CR/LF trimming arithmetic in findRegion and for
     * the chunk count in execute.
     */
    public static int BUFFER_SIZE = 4096;
    /**
     * Static, so setTagOptionKey on any Region, including the one made by each findRegion call,
     * replaces the key seen by every instance.
     */
    private static String tag_option_string = null;
    public static String LANG_KEY = "LANG";
    /**
     * When the LANG environment variable contains this prefix, main writes its encoded parameters
     * through a UTF-8 PrintStream.
     */
    public static String JAPANESE_PREFIX = "ja_JP";
    public final static String JAPANESE_CHARSET = "UTF-8";
    public static char DOS_DIRECTORY_SEPARATOR_CHAR = '\\';
    public static int UNIT_SIZE = 1024;
    public static String BUFFER_REQUEST = "Buffer Request";
    public static String FINDREGION_METHOD = "findRegion";
    public static String EXTRACTREGION_METHOD = "extractRegion";
    private static int debug = 0;
    private static PrintStream print_stream = null;

    public static void setDebug( int level ){
	debug = level;
    }
    public static void setDebug( int level, PrintStream stream ){
	debug = level;
	print_stream = stream;
    }
    
    public Region(){}
    /**
     * Copies every instance field; the tag option key is static, so it is shared rather than
     * copied.
     */
    public Region( Region region ){
	tag_string = region.getTagString();
	key_string = region.getKeyString();
	start_position = region.getStartPosition();
	end_position = region.getEndPosition();
	start_region = region.getStartRegion();
	end_region = region.getEndRegion();
	option_space_counter = region.getOptionSpaceCount();
	local_key_start = region.getKeyStartPosition();
	local_key_end = region.getKeyEndPosition();
	tag_start = region.getTagOptionStart();
	tag_end = region.getTagOptionEnd();
    }

    public void setTagOptionKey( String key ){
	tag_option_string = key;
    }
    public String getTagOptionKey(){
	return tag_option_string;
    }
    public void setTagString( String tag_string ){
	this.tag_string = tag_string;
    }
    public String getTagString(){
	return tag_string;
    }
    public void setStartRegion( int start_region ){
	this.start_region = start_region;
    }
    public int getStartRegion( ){
	return start_region;
    }
    public void setEndRegion( int end_region ){
	this.end_region = end_region;
    }
    public int getEndRegion( ){
	return end_region;
    }
    public void setStartPosition( int start_position ){
	this.start_position = start_position;
    }
    public int getStartPosition( ){
	return start_position;
    }
    public void setEndPosition( int end_position ){
	this.end_position = end_position;
    }
    public int getEndPosition( ){
	return end_position;
    }
    public void setKeyStartPosition( int key_start_position ){
	local_key_start = key_start_position;
    }
    public int getKeyStartPosition( ){
	return local_key_start;
    }
    public void setKeyEndPosition( int key_end_position ){
	local_key_end = key_end_position;
    }
    public int getKeyEndPosition( ){
	return local_key_end;
    }
    public void resetOptionSpaceCount(){
	option_space_counter = -1;
    }
    public int getOptionSpaceCount( ){
	return option_space_counter;
    }
    /**
     * Returns true when the first character is '<' and the last is '>', so "<>" passes; an empty
     * string throws StringIndexOutOfBoundsException from charAt(0).
     */
    public static boolean checkTag( String value ){ 
	boolean check;
	if(( value.charAt( 0 ) == TAG_START_CHAR )
	   && ( value.charAt( value.length()-1 ) == TAG_END_CHAR )){
	    check = true;
	}else{
	    check = false;
	}
	return check;
    }
    public int getTagOptionStart(){ return tag_start; }
    public void setTagOptionStart( int start ){ tag_start = start; }
    public int getTagOptionEnd(){ return tag_end; }
    public void setTagOptionEnd( int end ){ tag_end = end; }
    /**
     * Positions are inclusive, so start == end is one byte. When start is past end or end is 0 (no
     * value was found), or if the copy fails, the key string stays null.
     */
    public void setKeyString( byte[][] buffer, int start, int end ){ 
	key_string = null;
	if(( start <= end ) && ( end > 0 )){
	    try{
		byte[] key = extractRegion( buffer, start, end );
		// Decoded with the platform default charset.
		key_string = new String( key );
	    }catch( Exception e ){
		e.printStackTrace();
	    }
	}
    }
    public String getKeyString(){ 
	if( key_string == null ){ return null; }
	else{ return key_string; }
    }

    // Tag option のスペースを見つけるメソッド
    public static boolean checkOmitChar( byte buffer_data, boolean option_key_flag, boolean value_flag ){
	boolean omit_char;
	if(( buffer_data == Region.SPACE_CHAR )
	   || ( buffer_data == Region.EQUAL_CHAR )){
	    omit_char = true;
	    if( buffer_data == Region.SPACE_CHAR ){
		if( option_key_flag ){
		    // オプション値の中のスペースはカウントしない。
		    if( value_flag ){ 
			omit_char = false;
		    }
		}else{
		    if( !value_flag ){ 
			omit_char = false;
		    }
		}
	    }
	    else {
		// '=' はカウントしない。
		omit_char = false;
	    }
	}else{
	    omit_char = false;
	}
	return omit_char;
    }
    private static boolean isSingleQuote( byte byte_data ){
	boolean check_data;
	if( byte_data == SINGLE_QUOTE ){
	    check_data = true;
	}else{
	    check_data = false;
	}
	return check_data;
    }
    private static boolean isDoubleQuote( byte byte_data ){
	boolean check_data;
	if( byte_data == DOUBLE_QUOTE ){
	    check_data = true;
	}else{
	    check_data = false;
	}
	return check_data;
    }

    // buffer の 2次元配列に配置された指定の領域をコピーするメソッド
    public static byte[] extractRegion( byte[][] buffer, int start, int end ) throws Exception {
	// Copies the inclusive span start..end out of equal-sized chunks, taking the chunk size from
	// buffer[0]. With 4096-byte chunks, 4090..4100 takes 6 bytes from chunk 0 and 5 from chunk 1,
	// 11 in all; start == end copies one byte. start past end, a negative position or a span past
	// the last chunk throws PARAMETER_ERROR.
	byte[] value = new byte[]{};
	if( buffer == null ){ throw new Exception( PARAMETER_ERROR ); }
	// The first chunk fixes the unit size, so every chunk is taken to be as long as buffer[0].
	int unit_size = buffer[0].length;
	if( ( start <= end ) && ( start >= 0 ) && ( end >= 0) && ( unit_size > 0 )
	    && ( buffer != null ) ){
	    int start_buffer_position = start/unit_size;
	    int start_read_position = start%unit_size;
	    int end_buffer_position = end/unit_size;
	    int end_read_position = end%unit_size;
	    if( buffer.length <= end_buffer_position ){
		throw new Exception( PARAMETER_ERROR );
	    }
	    // The length reduces to end - start + 1, since chunk index times unit size plus offset
	    // rebuilds each absolute position.
	    value = new byte[ 
			     ( end_buffer_position*unit_size + end_read_position ) 
			     - ( start_buffer_position*unit_size + start_read_position ) + 1 ];
	    int value_counter = 0;
	    for( int index = start_buffer_position; index <= end_buffer_position; index++ ){
		byte[] buffer_data = buffer[index];
		int read_position;
		if( index == start_buffer_position ){
		    read_position = start_read_position;
		}else{
		    read_position = 0;
		}
		int end_read_position_in_data;
		if( index == end_buffer_position ){
		    end_read_position_in_data = end_read_position;
		}else{
		    end_read_position_in_data = unit_size - 1;
		}
		for( int option = read_position; 
		     option <= end_read_position_in_data; option++ ){
		    value[value_counter++] = buffer_data[option];
		}
	    }
	}else{ 
	    throw new Exception( PARAMETER_ERROR ); 
	}
	return value;
    }

    // 繰り返し解析を行うメソッド。
    public static int setRepeatCount( byte[] data, int[] count ) throws Exception {
	int fail_data;
	if(( data == null ) || ( count == null ) || ( data.length != count.length )){ 
	    throw new Exception( PARAMETER_ERROR );
	}
	fail_data = -1;
	for( int fail_count = 1; fail_count < data.length; fail_count++ ){
	    if( data[0] == data[fail_count] ){
		count[fail_count] = 1;
		while(( fail_count + count[fail_count] < data.length )
		      && ( data[count[fail_count]] == data[fail_count+count[fail_count]] )){
		    count[fail_count]+=1;
		}
		if( count[fail_count] > 1 ){
		    fail_data = fail_count;
		}else{
		    count[fail_count] = 0;
		}
	    }else{
		count[fail_count] = 0;
	    }
	}
	return fail_data;
    }

    /**
     * Joins the first count bytes as signed decimal numbers separated by single spaces, so "A<"
     * becomes "65 60" and bytes above 127 come out negative; count 0 gives an empty string.
     */
    public static String encode( byte[] data, int count ){
	String encode_data = new String();
	for( int index = 0; index < count; index++ ){
	    if( index != 0 ){
		encode_data = encode_data.concat( SPACE_STRING );
	    }
	    encode_data = encode_data.concat( Byte.toString( data[index] ));
	}
	return encode_data;
    }

    public static Region findRegion( byte[][][] buffer_data, int start, int end, 
				     String tag_name, String option_key, 
				     int debug_level, PrintStream stream )
	throws Exception {
	// Debug settings are static, so they persist for later calls that use the shorter overload.
	setDebug( debug_level, stream );
	return findRegion( buffer_data, start, end, tag_name, option_key );
    }


    /**
     * <method name="findRegion">
     * <description>
     * 指定したタグが出現する位置を検出する。
     * start と end がともに 0 の場合は標準入力から読み込みながら検索し、
     * それ以外の場合は buffer_data[0] の start から end までの範囲を検索する。
     * tag_name が "<*" で始まる場合は任意のタグにマッチする。
     * option_key を指定した場合は、そのオプションの値の位置も求める。
     * </description>
     * <return type="Region">
     * Region 型の検出位置
     * </return>
     * <exception>
     * タグが見つからない場合もしくは読み込み異常で例外を出す。
     * </exception>
     * <parameter name="buffer_data" type="byte[][][]">
     * データバッファ
     * </parameter>
     * <parameter name="start" type="int">
     * 読み込み開始位置指定
     * </parameter>
     * <parameter name="end" type="int">
     * 読み込み終了位置指定
     * </parameter>
     * <parameter name="tag_name" type="String">
     * タグ名
     * </parameter>
     * <parameter name="option_key" type="String">
     * オプションキー (Region.NAME_KEY など)
     * </parameter>
     */
    public static Region findRegion( byte[][][] buffer_data, int start, int end, 
				     String tag_name, String option_key )
	throws Exception {
	// buffer_data is a one-slot holder, so when stream mode grows the chunk array the caller sees
	// the new array through buffer_data[0]; a null slot gets one empty chunk.
	byte[][] read_buffer_data = buffer_data[0];
	if( read_buffer_data == null ){
	    read_buffer_data = new byte[1][];
	    buffer_data[0] = read_buffer_data;
	    read_buffer_data[0] = new byte[Region.BUFFER_SIZE];
	}
	int key_start_position = 0;
	int key_end_position = 0;
	boolean is_data_loop = true;
	int buffer_unit_size;
	int start_buffer_position;
	int start_read_position;
	int end_buffer_position;
	int end_read_position;
	// Both bounds 0 selects stream mode over System.in. Otherwise each bound is split into chunk
	// index and offset using the first chunk's size, so with 4096-byte chunks start 5000 is chunk
	// 1, offset 904.
	if( ( start == 0 ) && ( end == 0 )){
	    buffer_unit_size = Region.BUFFER_SIZE;
	    start_buffer_position = 0;
	    start_read_position = 0;
	    end_buffer_position = read_buffer_data.length - 1;
	    end_read_position = Region.BUFFER_SIZE - 1;
	}else{
	    buffer_unit_size = read_buffer_data[0].length;
	    start_buffer_position = start/buffer_unit_size;
	    start_read_position = start%buffer_unit_size;
	    end_buffer_position = end/buffer_unit_size;
	    end_read_position = end%buffer_unit_size;
	}
	int tag_name_end = -1;
	int tag_end = -1;
	int tag_start = -1;
	int option_space_count = 0;
	int start_region = -1;
	int end_region = -1;
	int option_value_index = 0;
	String option_value_match = null;
	byte[] upper_option_value = new byte[]{};
	byte[] lower_option_value = new byte[]{};
	boolean is_wild_card = false;
	if( tag_name.indexOf( Region.WILD_CARD_STRING ) == 0 ){
	    is_wild_card = true;
	    option_value_match = null;
	    // A tag_name of exactly "<*" throws StringIndexOutOfBoundsException here, because charAt
	    // reads one past its end.
	    if( tag_name.charAt( Region.WILD_CARD_STRING.length()) == Region.SPACE_CHAR ){
		// <* の後にスペースがある場合は、option_key の値を取り出す。
		String option_string = 
		    tag_name.substring( Region.WILD_CARD_STRING.length()+1 );
		// For "<* name=foo>" with key "name", the remainder "=foo>" loses the '=' and then the
		// '>', leaving "foo" as the value every matched tag must carry.
		int option_position = option_string.toUpperCase().indexOf( option_key.toUpperCase() );
		if( option_position < 0 ){
		    throw new Exception( KEY_ERROR );
		}
		option_value_match = option_string.substring( option_position + option_key.length() ).trim();

		// 取得する値の前に '=' 記号がある場合
		int check_locate_position = option_value_match.indexOf( Region.EQUAL_STRING );
		if( check_locate_position >= 0 ){
		    option_value_match = option_value_match.substring( check_locate_position + 1 ).trim();
		}

		// 値の後にスペースがある場合はそこまでを取る
		check_locate_position = option_value_match.indexOf( Region.SPACE_STRING );
		if( check_locate_position >= 0 ){
		    option_value_match = option_value_match.substring( 0, check_locate_position );
		}

		// 値の後に ">" がある場合はそこまでを取る
		check_locate_position = option_value_match.indexOf( Region.TAG_END );
		if( check_locate_position >= 0 ){
		    option_value_match = option_value_match.substring( 0, check_locate_position );
		}

		// Upper<->Lower 変換処理
		upper_option_value = option_value_match.toUpperCase().getBytes();
		lower_option_value = option_value_match.toLowerCase().getBytes();
	    }
	}
	byte[] upper_tag_name;
	byte[] lower_tag_name;
	byte[] upper_end_tag_name;
	byte[] lower_end_tag_name;
	if( ! is_wild_card ){
	    String end_tag_name;
	    // For "<item name=a>" the name becomes "<ITEM", the end tag "</ITEM>" and the required
	    // value "A"; without a space, "<item>" gives "<ITEM" and "</item>". The searched tag name
	    // includes its '<' but not its '>'.
	    if( tag_name.charAt( tag_name.length() -1 ) == Region.TAG_END_CHAR ){
		// 末尾の '>' を除いたものを開始タグとして検索する。
		upper_tag_name = tag_name.substring( 0, tag_name.length() - 1 ).toUpperCase().getBytes();
		lower_tag_name = tag_name.substring( 0, tag_name.length() - 1 ).toLowerCase().getBytes();
		end_tag_name = tag_name.substring( 0, 1 ) + Region.SLASH_KEY
		    + tag_name.substring( 1 );
		option_value_match = null;
		String sub_match = new String( upper_tag_name );
		int option_position = sub_match.indexOf( Region.SPACE_STRING );
		if( option_position > 0 ){
		    // タグにオプションが書かれている場合は、タグ名とオプション値に分ける。
		    end_tag_name = tag_name.substring( 0, 1 ) + Region.SLASH_KEY
			+ sub_match.substring( 1, option_position ) + Region.TAG_END;
		    String tag_only = sub_match.substring( 0, option_position );
		    upper_tag_name = tag_only.toUpperCase().getBytes();
		    lower_tag_name = tag_only.toLowerCase().getBytes();
		    String option_string = sub_match.substring( option_position + 1 );
		    int key_position = option_string.toUpperCase().indexOf( option_key.toUpperCase() );
		    if( key_position < 0 ){
			throw new Exception( KEY_ERROR );
		    }
		    option_value_match = option_string.substring( key_position + option_key.length() );

		    // 取得する値の前に '=' 記号がある場合
		    int check_locate_position = option_value_match.indexOf( Region.EQUAL_STRING );
		    if( check_locate_position >= 0 ){
			option_value_match = 
			    ( option_value_match.substring( check_locate_position + 1 )).trim();
		    }

		    // 値の後にスペースがある場合はそこまでを取る
		    check_locate_position = option_value_match.indexOf( Region.SPACE_STRING );
		    if( check_locate_position >= 0 ){
			option_value_match = ( option_value_match.substring( 0, check_locate_position ));
		    }

		    // 値の後に ">" がある場合はそこまでを取る
		    check_locate_position = option_value_match.indexOf( Region.TAG_END );
		    if( check_locate_position >= 0 ){
			option_value_match = ( option_value_match.substring( 0, check_locate_position ));
		    }

		    // Upper<->Lower 変換処理
		    upper_option_value = option_value_match.toUpperCase().getBytes();
		    lower_option_value = option_value_match.toLowerCase().getBytes();
		}
	    }else{
		// A tag_name without a closing '>' is matched as written, and the end tag is built by
		// inserting '/' after the first character and appending '>'.
		upper_tag_name = (tag_name.toUpperCase()).getBytes();
		lower_tag_name = (tag_name.toLowerCase()).getBytes();
		end_tag_name = tag_name.substring( 0, 1 ) + Region.SLASH_KEY
		    + tag_name.substring( 1 ) + Region.TAG_END;
	    }
	    upper_end_tag_name = end_tag_name.toUpperCase().getBytes();
	    lower_end_tag_name = end_tag_name.toLowerCase().getBytes();
	}else{
	    // ワイルドカードの場合はタグ名が決まった時点で設定する。
	    upper_tag_name = new byte[]{};
	    lower_tag_name = new byte[]{};
	    upper_end_tag_name = new byte[]{};
	    lower_end_tag_name = new byte[]{};
	}
	// key_state: -1 キー指定なし, 0 キー検索中, 1 キー検出, 2 '=' 検出, 3 値の読み込み中
	int key_state;
	byte[] upper_option_key;
	byte[] lower_option_key;
	int option_name_length;
	// With no option key the option state machine never runs, and the key span and key string are
	// left unset.
	if( option_key == null ){
	    key_state = -1;
	    upper_option_key = null;
	    lower_option_key = null;
	    option_name_length = 0;
	}else{
	    key_state = 0;
	    upper_option_key = option_key.toUpperCase().getBytes();
	    lower_option_key = option_key.toLowerCase().getBytes();
	    option_name_length = upper_option_key.length;
	}
	Region temp_region = new Region();
	temp_region.setTagString( tag_name );
	temp_region.setTagOptionKey( option_key );
	int tag_name_length = upper_tag_name.length;
	int end_tag_length = upper_end_tag_name.length;
	// These tables let a failed partial match resume from a repeated prefix of the tag, instead of
	// always starting over; empty names give tables of length 0 and a repeat value of -1.
	int[] identical = new int[upper_tag_name.length];
	int tag_repeat;
	try{
	    tag_repeat = setRepeatCount( upper_tag_name, identical );    
	}catch( Exception e ){
	    throw e;
	}
	int[] end_identical = new int[upper_end_tag_name.length];
	int end_tag_repeat;
	try{
	    end_tag_repeat = setRepeatCount( upper_end_tag_name, end_identical );
	}catch( Exception e ){
	    throw e;
	}
	boolean after_space = false;
	boolean option_key_flag = false;
	boolean value_flag = false;
	boolean tag_split = false;
	boolean end_tag_split = false;
	// Index of the chunk being scanned; in stream mode each call begins at chunk 0, so positions
	// count from the first byte this call reads.
	int buffer_count = start_buffer_position;
	while( is_data_loop ){
	    // In stream mode the chunk array grows by one slot when full and is republished through
	    // buffer_data[0], and each pass allocates a fresh chunk at buffer_count. In range mode,
	    // running past the end chunk ends the search with END_OF_REGION_EXCEPTION.
	    if( ( start == end ) && ( end == 0 )){
		if( read_buffer_data.length == buffer_count ){
		    // バッファ領域がいっぱいのときに拡張する。
		    byte[][] new_buffer = read_buffer_data;
		    read_buffer_data = new byte[new_buffer.length + 1][];
		    for( int number = 0; number < new_buffer.length; number++ ){
			read_buffer_data[number] = new_buffer[number];
		    }
		    buffer_data[0] = read_buffer_data;
		}
		read_buffer_data[buffer_count] = new byte[BUFFER_SIZE];
	    }else if( buffer_count > end_buffer_position ){
		throw new Exception( Region.END_OF_REGION_EXCEPTION );
	    }
	    byte[] buffer = read_buffer_data[buffer_count];
	    int read_start;
	    if( buffer_count == start_buffer_position ) {
		read_start = start_read_position;
	    }else{
		read_start = 0;
	    }
	    int read_end;
	    if( buffer_count == end_buffer_position ) {
		read_end = end_read_position;
	    }else{
		read_end = buffer_unit_size - 1;
	    }
	    for( int buffer_data_pointer = read_start; 
		 buffer_data_pointer <= read_end;
		 buffer_data_pointer++ ){
		// Reads exactly one byte into the slot about to be examined, so matching never runs ahead
		// of the input; end of stream throws END_OF_FILE_EXCEPTION.
		if(( start == end ) && ( end == 0 )){
		    int get_size;
		    try{
			get_size = System.in.read( buffer, buffer_data_pointer, 1 );
		    }catch( Exception e ){
			throw e;
		    }
		    if( get_size == -1 ){
			throw new Exception( Region.END_OF_FILE_EXCEPTION );
		    }
		}
		// Absolute position of the current byte, e.g. chunk 2, offset 10 with 4096-byte chunks
		// gives 8202.
		int position = buffer_data_pointer + buffer_count*buffer_unit_size;
		// A wildcard search looks for a tag name until one is found, and again after a mismatch.
		if( is_wild_card && ( tag_start == -1 )){
		    // The first '<' opens a candidate tag; the name then runs to the first space or '>'.
		    if( start_region == -1 ){
			if( buffer[buffer_data_pointer] == Region.TAG_START_CHAR ){
			    start_region = position;
			    after_space = false;
			}
		    }else{
			if( tag_start == -1 ){
			    if( buffer[buffer_data_pointer] == Region.TAG_END_CHAR ){
				// When a value is required, a tag that closes before any space can hold no option,
				// so the '<' is dropped and the search for the next '<' resumes.
				if( option_value_match != null ){
				    // 値を持たないタグは一致しない。
				    start_region = -1;
				    continue;
				}
				tag_start = position;
				tag_end = position;
				tag_name_end = position - 1;
			    }else if( buffer[buffer_data_pointer] == Region.SPACE_CHAR ){
				after_space = true;
				tag_start = position;
				tag_name_end = position - 1;
			    }else if( after_space ){
				tag_start = position;
			    }
			}
			if(( buffer[buffer_data_pointer] == Region.SPACE_CHAR )
			   || ( buffer[buffer_data_pointer] == Region.TAG_END_CHAR )){
			    // タグ名が確定したので、そのタグ名で検索を続ける。
			    key_state = 0;
			    // The bytes between '<' and the first space or '>' become the tag name. For "<row
			    // id=3>" this gives "<ROW" as the start tag and "</ROW>" as the end tag, and the
			    // rest of the tag is searched as a named tag.
			    int tag_start_index = ( start_region + 1 )/buffer_unit_size;
			    int tag_start_position = ( start_region + 1 )%buffer_unit_size;
			    int tag_end_index = tag_name_end/buffer_unit_size;
			    int tag_end_position = tag_name_end%buffer_unit_size;
			    // The name length is tag_name_end - start_region; for "<row id=3>" with '<' at p,
			    // the space is at p+4, the name ends at p+3 and 3 bytes "row" are copied.
			    byte[] sub_tag_name = 
				new byte[tag_name_end - start_region];
			    int tag_data_counter = 0;
			    for( int locate = tag_start_index; locate <= tag_end_index; locate++ ){
				byte[] data = read_buffer_data[locate];
				int start_pos, end_pos;
				if( locate == tag_start_index ){
				    start_pos = tag_start_position;
				}else{
				    start_pos = 0;
				}
				if( locate == tag_end_index ){
				    end_pos = tag_end_position;
				}else{
				    end_pos = buffer_unit_size - 1;
				}
				for( int index = start_pos; index <= end_pos; index++ ){
				    sub_tag_name[tag_data_counter] = data[index];
				    tag_data_counter++;
				}
			    }
			    String sub_tag_name_String = new String( sub_tag_name );
			    temp_region.setTagString( new String( Region.TAG_START + sub_tag_name_String + Region.TAG_END ));
			    String original_string = new String( Region.TAG_START + Region.SLASH_KEY + 
								 sub_tag_name_String + Region.TAG_END );
			    upper_end_tag_name = (( original_string ).toUpperCase()).getBytes();
			    lower_end_tag_name = (( original_string ).toLowerCase()).getBytes();
			    end_tag_length = upper_end_tag_name.length;
			    upper_tag_name = new String( Region.TAG_START + sub_tag_name_String )
				.toUpperCase().getBytes();
			    lower_tag_name = new String( Region.TAG_START + sub_tag_name_String )
				.toLowerCase().getBytes();

			    // Only the end tag's repeat table is rebuilt for the discovered name.
			    end_identical = new int[upper_end_tag_name.length];
			    try{
				end_tag_repeat = setRepeatCount( upper_end_tag_name, end_identical );
			    }catch( Exception e ){
				throw e;
			    }
			}
		    }
		    continue;
		}
		if( ( start_region != -1 )
		    && ( tag_end == -1 )
		    && checkOmitChar( buffer[buffer_data_pointer], option_key_flag, value_flag )){
		    option_space_count++;
		}
		// 開始タグがバッファの境界をまたぐ場合
		if(( start_region == -1 )
		   && (( tag_name_length + buffer_data_pointer > buffer.length ) && tag_split
		       || ( tag_name_length > buffer.length ))){
		    if(( buffer[buffer_data_pointer] != upper_tag_name[upper_tag_name.length - tag_name_length] )
		       && ( buffer[buffer_data_pointer] != lower_tag_name[lower_tag_name.length - tag_name_length] )){
			int set_tag_length = upper_tag_name.length - tag_name_length;
			if( set_tag_length <= 1 ){
			    // リピートしない場合
			    tag_name_length = upper_tag_name.length;
			}else{
			    // リピートする場合
			    int fail_counter;
			    for( fail_counter = 0;
				 ( fail_counter < set_tag_length )
				     && ( identical[fail_counter] < set_tag_length - fail_counter );
				 fail_counter++ ){}
			    if( fail_counter == identical.length ){
				tag_name_length = upper_tag_name.length;
			    }else{
				if( buffer[buffer_data_pointer] == upper_tag_name[identical[fail_counter]] ){
				    tag_name_length = upper_tag_name.length - identical[fail_counter] - 1;
				}else{
				    tag_name_length = upper_tag_name.length;
				}
				tag_split = false;
			    }
			}
		    }else{
			tag_name_length--;
			tag_split = true;
		    }
		    continue;
		}
		tag_split = false;
		// 終了タグがバッファの境界をまたぐ場合
		if(( start_region != -1 ) && ( tag_end != -1 ) && ( end_region == -1 )
		   && (( end_tag_length + buffer_data_pointer > buffer.length ) && end_tag_split
		       || ( end_tag_length > buffer.length ))){
		    if(( buffer[buffer_data_pointer] != upper_end_tag_name[upper_end_tag_name.length - end_tag_length] )
		       && ( buffer[buffer_data_pointer] != lower_end_tag_name[lower_end_tag_name.length - end_tag_length] )){
			int set_tag_length = upper_end_tag_name.length - end_tag_length;
			if( set_tag_length <= 1 ){
			    // リピートしない場合
			    end_tag_length = upper_end_tag_name.length;
			}else{
			    // リピートする場合
			    int fail_counter;
			    for( fail_counter = 0;
				 ( fail_counter < set_tag_length )
				     && ( end_identical[fail_counter] < set_tag_length - fail_counter );
				 fail_counter++ ){}
			    if( fail_counter == end_identical.length ){
				end_tag_length = upper_end_tag_name.length;
			    }else{
				if( buffer[buffer_data_pointer] == upper_end_tag_name[end_identical[fail_counter]] ){
				    end_tag_length = upper_end_tag_name.length - end_identical[fail_counter] - 1;
				}else{
				    end_tag_length = upper_end_tag_name.length;
				}
				end_tag_split = false;
			    }
			}
		    }else{
			end_tag_length--;
			end_tag_split = true;
		    }
		    continue;
		}
		end_tag_split = false;
		// Same step-by-step matching, for an end tag longer than a whole chunk.
		if(( start_region != -1 ) && ( end_region == -1 ) && ( tag_end != -1 )
		   && ( end_tag_length > buffer.length )){
		    if(( buffer[buffer_data_pointer] != upper_end_tag_name[upper_end_tag_name.length - end_tag_length] )
		       && ( buffer[buffer_data_pointer] != lower_end_tag_name[lower_end_tag_name.length - end_tag_length] )){
			int set_tag_length = upper_end_tag_name.length - end_tag_length;
			if( set_tag_length <= 1 ){
			    // リピートしない場合
			    end_tag_length = upper_end_tag_name.length;
			}else{
			    // リピートする場合
			    int fail_counter;
			    for( fail_counter = 0;
				 ( fail_counter < set_tag_length )
				     && ( end_identical[fail_counter] < set_tag_length - fail_counter );
				 fail_counter++ ){}
			    if( fail_counter == identical.length ){
				end_tag_length = upper_end_tag_name.length;
			    }else if( buffer[buffer_data_pointer] == upper_end_tag_name[end_identical[fail_counter]] ){
				end_tag_length = upper_end_tag_name.length - end_identical[fail_counter] - 1;
			    }else{
				end_tag_length = upper_end_tag_name.length;
			    }
			}
		    }else{
			end_tag_length--;
		    }
		    continue;
		}
		// タグ名が続く場合、または値が足りないまま '>' に達した場合は開始タグの検索からやり直す。
		if(( start_region != -1 ) && ( tag_end == -1 )
		   && ((( position == start_region + upper_tag_name.length )
			&& ( " >\t\r\n".indexOf( buffer[buffer_data_pointer] ) < 0 ))
		       || (( buffer[buffer_data_pointer] == Region.TAG_END_CHAR ) && ( option_value_match != null )
			   && ( option_value_index < upper_option_value.length )))){
		    key_state = 0;
		    start_region = -1;
		    key_start_position = 0;
		    option_value_index = 0;
		    tag_start = -1;
		    tag_name_length = upper_tag_name.length;
		}
		// 開始タグの検索
		if(( start_region == -1 )
		   && (( tag_name_length - 1 == buffer_data_pointer ) 
		       || ( upper_tag_name.length <= buffer_data_pointer ))){
		    int loop_pointer;
		    for( loop_pointer = 0;
			 ( loop_pointer < tag_name_length )
			     && (( buffer[buffer_data_pointer-loop_pointer] == upper_tag_name[upper_tag_name.length - loop_pointer - 1] )
				 || ( buffer[buffer_data_pointer-loop_pointer] == lower_tag_name[lower_tag_name.length - loop_pointer - 1] ));
			 loop_pointer++ ){}
		    // start_region gets the position of '<' and tag_start the last byte of the tag name;
		    // both remaining lengths are restored for later matches.
		    if( loop_pointer == tag_name_length ){
			start_region = position - upper_tag_name.length + 1;
			tag_start = position;
			tag_name_length = upper_tag_name.length;
			end_tag_length = upper_end_tag_name.length;
			continue;
		    }
		    // After a failed attempt that began from a carried partial match, the repeat table
		    // looks for a shorter prefix that may still be in progress. When none fits, or the tag
		    // has no repeated prefix, the full length is restored.
		    if( tag_repeat != -1 ){
			if( tag_name_length < upper_tag_name.length ){
			    int repeat_pointer;
			    for( repeat_pointer = tag_repeat; repeat_pointer < upper_tag_name.length; repeat_pointer++ ){
				if(( identical[repeat_pointer] != 0 )
				   && ( upper_tag_name.length - identical[repeat_pointer] <= tag_name_length + repeat_pointer )
				   && ( tag_name_length + repeat_pointer <= upper_tag_name.length )){
				    tag_name_length += repeat_pointer;
				    break;
				}
			    }
			    if( repeat_pointer == upper_tag_name.length ){
				tag_name_length = upper_tag_name.length;
			    }
			}
		    }else{
			tag_name_length = upper_tag_name.length;
		    }
		}
		// タグの '>' を検出した場合
		if(( start_region != -1 ) && ( end_region == -1 ) && ( tag_end == -1 )
		   && ( buffer[buffer_data_pointer] == Region.TAG_END_CHAR )){
		    tag_end = position;
		    if( option_key != null ){
			if( key_state == 3 ){
			    key_state = 0;
			    key_end_position = position - 1;
			}else if( key_state == -1 ){
			    key_end_position = position - 1;
			}
		    }
		}
		// タグの中のオプションキーと値の検索
		if(( start_region != -1 ) && ( tag_end == -1 ) && ( option_key != null )){
		    // The key is matched backwards, like the tag name; the offset test keeps the backward
		    // reads inside this chunk.
		    if(( key_state == 0 ) && ( buffer_data_pointer >= option_name_length - 1 )){
			int loop_pointer;
			for( loop_pointer = 0;
			     ( loop_pointer < option_name_length )
				 && (( buffer[buffer_data_pointer-loop_pointer] == upper_option_key[upper_option_key.length - loop_pointer - 1] )
				     || ( buffer[buffer_data_pointer-loop_pointer] == lower_option_key[lower_option_key.length - loop_pointer - 1] ));
			     loop_pointer++ ){}
			if( loop_pointer == option_name_length ){
			    key_state = 1;
			}
			// A key tail carried over from the previous chunk is tried once only.
			option_name_length = upper_option_key.length;
		    }else if(( key_state == 1 ) && ( buffer[buffer_data_pointer] == Region.EQUAL_CHAR )){
			key_state = 2;
		    }else if(( key_state == 2 )
			     && ( buffer[buffer_data_pointer] != Region.SPACE_CHAR )
			     && ( buffer[buffer_data_pointer] != Region.DOUBLE_QUOTE )
			     && ( buffer[buffer_data_pointer] != Region.SINGLE_QUOTE )){
			key_start_position = position;
			key_state = 3;
			// The first value byte is compared with the required value; a mismatch drops this
			// candidate and the search resumes for a new start tag.
			if(( option_value_match != null ) && ( option_value_index < upper_option_value.length )){
			    if(( buffer[buffer_data_pointer] != upper_option_value[option_value_index] )
			       && ( buffer[buffer_data_pointer] != lower_option_value[option_value_index] )){
				// 値が一致しないので開始タグの検索からやり直す。
				key_state = 0;
				start_region = -1;
				key_start_position = 0;
				option_value_index = 0;
				tag_start = -1;
				tag_end = -1;
				tag_name_length = upper_tag_name.length;
				continue;
			    }
			    option_value_index++;
			}
		    }else if( key_state == 3 ){
			// A space or quote ends the value, and the span ends at the byte before it.
			if(( buffer[buffer_data_pointer] == Region.SPACE_CHAR )
			   || ( buffer[buffer_data_pointer] == Region.DOUBLE_QUOTE )
			   || ( buffer[buffer_data_pointer] == Region.SINGLE_QUOTE )){
			    key_state = 0;
			    key_end_position = position - 1;
			}
			// A value byte past the end of the required value is a mismatch too.
			if(( option_value_match != null )
			   && (( option_value_index < upper_option_value.length ) || ( key_state == 3 ))){
			    if(( option_value_index == upper_option_value.length )
			       || (( buffer[buffer_data_pointer] != upper_option_value[option_value_index] )
				   && ( buffer[buffer_data_pointer] != lower_option_value[option_value_index] ))){
				// 値が一致しないので開始タグの検索からやり直す。
				key_state = 0;
				start_region = -1;
				key_start_position = 0;
				option_value_index = 0;
				tag_start = -1;
				tag_end = -1;
				tag_name_length = upper_tag_name.length;
			    }else{
				option_value_index++;
			    }
			}
		    }
		}
		// 終了タグの検索
		if(( start_region != -1 )
		   && (( end_tag_length - 1 == buffer_data_pointer )
		       || ( upper_end_tag_name.length <= buffer_data_pointer ))){
		    int loop_pointer;
		    for( loop_pointer = 0;
			 ( loop_pointer < end_tag_length )
			     && (( buffer[buffer_data_pointer-loop_pointer] == upper_end_tag_name[upper_end_tag_name.length - loop_pointer - 1] )
				 || ( buffer[buffer_data_pointer-loop_pointer] == lower_end_tag_name[lower_end_tag_name.length - loop_pointer - 1] ));
			 loop_pointer++ ){}
		    if( loop_pointer == end_tag_length ){
			end_region = position;
			end_tag_length = upper_end_tag_name.length;
			break;
		    }
		    if( end_tag_repeat != -1 ){
			if( end_tag_length < upper_end_tag_name.length ){
			    int repeat_pointer;
			    for( repeat_pointer = end_tag_repeat; repeat_pointer < upper_end_tag_name.length; repeat_pointer++ ){
				if(( end_identical[repeat_pointer] != 0 )
				   && ( upper_end_tag_name.length - end_identical[repeat_pointer] <= end_tag_length + repeat_pointer )
				   && ( end_tag_length + repeat_pointer <= upper_end_tag_name.length )){
				    end_tag_length += repeat_pointer;
				    break;
				}
			    }
			    if( repeat_pointer == upper_end_tag_name.length ){
				end_tag_length = upper_end_tag_name.length;
			    }
			}
		    }else{
			end_tag_length = upper_end_tag_name.length;
		    }
		}
		// バッファの末尾では、次のバッファにまたがる部分一致を調べる。
		if( buffer_data_pointer == buffer.length - 1 ){
		    if( start_region == -1 ){
			int loop_pointer;
			for( loop_pointer = 1; loop_pointer < upper_tag_name.length; loop_pointer++ ){
			    int sub_loop;
			    for( sub_loop = 0;
				 ( sub_loop < upper_tag_name.length - loop_pointer )
				     && (( buffer[buffer_data_pointer-sub_loop] == upper_tag_name[upper_tag_name.length - loop_pointer - sub_loop - 1] )
					 || ( buffer[buffer_data_pointer-sub_loop] == lower_tag_name[lower_tag_name.length - loop_pointer - sub_loop - 1] ));
				 sub_loop++ ){}
			    if( sub_loop == upper_tag_name.length - loop_pointer ){
				break;
			    }
			}
			if( loop_pointer < upper_tag_name.length ){
			    tag_name_length = loop_pointer;
			}
		    }else{
			int loop_pointer;
			for( loop_pointer = 1; loop_pointer < upper_end_tag_name.length; loop_pointer++ ){
			    int sub_loop;
			    for( sub_loop = 0;
				 ( sub_loop < upper_end_tag_name.length - loop_pointer )
				     && (( buffer[buffer_data_pointer-sub_loop] == upper_end_tag_name[upper_end_tag_name.length - loop_pointer - sub_loop - 1] )
					 || ( buffer[buffer_data_pointer-sub_loop] == lower_end_tag_name[lower_end_tag_name.length - loop_pointer - sub_loop - 1] ));
				 sub_loop++ ){}
			    if( sub_loop == upper_end_tag_name.length - loop_pointer ){
				break;
			    }
			}
			if( loop_pointer < upper_end_tag_name.length ){
			    end_tag_length = loop_pointer;
			}
			if(( tag_end == -1 ) && ( option_key != null )){
			    int key_loop;
			    for( key_loop = 1; key_loop < upper_option_key.length; key_loop++ ){
				int sub_loop;
				for( sub_loop = 0;
				     ( sub_loop < upper_option_key.length - key_loop )
					 && (( buffer[buffer_data_pointer-sub_loop] == upper_option_key[upper_option_key.length - key_loop - sub_loop - 1] )
					     || ( buffer[buffer_data_pointer-sub_loop] == lower_option_key[lower_option_key.length - key_loop - sub_loop - 1] ));
				     sub_loop++ ){}
				if( sub_loop == upper_option_key.length - key_loop ){
				    break;
				}
			    }
			    if( key_loop < upper_option_key.length ){
				option_name_length = key_loop;
			    }
			}
		    }
		}
	    }
	    if( end_region != -1 ){
		break;
	    }
	    buffer_count++;
	}
	temp_region.setStartRegion( start_region );
	temp_region.setEndRegion( end_region );
	// Content lies between the start tag's '>' and the end tag; for "<a>xy</a>" at position 0,
	// tag_end 2 and end_region 8 give the span 3 to 4.
	int real_start_region = tag_end + 1;
	int real_end_region = end_region - upper_end_tag_name.length;
	// 先頭の改行を除く
	for( int buffer_data_location = (real_start_region/BUFFER_SIZE);
	     buffer_data_location <= (real_end_region/BUFFER_SIZE); 
	     buffer_data_location++ ){
	    byte[] read_data = read_buffer_data[buffer_data_location];
	    int location, stop_location;
	    if( buffer_data_location == ( real_start_region/BUFFER_SIZE )){
		location = real_start_region%BUFFER_SIZE;
		if( buffer_data_location == (real_end_region/BUFFER_SIZE) ){
		    stop_location = real_end_region%BUFFER_SIZE;
		}else{
		    stop_location = BUFFER_SIZE - 1;
		}
	    }else{
		location = 0;
		if( buffer_data_location == (real_end_region/BUFFER_SIZE) ){
		    stop_location = real_end_region%BUFFER_SIZE;
		}else{
		    stop_location = BUFFER_SIZE - 1;
		}
	    }
	    for( ; location <= stop_location; location++, real_start_region++ ){
		if(( read_data[location] == (byte)'\n' ) || ( read_data[location] == (byte)'\r' )){
		}else break;
	    }
	    if( location <= stop_location ) break;
	}
	// 末尾の改行を除く
	for( int buffer_data_location = (real_end_region/BUFFER_SIZE);
	     buffer_data_location >= (real_start_region/BUFFER_SIZE); 
	     buffer_data_location-- ){
	    byte[] read_data = read_buffer_data[buffer_data_location];
	    int location, stop_location;
	    if( buffer_data_location == ( real_start_region/BUFFER_SIZE )){
		location = real_start_region%BUFFER_SIZE;
		if( buffer_data_location == (real_end_region/BUFFER_SIZE) ){
		    stop_location = real_end_region%BUFFER_SIZE;
		}else{
		    stop_location = BUFFER_SIZE - 1;
		}
	    }else{
		location = 0;
		if( buffer_data_location == (real_end_region/BUFFER_SIZE) ){
		    stop_location = real_end_region%BUFFER_SIZE;
		}else{
		    stop_location = BUFFER_SIZE - 1;
		}
	    }
	    int check_location;
	    for( check_location = stop_location; check_location >= location; check_location--, real_end_region-- ){
		if(( read_data[check_location] == (byte)'\n' ) || ( read_data[check_location] == (byte)'\r' )){
		}else break;
	    }
	    if( check_location >= location ) break;
	}
	temp_region.setStartPosition( real_start_region );
	temp_region.setEndPosition( real_end_region );
	if( option_key != null ){
	    // When no value was read inside the tag, the key may be part of the searched name itself.
	    // For "<item name=a" the key is found in "<ITEM NAME=A" and the '=' is at 10, so the value
	    // runs from start_region+11 to the byte before '>'.
	    if( key_start_position >= key_end_position ){
		// option_key が検索したタグ名自身に指定されている場合
		String tag_data_upper = new String( upper_tag_name );
		if( tag_data_upper.indexOf( option_key.toUpperCase() ) > 0 ){
		    int value_start = tag_data_upper.indexOf( Region.EQUAL_STRING );
		    if( value_start > 0 ){
			key_start_position = start_region + value_start + 1;
			key_end_position = tag_end - 1;
		    }
		}
	    }
	    int option_start_index = key_start_position/buffer_unit_size;
	    int option_start_position = key_start_position%buffer_unit_size;
	    int option_end_index = key_end_position/buffer_unit_size;
	    int option_end_position = key_end_position%buffer_unit_size;
	    // 値が引用符で囲まれている場合は引用符を除く
	    if((( isSingleQuote( read_buffer_data[option_start_index][option_start_position] ) 
		  && isSingleQuote( read_buffer_data[option_end_index][option_end_position] ))
		|| ( isDoubleQuote( read_buffer_data[option_start_index][option_start_position] ) 
		     && isDoubleQuote( read_buffer_data[option_end_index][option_end_position] )))
	       && ( key_start_position < key_end_position )){
		key_start_position++;
		key_end_position--;
	    }
	    temp_region.setKeyStartPosition( key_start_position );
	    temp_region.setKeyEndPosition( key_end_position );
	    temp_region.setKeyString( read_buffer_data, key_start_position, key_end_position );
	}
	temp_region.setTagOptionStart( tag_start );
	temp_region.setTagOptionEnd( tag_end );
	return temp_region;
    }

    public static String TAB_SPACE = "    ";
    public static String ILLEGAL_ARGUMENT = "Illegal Argument";
    public static String BAD_INPUT_FILE = "Bad Input File";
    public static int TERM_UNIT = 1024;
    public static void main( String[] args ) throws Exception {
	// Each argument becomes one line of space-separated decimal byte values in memory, e.g. "<a>"
	// becomes "60 97 62"; those lines then replace System.in while execute runs.
	String lang_conf = System.getenv( Region.LANG_KEY );
	InputStream old_in = System.in;
	ByteArrayOutputStream num_buffer = new ByteArrayOutputStream();
	PrintStream p;
	if(( lang_conf == null ) || ( lang_conf.indexOf( Region.JAPANESE_PREFIX ) < 0 )){
	    p = new PrintStream( num_buffer );
	}else{
	    try{
		p = new PrintStream( num_buffer, true, Region.JAPANESE_CHARSET );
	    }catch( Exception e ){
		System.err.println( e.getMessage() );
		return;
	    }
	}
	for( int index = 0; index < args.length; index++ ){
	    byte[] temp = args[index].getBytes();
	    p.println( encode( temp, temp.length ));
	}
	byte[] data_parameter = num_buffer.toByteArray();
	System.setIn( new ByteArrayInputStream( data_parameter ));
	try{
	    execute();
	}catch( Exception e ){
	    // The END_OF_FILE_EXCEPTION message is the normal end of input; any other failure restores
	    // System.in, prints the message and exits with status 1.
	    if( e.getMessage().compareTo( Region.END_OF_FILE_EXCEPTION ) != 0 ){
		System.setIn( old_in );
		System.out.println( e.getMessage() );
		System.exit( 1 );
	    }
	}
	// Restores the original System.in after a normal finish.
	System.setIn( old_in );
    }

    /**
     * Takes every line of System.in, decoded as main encodes it, as a parameter and needs exactly
     * two: the comma-separated tag names, outermost first, then the input file path. A read
     * failure keeps the lines read so far. Prints the content of each innermost match.
     */
    public static void execute() throws Exception {
	byte[][][] buffer = new byte[1][][];
	String[] parameter = new String[]{};
	// Each parameter line is collected into a growing array; a failed read ends the loop silently.
	DecodeInputStream keyboard = new DecodeInputStream( System.in );
	try{
	    String line = null;
	    while(( line = keyboard.readCodeLine() ) != null ){
		String[] expanded_parameter = new String[parameter.length + 1];
		for( int index = 0; index < parameter.length; index++ ){
		    expanded_parameter[index] = parameter[index];
		}
		expanded_parameter[expanded_parameter.length - 1] = line;
		parameter = expanded_parameter;
	    }
	}catch( Exception e ){
	}
	if( parameter.length != 2 ){
	    throw new Exception( ILLEGAL_ARGUMENT );
	}
	File fd;
	FileInputStream fis;
	try{
	    fd = ( new File( parameter[1]) ).getAbsoluteFile();
	    boolean exist_status = fd.exists();
	    if( exist_status == false ){
		System.out.println( BAD_INPUT_FILE );
		return;
	    }
	    fis = new FileInputStream( fd );
	}catch( Exception e ){
	    System.out.println( BAD_INPUT_FILE );
	    return;
	}
	// Stream-mode findRegion calls then read the file through System.in.
	System.setIn( fis );
	String tag_list = parameter[0];
	// Tag names are split on commas and trimmed, e.g. "<list>, <item>" gives "<list>" and
	// "<item>".
	StringTokenizer tokenizer = new StringTokenizer( tag_list, Region.COMMA );
	int index = 0;
	String[] name = new String[tokenizer.countTokens()];
	while( tokenizer.hasMoreTokens() ){
	    name[index] = (tokenizer.nextToken()).trim();
	    index++;
	}
	Region[] result_region = new Region[name.length];
	// Slot count is the file length rounded up to whole chunks, e.g. 10000 bytes gives 3; the
	// slots start null and stream reads fill them.
	byte[][] read_buffer_data = new byte[((int) fd.length() + BUFFER_SIZE - 1 )/BUFFER_SIZE][];
	buffer[0] = read_buffer_data;
	// Each pass starts a stream-mode search at level 0 for the next outermost element in the file,
	// then descends through the deeper levels within its content.
	while( true ){
	    int start = 0, end = 0;
	    for( int last_result_array_index = 0; last_result_array_index < name.length; last_result_array_index++ ){
		String tag = name[last_result_array_index];
		try{
		    // NAME_KEY asks findRegion for each match's name option as well.
		    result_region[last_result_array_index] =
			findRegion( buffer, start, end, tag, Region.NAME_KEY );
		}catch( Exception e ){
		    // Failure at level 0 ends the run. Failure at level 1 abandons the current outer
		    // element and reads the next one from the stream.
		    if( last_result_array_index == 0 ){
			return;
		    }
		    if( last_result_array_index == 1 ){
			break;
		    }
		    // 一つ上の階層の次の要素から検索し直す
		    start = result_region[last_result_array_index-1].getEndPosition();
		    end = result_region[last_result_array_index-2].getEndPosition();
		    last_result_array_index -= 2;
		    continue;
		}
		if( result_region[last_result_array_index] == null ){
		    break;
		}
		// An empty span is neither printed nor searched into.
		if( result_region[last_result_array_index].getStartPosition() <= result_region[last_result_array_index].getEndPosition()){
		    // The innermost match's content is printed. The scope then moves to the rest of the
		    // parent's content and the level steps back by one, so the loop increment searches the
		    // same level for its next sibling.
		    if( name.length - 1 == last_result_array_index ){
			byte[] result = extractRegion( read_buffer_data, result_region[last_result_array_index].getStartPosition(), result_region[last_result_array_index].getEndPosition());
			String text = new String( result );
			System.out.println( text );
			// 先頭要素以外なら検索スコープの移動
			if( name.length > 1 ){
			    start = result_region[last_result_array_index].getEndPosition();
			    end = result_region[last_result_array_index-1].getEndPosition();
			    last_result_array_index--;
			}
		    }else{
			// Any other level narrows the next search to this match's content.
			start = result_region[last_result_array_index].getStartPosition();
			end = result_region[last_result_array_index].getEndPosition();
		    }
		}else if(( name.length - 1 == last_result_array_index ) && ( name.length > 1 )){
		    // An empty innermost element is passed over and the rest of its parent is searched.
		    start = result_region[last_result_array_index].getEndPosition();
		    end = result_region[last_result_array_index-1].getEndPosition();
		    last_result_array_index--;
		}
	    }
	}
    }
}
