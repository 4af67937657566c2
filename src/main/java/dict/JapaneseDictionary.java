/*
 * Replaces kanji words with their readings from a UTF-8 dictionary file of word-TAB-reading lines.
 * It also compares strings by those readings. The first valueOf call fills the static table and
 * longest_word, and later calls only hand back the shared instance. findEntry reads the same
 * static state, so until valueOf succeeds it returns text unchanged. compareKanji runs findEntry
 * on both strings.
 */
package dict;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/**
 * 漢字の単語を読みに置き換える日本語辞書です。
 * 辞書は UTF-8 のテキストで、一行に「単語<TAB>読み」を置きます。
 * 空行と # で始まる行は読み飛ばします。最初の valueOf で一度だけ読み込み、クラスに保持します。
 */
public class JapaneseDictionary {
	private static HashMap<String, String> table = null;
	private static int longest_word = 0;
	private static JapaneseDictionary instance = new JapaneseDictionary();

	/**
	 * 辞書を読み込みます。作業ディレクトリに name のファイルがあればそれを、なければ jar 内の同名のリソースを読みます。
	 * @param name : 辞書の名前
	 * @param flag : true なら見つからない辞書を空の辞書とし、false ならエラーとする
	 */
	public static synchronized JapaneseDictionary valueOf(String name, boolean flag) throws Exception {
		// The first successful call fixes the table, so a later name or flag is ignored.
		if (table != null) {
			return instance;
		}
		File file = new File(name);
		InputStream in = file.isFile() ? new FileInputStream(file)
			: JapaneseDictionary.class.getResourceAsStream("/" + name);
		// With flag true and nothing found, in stays null and the table is set to an empty map, so
		// findEntry copies text char by char.
		if (in == null && !flag) {
			throw new Exception("Dictionary not found: " + name);
		}
		HashMap<String, String> words = new HashMap<String, String>();
		if (in != null) {
			try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
				String line;
				while ((line = reader.readLine()) != null) {
					int tab = line.indexOf('\t');
					// tab <= 0 skips lines with no TAB and lines whose word before the TAB is
					// empty.
					if (line.trim().length() == 0 || line.startsWith("#") || tab <= 0) {
						continue;
					}
					words.put(line.substring(0, tab), line.substring(tab + 1).trim());
					// tab equals the key's length in chars, so longest_word is the longest key and
					// bounds each lookup window in findEntry.
					longest_word = Math.max(longest_word, tab);
				}
			}
		}
		// table is assigned only after the whole file is read, so an exception while reading
		// leaves it null and the next call tries again.
		table = words;
		return instance;
	}

	/**
	 * 文字列の読みを返します。左から、その位置で始まる最も長い単語を読みに置き換えます。
	 * null は "" とします。
	 */
	public static String findEntry(String text) throws Exception {
		if (text == null) {
			return "";
		}
		if (table == null) {
			return text;
		}
		StringBuilder result = new StringBuilder();
		int i = 0;
		while (i < text.length()) {
			// Greedy longest match: with {"山田":"やまだ"} and text "山田さん", i=0 tries "山田" and hits, so
			// i becomes 2. Then "さん" and "さ" miss, length reaches 0, and 'さ' is copied as is.
			int length = Math.min(longest_word, text.length() - i);
			for (; length > 0; length--) {
				String reading = table.get(text.substring(i, i + length));
				if (reading != null) {
					result.append(reading);
					break;
				}
			}
			// The loop breaks with length > 0 only on a hit, and it runs down to 0 when nothing
			// matched.
			if (length > 0) {
				i += length;
			} else {
				result.append(text.charAt(i));
				i++;
			}
		}
		return result.toString();
	}

	/**
	 * 二つの文字列を読みの順で比較します。
	 * @return : 負、0、正のいずれか
	 */
	public int compareKanji(String a, String b) throws Exception {
		// signum reduces String.compareTo, which compares UTF-16 units of the readings, to -1, 0
		// or 1.
		return Integer.signum(findEntry(a).compareTo(findEntry(b)));
	}
}
