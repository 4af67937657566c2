package exec;

public interface MessageText {

	String TAB_SPACE = "    ";
	String SPACE = " ";
	String COMMA = ",";
	String NAME_KEY = "name";
	String TMPDIR = "tmp";
	String PARENT = "..";
	String EMPTY = "";
	String DOT = ".";
	String EQUAL = "=";
	String CLOSE_TAG = ">";
	String WILDCARD_TAG = "<*>";

	char NUMERIC_ZERO = '0';
	char NUMERIC_NINE = '9';
	char CODE_NEWLINE = '\n';
	char CODE_RETURN = '\r';
	char UPPER_A = 'A';
	char UPPER_Z = 'Z';
	char DATE_SEPARATOR_CHAR = '/';
	char TERM_SEPARATOR_CHAR = '-';
	String TAG_START_STRING = "<";
	String TAG_END_STRING = ">";
	String TAG_END_MARK_STRING = "/";
	char TAG_END = '>';
	String NEWLINE_STRING = "\n";
	String START_BRACKET_STRING = "[";
	String END_BRACKET_STRING = "]";
	char START_BRACKET_CHAR = '[';
	char END_BRACKET_CHAR = ']';
	char DOS_DIRECTORY_SEPARATOR_CHAR = '\\';

	String CHECKTAGS_METHOD = "checkTags";
	String EXECUTE_METHOD = "Execute";
	String ENTER_METHOD = "Enter into method";
	String END_METHOD = "End method";
	String ENTER_EXECUTE = "Enter into execute() method.";
	String END_EXECUTE = "End execute() method.";
	String PARAMETER_KEY = "Parameter";
	String METHOD_KEY = "Method";
	String REACH_END_OF_FILE = "Reach End Of File";
	String REACH_END_OF_AREA = "Reach End Of Area";
	String DEBUG_NULL_KEY = "Null";
	String DEBUG_START_KEY = "Start";
	String DEBUG_CALL_KEY = "Call";
	String DEBUG_TRACE_KEY = "Trace";
	String DEBUG_EXCEPTION_KEY = "Exception";
	String DEBUG_DEBUG_KEY = "Debug";
	String DEBUG_DEBUG_CONDITION_KEY = "Debug condition";
	String DEBUG_ENABLE_KEY = "Enable";
	String DEBUG_ENTER_KEY = "Enter";
	String DEBUG_DISABLE_KEY = "disable";
	String DEBUG_TAG_KEY = "Tag";
	String DEBUG_VALUE_KEY = "Value";
	String DEBUG_COUNT_KEY = "Count";
	String DEBUG_READ_OPERATION_KEY = "Read Operation";
	String DEBUG_WRITE_OPERATION_KEY = "Write Operation";

	String DEBUG_READ_DATA_FROM_JAR = "Read data from Jar.";

	String DEBUG_CODE_001 = "\u0001";
	String DEBUG_CODE_002 = "\u0002";
	String DEBUG_CODE_003 = "\u0003";
	String DEBUG_CODE_004 = "\u0004";

	String CODE_101 = "A";

	String DEBUG_VALUE_EXCEPTION_KEY = "Illegal debug value";

	// Debug Levels
	int TRACE_DEBUG_LEVEL = 3;
	int FULL_DEBUG_LEVEL = 5;

	String DEBUG_MESSAGE = "Message ";
	String LANG_KEY = "LANG";
	String EXEC_REGION_LANG = "exec.region.lang";
	String DEBUG_LEVEL_KEY = "debug.level";
	String JAPANESE_PREFIX = "ja_JP";
	String JAPANESE_CHARSET = "UTF-8";
	String SYSTEM_IO_ERROR = "System I/O error";
	String SPACE_STRING = " ";

	String DEBUG_SETUP_MESSAGE = "Debug environment is set.";
	String EOF_EXCEPTION = "EOF Exception";
	String INVOKE_ERROR_EXCEPTION = "Invoke Error Exception";
	String ARGUMENT_PARAMETER_EXCEPTION = "Argument Parameter Exception";
	String OVERFLOW_INDEX_EXCEPTION = "Overflow Index Exception";
	String TAGKEYS_PARAMETER_ERROR = "Tagkeys parameter error";
	String ILLEGAL_DEBUG_VALUE = "Illegal debug value";
	String ASSERTION_EXCEPTION = "Assertion Exception";
	String FORMAT_ERROR_EXCEPTION = "Format Error Exception";
	String ILLEGAL_METHOD_EXCEPTION = "Illegal Method Exception";
	String ILLEGAL_KEY_EXCEPTION = "Illegal Key Exception";
	String INVALID_FILE_ERROR_EXCEPTION = "Invalid File Error Exception";
	String NOT_FOUND_ENTRY_EXCEPTION = "Not Found Entry Exception";
	String REGION_ERROR_EXCEPTION = "Region Error Exception";
	String INTERNAL_ERROR_EXCEPTION = "Internal Error Exception";
	String IO_ERROR_EXCEPTION = "I/O Error Exception";
	String STREAM_PARAMETER_EXCEPTION = "Stream Parameter Error";
	String TAG_PARAMETER_EXCEPTION = "TAG Parameter Error";
	String WORD_PARAMETER_EXCEPTION = "Word Parameter Error";
	String DISPLAY_HIERARCHY_TITLE_MESSAGE = "File name";
	String DISPLAY_HIERARCHY_PARAMETER_EXCEPTION = "Parameter Exception in DisplayHierarchy.";
	String FILE_WARNING_MESSAGE = "File error";
	String FILE_NOT_FOUND_EXCEPTION = "not found";
	String BLANK_IN_BLANK = " in ";

	String TAG_PARAMETER_ERROR = "Tag Parameter error.";
	String WORD_PARAMETER_ERROR = "Word Parameter error.";

	String EXEC_REGION_DEBUG = "exec.region.debug";
	String PROMPT_INPUT_FILE = "Please input file name";

	String DELETEREGION_PARAMETER_EXCEPTION = "Parameter exception";
}
