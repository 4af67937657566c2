package exec;

import java.io.InputStream;
import java.io.PrintStream;
import java.util.Date;
import java.util.StringTokenizer;

public class ReportRegion extends RegionObject implements MakeReport
{
	public static int TAG_TABLE_UNIT = 16 ;
	private static int REGION_UNIT = 128 ;
	private static int debug_flag = 0 ;
	private static int BUFFER_SIZE = 4096 ;
	public static String BUFFER_REQUEST = "Buffer Request" ;
	public static String DEBUG_STRING = "Debug" ;
	public static String NULL_MESSAGE = "Null" ;
	private InputStream [] istream = null ;
	private ReportRegion [] merge_object = null ;
	private String VIOLATE_UNUSED_REGION_RANGE = "violate unused region range" ;
	private Region [] [] unused_tag_region_list = new Region[0][] ;
	private int [] unused_tag_region_index = new int [0] ;
	private int [] [] unused_tag_region_reference = new int [0] [] ;
	private int [] [] unused_tag_region_start = new int [0] [] ;
	private String [] [] unused_tag_region_string = new String [0] [] ;
	private int unused_tag_region_list_index = 0 ;
	private Region [] bk_current_tag_region_list = new Region [0] ;
	private int bk_current_tag_region_index ;
	private int [] bk_current_tag_region_reference = new int [0] ;
	private int [] bk_current_tag_region_start = new int [0] ;
	private String [] bk_current_tag_region_string = new String [0] ;
	private Region [] tag_region = new Region [0] ;
	private int tag_region_index ;
	private int [] tag_region_reference = new int [0] ;
	private int [] tag_region_start = new int [0] ;
	private String [] tag_region_string = new String [0] ;
	private int copy_tag_region_index ;
	private Region [] read_region_box = new Region [0] ;
	private int read_region_index = 0 ;
	private Region [] current_region_object = new Region[0] ;
	private Region [] bkup_region_object = null ;
	private Region [] [] unknown_region = new Region [0] [] ;
	private byte [] [] [] unknown_head = new byte[0] [] [] ;
	private int unknown_region_index = 0 ;
	private int current_region_list_index = 0 ;
	private String format_keys = null ;
	public static String USAGE_STRING = 
		"Usage : ReportRegion tag [files | term prefix]" ;
	public static String NOT_FOUND_ENTRY_EXCEPTION =
		"Not Found Entry Exception" ;
	public static String ERROR_SEPARATOR = ":" ;
	public static String INTERNAL_ERROR = "Internal error" ;
	public static String FORMAT_ERROR = "Format error" ;
	public static String PARAMETER_ERROR = "Parameter error" ;
	public static String FILE_ERROR = "File error" ;
	public static String SYSTEM_IO_ERROR = "System I/O error" ;
	public static String PARAMETER_ERROR_MESSAGE1 =
		"Parameter not found." ;
	public static String PARAMETER_ERROR_MESSAGE2 =
		"Tag parameter is illegal." ;
	public static String FILE_ERROR_MESSAGE1 =
		"File not found" ;
	public static String INPUT_FILE_ERROR = "Input file error" ;
	public static String FILE_STREAM = "File stream" ;
	public static String EMPTY_INPUT_ERROR_MESSAGE =
		"Input file list is empty." ;
	public static String INVALID_FILE_ERROR_MESSAGE2 = " don't exists()." ;
	public static String INVALID_FILE_ERROR_MESSAGE = " does not exists()." ;
	public static String INPUT_FILE_ERROR_MESSAGE =
		"Input file is abnormal." ;
	public static String PROMPT_REPLACE_INPUT_MESSAGE =
		"Please specify input files again." ;
	public static String PROMPT_INPUT_FILE_MESSAGE =
		"Please specify input files." ;
	public static String TAGKEYS_PARAMETER_ERROR_MESSAGE2 =
		"Tagkeys is null in first parameter." ;
	public static String EMPTY_PARAMETER_ERROR_MESSAGE1 =
		"Parameter list is empty. Please specify parameter." ;
	public static String TAG_PARAMETER_ERROR_MESSAGE1 =
		" is illegal format." ;
	public static String GET_FORMATTED_TAGS = "getFormattedTags()" ;
	public static String GET_FORMATTED_TAGS_FIRST_PARAMETER_IS_NULL =
		"Key parameter is null in getFormattedTags()." ;
	public static String GET_FORMATTED_TAGS_SECOND_PARAMETER_IS_NULL =
		"Format parameter is null in getFormattedTags()." ;
	public static String GET_FORMATTED_TAGS_UNMATCHED_FORMAT =
		"Unmatched format in getFormattedTags()." ;
	public static String LIST_FORMAT_IS_ILLEGAL = 
		"Tag format is illegal." ;
	private static String DEBUG_TAG = "DEBUG Tag" ;
	public static final String CLEARREGIONOBJECT_METHOD = "clearRegionObject";
	private static String REPORT_METHOD = "report";
	private static String EXECUTE_METHOD = "execute";
	private static String CHECKREGIONLIST_METHOD = "CheckRegionList";
	public static final String READREGIONLIST_METHOD = "readRegionList";
	private static String GETREGIONLIST_METHOD = "getRegionList";
	private static String ADDREGIONLIST_METHOD = "addRegionList";
	private static String NEXTREGIONLIST_METHOD = "nextRegionList";
	private static String NEXTCONTENT_METHOD = "nextContent";
	private static String GETMESSAGEFROMREGIONLIST_METHOD =
		"getMessageFromRegionList";
	private static String PRINTSTARTTAGS_METHOD =
		"printStartTags";
	private static String PRINTENDTAGS_METHOD =
		"printEndTags";
	private static String SAVEUNUSEDREGIONLIST_METHOD =
		"saveUnusedRegionList";
	private static String RESTOREUNUSEDREGIONLIST_METHOD =
		"restoreUnusedRegionList";
	private static String DELETEUNUSEDREGIONLIST_METHOD =
		"deleteUnusedRegionList";
	private static String MOREUNKNOWNREGIONLISTS_METHOD =
		"moreUnknownRegionLists";
	private static String GETKEYNUMBER_METHOD = "getKeyNumber";
	public static String BAD_FORMAT_ERROR_TAIL = " is bad format." ;
	public static String ASTERISK = "*" ;
	public static String WILDCARD =	"<*>" ;
	public static String NAME_KEY = "name" ;
	public static String PERSON_TAG = "Person" ;
	public static String FILE_TAG = "File" ;
	public static String DATE_TAG = "Date" ;
	private String lang = null ;
	private static String [] test = {"<DIVE>,<CUSTOMER>", "out.20110101"} ;
	public static String READ_REGION_LIST_ERROR = "readRegionList error" ;
	public static String REGION_BUFFER_ERROR = "Region buffer error" ;
	public static String NOT_FOUND_CURRENT_REGION_OBJECT = 
		"Not found current region object" ;
	public static String REPORT_REGION_PARAMETER_EXCEPTION = 
		"Parameter exception in ReportRegion." ;
	public static String REPORT_REGION_ILLEGAL_DEBUG_VALUE =
		"Illegal debug value in ReportRegion." ;
	public static long DATE_TIME = 24 * 60 * 60 * 1000 ;
	public static long MONTH_YEAR = 12 ;
	public static String UNMATCH = "Unmatch tags" ;
	private byte [] [] [] head ;
	private byte [] [] bkup_head ;
	public static String REPLACEUNUSEDREGION_METHOD = "replaceUnusedRegion" ;
	public static String DELETEUNUSEDREGION_METHOD = "deleteUnusedRegion" ;
	public static String CHECKUNUSEDREGION_METHOD = "checkUnusedRegion" ;
	public static String ADDUNUSEDREGION_METHOD = "addUnusedRegion" ;
	public static String GETUNUSEDREGION_METHOD = "getUnusedRegion" ;
	public static String SEARCHUNUSEDREGIONLIST_METHOD =
		"searchUnusedRegionList" ;
	public static final String TERM_SEPARATOR = "-";
	private void deleteRegionList()
	{
		if (!checkCurrentRegionObject() || 
				getCurrentRegionObjectLength() == 0)
			return ;
		int i, j ;
		for (i = 0 ; i < unknown_region_index ; i++) {
			Region [] e = unknown_region[i] ;
			if (getCurrentRegionObjectLength() !=  e.length)
				continue ;
			for (j = 0 ; j < getCurrentRegionObjectLength() ; j++) {
				String s1 = 
					getTagStringWithOption(getCurrentRegionObjectEntry(j)) ;
				String s2 = getTagStringWithOption(e[j]) ;
				if (s1.compareTo(s2) != 0)
					break ;
			}
			if (j >= getCurrentRegionObjectLength()) {
				for (j = i ; j < unknown_region_index-1 ; j++) {
					unknown_region[j] = unknown_region[j+1] ;
					unknown_head[j] = unknown_head[j+1] ;
				}
				break ;
			}
		}
		unknown_region_index-- ;
		clearCurrentRegionObject() ;
		return ;
	}
	private void addRegionList()
	{
		if (!checkCurrentRegionObject() ||
				getCurrentRegionObjectLength() == 0)
			return ;
		if (unknown_region_index <= unknown_region.length) {
			Region [] [] wk = new Region [unknown_region.length+REGION_UNIT][] ;
			byte [] [] [] wk2 = new byte [unknown_region.length+REGION_UNIT][][];
			for (int i= 0 ; i < unknown_region.length ; i++) {
				wk[i] = unknown_region[i] ;
				wk2[i] = unknown_head[i] ;
			}
			unknown_region = wk ;
			unknown_head = wk2 ;
		}
		Region [] list = new Region [getCurrentRegionObjectLength()] ;
		for (int i= 0 ; i < getCurrentRegionObjectLength() ; i++) {
			list[i] = new Region(current_region_object[i]) ;
		}
		unknown_region[unknown_region_index] = list ;
		unknown_head[unknown_region_index] = head[0] ;
		unknown_region_index++ ;
		return ;
	}
	private void deleteUnusedRegionList(String key, int offset)
	{
		if (key == null)
			return ;
		int i = searchUnusedRegionList(key, offset) ;
		if (i >= unused_tag_region_list_index || i < 0)
			return ;
		for (int j = i ; j < unused_tag_region_list_index - 1 ; j++) {
			unused_tag_region_list[j] = unused_tag_region_list[j+1] ;
			unused_tag_region_string[j] = unused_tag_region_string[j+1] ;
			unused_tag_region_reference[j] = unused_tag_region_reference[j+1];
			unused_tag_region_start[j] = unused_tag_region_start[j+1] ;
			unused_tag_region_index[j] = unused_tag_region_index[j+1] ;
		}
		unused_tag_region_list_index-- ;
		return ;
	}
	private boolean saveCurrentUnusedRegionList()
	{
		bk_current_tag_region_list = tag_region ;
		bk_current_tag_region_index = tag_region_index ;
		bk_current_tag_region_reference = tag_region_reference ;
		bk_current_tag_region_start = tag_region_start ;
		bk_current_tag_region_string = tag_region_string ;
		return true ;
	}
	private boolean restoreCurrentUnusedRegionList()
	{
		tag_region = bk_current_tag_region_list ;
		tag_region_index = bk_current_tag_region_index ;
		tag_region_reference = bk_current_tag_region_reference ;
		tag_region_start = bk_current_tag_region_start ;
		tag_region_string = bk_current_tag_region_string  ;
		return true ;
	}
	private void saveUnusedRegionList(String key)
	{
		KeyList keylist ;
		String s ;
		if (getDebug() > 0 && getLogPrintStream() != null) {
			s = getMessage("Enter into method", "Enter into method",
				" ", SAVEUNUSEDREGIONLIST_METHOD) ;
			getLogPrintStream().printLogln(s) ;
		}
		if (key == null) {
			if (getDebug() > 0 && getLogPrintStream() != null) {
				s = getMessage("Value", "Value", " ", NULL_MESSAGE) ;
				getLogPrintStream().printLogln(s) ;
			}
			return ;
		}
		try {
			keylist = KeyListFactory.createKeyList(key, ",",
				getMessageResource(), getDebug(), getLogPrintStream()) ;
		}
		catch (Exception e)
		{
			if (getDebug() > 0 && getLogPrintStream() != null) {
				s = e.getMessage() ;
				if (s == null)
					s =  NULL_MESSAGE ;
				s = getMessage("Exception", "Exception", " ",
					SAVEUNUSEDREGIONLIST_METHOD, " ", s) ;
				getLogPrintStream().printLogln(s) ;
			}
			return ;
		}
		int i ;
		if (unused_tag_region_list.length == unused_tag_region_list_index) {
			Region [] [] r =
				new Region [unused_tag_region_list.length+REGION_UNIT][] ;
			int [] index = 
				new int [unused_tag_region_list.length + REGION_UNIT] ;
			int [] [] ref = 
				new int [unused_tag_region_list.length + REGION_UNIT][] ;
			int [] [] strt = 
				new int [unused_tag_region_list.length + REGION_UNIT][] ;
			String [] [] sa = 
				new String [unused_tag_region_list.length + REGION_UNIT][] ;
			for (i = 0 ; i < unused_tag_region_list.length ; i++) {
				r[i] = unused_tag_region_list[i] ;
				index[i] = unused_tag_region_index[i] ;
				ref[i] = unused_tag_region_reference[i] ;
				strt[i] = unused_tag_region_start[i] ;
				sa[i] = unused_tag_region_string[i] ;
			}
			unused_tag_region_list = r ;
			unused_tag_region_index = index ;
			unused_tag_region_reference = ref ;
			unused_tag_region_start = strt ;
			unused_tag_region_string = sa ;
		}
		Region [] reg = new Region[tag_region.length] ;
		for (i = 0 ; i < tag_region_index ; i++) {
			reg[i] = new Region(tag_region[i]) ;
		}
		int [] ref = new int[tag_region_reference.length] ;
		for (i = 0 ; i < tag_region_index ; i++) {
			ref[i] = tag_region_reference[i] ;
		}
		int [] strt = new int[tag_region_start.length] ;
		for (i = 0 ; i < tag_region_index ; i++) {
			strt[i] = tag_region_start[i] ;
		}
		String [] sa = new String [tag_region_string.length] ;
		for (i = 0 ; i < tag_region_string.length ; i++) {
			try {
				s = keylist.getKeyEntry(i) ;
			}
			catch (Exception e)
			{
				continue ;
			}
			sa[i] = s ;
		}
		unused_tag_region_list[unused_tag_region_list_index] = reg ;
		unused_tag_region_index[unused_tag_region_list_index] =
			tag_region_index ;
		unused_tag_region_reference[unused_tag_region_list_index] = ref ;
		unused_tag_region_start[unused_tag_region_list_index] = strt ;
		unused_tag_region_string[unused_tag_region_list_index] = sa ;
		unused_tag_region_list_index++ ;
		return ;
	}
	public int getNumberUnusedTagString(String term)
	{
		return getNumberOfUnusedRegion(term) ;
	}
	public Region getReportRegion(int i)
	{
		if (read_region_index <= i) {
			if (getDebug() > 0 && getLogPrintStream() != null) {
				String s = getMessage("Value", "Value", " ", NULL_MESSAGE) ;
				getLogPrintStream().printLogln(s) ;
			}
			return null ;
		}
		return read_region_box[i] ;
	}
	public String getUnusedTagStrings()
	{
		int j, k ;
		String s = new String() ;
		for (k = 0 ; k < tag_region_string.length ; k++) {
			int len = getNumberOfUnusedRegion(tag_region_string[k]) ;
			for (j = 0 ; j < len ; j++) {
				Region reg = getUnusedRegion(tag_region_string[k], j) ;
				String s2 = getTagStringWithOption(reg) ;
				if (s.length() > 0)
					s = s.concat(",") ;
				s = s.concat(s2) ;
			}
		}
		return s ;
	}
	public String getUnusedTagString(String term, int n)
	{
		if (term == null) {
			if (getDebug() > 0 && getLogPrintStream() != null) {
				String s = getMessage("Value", "Value", " ", NULL_MESSAGE) ;
				getLogPrintStream().printLogln(s) ;
			}
			return null ;
		}
		if (getNumberOfUnusedRegion(term) <= n)
			return null ;
		Region reg = getUnusedRegion(term, n) ;
		return getTagStringWithOption(reg) ;
	}
	public Region getUnusedRegion(String term, int n)
	{
		if (getDebug() > 0 && getLogPrintStream() != null) {
			String s = getMessage("Enter into method",
				"Enter into method", " ", GETUNUSEDREGION_METHOD) ;
			getLogPrintStream().printLogln(s) ;
		}
		if (term == null) {
			if (getDebug() > 0 && getLogPrintStream() != null) {
				String s = getMessage("Value", "Value", " ", NULL_MESSAGE) ;
				getLogPrintStream().printLogln(s) ;
			}
			return null ;
		}
		int i, j ;
		for (i = 0 ; i < tag_region_string.length ; i++) { 
			if (tag_region_string[i].compareTo(term) == 0)
				break ;
		}
		for (j = 0 ; j < tag_region_index ; j++) {
			if (tag_region_reference[j] == i) { 
				if (n == 0) 
					return tag_region[j] ;
				n-- ;
			}
		}
		return null ;
	}
	public int getNumberOfUnusedRegionWithTransparent(String key) 
	{
		return getNumberOfUnusedRegionBody(key, true) ; 
	}
	public int getNumberOfUnusedRegion(String key) 
	{
		return getNumberOfUnusedRegionBody(key, false) ; 
	}
	public int getNumberOfUnusedRegionBody(String key, boolean transparent) 
	{
		if (key == null)
			return 0 ;
		int i, j, k ;
		for (i = 0 ; i < tag_region_string.length ; i++) { 
			if (!transparent) {
				if (tag_region_string[i].compareTo(key) == 0)
					break ;
			}
			else {
				if (tag_region_string[i].compareTo(key) == 0 ||
						matchTransparentTag(tag_region_string[i], null, key))
					break ;
			}
		}
		if (tag_region_string.length == i)
			return 0 ;
		for (k = 0, j = 0 ; k < tag_region_index ; k++)
			if (tag_region_reference[k] == i)
				j++ ;
		return j ;
	}
	private boolean restoreUnusedRegionList(int n)
	{
		int i ;
		if (n >= unused_tag_region_list.length)
			return false ;
		tag_region = unused_tag_region_list[n] ;
		tag_region_reference = unused_tag_region_reference[n] ;
		tag_region_start = unused_tag_region_start[n] ;
		tag_region_index = unused_tag_region_index[n] ;
		tag_region_string = 
			new String [unused_tag_region_string[n].length] ;
		for (i = 0 ; i < tag_region_string.length ; i++) {
			tag_region_string[i] = unused_tag_region_string[n][i] ;
		}
		for (i = 0 ; i < tag_region_string.length ; i++) {
			tag_region_string[i] = deleteKey(tag_region_string[i]) ;
		}
		return true ;
	}
	private boolean restoreUnusedRegionList(String key, int n)
	{
		if (key == null) {
			if (getDebug() > 0 && getLogPrintStream() != null) {
				String s = getMessage("Value", "Value", " ", NULL_MESSAGE) ;
				getLogPrintStream().printLogln(s) ;
			}
			return false ;
		}
		int i ;
		i = searchUnusedRegionList(key, n) ;
		if (i != -1)
			return restoreUnusedRegionList(i) ;
		return false ;
	}
	private int searchUnusedRegionList(String k2, int count)
	{
		if (getDebug() > 0 && getLogPrintStream() != null) {
			String s = getMessage("Enter into method",
				"Enter into method", " ", SEARCHUNUSEDREGIONLIST_METHOD) ;
			getLogPrintStream().printLogln(s) ;
		}
		if (k2 == null) {
			if (getDebug() > 0 && getLogPrintStream() != null) {
				String s = getMessage("Value", "Value", " ", NULL_MESSAGE) ;
				getLogPrintStream().printLogln(s) ;
			}
			return -1 ;
		}
		int i, j, k = 0 ;
		KeyList keylist ;
		try {
			keylist = KeyListFactory.createKeyList(k2, ",",
				getMessageResource(), getDebug(), getLogPrintStream()) ;
		}
		catch (Exception e)
		{
			if (getDebug() > 0 && getLogPrintStream() != null) {
				String s = e.getMessage() ;
				if (s == null)
					s =  NULL_MESSAGE ;
				s = getMessage("Exception", "Exception", " ",
					SAVEUNUSEDREGIONLIST_METHOD, " ", s) ;
				getLogPrintStream().printLogln(s) ;
			}
			return -1 ;
		}
		String s ;
		// the mismatch counter k runs over all saved lists
		for (i = 0 ; i < unused_tag_region_list_index ; i++) {
			for (j = 0 ; j < unused_tag_region_string[i].length ; j++) {
				try {
					s = keylist.getKeyEntry(j) ;
				}
				catch (Exception e)
				{
					return -1 ;
				}
				if (unused_tag_region_string[i][j].compareTo(s) == 0)
					continue ;
				if (k == count)
					break ;
				k++ ;
			}
			if (j == unused_tag_region_string[i].length)
				break ;
		}
		if (i < unused_tag_region_list_index) {
			return i ;
		}
		return -1 ;
	}
	public void clearUnusedRegion()
	{
		tag_region = new Region[0] ;
		tag_region_reference = new int[0] ;
		tag_region_start = new int[0] ;
		tag_region_string = new String [0] ;
		tag_region_index = 0 ;
		return ;
	}
	public void deleteUnusedRegion(String key, int n)
	{
		if (getDebug() > 0 && getLogPrintStream() != null) {
			String s = getMessage("Enter into method",
				"Enter into method", " ", DELETEUNUSEDREGION_METHOD) ;
			getLogPrintStream().printLogln(s) ;
		}
		if (key == null)
			return ;
		if (tag_region_index <= n)
			return ;
		int i, j, next, same, last ;
		for (i = 0 ; i < tag_region_string.length ; i++) {
			if (tag_region_string[i].compareTo(key) == 0)
				break ;
		}
		for (j = 0, next = 0 ; next < tag_region_index ; next++) {
			if (tag_region_reference[next] == i) {
				if (j == n)
					break ;
				j++ ;
			}
		}
		if (tag_region_reference.length <= next)
			return ;
		for (same = 0, last = next+1 ; last < tag_region_index ; last++) {
			if (tag_region_reference[last] == i) {
				same = 1 ;
				continue ;
			}
			if (same == 1)
				break ;
		}
		int [] ref = new int[tag_region_reference.length] ;
		int [] strt = new int[tag_region_start.length] ;
		Region [] reg = new Region[tag_region.length] ;
		for (j = 0 ; j < next ; j++)
			reg[j] = tag_region[j] ;
		for (j = next ; j < tag_region.length-1 ; j++)
			reg[j] = tag_region[j+1] ;
		String [] sa ;
		if (last == tag_region_reference.length) {
			sa = new String[tag_region_string.length-1] ;
			for (j = 0 ; j < i ; j++)
				sa[j] = tag_region_string[j] ;
			for (j = i ; j < sa.length ; j++)
				sa[j] = tag_region_string[j+1] ;
			tag_region_string = sa ;
			for (j = 0 ; j < next ; j++) {
				ref[j] = tag_region_reference[j] ;
				strt[j] = tag_region_start[j] ;
			}
			for (j = next ; j < tag_region.length-1 ; j++) {
				if (last <= j)
					ref[j] = tag_region_reference[j+1]-1 ;
				else
					ref[j] = tag_region_reference[j+1] ;
				strt[j] = tag_region_start[j+1]-1 ;
			}
		}
		else {
			for (j = 0 ; j < next ; j++) {
				ref[j] = tag_region_reference[j] ;
				strt[j] = tag_region_start[j] ;
			}
			for (j = next ; j < tag_region.length-1 ; j++) {
				ref[j] = tag_region_reference[j+1] ;
				strt[j] = tag_region_start[j+1]-1 ;
			}
		}
		if (n == 0 && same == 0) {
			sa = new String[tag_region_string.length-1] ;
			for (j = 0 ; j < sa.length ; j++) {
				sa[j] = tag_region_string[j] ;
			}
			tag_region_string = sa ;
		}
		tag_region = reg ;
		tag_region_reference = ref ;
		tag_region_start = strt ;
		tag_region_index-- ;
		return ;
	}
	public boolean checkUnusedRegion(String key)
	{
		if (getDebug() > 0 && getLogPrintStream() != null) {
			String s = getMessage("Enter into method",
				"Enter into method", " ", CHECKUNUSEDREGION_METHOD) ;
			getLogPrintStream().printLogln(s) ;
		}
		int i, j ;
		boolean b = false ;
		if (key == null)
			return b ;
		for (i = 0 ; i < tag_region_string.length ; i++) {
			if (tag_region_string[i].compareTo(key) == 0)
				break ;
		}
		if (tag_region_string.length == i)
			return b ;
		for (j = 0 ; j < tag_region_index ; j++) {
			if (tag_region_reference[j] == i)
				return true ;
		}
		return b ;
	}
	public void replaceUnusedRegion(String key1, String key2)
	{
		if (getDebug() > 0 && getLogPrintStream() != null) {
			String s = getMessage("Enter into method",
				"Enter into method", " ", REPLACEUNUSEDREGION_METHOD) ;
			getLogPrintStream().printLogln(s) ;
		}
		int i ;
		if (key1 == null || key2 == null)
			return ;
		for (i = 0 ; i < tag_region_string.length ; i++) {
			if (tag_region_string[i].compareTo(key1) == 0)
				break ;
		}
		if (tag_region_string.length <= i)
			return ;
		tag_region_string[i] = key2 ;
		return ;
	}
	public void addUnusedRegion(Region reg, int n, String k2)
	{
		int i, j ;
		if (getDebug() > 0 && getLogPrintStream() != null) {
			String s = getMessage("Enter into method",
				"Enter into method", " ", ADDUNUSEDREGION_METHOD) ;
			getLogPrintStream().printLogln(s) ;
		}
		if (reg == null || k2 == null)
			return ;
		if (tag_region.length <= tag_region_index) {
			Region [] a1 = new Region [tag_region.length + REGION_UNIT] ;
			int [] a2 = new int [tag_region_reference.length + REGION_UNIT] ;
			int [] a3 = new int [tag_region_start.length + REGION_UNIT] ;
			for (i = 0 ; i < tag_region.length ; i++) {
				a1[i] = tag_region[i] ;
				a2[i] = tag_region_reference[i] ;
				a3[i] = tag_region_start[i] ;
			}
			tag_region = a1 ;
			tag_region_reference = a2 ;
			tag_region_start = a3 ;
		}
		if (tag_region_string.length <= n) {
			String [] wk = new String [n+1] ;
			for (i = 0 ; i < tag_region_string.length ; i++)
				wk[i] = tag_region_string[i] ;
			for (i = tag_region_string.length ; i < wk.length ; i++)
				wk[i] = new String() ;
			tag_region_string = wk ;
			tag_region_string[n] = k2 ;
		}
		tag_region[tag_region_index] = new Region(reg) ;
		tag_region_reference[tag_region_index] = n ;
		for (j = 0 ; j < tag_region_reference.length ; j++) {
			if (n == tag_region_reference[j])
				break ;
		}
		tag_region_start[tag_region_index] = j ;
		tag_region_index++ ;
		return ;
	}
	private boolean saveRegionBuffer()
	{
		if (head == null)
			return false ;
		if (head.length == 0)
			return false ;
		bkup_head = head[0] ;
		bkup_region_object = current_region_object ;
		return true ;
	}
	private boolean restoreRegionBuffer()
	{
		if (bkup_head == null)
			return false ;
		if (head == null)
			return false ;
		if (head.length == 0)
			return false ;
		head[0] = bkup_head ;
		current_region_object = bkup_region_object ;
		bkup_head = null ;
		bkup_region_object = null ;
		return true ;
	}
	private boolean setRegionBuffer(byte [] [] h)
	{
		if (h == null)
			return false ;
		if (head == null)
			return false ;
		if (head.length == 0)
			return false ;
		head[0] = h ;
		return true ;
	}
	public boolean clearRegionBuffer()
	{
		if (head == null || head.length == 0)
			head = new byte [1] [] [] ;
		head[0] = null ;
		return true ;
	}
	public boolean checkRegionBuffer()
	{
		if (head == null || head.length == 0 || head[0] == null)
			return false ;
		return true ;
	} 
	public boolean checkRegionList(String key)
	{
		if (key == null)
			return false ;
		if (!checkCurrentRegionObject() || getCurrentRegionObjectLength() == 0)
			return false ;
		KeyList keylist ;
		try {
			keylist = KeyListFactory.createKeyList(key, ",",
				getMessageResource(), getDebug(), getLogPrintStream()) ;
		}
		catch (Exception e)
		{
			if (getDebug() > 0 && getLogPrintStream() != null) {
				String s = e.getMessage() ;
				if (s == null)
					s =  NULL_MESSAGE ;
				s = getMessage("Exception", "Exception", " ",
					CHECKREGIONLIST_METHOD, " ", s) ;
				getLogPrintStream().printLogln(s) ;
			}
			return false ;
		}
		for (int i = 0 ; i < getCurrentRegionObjectLength() ; i++) {
			String s = getTagStringWithOption(getCurrentRegionObjectEntry(i)) ;
			int j ;
			for (j = 0 ; j < keylist.length() ; j++) {
				String s2 ;
				try {
					s2 = keylist.getKeyEntry(j) ;
				}
				catch (Exception e)
				{
					continue ;
				}
				if (compareTags(s2, s, NAME_KEY))
					break ;
			}
			if (j == keylist.length())
				return false ;
		}
		return true ;
	}
	public String getRegionListKey(Region [] list)
	{
		if (list == null || list.length == 0)
			return null ;
		int i ;
		String key = null ;
		for (i = 0 ; i < list.length ; i++) {
			if (i == 0)
				key = getTagStringWithOption(list[i]) ;
			else
				key = key.concat("," + getTagStringWithOption(list[i])) ;
		}
		return key ;
	}
	public boolean moreUnknownRegionLists(String key)
	{
		if (key == null)
			return false ;
		KeyList keylist ;
		try {
			keylist = KeyListFactory.createKeyList(key, ",",
				getMessageResource(), getDebug(), getLogPrintStream()) ;
		}
		catch (Exception e)
		{
			if (getDebug() > 0 && getLogPrintStream() != null) {
				String s = e.getMessage() ;
				if (s == null)
					s =  NULL_MESSAGE ;
				s = getMessage("Exception", "Exception", " ",
					MOREUNKNOWNREGIONLISTS_METHOD, " ", s) ;
				getLogPrintStream().printLogln(s) ;
			}
			return false ;
		}
		int i, j ;
		for (i = 0 ; i < unknown_region_index ; i++) {
			Region [] a = unknown_region[i] ;
			for (j = 0 ; j < a.length ; j++) {
				String t = getTagStringWithOption(a[j]) ;
				String s2 ;
				try {
					s2 = keylist.getKeyEntry(j) ;
				}
				catch (Exception e)
				{
					continue ;
				}
				if (!compareTags(s2, t, NAME_KEY))
					break ;
			}
			if (j == a.length) {
				return true ;
			}
		}
		return false ;
	}
	public boolean moreUnknownRegionLists()
	{
		if (unknown_region_index > 0)
			return true ;
		return false ;
	}
	public void debugRegionList() 
	{
		int i, j ;
		for (i = 0 ; i < unknown_region_index ; i++) {
			Region [] a = unknown_region[i] ;
			for (j = 0 ; j < a.length ; j++) {
				System.err.println(DEBUG_STRING +
					getTagStringWithOption(a[j])) ;
			}
		}
	}
	public int nextRegionList(int n)
	{
		if (unknown_region_index <= 0)
			return -1 ;
		if (unknown_region == null)
			return -1 ;
		int i ;
		current_region_object = unknown_region[n] ;
		byte [] [] wk = unknown_head [n] ;
		Region [] [] wkregion = new Region[unknown_region.length-1][] ;
		byte [] [] [] wkhead = new byte [unknown_head.length-1][][] ;
		for (i = 0 ; i < unknown_region_index-1 ; i++) {
			wkregion[i] = unknown_region[i+1] ;
			wkhead[i] = unknown_head[i+1] ;
		}
		unknown_region = wkregion ;
		unknown_head = wkhead ;
		unknown_region_index-- ;
		head[0] = wk ;
		return getCurrentRegionObjectLength() ;
	}
	public int getRegionList(String key, int n)
	{
		int j ;
		if (key == null)
			return 0 ;
		byte [] [] wk = new byte [0][] ;
		if (unknown_region_index == 0)
			return 0 ;
		int count, i ;
		KeyList keylist ;
		try {
			keylist = KeyListFactory.createKeyList(key, ",",
				getMessageResource(), getDebug(), getLogPrintStream()) ;
		}
		catch (Exception e)
		{
			return 0 ;
		}
		Region [] old_list =
			 current_region_object ;
		for (i = 0, count = 0 ; i < unknown_region_index ; i++) {
			current_region_object = unknown_region[i] ;
			wk = unknown_head[i] ;
			for (j = 0 ; j < getCurrentRegionObjectLength() ; j++) {
				String t =
					getTagStringWithOption(current_region_object[j]) ;
				String s2 ;
				try {
					s2 = keylist.getKeyEntry(j) ;
				}
				catch (Exception e)
				{
					this.current_region_object = old_list ;
					return 0 ; 
				}
				if (!compareTags(s2, t, NAME_KEY))
					break ;
			}
			if (j == getCurrentRegionObjectLength()) { 
				if (count != n) {
					count++ ;
					continue ;
				}
			}
			else {
				clearCurrentRegionObject() ;
				continue ;
			}
			break ;
		}
		if (checkCurrentRegionObject()) {
			head[0] = wk ;
			return getCurrentRegionObjectLength() ;
		}
		this.current_region_object = old_list ;
		return 0 ;
	}
	public String getMessageFromRegionList()
	{
		byte [] b ;
		if (current_region_object[getCurrentRegionObjectLength()-1].getStartPosition() <= 
				current_region_object[getCurrentRegionObjectLength()-1].getEndPosition()) {
			try {
				b = Region.extractRegion(head[0],
					current_region_object[getCurrentRegionObjectLength()-1].getStartPosition(),
					current_region_object[getCurrentRegionObjectLength()-1].getEndPosition()) ;
			}
			catch (Exception e)
			{
				return new String("") ;
			}
		}
		else {
			return new String("") ;
		}
		return new String(b) ;
	}
	public void clearCurrentRegionObject() 
	{
		current_region_object = null ;
	}
	public boolean checkCurrentRegionObject()
	{
		if (current_region_object != null)
			return true ;
		return false ;
	}
	public static String insertKey(String tag, String key)
	{
		if (tag == null || key == null)
			return null ;
		if (tag.charAt(tag.length()-1) == '>') {
			String s, s2 ;
			s = tag.substring(0, tag.length() - 1) ;
			s2 = tag.substring(tag.length() - 1) ;
			return s + " " + key + s2 ;
		}
		else
			return null ;
	}
	public String getFormattedTags(String key, String format)
		throws Exception
	{
		if (key == null || format == null) {
			throw new Exception(getExceptionMessage(
				"Argument Parameter Exception")) ;
		}
		KeyList keylist ;
		try {
			keylist = KeyListFactory.createKeyList(key, ",",
				getMessageResource(), getDebug(), getLogPrintStream()) ;
		}
		catch (Exception e)
		{
			throw new Exception(getExceptionMessage(
				"Argument Parameter Exception", key, format)) ;
		}
		if (keylist.length() <= 0) {
			throw new Exception(getExceptionMessage(
				"Argument Parameter Exception", key, format)) ;
		}
		KeyList keylist2 ;
		try {
			keylist2 = new KeyList(keylist.length()) ;
		}
		catch (Exception e)
		{
			throw new Exception(getExceptionMessage(
				"Argument Parameter Exception", key, format)) ;
		}
		KeyList format_keylist ;
		try {
			format_keylist =
				KeyListFactory.createKeyList(format, ",",
					getMessageResource(), getDebug(), getLogPrintStream()) ;
		}
		catch (Exception e)
		{
			throw e ;
		}
		for (int i = 0 ; i < format_keylist.length() ; i++) {
			int j ;
			for (j = 0 ; j < keylist.length() ; j++) {
				String s, s2 ;
				try {
					s = keylist.getKeyEntry(j) ;
					s2 = format_keylist.getKeyEntry(i) ;
				}
				catch (Exception e)
				{
					throw e ;
				}
				if (compareTags(s2, s, NAME_KEY)) { 
					try {
						keylist2.setKeyEntry(i, s) ;
					}
					catch (Exception e)
					{
						throw e ;
					}
					break ;
				}
			}
			if (j == keylist.length()) {
				throw new Exception(getExceptionMessage(
					"Argument Parameter Exception", key, format)) ;
			}
		}
		String tag = null, s ;
		for (int i = 0 ; i < keylist2.length() ; i++) {
			try {
				s = keylist2.getKeyEntry(i) ;
			}
			catch (Exception e)
			{
				throw e ;
			}
			if (i == 0)
				tag = new String(s) ;
			else
				tag = tag.concat("," + s) ;
		}
		return tag ;
	}
	public static String getTagStringWithOption(Region reg)
	{
		if (reg == null)
			return null ;
		String tag, tag2, option, value ;
		tag = reg.getTagString() ;
		option = reg.getTagOptionKey() ;
		value = reg.getKeyString() ;
		if (value == null || option == null)
			tag2 = tag ;
		else
			tag2 = insertKey(tag, option+"="+value) ;
		return tag2 ;
	}
	public String getStartTag(String tag, String name)
	{
		if (tag == null || name == null)
			return null ;
		return new String("<" + tag + " " + NAME_KEY + "=" + name + ">") ;
	}
	public String getStartTag(String tag)
	{
		if (tag == null)
			return null ;
		return new String("<" + tag + ">") ;
	}
	public String getKeys()
	{
		String key = null, tag, tag2 ;
		if (!checkCurrentRegionObject())
			return key ;
		String option, value ;
		int i ;
		for (i = 0 ; i < getCurrentRegionObjectLength() ; i++) {
			if (current_region_object[i] == null)	
				continue ;
			tag = current_region_object[i].getTagString() ;
			option = current_region_object[i].getTagOptionKey() ;
			value = current_region_object[i].getKeyString() ;
			if (value == null || option == null)
				tag2 = tag ;
			else
				tag2 = insertKey(tag, option+"="+value) ;
			if (tag2 != null) {
				if (key == null)
					key = tag2 ;
				else
					key = key.concat("," + tag2) ;
			}
			else
				key = key.concat(tag) ;
		}
		return key ;
	}
	public static String getOptionValue(String tag, String key) 
	{
		String s, t ;
		int index ;
		if (tag == null)
			return null ;
		if (tag.indexOf(" ") < 0) 
			return null ;
		if (key == null)
			return null ;
		s = tag.toUpperCase() ;
		t = key.toUpperCase() ;
		index = s.indexOf(t) ;
		if (index < 0)
			return null ;
		s = s.substring(index+t.length()) ;
		index = s.indexOf("=") ;
		if (index < 0)
			return null ;
		s = s.substring(index+"=".length()).trim() ;
		s = deleteKey(s) ;
		index = s.indexOf(">") ;
		if (index >= 0) {
			s = s.substring(0, index) ;
		}
		return s ;
	}
	public static boolean compareTags(String tag1, String tag2, String key)
	{
		String s, t ;
		if (tag1 == null || tag2 == null)
			return false ;
		int index, index2 ;
		index = tag1.indexOf(" ") ;
		if (index >= 0)
			s = tag1.substring(0, index) ;
		else
			s = tag1.substring(0, tag1.length()-1) ;
		index2 = tag2.indexOf(" ") ;
		if (index2 >= 0)
			t = tag2.substring(0, index2) ;
		else
			t = tag2.substring(0, tag2.length()-1) ;
		if (s.compareTo(t) != 0)
			return false ;
		if (tag1.indexOf(" ") < 0) {
			return true ;
		}
		if (tag2.indexOf(" ") < 0) {
			return false ;
		}
		if (key == null)
			return true ;
		s = getOptionValue(tag1, key) ;
		t = getOptionValue(tag2, key) ;
		if (s == null || t == null)
			return s == t ;
		if (s.compareTo(t) == 0) 
			return true ;
		return false ;
	}
	public static int printStartTag(PrintStream out, int level, String tag)
	{
		int i ;
		if (out == null)
			return 0 ;
		for (i = 0 ; i < level ; i++)
			out.print("    ") ;
		if (tag != null)
			out.println(tag) ;
		else
			out.println("") ;
		level++ ;
		return level ;
	}
	public static int printEndTag(PrintStream out, int level, String tag)
	{
		int i ;
		if (out == null)
			return 0 ;
		level-- ;
		for (i = 0 ; i < level ; i++)
			out.print("    ") ;
		if (tag != null)
			out.println(convertFromStartToEnd(tag)) ;
		else
			out.println("") ;
		return level ;
	}
	public int getKeyNumber(String key)
		throws Exception
	{
		if (key == null) { 
			throw new Exception(getExceptionMessage(
				"Tagkeys parameter error")) ;
		}
		KeyList keylist ;
		try {
			keylist = KeyListFactory.createKeyList(key, ",",
				getMessageResource(), getDebug(), getLogPrintStream()) ;
		}
		catch (Exception e)
		{
			if (getDebug() > 0 && getLogPrintStream() != null) {
				String s = e.getMessage() ;
				if (s == null)
					s =  NULL_MESSAGE ;
				s = getMessage("Exception", "Exception", " ",
					GETKEYNUMBER_METHOD, " ", s) ;
				getLogPrintStream().printLogln(s) ;
			}
			throw e ;
		}
		return keylist.length() ;
	}
	private boolean isTransparent(String key)
	{
		if (key == null)
			return false ;
		StringTokenizer s = new StringTokenizer(key, "<") ;
		String ss ;
		if (s.countTokens() > 1) {
			while (s.hasMoreTokens()) {
				ss = s.nextToken() ;
				if (ss.charAt(ss.length()-1) != '>')
					return false ;
			}
			return true ;
		}
		return false ;
	}
	private boolean matchTransparentTag(String key, String aft, String pre)
	{
		if (key == null || (aft == null && pre == null))
			return false ;
		StringTokenizer s = new StringTokenizer(key, "<") ;
		String ss ;
		while (s.hasMoreTokens()) {
			ss = "<" + s.nextToken() ;
			if (aft != null) {
				if (compareTags(ss, aft, NAME_KEY))
					return true ;
			}
			else {
				if (compareTags(pre, ss, NAME_KEY))
					return true ;
			}
		}
		return false ;
	}
	private boolean checkNameKey(String key)
	{
		if (key == null)
			return false ;
		int index ;
		index = key.indexOf(" ") ;
		if (index >= 0) {
			key = key.substring(index+1) ;
			if (key != null && key.indexOf(NAME_KEY+"=") >= 0)
				return true ;
		}
		return false ;
	}
	private String getTagHeader(String tagKeys)
		throws Exception
	{
		KeyList keylist ;
		int i, j ;
		try {
			keylist = KeyListFactory.createKeyList(tagKeys, ",",
				getMessageResource(), getDebug(), getLogPrintStream()) ;
		}
		catch (Exception e)
		{
			throw e ;
		}
		String s, t, unusedTags = new String() ;
		for (i = 0 ; i < keylist.length() ; i++) {
			try {
				s = keylist.getKeyEntry(i) ;
			}
			catch (Exception e)
			{
				continue ;
			}
			int len = getNumberUnusedTagString(deleteKey(s)) ;
			for (j = 0 ; j < len ; j++) {
				t = getUnusedTagString(deleteKey(s), j) ;
				if (t != null) {
					if (unusedTags.length() > 0)
						unusedTags = unusedTags.concat(",") ;
					unusedTags = unusedTags.concat(t) ;
				}
			}
		}
		String s2 = String.valueOf(tagKeys.length()) ;
		String s3 = String.valueOf(unusedTags.length()) ;
		return s2+" "+tagKeys+" "+s3+" "+unusedTags; 
	}
	private String formatTagHeader(String tagKeys, String unusedTags)
	{
		String s2 = String.valueOf(tagKeys.length()) ;
		String s3 = String.valueOf(unusedTags.length()) ;
		return s2+" "+tagKeys+" "+s3+" "+unusedTags; 
	}
	public String nextContent(String contentTagKey, String contentKey)
		throws Exception
	{
		int countRegion = 0, i, j ;
		String contents, contentHeader ;
		String tagKeys = null, returnTagKeys = null ;
		String formatTagKeys = null ;
		KeyList keylist, contentlist ;
		boolean hasNameKey = false ;
		String formatTags = null ;
		if (getDebug() > 0) {
			String s = 
				getMessage("Enter into method", "Enter into method",
					" ", NEXTCONTENT_METHOD) ;
			if (getLogPrintStream() == null)
				setLogPrintStream(
					new LogPrintStream(System.err)) ;
			getLogPrintStream().printLogln(s) ;
		}
		if (contentTagKey == null) { 
			throw new Exception(getExceptionMessage(
				"Tagkeys parameter error")) ;
		}
		if (contentKey == null) {
			throw new Exception(getExceptionMessage(
				"Argument Parameter Exception")) ;
		}
		try {
			contentlist = KeyListFactory.createKeyList(contentKey, ",",
				getMessageResource(), getDebug(), getLogPrintStream()) ;
		}
		catch (Exception e)
		{
			throw e ;
		}
		try {
			keylist = KeyListFactory.createKeyList(contentTagKey, ",",
				getMessageResource(), getDebug(), getLogPrintStream()) ;
		}
		catch (Exception e)
		{
			throw e ;
		}
		hasNameKey = checkNameKey(contentTagKey) ;
		formatTagKeys = getFormat() ;
		if (formatTagKeys == null) {
			tagKeys = new String() ;
			formatTags = new String() ;
			for (i = 0 ; i < keylist.length() ; i++) {
				if (i > 0) {
					tagKeys = tagKeys.concat(",") ;
					formatTags = formatTags.concat(",") ;
				}
				for (j = 0 ; j < keylist.length() ; j++) {
					if (hasNameKey) {
						tagKeys = tagKeys.concat(
							deleteKey(keylist.getKeyEntry(j))) ;
					}
					else {
						tagKeys = tagKeys.concat(
							keylist.getKeyEntry(j)) ;
					}
					formatTags = formatTags.concat(
						contentlist.getKeyEntry(j)) ;
				}
			}
			formatTagKeys = tagKeys ;
			clearRegionObject() ;
		}
		else {
			if (!saveRegionBuffer()) {
				if (getDebug() > 0 && getLogPrintStream() != null) {
					String s = 
						getMessage("End method", "End method", " ",
							NEXTCONTENT_METHOD) ;
					getLogPrintStream().printLogln(s) ;
				}
				throw new Exception(getExceptionMessage(REGION_BUFFER_ERROR)) ;
			}
			saveCurrentUnusedRegionList() ;
			if (!hasNameKey) {
				if (getDebug() > 0 && getLogPrintStream() != null) {
					String s = 
						getMessage("Call", "Call", " ",
							NEXTREGIONLIST_METHOD,
							getMessageResource().getMessage("\u0001")) ;
					getLogPrintStream().printLogln(s) ;
				}
				i = 0 ;
				countRegion = nextRegionList(i) ;
				if (getDebug() > 0 && getLogPrintStream() != null) {
					String s = 
						getMessage("Value", "Value", " ",
							getMessageResource().getMessage("Count") 
								+ " " + String.valueOf(countRegion)) ;
					getLogPrintStream().printLogln(s) ;
				}
				if (countRegion > 0) {
					returnTagKeys = getFormattedTags(
						getKeys(), formatTagKeys) ;
					if (getDebug() > 0 && getLogPrintStream() != null) {
						getMessage("Call", "Call", " ",
							RESTOREUNUSEDREGIONLIST_METHOD, 
							getMessageResource().getMessage("\u0001")) ;
						String s = 
							getMessage("Value", "Value", " ", 
								returnTagKeys + " " + String.valueOf(i)) ;
						getLogPrintStream().printLogln(s) ;
					}
					if (restoreUnusedRegionList(returnTagKeys, i))
						deleteUnusedRegionList(returnTagKeys, i) ;
					contents = getMessageFromRegionList() ;
					try {
						contentHeader = getTagHeader(getKeys()) ;
					}
					catch (Exception e)
					{
						throw e ;
					}
					restoreCurrentUnusedRegionList() ;
					restoreRegionBuffer() ; 
					if (getDebug() > 0 && getLogPrintStream() != null) {
						String s = 
							getMessage("End method", "End method", " ",
								NEXTCONTENT_METHOD) ;
						getLogPrintStream().printLogln(s) ;
					}
					return contentHeader.concat(contents) ; 
				}
			}
			else {
				returnTagKeys = getFormattedTags(contentTagKey, formatTagKeys) ;
				if (returnTagKeys == null) {
					restoreCurrentUnusedRegionList() ;
					restoreRegionBuffer() ;
					if (getDebug() > 0 && getLogPrintStream() != null) {
						String s = 
							getMessage("End method", "End method", " ",
								NEXTCONTENT_METHOD) ;
						getLogPrintStream().printLogln(s) ;
					}
					throw new Exception(getExceptionMessage(
						"Format Error Exception", NULL_MESSAGE)) ;
				}
				if (getDebug() > 0 && getLogPrintStream() != null) {
					String s = 
						getMessage("Call", "Call", " ",
							GETREGIONLIST_METHOD,
							getMessageResource().getMessage("\u0001")) ;
					getLogPrintStream().printLogln(s) ;
				}
				i = 0 ;
				countRegion = getRegionList(returnTagKeys, i) ;
				if (getDebug() > 0 && getLogPrintStream() != null) {
					String s = 
						getMessage("Value", "Value", " ", 
							getMessageResource().getMessage("Count"), " ",
							String.valueOf(countRegion)) ;
					getLogPrintStream().printLogln(s) ;
				}
				if (countRegion > 0) {
					if (restoreUnusedRegionList(returnTagKeys, i))
						deleteUnusedRegionList(returnTagKeys, i) ;
					contents = getMessageFromRegionList() ;
					try {
						contentHeader = getTagHeader(getKeys()) ;
					}
					catch (Exception e)
					{
						throw e ;
					}
					deleteRegionList() ;
					restoreCurrentUnusedRegionList() ;
					restoreRegionBuffer() ; 
					if (getDebug() > 0 && getLogPrintStream() != null) {
						String s = 
							getMessage("End method", "End method", " ",
								NEXTCONTENT_METHOD) ;
						getLogPrintStream().printLogln(s) ;
					}
					return contentHeader.concat(contents) ; 
				}
			} 
			restoreCurrentUnusedRegionList() ;
			restoreRegionBuffer() ;
			formatTags = getFormattedTags(contentKey, formatTagKeys) ;
		}
		while (true) { 
			if (getDebug() > 0 && getLogPrintStream() != null) {
				String s = 
					getMessage("Call", "Call", " ",
						READREGIONLIST_METHOD,
						getMessageResource().getMessage("\u0001")) ;
				getLogPrintStream().printLogln(s) ;
			}
			try {
				readRegionList(formatTagKeys, formatTags) ;
			} catch (Exception e) {
				if (hasNameKey) {
					String message = e.getMessage() ;
					if (message != null &&
							message.compareTo(
							Region.END_OF_REGION_EXCEPTION) == 0)
						continue ;
					if (moreUnknownRegionLists() && moreUnknownRegionLists(
							getFormattedTags(contentKey, formatTagKeys))) {
						if (getDebug() > 0 && getLogPrintStream() != null) {
							String s = 
								getMessage("End method", "End method", " ",
								NEXTCONTENT_METHOD) ;
							getLogPrintStream().printLogln(s) ;
						}
						throw new Exception(
							NOT_FOUND_ENTRY_EXCEPTION) ;
					}
				}
				if (getDebug() > 0 && getLogPrintStream() != null) {
					String s = 
						getMessage("End method", "End method", " ",
						NEXTCONTENT_METHOD) ;
					getLogPrintStream().printLogln(s) ;
				}
				throw e ;
			}
			if (!hasNameKey)
				break ;
			// the format was built here, so take it from the regions just read
			if (tagKeys != null) {
				formatTagKeys = getFormat() ;
				returnTagKeys = getFormattedTags(contentTagKey, formatTagKeys) ;
			}
			if (getDebug() > 0 && getLogPrintStream() != null) {
				String s = 
					getMessage("Call", "Call", " ", CHECKREGIONLIST_METHOD,
						getMessageResource().getMessage("\u0001")) ;
				getLogPrintStream().printLogln(s) ;
			}
			if (checkRegionList(returnTagKeys)) {
				contents = getMessageFromRegionList() ;
				if (getDebug() > 0 && getLogPrintStream() != null) {
					String s = getMessage("End method", "End method", " ",
						NEXTCONTENT_METHOD) ;
					getLogPrintStream().printLogln(s) ;
				}
				try {
					contentHeader = getTagHeader(getKeys()) ;
				}
				catch (Exception e)
				{
					throw e ;
				}
				return contentHeader.concat(contents) ;
			}
			else {
				String key3 ;
				if (getDebug() > 0 && getLogPrintStream() != null) {
					String s = 
						getMessage("Call", "Call", " ", ADDREGIONLIST_METHOD,
							getMessageResource().getMessage("\u0001")) ;
					getLogPrintStream().printLogln(s) ;
				}
				key3 = getKeys() ;
				addRegionList() ;
				if (getDebug() > 0 && getLogPrintStream() != null) {
					String s = 
						getMessage("Call", "Call", " ",
							SAVEUNUSEDREGIONLIST_METHOD,
							getMessageResource().getMessage("\u0001")) ;
					getLogPrintStream().printLogln(s) ;
				}
				saveUnusedRegionList(key3) ;
			}
		}
		if (getDebug() > 0 && getLogPrintStream() != null) {
			String s = 
				getMessage("Call", "Call", " ",
					GETMESSAGEFROMREGIONLIST_METHOD,
					getMessageResource().getMessage("\u0001")) ;
			getLogPrintStream().printLogln(s) ;
		}
		contents = getMessageFromRegionList() ;
		copy_tag_region_index = tag_region_index ;
		if (getDebug() > 0 && getLogPrintStream() != null) {
			String s = getMessage("End method", "End method", " ",
				NEXTCONTENT_METHOD) ;
			getLogPrintStream().printLogln(s) ;
		}
		try {
			contentHeader = getTagHeader(getKeys()) ;
		}
		catch (Exception e)
		{
			throw e ;
		}
		return contentHeader.concat(contents) ;
	}
	public int nextStartRegion(int n)
	{
		if (!checkCurrentRegionObject())
			return 0 ;
		if (getCurrentRegionObjectLength() <= n)
			return 0 ; 
		return current_region_object[n].getEndRegion()+1 ;
	}
	public int nextEndRegion(int n)
	{
		Region reg ;
		if (n < 0 || !checkCurrentRegionObject())
			return 0 ; 
		try {
			reg = getCurrentRegionObjectEntry(n) ;
		}
		catch (Exception e)
		{
			return 0 ;
		}
		return reg.getEndRegion() ; 
	}
	public int getCurrentRegionObjectLength()
	{
		if (!checkCurrentRegionObject())
			return -1 ; 
		return current_region_object.length ; 
	}
	public Region getCurrentRegionObjectEntry(int n)
	{
		if (!checkCurrentRegionObject() || 
				getCurrentRegionObjectLength() <= n || n < 0)
			return null ; 
		return current_region_object[n] ; 
	}
	public void setCurrentRegionObjectEntry(int n, Region reg)
	{
		if (!checkCurrentRegionObject() || 
				getCurrentRegionObjectLength() <= 0)
			return ; 
		if (n >= 0 && n < current_region_object.length)
			current_region_object[n] = reg ;
		return ;
	}
	public void allocateCurrentRegionObject(int n) 
	{
		int i ;
		if (n < 0)
			return ;
		current_region_object = new Region [n] ;
		for (i = 0 ; i < getCurrentRegionObjectLength() ; i++)
			current_region_object[i] = null ;
		return ; 
	}
	public Region[] getCurrentRegionObject(int n) 
	{
		if (n < 0)
			return null ;
		if (checkCurrentRegionObject())
			return current_region_object ;
		allocateCurrentRegionObject(n) ;
		return current_region_object ; 
	}
	public void clearRegionObject() 
	{
		clearRegionBuffer() ;
		clearCurrentRegionObject() ;
		clearUnusedRegion() ;
	}
	private String getReadRegionListExceptionMessage(String s)
	{
		if (s == null)
			return null ;
		String msg = new String() ;
		if (s.compareTo(PARAMETER_ERROR) >= 0) {
			msg = s ;
		}
		else if (s.compareTo(FORMAT_ERROR) >= 0) {
			msg = LIST_FORMAT_IS_ILLEGAL ;
		}
		return msg ;
	}
	private String extractTag(String text, String tag)
	{
		if (text == null || tag == null)
			return tag ;
		KeyList keylist ;
		String s2 ;
		try {
			keylist = KeyListFactory.createKeyList(text, "<",
				getMessageResource(), getDebug(), getLogPrintStream()) ;
		}
		catch (Exception e)
		{
			return null ; 
		}
		int j ;
		for (j = 0 ; j < keylist.length() ; j++) {
			try {
				s2 = keylist.getKeyEntry(j) ;
			}
			catch (Exception e)
			{
				continue ; 
			}
			String s3 = "<".concat(s2) ;
			if (compareTags(deleteKey(tag), s3, NAME_KEY))
				return s3 ; 
		}
		return null ;
	}
	private String deleteTag(String text, String tag)
	{
		if (text == null || tag == null)
			return text ;
		KeyList keylist ;
		try {
			keylist = KeyListFactory.createKeyList(text, "<",
				getMessageResource(), getDebug(), getLogPrintStream()) ;
		}
		catch (Exception e)
		{
			return null ; 
		}
		String s2 ;
		String ret = new String() ; 
		for (int j = 0 ; j < keylist.length() ; j++) {
			try {
				s2 = keylist.getKeyEntry(j) ;
			}
			catch (Exception e)
			{
				continue ; 
			}
			String s3 = "<".concat(s2) ;
			if (deleteKey(s3).compareTo(deleteKey(tag)) != 0) { 
				ret = ret.concat(s3) ;
			}
		}
		return ret ;
	}
	public int readRegionList(String cmpKey, String keysInCurrentRegion)
		throws Exception
	{
		boolean first_flag = false ;
		String child, parent ;
		String key1, key2, wk_cmpKey ;
		int count, cnt, i, j ;
		int first = 0, last = 0 ;
		KeyList current_region_keyList, cmpKeyList ;

		boolean transparent = false ;
		if (getDebug() > 0) {
			key2 = getMessage("Enter into method",
				"Enter into method", " ", READREGIONLIST_METHOD) ;
			if (getLogPrintStream() == null)
				setLogPrintStream(
					new LogPrintStream(System.err)) ;
			getLogPrintStream().printLogln(key2) ;
		}

		if (cmpKey == null) {
			throw new Exception(
				getExceptionMessage("Argument Parameter Exception")) ;
		}

		if (keysInCurrentRegion == null) {
			throw new Exception(
				getExceptionMessage("Argument Parameter Exception")) ;
		}

		if (getDebug() > 0 && getLogPrintStream() != null) {
			key2 = getMessage("Value", "Value", " ",
				cmpKey, " ", keysInCurrentRegion) ;
			getLogPrintStream().printLogln(key2) ;
		}

		try {
			cmpKeyList = KeyListFactory.createKeyList(keysInCurrentRegion, ",",
				getMessageResource(), getDebug(), getLogPrintStream()) ;
		}
		catch (Exception e)
		{
			throw e ;
		}
		try {
			current_region_keyList = KeyListFactory.createKeyList(cmpKey, ",",
				getMessageResource(), getDebug(), getLogPrintStream()) ;
		}
		catch (Exception e)
		{
			throw e ;
		}

		transparent = isTransparent(current_region_keyList.getKeyEntry(0)) ;

		if (!checkRegionBuffer()) {
			first = 0 ;
			last = 0 ;
			i = 0 ;
			first_flag = true ;
			clearRegionObject() ;
		}
		else {

			int n ;
			if (transparent) {
				n = getNumberOfUnusedRegionWithTransparent(
					current_region_keyList.getKeyEntry(
						current_region_keyList.length()-1)) ;
			}
			else {
				n = getNumberOfUnusedRegion(
					current_region_keyList.getKeyEntry(
						current_region_keyList.length()-1)) ;
			}

			if (n == 0) {
				if (current_region_keyList.length() == 1) {
					first = 0 ;
					last = 0 ;
					clearRegionObject() ;
					first_flag = true ;
					i = 0 ;
				}
				else {
					i = current_region_keyList.length()-1 ;
					first = nextStartRegion(i) ;
					last = nextEndRegion(i-1) ;
					parent = getTagStringWithOption(
						getCurrentRegionObjectEntry(
							current_region_keyList.length()-2)) ;
				}
			}
			else {
				i = current_region_keyList.length()-1 ;
				Region reg = getUnusedRegion(
					current_region_keyList.getKeyEntry(i), n-1) ;
				first = nextStartRegion(i) ;
				last = reg.getEndRegion() ;
				first_flag = true ;
			}
		}

		new Region() ;
		Region.setDebug(getDebug()) ;

		if (!checkCurrentRegionObject()) { 
			allocateCurrentRegionObject(current_region_keyList.length()) ;
		}

		// i advances only when the region at level i is accepted
		while (i < current_region_keyList.length()) {
			String child2 ;
			if (!isTransparent(current_region_keyList.getKeyEntry(i))) {
				child2 = current_region_keyList.getKeyEntry(i) ;
				if (child2.compareTo(WILDCARD) != 0)
					child2 = WILDCARD ;
			}
			else
				child2 = WILDCARD ;
				
			if (getDebug() > 0 && getLogPrintStream() != null) {
				key2 = getMessage("Call", "Call", " ",
					Region.FINDREGION_METHOD,
					getMessageResource().getMessage("\u0001")) ;
				getLogPrintStream().printLogln(key2) ;
			}
			try {
				current_region_object[i] =
					Region.findRegion(head, first, last, child2, NAME_KEY) ;
				first_flag = false ;
			}
			catch (Exception e)
			{
				if (first_flag) {
					try {
						child = current_region_keyList.getKeyEntry(i) ;
					}
					catch (Exception s)
					{
						throw s ;
					}
					if (transparent)
						cnt = getNumberOfUnusedRegionWithTransparent(child) ;
					else
						cnt = getNumberOfUnusedRegion(child) ;
					if (cnt == 1) {
						deleteUnusedRegion(child, cnt-1) ;
						if (i == 0) {
							first = 0 ;
							last = 0 ;
							clearRegionObject() ;
							allocateCurrentRegionObject(
								current_region_keyList.length()) ;
							continue ;
						}
						else {
							first = last + 1 ;
							last = nextEndRegion(i-1) ;
							first_flag = false ;
						}
					}
					else if (cnt > 1) {
						Region reg =
						getUnusedRegion(child, cnt-1) ;
						first = reg.getEndRegion() + 1 ;
						reg = getUnusedRegion(child, cnt-2) ;
						last = reg.getEndRegion() ;
						deleteUnusedRegion(child, cnt-1) ;
					}
					else {
						throw e ;
					}
				}
				else {
					parent = getTagStringWithOption(
						current_region_object[i-1]) ;
					count =
						getNumberOfUnusedRegion(
							current_region_object[i-1].getTagString()) ;
					if (count >= 1) {
						current_region_object[i] = null ;
						i-- ;
						Region reg =
						getUnusedRegion(current_region_object[i].getTagString(),
							count-1) ;
						try {
							parent = current_region_keyList.getKeyEntry(i) ;
						}
						catch (Exception s)
						{
							throw s ;
						}
						first = nextStartRegion(i) ;
						last = reg.getEndPosition() ;
						first_flag = true ;
						if (transparent) {
							if (i+1 < current_region_keyList.length()) {
								String s2, s3 ;
								try {
									s2 = current_region_keyList.getKeyEntry(i) ;
									s3 = current_region_keyList.getKeyEntry(i+1) ;
									s2 = s2 + s3 ;
									replaceUnusedRegion(current_region_keyList.getKeyEntry(i), s2) ;
									for (j = i ; j < current_region_keyList.length() ;
											j++) {
										current_region_keyList.setKeyEntry(j, s2) ;
									}
									s2 = cmpKeyList.getKeyEntry(i) ;
									s3 = cmpKeyList.getKeyEntry(i+1) ;
									s2 = s2 + s3 ;
									for (j = i ; j < cmpKeyList.length() ;
											j++) {
										cmpKeyList.setKeyEntry(j, s2) ;
									}
								}
								catch (Exception s)
								{
									throw s ;
								}
							}
						}
					}
					else { 
						if (i > 0) {
							current_region_object[i] = null ;
							i-- ;
							if (transparent) {
								if (i+1 <current_region_keyList.length()) {
									String s2, s3 ;
									try {
										s2 = current_region_keyList.getKeyEntry(i) ;
										s3 = current_region_keyList.getKeyEntry(i+1) ;
										s2 = s2 + s3 ;
										for (j = i ;
												j < current_region_keyList.length() ;
												j++) {
											current_region_keyList.setKeyEntry(j, s2);
										}
										s2 = cmpKeyList.getKeyEntry(i) ;
										s3 = cmpKeyList.getKeyEntry(i+1) ;
										s2 = s2 + s3 ;
										for (j = i ;
												j < cmpKeyList.length() ;
												j++) {
											cmpKeyList.setKeyEntry(j, s2) ;
										}
									}
									catch (Exception s)
									{
										throw s ;
									}
								}
							}
							if (i == 0) {
								first = 0 ;
								last = 0 ;
								clearRegionObject() ;
								allocateCurrentRegionObject(
									current_region_keyList.length()) ;
								first_flag = true ;
							}
							else {
								first = nextStartRegion(i) ;
								last = nextEndRegion(i-1) ;
							}
						}
						else {
							throw e ;
						}
					}
				}
				continue ;
			}

			first = current_region_object[i].getStartPosition() ;
			last = current_region_object[i].getEndPosition() ;

			try {
				parent = current_region_keyList.getKeyEntry(i) ;
			}
			catch (Exception e2)
			{
				throw e2 ;
			}
			if (!isTransparent(parent)) {
				if (child2.compareTo(WILDCARD) == 0) {
					child = current_region_object[i].getTagString() ;
					parent = getTagStringWithOption(current_region_object[i]) ;
					if (getDebug() > 0 && getLogPrintStream() != null) {
						key2 = getMessage("Value", "Value", " ", child, " ", parent) ;
						getLogPrintStream().printLogln(key2) ;
					}
					try {
						child2 = current_region_keyList.getKeyEntry(i) ;
						wk_cmpKey = cmpKeyList.getKeyEntry(i) ;
					}
					catch (Exception e3)
					{
						throw e3 ;
					}
					if (compareTags(child2, child, NAME_KEY)
							|| compareTags(wk_cmpKey, parent, NAME_KEY)
							) {
						first_flag = false ;
						i++ ;
						continue ;
					}
					cnt = getNumberOfUnusedRegion(child) ;
					if (cnt == 0) {
						first = current_region_object[i].getTagOptionEnd() ; 
						last =
							current_region_object[i].getEndRegion() ;
					}
					else {
						Region reg =
						getUnusedRegion(child, cnt-1) ;
						first =
							current_region_object[i].getEndRegion()+1 ;
						last = reg.getEndRegion() ;
					}
					addUnusedRegion(current_region_object[i],
						i, child2) ;
					first_flag = true ;
				}
			}
			else {
				child = 
					current_region_object[i].getTagString() ; 
				parent = getTagStringWithOption(
					current_region_object[i]) ;
				if (getDebug() > 0 && getLogPrintStream() != null) {
					key2 = getMessage("Value", "Value", " ", child, " ", parent) ;
					getLogPrintStream().printLogln(key2) ;
				}
				try {
					child2 = current_region_keyList.getKeyEntry(i) ;
					wk_cmpKey = cmpKeyList.getKeyEntry(i) ;
				}
				catch (Exception e2)
				{
					throw e2 ;
				}
				if (matchTransparentTag(child2, null, child) &&
						matchTransparentTag(wk_cmpKey, parent, null)) {
					String key4 = child2 ;
					try {
						key1 = extractTag(child2, child) ;
						current_region_keyList.setKeyEntry(i, key1) ;
						replaceUnusedRegion(key4, key1) ;
						key1 = extractTag(wk_cmpKey, parent) ;
						cmpKeyList.setKeyEntry(i, key1) ;
						for (j = i+1 ; j < current_region_keyList.length() ; j++) {
							key1 = current_region_keyList.getKeyEntry(j) ;
							key1 = deleteTag(key1, parent) ;
							current_region_keyList.setKeyEntry(j, key1) ;
							key1 = cmpKeyList.getKeyEntry(j) ;
							key1 = deleteTag(key1, parent) ;
							cmpKeyList.setKeyEntry(j, key1) ;
						}
					}
					catch (Exception e3)
					{
						throw e3 ;
					}
					i++ ;
					first_flag = false ;
					continue ;
				}
				cnt = getNumberOfUnusedRegion(child) ;
				if (cnt == 0) {
					first = current_region_object[i].getTagOptionEnd() ; 
					last =
						current_region_object[i].getEndRegion() ;
				}
				else {
					Region reg =
					getUnusedRegion(child, cnt-1) ;
					first =
						current_region_object[i].getEndRegion()+1 ;
					last = reg.getEndRegion() ;
				}
				addUnusedRegion(current_region_object[i],
					i, child2) ;
				first_flag = true ;
			}
		}
		read_region_box = current_region_object ;
		read_region_index = getCurrentRegionObjectLength() ;
		if (getDebug() > 0 && getLogPrintStream() != null) {
			key2 = getMessage("End method", "End method", " ",
				READREGIONLIST_METHOD) ;
			getLogPrintStream().printLogln(key2) ;
		}
		return read_region_index ;
	}
	public String getContents(String key)
		throws Exception
	{
		String s, tag ;
		int i ;
		KeyList keylist ;
		boolean initialize = false ;
		if (key == null) {
			throw new Exception(getExceptionMessage(
				"Argument Parameter Exception")) ;
		}
		try {
			keylist = KeyListFactory.createKeyList(key, ",",
				getMessageResource(), getDebug(), getLogPrintStream()) ;
		}
		catch (Exception e)
		{
			throw e ;
		}
		int first, last ;
		if (current_region_object == null) {
			i = 0 ;
			first = 0 ;
			last = 0 ;
			head = new byte [1] [][] ;
			head[0] = null ;
			current_region_object = new Region [keylist.length()] ;
			initialize = true ; 
		}
		else {
			i = getCurrentRegionObjectLength() -1 ;
			if (getCurrentRegionObjectLength() > 1) {
				first = current_region_object[getCurrentRegionObjectLength() -1].getEndRegion()+1 ; 
				last = current_region_object[getCurrentRegionObjectLength() -2].getEndRegion() ;
			}
			else {
				first = 0 ; last = 0 ;
			}
		}
		while (i < keylist.length()) {
			try {
				s = keylist.getKeyEntry(i) ;
			}
			catch (Exception e)
			{
				throw e ;
			}
			String ss2 ;
			if (!isTransparent(s)) {
				ss2 = s ;
			}
			else {
				ss2 = WILDCARD ;
			}
			if (getDebug() > 0 && getLogPrintStream() != null) {
				String s2 = getMessage("Call", "Call", " ", Region.FINDREGION_METHOD,
					getMessageResource().getMessage("\u0001")) ;
				getLogPrintStream().printLogln(s2) ;
			}
			try {
				current_region_object[i] = 
					Region.findRegion(head, first, last, ss2, NAME_KEY) ;
			}
			catch (Exception e)
			{
				if (i > 0) { 
					setCurrentRegionObjectEntry(i, null) ; 
					i-- ;
					if (i == 0) {
						first = 0 ; last = 0 ;
					}
					else {
						first = current_region_object[i].getEndRegion()+1 ; 
						last = current_region_object[i-1].getEndRegion() ;
					}
				}
				else {
					if (initialize) 
						clearCurrentRegionObject() ;
					throw e ; 
				}
				continue ;
			}
			first = current_region_object[i].getStartPosition() ;
			last = current_region_object[i].getEndPosition() ;
			if (!isTransparent(s)) { 
				i++ ;
				continue ;
			}
			tag = current_region_object[i].getTagString() ;
			if (!matchTransparentTag(s, tag, null)) {
				continue ;
			}
			s = tag ;
			try {
				keylist.setKeyEntry(i, s) ;
			}
			catch (Exception e2)
			{
				throw e2 ;
			}
			for (int j2 = i+1 ; j2 < keylist.length() ; j2++) {
				String s2 ;
				try {
					s2 = keylist.getKeyEntry(j2); 
				}
				catch (Exception e2)
				{
					throw e2 ;
				}
				s2 = s2.replace(tag, "") ;
				try {
					keylist.setKeyEntry(j2, s2);
				}
				catch (Exception e2)
				{
					throw e2 ;
				}
			}
			i++ ;
		}
		if (current_region_object != null &&
				current_region_object[keylist.length()-1] != null) {
			byte [] b ;
			if (current_region_object[keylist.length()-1].getStartPosition() <= 
					current_region_object[keylist.length()-1].getEndPosition()) {
				try {
					b = Region.extractRegion(head[0],
						current_region_object[keylist.length()-1].getStartPosition(),
						current_region_object[keylist.length()-1].getEndPosition()) ;
				}
				catch (Exception e)
				{
					throw e ;
				}
			}
			else {
				return new String("") ;
			}
			return new String(b) ;
		}
		else {
			s = getMessage("Region Error Exception", "Region Error Exception") ;
			throw new Exception(s) ;
		}
	}
	public void setFormat(String format) { format_keys = format ; }
	public String getFormat()
		throws Exception
	{ 
		if (format_keys != null)
			return format_keys ;
		String key = getKeys() ;
		if (key == null)
			return key ;
		KeyList keylist ;
		try {
			keylist = KeyListFactory.createKeyList(key, ",",
				getMessageResource(), getDebug(), getLogPrintStream()) ;
		}
		catch (Exception e)
		{
			throw e ;
		}
		try {
			for (int i = 0 ; i < keylist.length() ; i++)
				keylist.setKeyEntry(i,
					deleteKey(keylist.getKeyEntry(i))) ;
		}
		catch (Exception e)
		{
			throw e ;
		}
		String key2 = new String() ;
		String s ;
		for (int j = 0 ; j < keylist.length() ; j++) {
			try {
				s = keylist.getKeyEntry(j) ;
			}
			catch (Exception e)
			{
				throw e ;
			}
			if (j != 0)
				key2 = key2.concat("," + s) ;
			else
				key2 = key2.concat(s) ;
		}
		setFormat(key2) ;
		return key2 ;
	}
	public String getFileTag(String name) {
		if (name == null || name.length() == 0)
			return new String("<" + FILE_TAG + ">") ;
		return new String("<" + FILE_TAG + " " + NAME_KEY + "=" + name + ">") ;
	}
	public static boolean checkDate(String date) {
		if (date == null)
			return false ;
		for (int i = 0 ; i < date.length() ; i++) {
			if ((date.charAt(i) < '0' || date.charAt(i) > '9') &&
					date.charAt(i) != '/' && date.charAt(i) != '-') {
				return false ;
			}
		}
		return true ;
	}
	public static Date getStartDate(String date_range) {
		String s ;
		int index ;
		if (date_range == null)
			return new Date() ;
		index = date_range.indexOf("-") ;
		if (index >= 0)
			s = date_range.substring(0, index) ;
		else
			s = date_range ;
		return new Date(s) ;
	}
	public static Date getEndDate(String date_range) {
		String s ;
		int index ;
		if (date_range == null)
			return new Date() ;
		index = date_range.indexOf("-") ;
		if (index >= 0)
			s = date_range.substring(index+1) ;
		else
			s = date_range ;
		return new Date(s) ;
	}
	public static long getTime(Date dt) {
		long l ;
		if (dt == null)
			l = new Date().getTime()/DATE_TIME*DATE_TIME ;
		else
			l = dt.getTime()/DATE_TIME*DATE_TIME ;
		return l ; 
	}
	private String date_string = null ;
	private void setDateString(String s) { date_string = s ; }
	private String getDateString() { return date_string ; }
	public static String getDateSuffix(Date dt) {
		if (dt == null)
			dt = new Date() ;
		int year, month, day ;
		year = dt.getYear() ;
		month = dt.getMonth() ;
		day = dt.getDate() ;
		return new String(String.valueOf(year+1900) +
			String.valueOf((month+1)/10) +
			String.valueOf((month+1)%10) + String.valueOf(day/10) +
			String.valueOf(day%10)) ;
	}
	public static long getMonth(Date dt) {
		long l ;
		if (dt == null) {
			Date now = new Date() ;
			l = now.getYear()*MONTH_YEAR + now.getMonth()+1 ;
		}
		else
			l = dt.getYear()*MONTH_YEAR + dt.getMonth()+1 ;
		return l ; 
	}
	public static Date getDateFromMonth(long month) {
		long year, mon, day ;
		year = (month-1)/MONTH_YEAR ;
		mon = (month-1)%MONTH_YEAR ;
		day = 1 ;
		Date dt = new Date() ;
		dt.setYear((int)year) ;
		dt.setMonth((int)mon) ;
		dt.setDate((int)day) ;
		return dt ;
	}
	public static String getUsage(String [] args) { return USAGE_STRING ; }
	public String printFilePromptMessage(String [] run_param, String keys) {
		if (run_param == null || keys == null)
			return null ;
		String [] param = new String [run_param.length + 1] ;
		param[0] = keys ;
		int i ;
		for (i = 0 ; i < run_param.length ; i++)
			param[i+1] = run_param[i] ;
		return getMessage("Please input file name",
			"Please input file name") ;
	}
	public int printStartTags(int n, String key, PrintStream out) {
		int i ; 
		if (key == null || out == null)
			return n ; 
		KeyList keylist ; 
		String s ; 
		try {
			keylist = KeyListFactory.createKeyList(key, ",",
				getMessageResource(), getDebug(), getLogPrintStream()) ;
		}
		catch (Exception e)
		{
			return -1 ; 
		}
		for (i = 0 ; i < keylist.length() ; i++) {
			try {
				s = keylist.getKeyEntry(i) ;
			}
			catch (Exception e)
			{
				return -1 ; 
			}
			n = printStartTag(out, n, s) ;
		}
		return n ;
	}
	public int printEndTags(int n, String key, PrintStream out) {
		int i ; 
		if (key == null || out == null)
			return n ; 
		KeyList keylist ; 
		String s ; 
		try {
			keylist = KeyListFactory.createKeyList(key, ",",
				getMessageResource(), getDebug(), getLogPrintStream()) ;
		}
		catch (Exception e)
		{
			return -1 ; 
		}
		for (i = 0 ; i < keylist.length() ; i++) {
			try {
				s = keylist.getKeyEntry(keylist.length()-i-1) ;
			}
			catch (Exception e)
			{
				return -1 ; 
			}
			n = printEndTag(out, n, s) ;
		}
		return n ;
	}
	private String getExceptionMessage(String key, String... args) {
		String [] fmt = new String[args.length+1] ;
		int i ;
		fmt[0] = getMessageResource().getMessage(key) ;
		for (i = 0 ; i < args.length ; i++)
			fmt[i+1] = args[i] ;
		return getMessageResource().getFormattedMessage(key, fmt) ;
	}
	private InputStream current_input_stream = null ;
	public InputStream getCurrentInputStream() { return current_input_stream ; }
	public void setCurrentInputStream(InputStream istream) {
		current_input_stream = istream ; }
	public void getRegions(Object [] ob, PrintStream out)
		throws Exception
	{
		if (ob == null || ob.length < 2) {
			String s = getMessage(REPORT_REGION_PARAMETER_EXCEPTION,
				REPORT_REGION_PARAMETER_EXCEPTION) ;
			throw new Exception(s) ;
		}
		if (out == null) {
			String s = getMessage("Argument Parameter Exception",
				"Argument Parameter Exception") ;
			throw new Exception(s) ;
		}
		if (ob[0] == null || ob[1] == null) {
			String s = getMessage(REPORT_REGION_PARAMETER_EXCEPTION,
				REPORT_REGION_PARAMETER_EXCEPTION) ;
			throw new Exception(s) ;
		}
		String key = (String) ob[0] ;
		ReportRegion [] region = new ReportRegion [ob.length-1] ;
		int i ;
		for (i = 1 ; i < ob.length ; i++) {
			region[i-1] = new ReportRegion() ;
			if (getDebug() > 0) {
				region[i-1].setDebug(getDebug()) ;
				region[i-1].setMessageResource(getMessageResource()) ;
				region[i-1].setLogPrintStream(getLogPrintStream()) ;
			}
			if ((ob[i] instanceof InputStream)) { 
				region[i-1].setCurrentInputStream((InputStream)ob[i]) ;
			}
			else {
				region[i-1].setCurrentInputStream(null) ;
			}
		}
		int n = 0 ;
		int depth = 0 ;
		int header_flag ;
		String header_key ;
		String header ;
		String header2 ;
		int count ;
		String tags ;
		while (true) {
			try {
				tags = nextRegion(key, region) ;
			}
			catch (Exception e)
			{
				throw e ;
			}
			if (tags == null)
				return ;
			header_flag = 0 ; 
			header_key = null ;
			if (tags.indexOf(" ") <= 0)
				break ;
			int index ;
			index = tags.indexOf(" ") ;
			if (index >= 0) {
				count = Integer.parseInt(tags.substring(0, index)) ;
				if (header_key == null)
					header_key = getFormattedTags(
						tags.substring(index+1, count+index+1), key) ;
				header = tags.substring(count+1+index+1) ;
				index = header.indexOf(" ") ;
				if (index >= 0) {
					count = Integer.parseInt(header.substring(0, index)) ;
					header2 = header.substring(index+1, count+index+1) ;
					tags = header.substring(count+index+1) ;
				}
			}
			if (header_flag == 0) {
				n = printStartTags(depth, header_key, out) ;
				if (n != -1)
					depth = n ;
				header_flag = 1 ;
			}
			out.print(tags) ;
			if (header_flag == 1) {
				depth = printEndTags(depth, header_key, out) ;
			}
		}
	}
	public String nextRegion(String key, ReportRegion [] region)
		throws Exception
	{
		int i, j ;
		int first = -1, last = region.length-1 ;
		if (key == null || region == null) {
			String s = getMessage(REPORT_REGION_PARAMETER_EXCEPTION,
				REPORT_REGION_PARAMETER_EXCEPTION) ;
			throw new Exception(s) ;
		}
		DisplayHierarchy dh = new DisplayHierarchy() ;
		dh.setMessageResource(getMessageResource()) ;
		dh.setDebug(getDebug()) ;
		dh.setLogPrintStream(getLogPrintStream()) ;
		for (i = 0 ; i < region.length ; i++) {
			if (region[i] != null) {
				first = i ;
				break ;
			}
		}
		if (first == -1)
			return null ;
		for (j = region.length-1 ; j >= 0 ; j--) {
			if (region[j] != null) {
				last = j ;
				break ;
			}
		}
		String key2 = new String() ;
		String key3 = key ;
		InputStream istream = null ;
		String header_key = null ;
		String unused_tags = new String() ;
		int index = getKeyNumber(key) ;
		for (j = 0 ; j < region.length ; j++) {
			if (region[j] == null) {
				if (first == j) {
					for (i = first+1 ; i < region.length ; i++) {
						if (region[i] != null) {
							first = i ;
						}
					}
					if (first == j)
						j = region.length ;
				}
				if (j == last) {
					for (i = region.length-1 ; i >= first ; i--) {
						if (region[i] != null) {
							last = i ;
						}
					}
					if (last == j)
						j = region.length ;
				}
				continue ;
			}
			if ((istream = region[j].getCurrentInputStream()) != null)
				System.setIn(istream) ; 
			else
				continue ;
			unused_tags = new String() ; 
			String s = null, s3 ;
			try {
				s = region[j].nextContent(key3, key) ;
				if (s == null)
					throw new AssertionError(s == null) ;
				int count ;
				int index2 ;
				index2 = s.indexOf(" ") ;
				if (index2 >= 0) {
					count = Integer.parseInt(s.substring(0, index2)) ;
					if (header_key == null) {
						header_key = s.substring(index2+1, count+index2+1) ;
						header_key = getFormattedTags(header_key, key) ;
						key3 = header_key ;
					}
					s3 = s.substring(count+1+index2+1) ;
					index2 = s3.indexOf(" ") ;
					if (index2 >= 0) {
						count = Integer.parseInt(s3.substring(0, index2)) ;
						unused_tags = s3.substring(index2+1, count+index2+1) ;
						s = s3.substring(count+index2+1) ;
					}
				}
				s = dh.getIndentMessage(s.getBytes(), index) ;
			}
			catch (Exception e)
			{
				String message = e.getMessage() ;
				if (message != null &&
						NOT_FOUND_ENTRY_EXCEPTION.compareTo(message) == 0)
					continue ;
				region[j] = null ;
				if (last == j) {
					for (i = region.length-1 ; i >= first ; i--) {
						if (region[i] != null) {
							last = i ;
						}
					}
					if (last == j)
						j = region.length ;
				}
				if (first == j) {
					for (i = first+1 ; i < region.length ; i++) {
						if (region[i] != null) {
							first = i ;
						}
					}
					if (first == j)
						j = region.length ;
				}
				continue ;
			}
			key2 = key2.concat(s) ; 
		}
		if (key2 != null && header_key != null) {
			String header ;
			try {
				header = formatTagHeader(header_key, unused_tags) ;
			}
			catch (Exception e)
			{
				throw e ;
			}
			key2 = header.concat(key2) ;
		}
		else {
			key2 = null ;
		}
		return key2 ;
	}
	public void makeReport(Object [] ob, PrintStream out)
		throws Exception
	{
		makeReportBody(ob, out) ;
	}
	public String makeReportBody(Object [] ob, PrintStream out)
		throws Exception
	{
		if (getDebug() > 0) {
			String s = getMessage("Enter into method",
				"Enter into method", " ", REPORT_METHOD) ;
			if (getLogPrintStream() == null)
				setLogPrintStream(
					new LogPrintStream(System.err)) ;
			getLogPrintStream().printLogln(s) ;
		}
		if (ob == null || ob.length == 0 || ob[0] == null ||
				!(ob[0] instanceof String) || ((String)ob[0]).length() == 0) { 
			if (getDebug() > 0 && getLogPrintStream() != null) {
				String s = getMessage("End method", "End method", " ",
					REPORT_METHOD) ;
				getLogPrintStream().printLogln(s) ;
			}
			String s = getMessage(REPORT_REGION_PARAMETER_EXCEPTION,
				REPORT_REGION_PARAMETER_EXCEPTION) ;
			throw new Exception(s) ;
		}
		String tags = DATE_TAG ; 
		String key = (String) ob[0] ;
		String s = new String() ;
		String contentHeader ;
		int index = 0 ;
		if (merge_object == null) { 
			merge_object = new ReportRegion[ob.length - 1] ;
			int i ;
			for (i = 1 ; i < ob.length ; i++) {
				merge_object[i-1] = new ReportRegion() ;
				if (getDebug() > 0) {
					merge_object[i-1].setDebug(getDebug()) ;
					merge_object[i-1].setMessageResource(getMessageResource());
					merge_object[i-1].setLogPrintStream(getLogPrintStream()) ;
				}
			}
		}
		if (istream == null) { 
			istream = new InputStream [ob.length - 1] ;
			int i ;
			for (i = 1 ; i < ob.length ; i++) {
				if (!(ob[i] instanceof InputStream)) {
					istream[i-1] = null ; 
				}
				else {
					istream[i-1] = (InputStream)ob[i] ; 
				}
			}
		}
		int n, depth, header_flag, count, i, j, first, last ;
		String header_key, header_key2, contents, contents2, header_tag ;
		String unused_tag_keys = null ;
		first = 0 ; last = merge_object.length-1 ;
		header_flag = 0 ; 
		depth = 0 ;
		InputStream old_istream ;
		old_istream = System.in ;
		do {
			header_key = key ;
			header_key2 = null ;
			for (j = 0 ; j < merge_object.length ; j++) {
				if (istream[j] != null) {
					System.setIn(istream[j]) ;
				}
				if (merge_object[j] == null) {
					if (first == j) {
						for (i = first+1 ; i < merge_object.length ; i++) {
							if (merge_object[i] != null) {
								first = i ;
								break ;
							}
						}
						if (first == j) {
							first = merge_object.length ;
							break ;
						}
					}
					if (j == last) {
						for (i = merge_object.length-1 ; i >= first ; i--) {
							if (merge_object[i] != null) {
								last = i ;
								break ;
							}
						}
						if (last == j) {
							first = merge_object.length ;
							break ;
						}
					}
				}
				else {
					if (getDebug() > 0 && getLogPrintStream() != null) {
						String s1 = getMessage("Call", "Call", " ", NEXTCONTENT_METHOD,
							getMessageResource().getMessage("\u0001")) ;
						getLogPrintStream().printLogln(s1) ;
						s1 = getMessage("Tag", "Tag", " ", header_key) ;
						getLogPrintStream().printLogln(s1) ;
						s1 = getMessage("Tag", "Tag", " ", key) ;
						getLogPrintStream().printLogln(s1) ;
					}
					try {
						contents = merge_object[j].nextContent(header_key, key) ;
						index = contents.indexOf(" ") ;
						if (index >= 0) {
							count = Integer.parseInt(contents.substring(0, index)) ;
							if (header_key2 == null) {
								header_key2 = contents.substring(index+1, count+index+1) ;
								header_key = header_key2 ;
								header_key2 = getFormattedTags(header_key2, key) ;
							}
							contents2 = contents.substring(count+1+index+1) ;
							index = contents2.indexOf(" ") ;
							if (index >= 0) {
								count = Integer.parseInt(contents2.substring(0, index)) ;
								unused_tag_keys = contents2.substring(index+1, count+index+1) ;
								contents = contents2.substring(count+index+1) ;
							}
						}
					}
					catch (Exception e)
					{
						if (last == j) {
							if (header_key2 != null) {
								if (getDebug() > 0 && getLogPrintStream() != null) {
									String s1 = getMessage("Call", "Call",
										" ", PRINTENDTAGS_METHOD,
										getMessageResource().getMessage("\u0001")) ;
									getLogPrintStream().printLogln(s1) ;
									s1 = getMessage("Value", "Value", " ", header_key2) ;
									getLogPrintStream().printLogln(s1) ;
								}
								if (out != null) {
									depth = printEndTags(depth, header_key2, out) ;
									header_flag = 0 ; 
								}
								else {
									try {
										contentHeader = formatTagHeader(header_key2,
											unused_tag_keys) ;
									}
									catch (Exception e3)
									{
										throw e3 ;
									}
									System.setIn(old_istream) ;
									return contentHeader.concat(s) ; 
								}
							}
						}
						String message = e.getMessage() ;
						if (message == null || NOT_FOUND_ENTRY_EXCEPTION.compareTo(message) != 0) {
							merge_object[j] = null ;
							if (last == j) {
								for (i = merge_object.length-1 ; i >= first ; i--) {
									if (merge_object[i] != null) {
										last = i ;
										break ;
									}
								}
								if (last == j) {
									first = merge_object.length ;
									break ;
								}
							}
							if (first == j) {
								for (i = first+1 ; i < merge_object.length ; i++) {
									if (merge_object[i] != null) {
										first = i ;
										break ;
									}
								}
								if (first == j) {
									first = merge_object.length ;
									break ;
								}
							}
						}
						if (message != null && NOT_FOUND_ENTRY_EXCEPTION.compareTo(message) == 0)
							continue ;
						j-- ;
						continue ;
					}
					KeyList keylist ;
					try {
						keylist = KeyListFactory.createKeyList(header_key2, ",",
							getMessageResource(), getDebug(), getLogPrintStream()) ;
					}
					catch (Exception e)
					{
						throw e ;
					}
					if (header_flag != 1 && j == first) {
						try {
							header_tag = keylist.getKeyEntry(0) ;
						}
						catch (Exception e)
						{
							throw e ;
						}
						if (tags == null) {
							if (header_tag.charAt(2) >= 'A' && header_tag.charAt(2) <= 'Z') { 
								tags = DATE_TAG.toUpperCase() ; 
							}
							else {
								tags = DATE_TAG ; 
							}
						}
						if (getDebug() > 0 && getLogPrintStream() != null) {
							String s1 = getMessage("Call", "Call", " ", PRINTSTARTTAGS_METHOD,
								getMessageResource().getMessage("\u0001")) ;
							getLogPrintStream().printLogln(s1) ;
							s1 = getMessage("Value", "Value", " ", header_key2) ;
							getLogPrintStream().printLogln(s1) ;
						}
						if (out != null) {
							n = printStartTags(depth, header_key2, out) ;
							if (n != -1) {
								depth = n ;
							}
						}
						header_flag = 1 ; 
					}
					// 4. 属性によるタグの出力
					KeyList other_keys ;
					if (unused_tag_keys != null && unused_tag_keys.length() > 0) {
						try {
							other_keys = KeyListFactory.createKeyList(unused_tag_keys, ",",
								getMessageResource(), getDebug(), getLogPrintStream()) ;
						}
						catch (Exception e)
						{
							throw e ;
						}
						for (int k = 0 ; k < other_keys.length() ; k++) {
							try {
								header_tag = other_keys.getKeyEntry(k) ;
							}
							catch (Exception e)
							{
								throw e ;
							}
							if (out != null) {
								n = printStartTag(out, depth, header_tag)  ;
							}
							else {
								n = depth + 1 ;
							}
							if (n != -1) {
								depth = n ;
							}
						}
					}
					// 5. タグと属性を抜いたメッセージの出力
					if (getDateString() != null) {
						String s2 = getDateString() ;
						index = s2.indexOf(".") ;
						if (index > 0)  {
							contents2 = s2.substring(index+1) ;
						}
					}
					else {
						contents2 = getDateString() ;
					}
					if (out == null) {// 内容を連結する
						if (s.length() > 0)
							s = s.concat(NEWLINE_STRING) ;
						s = s.concat(contents) ;
					}
					else { // 内容を出力する。
						out.println(contents) ; 
					}
					// 8. 属性によるタグの終了
					if (unused_tag_keys != null && unused_tag_keys.length() > 0) {
						try {
							other_keys = KeyListFactory.createKeyList(unused_tag_keys, ",",
								getMessageResource(), getDebug(), getLogPrintStream()) ;
						}
						catch (Exception e)
						{
							throw e ;
						}
						for (int k = other_keys.length()-1 ; k >= 0 ; k--) {
							try {
								header_tag = other_keys.getKeyEntry(k) ;
							}
							catch (Exception e)
							{
								throw e ;
							}
							if (out != null) {
								n = printEndTag(out, depth, header_tag)  ;
							}
							else {
								n = depth - 1 ;
							}
							if (n != -1) {
								depth = n ;
							}
						}
					}
					j-- ;
				}
			}
		} 
		while (merge_object.length != first) ;
		if (getDebug() > 0 && getLogPrintStream() != null) {
			String s1 = getMessage("End method", "End method", " ", REPORT_METHOD) ;
			getLogPrintStream().printLogln(s1) ;
		}
		System.setIn(old_istream) ;
		return null ;
	}
	public void execute(String [] param)
		throws Exception
	{
		PrintStream out = System.out ;
		try {
			super.execute(param, out, this) ;
		}
		catch (Exception e)
		{
			throw e ;
		}
	}
	public static String TEST_FILE = "Sample.20110101" ;
	public static void main (String [] arg)
	{
		ReportRegion instance = 
			new ReportRegion() ;
		String param ;
		param = System.getProperty("exec.region.debug") ; 
		if (param == null || param.length() == 0) {
			param = System.getProperty("debug.level") ;
		}
		if (param != null && param.length() > 0) { 
			instance.setDebug(param) ; 
		}
		instance.setLogPrintStream(
			new LogPrintStream(System.err)) ; 
		try {
			instance.execute(arg) ;
		} catch (Exception err) {
			System.err.println(err.getMessage()) ;
			System.exit(1) ;
		}
	}
}
