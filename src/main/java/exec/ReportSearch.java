/*
 * Returns the number of the first entry, in card order, whose tags form a prefix of the searched
 * key. The key may carry more tags than the entry but not fewer. When no entry qualifies, the
 * search throws.
 */
package exec;

public class ReportSearch extends ReportRegion
{
 /**
  * レポートを検索する。
  * @param key : タグ文字列
  * @param index_list : インデックス配列
  * @return : 一致したエントリの番号
  * @exception Exception : 一致するエントリが無い場合、または予期せぬエラーが発生
  */
  public int doSearch(
    String key,
    IndexCard index_list)
    throws Exception
  {
    int index;
    String[] keys1;
    String[] keys2;
    ReportEntry entry;
    int body;

    if (key == null || index_list == null)
    {
      throw new Exception(getMessage(
                         "Argument Parameter Exception",
			 "Argument Parameter Exception"));
    }

    try
    {
      keys1 = OperateReport.getTags(key);
    }
    catch(Exception e)
    {
      throw e;
    }

    for(index = 0;index < index_list.size();index++)
    {
      try
      {
	entry = (ReportEntry)index_list.get(index);
      }
      catch(Exception e)
      {
	throw e;
      }
      String key2 = entry.getTagString();
      try
      {
	keys2 = OperateReport.getTags(key2);
      }
      catch(Exception e)
      {
	throw e;
      }
      // Walks the entry's tags against the key's in step and stops at the first pair compareTag
      // rejects. If compareTag accepts the key's first tag against an entry's only tag, body
      // reaches 1, the entry's length, so the entry matches. An entry with more tags than the key
      // stops once body passes the key's length.
      for(body = 0;body < keys2.length;body++)
      {
        if (body >= keys1.length ||
	    TagString.compareTag(keys2[body],keys1[body]) == false)
	{
	  break;
	}
      }
      if (body == keys2.length)
      {
	return entry.getNumber();
      }
    }

    // Reached only when no entry matches, which includes an empty card.
    throw new Exception(getMessage(
			  NOT_FOUND_ENTRY_EXCEPTION,
			  NOT_FOUND_ENTRY_EXCEPTION));
  }
}
