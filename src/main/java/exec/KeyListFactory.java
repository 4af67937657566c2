/*
 * Splits a delimited line into a KeyList whose size equals the token count, storing the tokens in
 * their original order. A null line, or a line with no tokens, raises an exception. Its text comes
 * from the given MessageResource, or from a new empty one when none is passed.
 */
package exec;

import java.util.StringTokenizer;

/**
 * <ul>
 *<li>キーリストを生成するファクトリークラスです。</li>
 *</ul>
 */
public class KeyListFactory
{

	/**
	 * パラメータの誤りを表す文字列です。
	 */
	public static String PARAMETER_ERROR = "Parameter error.";

	/**
	 *
	 *<ul>
	 *<li>キーリストを生成します。</li>
	 *</ul>
	 * @param line キーを複数含む文字列
	 * @param delim デリミタ
	 * @exception Exception 例外時にスローされます。
	 */
	public static KeyList createKeyList(String line, String delim, MessageResource mr, int debug, LogPrintStream lps) throws Exception
	{
		// When mr is null, a new MessageResource holds no entries, so getMessage returns the code
		// itself.
		if (line == null) {
			MessageResource message_resource = mr;
			if (message_resource == null)
				message_resource = new MessageResource();
			String code = "Argument Parameter Exception";
			String value = message_resource.getMessage(code);
			String message = message_resource.getFormattedMessage(
			               code, value);
			throw new Exception(message);
		}
		// Every character of delim acts as a separator and empty tokens are skipped. So "a,,b"
		// yields 2 keys, while "" or ",," yields 0 keys and is rejected below.
		StringTokenizer st = new StringTokenizer(line, delim);
		int size = st.countTokens();
		if (size <= 0) {
			MessageResource message_resource = mr;
			if (message_resource == null)
				message_resource = new MessageResource();
			String code = "Argument Parameter Exception";
			String value = message_resource.getMessage(code);
			String message = message_resource.getFormattedMessage(
			               code, value);
			throw new Exception(message);
		}
		KeyList key_list = null;
		try {
			// size is at least 1 here, so the size check inside KeyList.valueOf cannot fail on
			// this path.
			key_list = KeyList.valueOf(size, mr, debug, lps);
		} catch (Exception e) {
			throw e;
		}
		int index = 0;
		// The loop sees exactly the tokens counted above, so index never exceeds size - 1 and
		// setKeyEntry never overflows.
		while (st.hasMoreTokens()) {
			String key = st.nextToken();
			try {
				key_list.setKeyEntry(index, key);
			} catch (Exception e) {
				throw e;
			}
			index++;
		}
		return key_list;
	}
}
