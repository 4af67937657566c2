/*
 * Keeps keys in the order they are added and maps a rank in ascending key order back to that
 * adding position.
 */
package dict;

import java.util.ArrayList;
import java.util.List;

/**
 * 追加されたキーを文字列の昇順に並べ、その順位から追加順の位置を引くクラスです。
 * 等しいキーは追加順に並びます。
 */
public class StringMatch {
	private ArrayList<String> keys = new ArrayList<String>();
	private List<Integer> order = null;

	public void add(String key) throws Exception {
		keys.add(key);
		// Clearing the cached order makes the next lookup rebuild it with the new key.
		order = null;
	}

	/**
	 * 昇順で rank 番目 (0 から) のキーが、追加順で何番目かを返します。
	 * rank が範囲外なら例外となります。
	 */
	public int getPositionInKey(int rank) throws Exception {
		if (order == null) {
			order = new ArrayList<Integer>();
			for (int i = 0; i < keys.size(); i++) {
				order.add(i);
			}
			// List.sort is stable, so equal keys keep their adding order.
			order.sort((a, b) -> keys.get(a).compareTo(keys.get(b)));
		}
		return order.get(rank);
	}
}
