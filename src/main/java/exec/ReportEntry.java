/*
 * Report entry that pairs a tag string with an ordered list of article numbers. Get, replace and
 * remove check the position against the list size first. Insert checks only for a negative
 * position, so a position past the end surfaces as the list's own index exception. Numbers are
 * boxed into Integer on the way in and unboxed by getArticleIndex.
 */
package exec;

import java.util.ArrayList;

public class ReportEntry extends BaseEntry
{
  private String tag_string;
  /**
   * Holds only Integer values, because every method here that adds to it boxes an int.
   * getArticleIndex relies on this for its cast.
   */
  private ArrayList articles = new ArrayList();

  /**
   * Public and static, so getName reports this one shared value for every entry.
   */
  public static String type_name = "Report";

  private static String PARAMETER_ERROR;

  static
  {
    PARAMETER_ERROR = "Parameter error";
  }

 /**
  * このクラスの名称を取得する。
  * @ return : このクラス名称
  */
  @Override
  public String getName()
  {
    return ReportEntry.type_name;
  }

 /**
  * タグ文字列を設定する。
  * @param string : 設定するタグ文字列
  */
  public void setTagString(String string)
  {
    tag_string = string;
  }

 /**
  * タグ文字列を取得する
  * @return : 設定されたタグ文字列
  */
  public String getTagString()
  {
    return tag_string;
  }

 /**
  * 記事を追加する。
  * @param number : 追加する記事の番号
  * @exception Exception : 予期せぬエラーが発生
  */
  public void appendArticle(int number)
    throws Exception
  {
    Integer index;

    index = new Integer(number);

    try
    {
      articles.add(index);
    }
    catch(Exception e)
    {
      throw e;
    }
  }

 /**
  * エントリを置換する。
  * @param position : 番号
  * @param number : 置き換える記事の番号
  * @exception Exception : 予期せぬエラーが発生
  */
  public void replaceArticle(int position, int number)
    throws Exception
  {
    Integer index;

    index = new Integer(number);

    // Valid positions run from 0 to size-1. For a list of three, position 3 is rejected here.
    if (position < 0 || position >= articles.size())
    {
      throw new Exception(getMessage(
	                  "Argument Parameter Exception",
			  "Argument Parameter Exception"));
    }
    else
    {
      try
      {
	articles.set(position,index);
      }
      catch(Exception e)
      {
	throw e;
      }
    }
  }

 /**
  * エントリを除去する。
  * @param position : 番号
  * @exception Exception : 予期せぬエラーが発生
  */
  public void removeArticle(int position)
    throws Exception
  {
    if (position < 0 || position >= articles.size())
    {
      throw new Exception(getMessage(
	                  "Argument Parameter Exception",
			  "Argument Parameter Exception"));
    }
    else
    {
      try
      {
	// position is an int, so this removes by index and shifts every later article down one place.
	articles.remove(position);
      }
      catch(Exception e)
      {
	throw e;
      }
    }
  }

 /**
  * 記事を挿入する。
  * @param position : 挿入する位置
  * @param number : 挿入する記事の番号
  * @exception Exception : 予期せぬエラーが発生
  */
  public void insertArticle(int position, int number)
    throws Exception
  {
    Integer index;

    if (position < 0)
    {
      throw new Exception(getMessage(
	                  "Argument Parameter Exception",
			  "Argument Parameter Exception"));
    }
    index = new Integer(number);

    try
    {
      // The position may equal the size, which appends at the end. With two articles, position 2
      // appends, while position 3 makes ArrayList throw, and that exception is rethrown.
      articles.add(position,index);
    }
    catch(Exception e)
    {
      throw e;
    }
  }

 /**
  * 準拠するエントリ数を返す。
  * @return エントリ数
  */
  public int size()
  {
    return articles.size();
  }


 /**
  * 項目を取得する。
  * @param position : 番号
  * @exception Exception : 予期せぬエラーが発生
  * @return : 番号
  */
  public int getArticleIndex(int position)
    throws Exception
  {
    int index;
    Integer tmp;

    try
    {
      if (position >= 0 && position < articles.size())
      {
        tmp = (Integer)articles.get(position);
	index = tmp.intValue();
      }
      else
      {
        throw new Exception(getMessage(
	                    "Argument Parameter Exception",
			    "Argument Parameter Exception"));
      }
    }
    catch(Exception e)
    {
      throw e;
    }

    return index;
  }

  public static void main(String[] args)
  {
    new ReportEntry();
  }
}
