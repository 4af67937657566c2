/*
 * Sorts the entries of an IndexCard by their tag strings. isOrder compares two tag strings tag by
 * tag through a Japanese dictionary, first by key and then by option value. left and right are
 * mutually recursive sweeps that swap neighbouring positions of an index permutation, and each
 * calls the other after a swap to keep the moved entries travelling. doSort starts the sweeps at
 * the middle of the card and builds a new card in the resulting order.
 */
package exec;

import dict.JapaneseDictionary;

public class ReportSort extends ReportRegion
{
  private static String dictionary_file = "dictionary";
  /**
   * Loaded by the first isOrder call that gets past tag parsing, then shared by all instances
   * because it is static.
   */
  private static JapaneseDictionary dictionary_object = null;
  private static String ISORDER_METHOD = "isOrder";

 /**
  * ソートする順序判定を行う
  * @param string1 : 比較文字列1
  * @param string2 : 比較文字列2
  * @return : 順序の場合は true, それ以外は false
  * @exception Exception : 予期せぬエラーが発生
  */
  public boolean isOrder(String string1, String string2)
    throws Exception
  {
    boolean result;
    String temp1;
    String temp2;
    String temp3;
    String temp4;
    String[] tags1;
    String[] tags2;

    if (string1 == null || string2 == null)
    {
      throw new Exception(getMessage(
	                  "Argument Parameter Exception",
			  "Argument Parameter Exception"));
    }

    if (getDebug() > 0 && getLogPrintStream() != null)
    {
      // Enter into method
      String string =getMessage("Enter into method",
                          "Enter into method",
			  " ",
                          ISORDER_METHOD);
      getLogPrintStream().printLogln(string);
    }
    else
    {
      // nothing to do.
    }

    result = false;

    try
    {
      tags1 = OperateReport.getTags(string1);
    }
    catch(Exception e)
    {
      // A first string whose tags cannot be parsed counts as in order, and the second string is
      // then not examined.
      result = true;
      tags1 = null;
    }

    if (result == true)
    {
      // nothing to do.
    }
    else
    {
      try
      {
	tags2 = OperateReport.getTags(string2);
      }
      catch(Exception e)
      {
        throw new Exception(getMessage(
	                    "Argument Parameter Exception",
			    "Argument Parameter Exception"));
      }
  
      if (dictionary_object == null)
      {
	try
	{
	  dictionary_object = JapaneseDictionary.valueOf(
			        dictionary_file,
				true);
	}
	catch(Exception e)
	{
	  throw e;
	}
      }
  
      // Tags are compared pair by pair until a key or an option value differs. If every compared
      // pair is equal, result stays false, so two equal strings are not reported as in order.
      // Equal first keys with option values comparing below zero give true, while first keys
      // comparing above zero give false without looking at any later tag.
      for(int index = 0;index < tags1.length;index++)
      {
        try
	{
	  TagString tag_string;
	  
	  tag_string = new TagString(tags1[index]);
	  temp1 = tag_string.getKey();
	  temp2 = tag_string.getOptionValue();

	  tag_string = new TagString(tags2[index]);
	  temp3 = tag_string.getKey();
	  temp4 = tag_string.getOptionValue();

	}
        catch(Exception e)
	{
          throw new Exception(getMessage(
	                      "Argument Parameter Exception",
			      "Argument Parameter Exception"));
	}
  
	try
	{
	  int value;
  
	  // キーを比較し、同じならオプション値で比較する
	  value = dictionary_object.compareKanji(
		    temp1,
		    temp3);
          if (value < 0)
	  {
	    result = true;
	    break;
	  }
	  else if (value > 0)
	  {
	    result = false;
	    break;
	  }
	  else
	  {
	    // nothing to do.
	  }
  
	  value = dictionary_object.compareKanji(
		     temp2,
		     temp4);
  
          if (value < 0)
	  {
	    result = true;
	    break;
	  }
	  else if (value > 0)
	  {
	    result = false;
	    break;
	  }
	  else
	  {
	    // nothing to do.
	  }
        }
	catch(Exception e)
	{
          throw e;
	}
      }
    }

    return result;
  }

 /**
  * 右方向へソートする。
  * @param array : 配列の順
  * @param pointer : 現在位置ポインタ
  * @param index_card : インデックスカード
  * @exception Exception : 予期せぬエラーが発生
  */
  public int[] right(
    int[] array,
    int pointer,
    IndexCard index_card) throws Exception
  {
    int index;
    int temp;
    int changed;
    int[] object;

    changed = 0;
    object = null;

    if (array == null)
    {
      throw new Exception(getMessage(
	                    "Argument Parameter Exception",
			    "Argument Parameter Exception"));
    }
    else if (index_card == null)
    {
      throw new Exception(getMessage(
	                    "Argument Parameter Exception",
			    "Argument Parameter Exception"));
    }

    for(index = pointer;index < array.length - 1;index++)
    {
      try
      {
        // A pair that is not in order, including two equal tag strings, is swapped. left is then
        // run from the same index to carry the entry that moved earlier further toward the front.
        if (isOrder(
	      ((ReportEntry)index_card.get(array[index])).getTagString(),
	      ((ReportEntry)index_card.get(array[index + 1])).getTagString()) == false)
        {
	  temp = array[index];
	  array[index] = array[index + 1];
	  array[index + 1] = temp;
	  changed = 1;
	  object = left(
		     array,
		     index,
		     index_card);
	  if (object == null)
	  {
	    // nothing to do.
	  }
	  else
	  {
	    array = object;
	  }
        }
      }
      catch(Exception e)
      {
        throw e;
      }
    }

    // Returns the array when this sweep swapped at least once, otherwise null.
    if (changed == 1)
    {
      object = array;
    }
    else
    {
      object = null;
    }

    return object;
  }

 /**
  * 左方向へソートする。
  * @param array : 配列の順
  * @param pointer : 現在位置ポインタ
  * @param index_card : インデックスカード
  * @exception Exception : 予期せぬエラーが発生
  */
  public int[] left(
    int[] array,
    int pointer,
    IndexCard index_card) throws Exception
  {
    int index;
    int temp;
    int changed;
    int[] object;

    changed = 0;
    object = null;

    if (array == null)
    {
      throw new Exception(getMessage(
	                    "Argument Parameter Exception",
			    "Argument Parameter Exception"));
    }
    else if (index_card == null)
    {
      throw new Exception(getMessage(
	                    "Argument Parameter Exception",
			    "Argument Parameter Exception"));
    }

    // Moves backward to index 1, swapping an entry with its predecessor when it should come first.
    // After each swap, right is run from that index to carry the displaced predecessor forward.
    for(index = pointer;index > 0;index--)
    {
      try
      {
        if (isOrder(
	      ((ReportEntry)index_card.get(array[index])).getTagString(),
	      ((ReportEntry)index_card.get(array[index - 1])).getTagString()) == true)
        {
	  temp = array[index];
	  array[index] = array[index - 1];
	  array[index - 1] = temp;
	  object = right(
		     array,
		     index,
		     index_card);
	  if (object == null)
	  {
	    // nothing to do.
	  }
	  else
	  {
	    array = object;
	  }
        }
      }
      catch(Exception e)
      {
        throw e;
      }
    }

    if (changed == 1)
    {
      object = array;
    }
    else
    {
      object = null;
    }

    return object;
  }

 /**
  * レポートをソートする。
  * @param index_card : インデックスカード
  * @return : 新しいインデックスカード
  * @exception Exception : 予期せぬエラーが発生
  */
  public IndexCard doSort(
    IndexCard index_card)
    throws Exception
  {
    int index;
    int[] array;
    int[] object;
    IndexCard new_object;

    if (index_card == null)
    {
      throw new Exception(getMessage(
	                    "Argument Parameter Exception",
			    "Argument Parameter Exception"));
    }

    // Sorting works on positions, not on entries. The array starts as the identity 0..size-1, and
    // its values are indexes into index_card.
    array = new int[index_card.size()];
    for(index = 0;index < array.length;index++)
    {
      array[index] = index;
    }
    try
    {
      // Both sweeps start at the middle, so a size of 5 gives position 2. left and right swap
      // inside this same array object, so its order is updated even when they return null. right
      // runs only when left returns null.
      object = left(
		 array,
		 index_card.size() / 2,
		 index_card);
      if (object == null)
      {
        object = right(
		   array,
		   index_card.size() / 2,
		   index_card);
        if (object == null)
	{
	  // nothing to do.
	}
	else
	{
	  array = object;
	}
      }
      else
      {
	array = object;
      }
    }
    catch(Exception e)
    {
      throw e;
    }

    new_object = new IndexCard();
    // The new card takes the original entries in the permuted order, and index_card itself is only
    // read. An empty card gives an empty result, since neither sweep's loop runs.
    for(index = 0;index < index_card.size();index++)
    {
      new_object.add(index_card.get(array[index]));
    }

    return new_object;
  }
}
