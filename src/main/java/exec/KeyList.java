package exec;

/**
 * キーリスト
 */
public class KeyList extends DebugObject
{

	/**
	 * リスト
	 */
	private String[] list;

	/**
	 * このクラスのコンストラクション・メソッドです。
	 *
	 */
	private KeyList()
	{
		// The list stays empty until expand sizes it, and valueOf is the caller here that does so.
		list = new String[0];
	}

	/**
	 *
	 *<ul>
	 *<li>リストのサイズを設定します。</li>
	 *</ul>
	 *
	 * @param size リストのサイズ
	 * @exception Exception 例外時にスローされます。
	 */
	private void expand(int size) throws Exception
	{
		// Zero or negative sizes are refused, so a built list always has at least one slot.
		if (size <= 0) {
			String code = "Argument Parameter Exception";
			String value = getMessageResource().getMessage(code);
			String message = getMessageResource().getFormattedMessage(
			               code, value);
			throw new Exception(message);
		}
		// Replacing the array drops any entries already set.
		list = new String[size];
	}

	/**
	 * このクラスのコンストラクション・メソッドです。
	 *
	 * @param size リストのサイズ
	 * @exception Exception 例外時にスローされます。
	 */
	public KeyList(int size) throws Exception
	{
		// Unlike expand, this constructor throws the raw code text, since no message resource is
		// set yet.
		if (size <= 0)
			throw new Exception("Argument Parameter Exception");
		list = new String[size];
	}

	/**
	 * リストのサイズを戻します。
	 *
	 * @return リストのサイズが戻ります。
	 */
	public int length()
	{
		return list.length;
	}

	/**
	 * <ul>
	 *<li>リストの要素を返します。</li>
	 *</ul>
	 *
	 * @param index リストのインデックス
	 * @return リストの要素が戻ります。
	 * @exception Exception 例外時にスローされます。
	 */
	public String getKeyEntry(int index) throws Exception
	{
		// An index at or past length() raises the overflow message instead of an array exception.
		if (index >= list.length) {
			String code = "Overflow Index Exception";
			String value = getMessageResource().getMessage(code);
			String message = getMessageResource().getFormattedMessage(
			               code, value);
			throw new Exception(message);
		}
		return list[index];
	}

	/**
	 * <ul>
	 *<li>リストに要素を追加します。</li>
	 *</ul>
	 *
	 * @param index インデックス
	 * @param key リストの要素
	 * @exception Exception 例外時にスローされます。
	 */
	public void setKeyEntry(int index, String key) throws Exception
	{
		if (index >= list.length) {
			String code = "Overflow Index Exception";
			String value = getMessageResource().getMessage(code);
			String message = getMessageResource().getFormattedMessage(
			               code, value);
			throw new Exception(message);
		}
		list[index] = key;
	}

	/**
	 * <ul>
	 *<li>リストを生成します。</li>
	 *</ul>
	 *
	 * @param size リストのサイズ
	 * @exception Exception 例外時にスローされます。
	 */
	public static KeyList valueOf(int size, MessageResource mr, int debug, LogPrintStream lps) throws Exception
	{
		KeyList key_list = new KeyList();
		// The message resource must be set before expand, because expand's error path reads it.
		key_list.setMessageResource(mr);
		key_list.setDebug(debug);
		key_list.setLogPrintStream(lps);
		try {
			key_list.expand(size);
		} catch (Exception e) {
			throw e;
		}
		return key_list;
	}
}
