/*
 * Holds one language's messages and formats in two StringObject key/value stores. It fills them by
 * reflection from a class named exec.exec_<lang>, tried on each java.class.path entry. setLanguage
 * checks the code against lang_list, replaces both stores and reloads them; setDefaultLanguage
 * does the same for the default locale. getMessage falls back to the key, and getFormattedMessage
 * arranges its arguments by the index list stored as the key's format. Texts for errors switch to
 * Japanese when the language set, or else the default locale's, is Japanese.
 */
package exec;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 *<ul>
 *<li> メッセージリソース・クラスです。</li>
 *</ul>
 */
public class MessageResource implements Serializable
{

	/**
	 * string_object
	 */
	private StringObject string_object = null;

	/**
	 * format_object
	 */
	private StringObject format_object = null;

	public final static String EXEC_REPORT_LANG = "exec.report.lang";

	/**
	 * Entry not found! [StringObject]
	 */
	private final static String ENTRY_NOT_FOUND_STRINGOBJECT_JAPANESE = "エントリが見つかりませんでした。";

	/**
	 * Each Japanese text replaces its English counterpart further down whenever isJapanese() is
	 * true.
	 */
	private final static String PARAMETER_ERROR_EXCEPTION_JAPANESE = "パラメータ異常が発生しました。";

	private final static String INITIALIZATION_ERROR_EXCEPTION_JAPANESE = "初期化例外が発生しました。";

	private final static String ILLEGAL_LANGUAGE_EXCEPTION_JAPANESE = "不正な言語が指定されました。";

	private final static String PARAMETER_ERROR_EXCEPTION = "Parameter error exception";

	private final static String INITIALIZATION_ERROR_EXCEPTION = "Initialization error exception";

	private final static String ILLEGAL_LANGUAGE_EXCEPTION = "Illegal language exception";

	/**
	 *<ul>
	 *<li> 指定された言語です。</li>
	 *</ul>
	 */

	private String force_language = null;

	/**
	 *<ul>
	 *<li> STRING_PAIR です。</li>
	 *</ul>
	 */

	public static final int STRING_PAIR = 2;

	/**
	 *<ul>
	 *<li> バッファ・サイズです。</li>
	 *</ul>
	 */

	public static final int BUFFER_SIZE = 4096;

	/**
	 *<ul>
	 *<li> コメント文字です。</li>
	 *</ul>
	 */

	public static final char COMMENT_CHAR = '#';

	/**
	 *<ul>
	 *<li> SPACE文字です。</li>
	 *</ul>
	 */

	public static final char SPACE_CHAR = ' ';

	/**
	 *<ul>
	 *<li> 空文字です。</li>
	 *</ul>
	 */
	public static final String EMPTY_MESSAGE = "";

	/**
	 *<ul>
	 *<li> パッケージのライブラリのセパレータです。</li>
	 *</ul>
	 */

	public static final String LIBRARY_SEPARATOR = ":";

	/**
	 *<ul>
	 *<li> パッケージの階層セパレータです。</li>
	 *</ul>
	 */

	public static final String DIRECTORY_SEPARATOR = "/";

	/**
	 *<ul>
	 *<li> パッケージ変数のセパレータです。</li>
	 *</ul>
	 */
	public static final String VARIABLE_SEPARATOR = "_";

	/**
	 *<ul>
	 *<li> パッケージ階層のセパレータです。</li>
	 *</ul>
	 */
	public static final String OBJECT_DOT_SEPARATOR = ".";

	/**
	 *<ul>
	 *<li> オブジェクトのセパレータです。</li>
	 *</ul>
	 */

	public static final String OBJECT_SEPARATOR = "/";

	/**
	 *<ul>
	 *<li> サフィックスのセパレータです。</li>
	 *</ul>
	 */
	public static final String SUFFIX_SEPARATOR = ".";

	/**
	 *<ul>
	 *<li> メッセージのセパレータです。</li>
	 *</ul>
	 */

	public static final String MESSAGE_SEPARATOR = " ";

	/**
	 *<ul>
	 *<li> メッセージ・リストのセパレータです。</li>
	 *</ul>
	 */
	public static final String MESSAGE_LIST_SEPARATOR = "=";

	/**
	 *<ul>
	 *<li> パラメータのセパレータです。</li>
	 *</ul>
	 */
	public static final String PARAMETER_SEPARATOR = ",";

	/**
	 *<ul>
	 *<li> JAVAサフィックスです。</li>
	 *</ul>
	 */
	public static final String JAVA_SUFFIX = "java";

	/**
	 *<ul>
	 *<li> JAR サフィックスです。</li>
	 *</ul>
	 */
	public static final String JAR_SUFFIX = "jar";

	/**
	 *<ul>
	 *<li> 実行ファイルのパッケージ名です。</li>
	 *</ul>
	 */
	public static final String PACKAGE_NAME = "exec";

	/**
	 *<ul>
	 *<li> JavaのClassPathです。</li>
	 *</ul>
	 */
	public static final String JAVA_CLASS_PATH = "java.class.path";

	/**
	 *<ul>
	 *<li> URLのFileプロトコルです。</li>
	 *</ul>
	 */
	public static final String FILE_URL_PROTOCOL = "file://";

	/**
	 *<ul>
	 *<li> URLのJarプロトコルです。</li>
	 *</ul>
	 */
	public static final String JAR_URL_PROTOCOL = "jar:";

	/**
	 *<ul>
	 *<li> URLのJarプロトコルの先頭です。</li>
	 *</ul>
	 */
	public static final String JAR_URL_HEAD = "jar:file:";

	/**
	 *<ul>
	 *<li> URLのJarの末尾です。</li>
	 *</ul>
	 */

	public static final String JAR_URL_END = "!/";

	/**
	 *<ul>
	 *<li> パッケージ名です。</li>
	 *</ul>
	 */
	private static String package_name = PACKAGE_NAME;

	/**
	 *<ul>
	 *<li> 処理パスのリストです。(SystemProperty)</li>
	 *</ul>
	 */
	private final static String[] pathlist = {JAVA_CLASS_PATH};

	/**
	 *<ul>
	 *<li> フォーマットのフィールド名です。</li>
	 *</ul>
	 */
	private final static String format_field_name = "format";

	/**
	 *<ul>
	 *<li> 言語リストです。</li>
	 *</ul>
	 */
	public final static String[] lang_list = {"aar", "abk", "ave", "afr", "aka", "amh", "arg", "ara", "asm", "ava",
		"aym", "aze", "bak", "bel", "bul", "bih", "bis", "bam", "ben", "bod", "bre", "bos", "cat", "che", "cha",
		"cos", "cre", "ces", "chu", "chv", "cym", "dan", Locale.GERMANY.getISO3Language(), "div", "dzo", "ewe",
		"ell", Locale.US.getISO3Language(), "epo", "spa", "est", "eus", "fas", "ful", "fin", "fij", "fao",
		Locale.FRANCE.getISO3Language(), "fry", "gle", "gla", "glg", "grn", "guj", "glv", "hau", "heb", "hin",
		"hmo", "hrv", "hat", "hun", "hye", "her", "ina", "ind", "ile", "ibo", "iii", "ipk", "ind", "ido", "isl",
		Locale.ITALIAN.getISO3Language(), "iku", "heb", Locale.JAPAN.getISO3Language(), "yid", "jav", "kat", "kon",
		"kik", "kua", "kaz", "kal", "khm", "kan", Locale.KOREAN.getISO3Language(), "kau", "kas", "kur", "kom",
		"cor", "kir", "lat", "ltz", "lug", "lim", "lin", "lao", "lit", "lub", "lav", "mlg", "mah", "mri", "mkd",
		"mal", "mon", "mol", "mar", "msa", "mlt", "mya", "nau", "nob", "nde", "nep", "ndo", "nld", "nno", "nor",
		"nbl", "nav", "nya", "oci", "oji", "orm", "ori", "oss", "pan", "pli", "pol", "pus", "por", "que", "roh",
		"run", "ron", "rus", "kin", "san", "srd", "snd", "sme", "sag", "sin", "slk", "slv", "smo", "sna", "som",
		"sqi", "srp", "ssw", "sot", "sun", "swe", "swa", "tam", "tel", "tgk", "tha", "tir", "tuk", "tgl", "tsn",
		"ton", "tur", "tso", "tat", "twi", "tah", "uig", "ukr", "urd", "uzb", "ven", "vie", "vol", "wln", "wol",
		"xho", "yid", "yor", "zha", Locale.CHINA.getISO3Language(), "zul"};

	/**
	 *<ul>
	 *<li> デフォルトフォーマットです。</li>
	 *</ul>
	 */
	
	private static String default_format = "0";
	
	/**
	 * 	メッセージの存在をチェックします。
	 *
	 *	@return	boolean
	 */

	public boolean checkMessage()
	{
		// True only when the message store exists and holds at least one entry. The format store
		// is not counted, so a loaded class with only a format field does not stop the path
		// search.
		if (string_object == null) {
			return false;
		}

		if (string_object.size() <= 0) {
			return false;
		}

		return true;
	}

	/**
	 * 	StringObjectを設定します。
	 *
	 *	@param so メッセージのStringObject
	 *	@param fo フォーマットのStringObject
	 */

	public void setStringObject(StringObject so, StringObject fo)
	{
		// Replaces both stores without reloading and leaves force_language as it was. Because
		// loading skips a non-empty message store, entries set this way stay in place.
		string_object = so;
		format_object = fo;
	}

	/**
	 * 	StringObjectを返します。
	 *
 	 *	@return	StringObject
	 */

	public StringObject getStringObject()
	{
		return string_object;
	}

	/**
	 * フォーマットのStringObjectを返します。
	 *
 	 * @return	StringObject
	 */

	public StringObject getFormatObject()
	{
		return format_object;
	}

	/**
	 * デフォルトの言語を設定します。
	 */
	
	public void setDefaultLanguage()
	{
		// Unlike setLanguage, this does not check the default locale's code against lang_list.
		force_language = Locale.getDefault().getISO3Language();
		string_object = new StringObject();
		format_object = new StringObject();;
		loadLocaleMessage();
	}
	
	/**
	 * 言語を設定します。
	 *
	 *	@param lang 言語
	 * 	@exception 例外
	 */

	public void setLanguage(String lang) throws Exception
	{
		// A null language clears force_language, so loading and isJapanese fall back to the
		// default locale's language; the stores are still replaced and reloaded.
		if (lang == null) {
			force_language = lang;
			string_object = new StringObject();
			format_object = new StringObject();;
			loadLocaleMessage();
			return;
		}
		// The match is exact and case-sensitive, so "jpn" is accepted while "JPN" or "ja" are not.
		for (int i = 0; i < lang_list.length; i++) {
			if (lang.compareTo(lang_list[i]) == 0) {
				// Whether set for the first time or changed, an accepted language gets fresh
				// stores before reloading, so no entries of an earlier language remain. The language
				// already set stays as loaded.
				if (force_language == null) {
					force_language = lang;
					string_object = new StringObject();
					format_object = new StringObject();;
					loadLocaleMessage();
					return;
				}
				if (force_language.compareTo(lang) == 0)
					return;
				force_language = lang;
				string_object = new StringObject();
				format_object = new StringObject();;
				loadLocaleMessage();
				return;
			}
		}
		
		// A rejected code leaves the language and both stores unchanged. The error text follows
		// the language set before the call.
		String exception_message = ILLEGAL_LANGUAGE_EXCEPTION;
		if (isJapanese())
			exception_message = ILLEGAL_LANGUAGE_EXCEPTION_JAPANESE;
		Exception e = new Exception(exception_message);
		throw e;
	}

	/**
	 * 言語を返します。
	 *
 	 *	@return String
	 */

	public String getLanguage()
	{
		return force_language;
	}

	/**
	 *<ul>
	 *<li> メッセージをロードします。</li>
	 *</ul>
	 *
	 *	@param path　　　パス
	 *  @return			boolean
 	 *	@exception	例外時にスローされます。
	 */

	private boolean loadMessage(String path) throws Exception
	{
		// The result is false on every return, so callers judge success with checkMessage, not
		// with this value.
		if (path == null)
			return false;

		if (string_object == null)
			return false;

		String lang = getLanguage();
		if (lang == null) {
			Locale def = Locale.getDefault();
			lang = def.getISO3Language();
		}
		
		// For lang "jpn" the name is first "exec/exec_jpn" and then becomes "exec.exec_jpn". The
		// message field looked up below is named "jpn".
		String class_name = package_name + OBJECT_SEPARATOR +
			package_name + VARIABLE_SEPARATOR + lang;
		class_name = class_name.replaceAll(OBJECT_SEPARATOR,
			OBJECT_DOT_SEPARATOR);
		URL url = null;
		String field_name = lang;
		StringBuffer buffer = null;
		// A path containing ".jar" after its first character becomes a jar URL, e.g. "lib/app.jar"
		// gives "jar:file:lib/app.jar!/". Any other path becomes its File URI, as for a class
		// directory.
		if (path.lastIndexOf(SUFFIX_SEPARATOR + JAR_SUFFIX) > 0) {
			buffer = new StringBuffer(
				new String(JAR_URL_HEAD + path + JAR_URL_END));
		} else {
			buffer = new StringBuffer(
				new File(path).toURI().toString());
		}
		try {
			url = new URL(buffer.toString());
		} catch (Exception e) {
			return false;
		}
		URL[] url_list = new URL [1];
		url_list[0] = url;
		// A new loader is built for each path. Its parent is the system class loader, which is
		// asked first, so a class already on the class path is found whatever the path.
		URLClassLoader url_class_loader =
			new URLClassLoader(url_list);
		Class class_object = null;
		try {
			// Initialization runs the class's static initializers. If the class is missing or
			// fails, this path is given up and the caller moves on to the next one.
			class_object = Class.forName(
				class_name, true, url_class_loader);
		} catch (Exception e) {
			return false;
		}
		Object obj = null;
		try {
			// An accessible no-argument constructor is needed; the fields are read from this
			// instance.
			obj = class_object.newInstance();
		} catch (Exception e) {
			return false;
		}
		Field[] field_list = null;
		// Only public fields, including inherited ones, are examined. The field named after the
		// language feeds the message store and the one named "format" feeds the format store.
		field_list = class_object.getFields();
		for (int i = 0; i < field_list.length; i++) {
			if (field_list[i].getName().compareTo(field_name) == 0) {
				// The field must hold a String[]; any other type throws, and loadLocaleMessage
				// swallows the exception.
				String[] array =
					(String [])field_list[i].get(obj);
				for (int j = 0; j < array.length; j++) {
					String entry = array[j];
					// Each entry has the form "key=value". "a=b=c" splits into 3 parts and "a="
					// into 1 part (the trailing empty part is dropped), so both are skipped. "=b"
					// gives 2 parts and is stored under an empty key.
					String[] list = entry.split(
					             MESSAGE_LIST_SEPARATOR);
					if (list.length != STRING_PAIR)
						continue;
					string_object.add(list[0], list[1]);
				}
			} else if (field_list[i].getName().compareTo(
				       format_field_name) == 0) {
				String[] array =
					(String [])field_list[i].get(obj);
				for (int j = 0; j < array.length; j++) {
					String entry = array[j];
					String[] list = entry.split(
					             MESSAGE_LIST_SEPARATOR);
					if (list.length != STRING_PAIR)
						continue;
					format_object.add(list[0], list[1]);
				}
			}
		}
		return false;
	}

	/**
	 * Compares the set language, or else the default locale's, with the ISO 639-2 code of
	 * Locale.JAPAN.
	 */
	private boolean isJapanese()
	{
		String lang = getLanguage();
		if (lang == null) {
			Locale def = Locale.getDefault();
			lang = def.getISO3Language();
		}
		if (lang.compareTo(Locale.JAPAN.getISO3Language()) == 0)
			return true;
		return false;
	}
	
	/**
	 *<ul>
	 *<li> 引数のコードのメッセージを返します。</li>
	 *</ul>
	 *
	 *	@param code		コード
	 *  @return			メッセージ
 	 *	@exception	例外時にスローされます。
	 */

	private String searchMessage(String code) throws Exception
	{
		// A null or empty code is rejected before the store is consulted.
		if (code == null || code.length() == 0) {
			String exception_message = PARAMETER_ERROR_EXCEPTION;
			if (isJapanese())
				exception_message = PARAMETER_ERROR_EXCEPTION_JAPANESE;
			Exception e = new Exception(exception_message);
			throw e;
		}
		
		// An empty store counts as uninitialized, because getMessage does not load on its own.
		if (string_object == null || string_object.size() == 0) {
			String exception_message = INITIALIZATION_ERROR_EXCEPTION;
			if (isJapanese())
				exception_message = INITIALIZATION_ERROR_EXCEPTION_JAPANESE;
			Exception e = new Exception(exception_message);
			throw e;
		}
		
		try {
			return string_object.getMessage(code);
		} catch (Exception e) {
			// A failed lookup becomes the fixed Japanese text under Japanese; otherwise the
			// store's own exception is passed on.
			if (isJapanese()) {
				Exception ex = new Exception(
					ENTRY_NOT_FOUND_STRINGOBJECT_JAPANESE);
				throw ex;
			}
			throw e;
		}
	}

	/**
	 * メッセージのパスリストを返します。
	 *
	 *  @return String
	 */

	private String getMessagePathList()
	{
		// Class path entries are later split on ":", e.g. "a.jar:classes" is tried as a.jar first,
		// then classes.
		return System.getProperty(pathlist[0]);
	}

	/**
	 * メッセージを返します。
	 *
	 *	@param key　　キー
	 * 	@return String
 	 *
	 */

	public String getMessage(String key)
	{
		// Never throws: when there is no message it returns the key itself, or "" for a null key.
		// It does not load anything, so messages exist only after setLanguage, setDefaultLanguage
		// or getMessageFormat has loaded them.
		try {
			return searchMessage(key);
		} catch (Exception ex) {
			String message = new String();
			if (key != null)
				return key;
			return message;
		}
	}
	
	/**
	 * 言語に対応したメッセージをロードします。
	 */
	
	private void loadLocaleMessage()
	{
		// Does nothing when the store is missing or already filled. This is why setLanguage puts
		// fresh stores in place before calling it.
		if (string_object == null)
			return;

		if (checkMessage())
			return;

		String path_list = getMessagePathList();
		StringTokenizer st = new StringTokenizer(
			path_list, LIBRARY_SEPARATOR);
		while (st.hasMoreTokens()) {
			String path = st.nextToken();
			try {
				// Errors from one path are ignored, and the search stops at the first path that
				// adds any message entry.
				loadMessage(path);
			} catch (Exception ex) {
				;
			}
			if (checkMessage() == true)
				return;
		}
	}
	
	/**
	 * formatを返します。
	 *
	 *	@param key キー
	 * 	@return String
 	 *  @exception 例外
	 */

	private String searchFormat(String key) throws Exception
	{
		// Returning "" rather than null sends getFormattedMessage to its zero-token case, which
		// simply joins the arguments.
		if (format_object == null)
			return EMPTY_MESSAGE;
	
		try {
			// An unknown key comes back as itself: it has no format, so null is returned and the
			// arguments are joined in order.
			String message_format = format_object.getMessage(key);
			return (message_format.compareTo(key) == 0) ? null : message_format;
		} catch (Exception e) {
			if (isJapanese()) {
				throw new Exception(
					ENTRY_NOT_FOUND_STRINGOBJECT_JAPANESE);
			}
			throw e;
		}
	}

	/**
	 *<ul>
	 *<li> メッセージのフォーマットを返します。</li>
	 *</ul>
	 *
	 *	@param key キー
	 * 	@exception 			例外
 	 *  @return String
	 */
	public String getMessageFormat(String key) throws Exception
	{
		// Loads messages first if the store is still empty, using the set or default language.
		loadLocaleMessage();
		try {
			return searchFormat(key);
		} catch (Exception e) {
			throw e;
		}
	}
	
	/**
	 *<ul>
	 *<li> フォーマットに従って組み立てたメッセージを返します。</li>
	 *</ul>
	 *
	 *	@param key キー
	 *	@param format 埋め込む文字列の配列
 	 *  @return String
	 */
	public String getFormattedMessage(String key, String ... format)
	{
		// With no format, with a failed lookup, or with a format that has no tokens, every
		// argument is joined in order. For example, ("a","b") gives "ab".
		String result_message = new String();
		String message_format = new String();
		try {
			message_format = getMessageFormat(key);
			if (message_format == null) {
				for (int i = 0; i < format.length; i++) {
					result_message = result_message.concat(format[i]);
				}
				return result_message;
			}
		} catch (Exception e) {
			for (int i = 0; i < format.length; i++) {
				result_message = result_message.concat(format[i]);
			}			
			return result_message;
		}

		// The format is a comma-separated list of argument indexes. Format "1,0" with arguments
		// ("a","b") gives "ba", and an index may be used more than once.
		StringTokenizer st = new StringTokenizer(message_format,
			PARAMETER_SEPARATOR);
		int count = st.countTokens();
		if (count == 0) {
			for (int i = 0; i < format.length; i++) {
				result_message = result_message.concat(format[i]);
			}
			return result_message;
		}
		
		while (st.hasMoreTokens()) {
			int id = 0;
			
			try {
				String format_index = st.nextToken();
				// trim lets " 1, 0" work. A token that is not a number is skipped, and so is an
				// index at or past the argument count.
				id = Integer.parseInt(format_index.trim());
			} catch (Exception e) {
				continue;
			}
			
			if (id < format.length) {
				int length = format[id].length();
				if (length >= 2) {
					if (format[id].charAt(0) == '\\') {
						// a single leading backslash drops the entry
						if (format[id].charAt(1) != '\\')
							continue;
						// Two leading backslashes lose the first one: an argument spelled \\n is
						// appended as \n. A lone "\" is shorter than 2 characters and is appended
						// unchanged.
						String str = format[id].substring(1);
						result_message = result_message.concat(str);
						continue;
					}
				}
				result_message = result_message.concat(format[id]);
			}
		}
		return result_message;
	}
	
	/**
	 * Key that main looks up to show the language's message.
	 */
	private static String ARGUMENT_PARAMETER_EXCEPTION = "Argument Parameter Exception";
	
	/**
	 *<ul>
	 *<li>メインルーチンです。</li>
	 *</ul>
	 *
	 */
	public static void main(String[] argv)
	{
		// With exactly one argument, main sets that language and prints the message for the key,
		// or the key itself when there is none. Any other argument count prints nothing, and an
		// unknown code prints a stack trace.
		MessageResource mr = new MessageResource();
		String message = null;
		if (argv.length == 1) {
			String lang = argv[0];
			try {
				mr.setLanguage(lang);
				message = mr.getMessage(ARGUMENT_PARAMETER_EXCEPTION);
				System.out.println(message);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
