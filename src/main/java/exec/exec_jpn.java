/*
 * Supplies Japanese message text keyed by English message strings. Each entry of the public jpn
 * array is an English key joined by "=" to its Japanese rendering, and each entry of format joins
 * a key to a comma-separated list of parameter positions. Both arrays are built in instance
 * initializers from the private static strings declared above them, and static initialization
 * finishes before any instance exists, so those values are set when the arrays are built. Every
 * key listed in format also appears as a key in jpn, so both tables can serve the same message.
 */
package exec;

/**
 * The two arrays are public, non-final instance fields, so each new instance builds its own copies
 * and any holder can replace an array or change its entries in place.
 */
public class exec_jpn implements MessageText {
	// メッセージリストの分離文字列（ＩＤと分離させるためのもの）
	private static String MESSAGE_LIST_SEPARATOR = "=";
	/**
	 * These constants are static but not final, so reassigning one affects only arrays built by
	 * instances created afterwards, because each entry is concatenated once at construction.
	 */
	private static String PRINT_ENTER_EXECUTE = "メソッドexecute()が開始します。";
	private static String PARAMETER_KEY_JAPANESE = "パラメータ";
	private static String END_EXECUTE_JAPANESE = "メソッドexecute()が終了します。";
	private static String ENTER_METHOD_JAPANESE = "メソッドが開始します。";
	private static String END_METHOD_JAPANESE = "メソッドが終了します。";
	private static String DEBUG_TAG_KEY_JAPANESE = "タグ";
	/**
	 * Its key "Call" is paired in format with "2,3,0", which lists three positions, skips 1, and
	 * starts from 2 rather than 0.
	 */
	private static String DEBUG_CALL_KEY_JAPANESE = "呼び出します。";
	/**
	 * Like DEBUG_CALL_KEY_JAPANESE, this is a verb phrase ending in 。, whereas the "Tag", "Trace"
	 * and "Value" keys map to bare nouns; all four of "Start", "Tag", "Trace" and "Value" share
	 * the format "0,1,2".
	 */
	private static String DEBUG_START_KEY_JAPANESE = "開始します。";
	private static String DEBUG_TRACE_KEY_JAPANESE = "トレース";
	private static String DEBUG_EXCEPTION_KEY_JAPANESE = "例外の発生";
	private static String DEBUG_ENABLE_KEY_JAPANESE = "有効";
	private static String DEBUG_DISABLE_KEY_JAPANESE = "無効";
	private static String DEBUG_DEBUG_KEY_JAPANESE = "デバッグ";
	/**
	 * Its key "Debug condition" has the only four-position format, "0,3,2,4", which uses 4 and
	 * leaves out 1; jpn also lists this key before the shorter key "Debug".
	 */
	private static String DEBUG_DEBUG_CONDITION_KEY_JAPANESE = "デバッグ状態";
	private static String DEBUG_VALUE_EXCEPTION_KEY_JAPANESE = "不正なdebugの値が指定されました。";
	private static String DEBUG_VALUE_KEY_JAPANESE = "値";
	private static String DEBUG_COUNT_KEY_JAPANESE = "カウント";
	private static String DEBUG_READ_OPERATION_KEY_JAPANESE = "読み込み操作";
	private static String DEBUG_WRITE_OPERATION_KEY_JAPANESE = "書き込み操作";
	/**
	 * Both end-of-file and end-of-area keys have the format "0", a single position, unlike the
	 * three-position lists of most other keys.
	 */
	private static String REACH_END_OF_FILE_JAPANESE = "ファイルの終わりに到達しました。";
	private static String REACH_END_OF_AREA_JAPANESE = "領域の終わりに到達しました。";
	private static String DEBUG_SETUP_MESSAGE_JAPANESE = "デバッグ環境が設定されました。";
	private static String INVOKE_ERROR_EXCEPTION_JAPANESE = "呼び出し異常が発生しました。";
	private static String TAGKEYS_PARAMETER_ERROR_JAPANESE = "指定されたタグが異常です。";
	private static String OVERFLOW_INDEX_EXCEPTION_JAPANESE = "指定されたインデックスが範囲外です。";
	private static String ARGUMENT_PARAMETER_EXCEPTION_JAPANESE = "引数パラメータの異常を検出しました。";
	private static String INTERNAL_ERROR_EXCEPTION_JAPANESE = "内部異常を検出しました。";
	private static String IO_ERROR_EXCEPTION_JAPANESE = "入出力異常を検出しました。";
	/**
	 * Of the stream, TAG and word parameter messages, only "Stream Parameter Error" has a format
	 * entry, "2,1,0". The key "TAG Parameter Error" is written in capitals, unlike the separate
	 * key "Tag".
	 */
	private static String STREAM_PARAMETER_EXCEPTION_JAPANESE = "ストリームパラメータが異常です。";
	private static String TAG_PARAMETER_EXCEPTION_JAPANESE = "タグパラメータが異常です。";
	private static String WORD_PARAMETER_EXCEPTION_JAPANESE = "単語パラメータが異常です。";
	private static String INVALID_FILE_ERROR_EXCEPTION_JAPANESE = "無効なファイルが指定されました。";
	private static String FORMAT_ERROR_EXCEPTION_JAPANESE = "誤ったフォーマットです。";
	/**
	 * Its key "Read data from Jar." carries a trailing period as part of the key text, as does
	 * "Debug environment is set.".
	 */
	private static String DEBUG_READ_DATA_FROM_JAR_JAPANESE = "jarファイルからデータを読み込みました。";
	private static String ILLEGAL_DEBUG_VALUE_JAPANESE = "不正なデバッグレベルが設定されています。";
	private static String ASSERTION_EXCEPTION_JAPANESE = "論理的不整合を検出しました。";
	private static String ILLEGAL_KEY_EXCEPTION_JAPANESE = "不正なタグ文字列が指定されました。";
	private static String ILLEGAL_METHOD_EXCEPTION_JAPANESE = "不正なメソッドが呼び出されました。";
	private static String PROMPT_INPUT_FILE_JAPANESE = "入力ファイルを指定して下さい。";
	private static String NOT_FOUND_ENTRY_EXCEPTION_JAPANESE = "エントリが見つかりませんでした。";
	private static String REGION_ERROR_EXCEPTION_JAPANESE = "領域が見つかりませんでした。";
	/**
	 * This text begins with the particle が and has no subject, so it reads as the tail of a
	 * sentence. Its key "not found" is paired in format with "2,0", two positions rather than
	 * three.
	 */
	private static String FILE_NOT_FOUND_EXCEPTION_JAPANESE = "が見つかりませんでした。";
	/**
	 * Its key " in " keeps a space on each side, so the built entry is " in =の中で".
	 */
	private static String BLANK_IN_BLANK_JAPANESE = "の中で";
	/**
	 * This and FILE_WARNING_MESSAGE_JAPANESE hold the same text but serve two keys, "File name"
	 * and "File error". Only "File error" has a format entry, "0,2,3".
	 */
	private static String DISPLAY_HIERARCHY_TITLE_MESSAGE_JAPANESE = "ファイル名";
	private static String FILE_WARNING_MESSAGE_JAPANESE = "ファイル名";
	/**
	 * This and the next three particles are keyed in jpn by the control characters \001 to \004 in
	 * order (を, の, は, です。), each key being one non-printing character rather than an English word.
	 */
	private static String JAPANESE_WO = "を";
	private static String JAPANESE_NO = "の";
	private static String JAPANESE_HA = "は";
	/**
	 * Keyed in jpn by the single letter "A", the last entry of the table.
	 */
	private static String JAPANESE_GAIZYOUDESU = "が異常です。";
	private static String JAPANESE_DESU = "です。";

	// 英語のメッセージと日本語のメッセージの対応表
	public String jpn[] = {
			"Read data from Jar." + MESSAGE_LIST_SEPARATOR + DEBUG_READ_DATA_FROM_JAR_JAPANESE,
			"Reach End Of File" + MESSAGE_LIST_SEPARATOR + REACH_END_OF_FILE_JAPANESE,
			"Reach End Of Area" + MESSAGE_LIST_SEPARATOR + REACH_END_OF_AREA_JAPANESE,
			" in " + MESSAGE_LIST_SEPARATOR + BLANK_IN_BLANK_JAPANESE,
			"Region Error Exception" + MESSAGE_LIST_SEPARATOR + REGION_ERROR_EXCEPTION_JAPANESE,
			"Please input file name" + MESSAGE_LIST_SEPARATOR + PROMPT_INPUT_FILE_JAPANESE,
			"Invalid File Error Exception" + MESSAGE_LIST_SEPARATOR + INVALID_FILE_ERROR_EXCEPTION_JAPANESE,
			"Illegal Key Exception" + MESSAGE_LIST_SEPARATOR + ILLEGAL_KEY_EXCEPTION_JAPANESE,
			"Illegal Method Exception" + MESSAGE_LIST_SEPARATOR + ILLEGAL_METHOD_EXCEPTION_JAPANESE,
			"not found" + MESSAGE_LIST_SEPARATOR + FILE_NOT_FOUND_EXCEPTION_JAPANESE,
			"Format Error Exception" + MESSAGE_LIST_SEPARATOR + FORMAT_ERROR_EXCEPTION_JAPANESE,
			"Assertion Exception" + MESSAGE_LIST_SEPARATOR + ASSERTION_EXCEPTION_JAPANESE,
			"Argument Parameter Exception" + MESSAGE_LIST_SEPARATOR + ARGUMENT_PARAMETER_EXCEPTION_JAPANESE,
			"Internal Error Exception" + MESSAGE_LIST_SEPARATOR + INTERNAL_ERROR_EXCEPTION_JAPANESE,
			"Stream Parameter Error" + MESSAGE_LIST_SEPARATOR + STREAM_PARAMETER_EXCEPTION_JAPANESE,
			"TAG Parameter Error" + MESSAGE_LIST_SEPARATOR + TAG_PARAMETER_EXCEPTION_JAPANESE,
			"Word Parameter Error" + MESSAGE_LIST_SEPARATOR + WORD_PARAMETER_EXCEPTION_JAPANESE,
			"I/O Error Exception" + MESSAGE_LIST_SEPARATOR + IO_ERROR_EXCEPTION_JAPANESE,
			"Illegal debug value" + MESSAGE_LIST_SEPARATOR + ILLEGAL_DEBUG_VALUE_JAPANESE,
			"Enter into execute() method." + MESSAGE_LIST_SEPARATOR + PRINT_ENTER_EXECUTE,
			"Parameter" + MESSAGE_LIST_SEPARATOR + PARAMETER_KEY_JAPANESE,
			"End execute() method." + MESSAGE_LIST_SEPARATOR + END_EXECUTE_JAPANESE,
			"Enter into method" + MESSAGE_LIST_SEPARATOR + ENTER_METHOD_JAPANESE,
			"End method" + MESSAGE_LIST_SEPARATOR + END_METHOD_JAPANESE,
			"File name" + MESSAGE_LIST_SEPARATOR + DISPLAY_HIERARCHY_TITLE_MESSAGE_JAPANESE,
			"File error" + MESSAGE_LIST_SEPARATOR + FILE_WARNING_MESSAGE_JAPANESE,
			"Invoke Error Exception" + MESSAGE_LIST_SEPARATOR + INVOKE_ERROR_EXCEPTION_JAPANESE,
			"Overflow Index Exception" + MESSAGE_LIST_SEPARATOR + OVERFLOW_INDEX_EXCEPTION_JAPANESE,
			"Tagkeys parameter error" + MESSAGE_LIST_SEPARATOR + TAGKEYS_PARAMETER_ERROR_JAPANESE,
			"Read Operation" + MESSAGE_LIST_SEPARATOR + DEBUG_READ_OPERATION_KEY_JAPANESE,
			"Write Operation" + MESSAGE_LIST_SEPARATOR + DEBUG_WRITE_OPERATION_KEY_JAPANESE,
			"Tag" + MESSAGE_LIST_SEPARATOR + DEBUG_TAG_KEY_JAPANESE,
			"Start" + MESSAGE_LIST_SEPARATOR + DEBUG_START_KEY_JAPANESE,
			"Trace" + MESSAGE_LIST_SEPARATOR + DEBUG_TRACE_KEY_JAPANESE,
			"Call" + MESSAGE_LIST_SEPARATOR + DEBUG_CALL_KEY_JAPANESE,
			"Value" + MESSAGE_LIST_SEPARATOR + DEBUG_VALUE_KEY_JAPANESE,
			"Count" + MESSAGE_LIST_SEPARATOR + DEBUG_COUNT_KEY_JAPANESE,
			"Exception" + MESSAGE_LIST_SEPARATOR + DEBUG_EXCEPTION_KEY_JAPANESE,
			"Debug condition" + MESSAGE_LIST_SEPARATOR + DEBUG_DEBUG_CONDITION_KEY_JAPANESE,
			"Debug" + MESSAGE_LIST_SEPARATOR + DEBUG_DEBUG_KEY_JAPANESE,
			"Enable" + MESSAGE_LIST_SEPARATOR + DEBUG_ENABLE_KEY_JAPANESE,
			"disable" + MESSAGE_LIST_SEPARATOR + DEBUG_DISABLE_KEY_JAPANESE,
			"Illegal debug value" + MESSAGE_LIST_SEPARATOR + DEBUG_VALUE_EXCEPTION_KEY_JAPANESE,
			"Debug environment is set." + MESSAGE_LIST_SEPARATOR + DEBUG_SETUP_MESSAGE_JAPANESE,
			"\001" + MESSAGE_LIST_SEPARATOR + JAPANESE_WO,
			"\002" + MESSAGE_LIST_SEPARATOR + JAPANESE_NO,
			"\003" + MESSAGE_LIST_SEPARATOR + JAPANESE_HA,
			"\004" + MESSAGE_LIST_SEPARATOR + JAPANESE_DESU,
			"A" + MESSAGE_LIST_SEPARATOR + JAPANESE_GAIZYOUDESU
	};

	// メッセージごとのパラメータの並び順
	public String format[] = {
			"not found" + MESSAGE_LIST_SEPARATOR + "2,0",
			"Enter into method" + MESSAGE_LIST_SEPARATOR + "2,1,0",
			"End method" + MESSAGE_LIST_SEPARATOR + "2,1,0",
			"Call" + MESSAGE_LIST_SEPARATOR + "2,3,0",
			"Debug condition" + MESSAGE_LIST_SEPARATOR + "0,3,2,4",
			"File error" + MESSAGE_LIST_SEPARATOR + "0,2,3",
			"Argument Parameter Exception" + MESSAGE_LIST_SEPARATOR + "2,1,0",
			"Stream Parameter Error" + MESSAGE_LIST_SEPARATOR + "2,1,0",
			"Internal Error Exception" + MESSAGE_LIST_SEPARATOR + "2,1,0",
			"I/O Error Exception" + MESSAGE_LIST_SEPARATOR + "2,1,0",
			"Tag" + MESSAGE_LIST_SEPARATOR + "0,1,2",
			"Value" + MESSAGE_LIST_SEPARATOR + "0,1,2",
			"Start" + MESSAGE_LIST_SEPARATOR + "0,1,2",
			"Trace" + MESSAGE_LIST_SEPARATOR + "0,1,2",
			"Reach End Of File" + MESSAGE_LIST_SEPARATOR + "0",
			"Reach End Of Area" + MESSAGE_LIST_SEPARATOR + "0",
			"Debug environment is set." + MESSAGE_LIST_SEPARATOR + "0,1,2",
			"Read Operation" + MESSAGE_LIST_SEPARATOR + "0,1,2",
			"Write Operation" + MESSAGE_LIST_SEPARATOR + "0,1,2"
	};
}
