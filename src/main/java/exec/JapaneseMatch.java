/*
 * Turns each line of comma-separated keys into one match string and records it for position
 * lookups. The first call to add loads the dictionary. Each key is then split into its name and
 * option value with TagString, and both are looked up with JapaneseDictionary.findEntry. The
 * lookups are concatenated and handed to string_match, while the raw line goes into key_array.
 * getKey maps a position through string_match.getPositionInKey and uses the result as an index
 * into key_array, so add must come before any lookup.
 */
package exec;

import dict.JapaneseDictionary;
import dict.StringMatch;

import java.util.ArrayList;

/**
 * 日本語辞書を使ってキーを照合するクラスです。
 */
public class JapaneseMatch extends DebugObject
{
	private String COMMA = ",";
	private ArrayList key_array = new ArrayList(0);
	private StringMatch string_match = new StringMatch();

	private static String dictionary_file = "dictionary";
	private JapaneseDictionary japanese_dictionary = null;

	public void add(String keys) throws Exception
	{
		// The dictionary is loaded only on the first add. If loading fails, the exception
		// propagates and the field stays null, so the next add tries again.
		if (japanese_dictionary == null) {
			try {
				japanese_dictionary = JapaneseDictionary.valueOf(
				      dictionary_file, true);
			} catch (Exception e1) {
				throw e1;
			}
		}
		String result = new String();
		KeyList key_list = null;
		try {
			// A null line or one without tokens makes the factory throw, and nothing is recorded.
			key_list = KeyListFactory.createKeyList(keys, COMMA, this.getMessageResource(), this.getDebug(), this.getLogPrintStream());
		} catch (Exception e) {
			throw e;
		}
		for (int i = 0; i < key_list.length(); i++) {
			String kana = null;
			String match_key = null;
			try {
				String key = key_list.getKeyEntry(i);
				TagString tag = new TagString(key);
				String name = tag.getKey();
				String value = tag.getOptionValue();
				kana = JapaneseDictionary.findEntry(value);
				match_key = JapaneseDictionary.findEntry(name);
			} catch (Exception e) {
				throw e;
			}
			// The name's entry comes before the value's entry, and keys keep their input order.
			// For "a,b" the result is entry(a name) + entry(a value) + entry(b name) + entry(b
			// value).
			result = result.concat(match_key + kana);
		}
		// Lines are stored in the same order as their match strings are added, and getKey relies
		// on that order to turn a key position into a list index.
		key_array.add(keys);
		try {
			string_match.add(result);
		} catch (Exception e) {
			throw e;
		}
	}

	public int getPosition(int position) throws Exception
	{
		return string_match.getPositionInKey(position);
	}

	public String getKey(int position) throws Exception
	{
		int key_position = string_match.getPositionInKey(position);
		return (String)key_array.get(key_position);
	}

	public static void main(String[] argv)
	{
	}
}
