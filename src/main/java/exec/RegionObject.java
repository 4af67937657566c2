package exec;

import java.io.File;
import java.io.FileInputStream;
import java.io.PrintStream;

public class RegionObject extends DebugObject
{

  private static String FILE_PROCEDURE;

  static
  {
    FILE_PROCEDURE = "File procedure";
  }

 /**
  * バイト列を文字列に変換する
  * @param byte_array : バイト配列
  * @param number : 変換する要素数
  * @return : 文字列のバイト
  */
  public static String encode(byte[] byte_array,int number)
  {
    String string;
    int index;

    string = new String();

    if (byte_array == null || number < 0 || number > byte_array.length)
    {
      // nothing to do.
    }
    else
    {
      for(index = 0;index < number;index++)
      {
        if (index != 0)
        {
          string = string.concat(" ");
        }
        string = string.concat(Byte.toString(byte_array[index]));
      }
    }

    return string;
  }

 /**
  * スペースを削除する
  * @param key : 変換前のキー
  * @return : 削除後のキー
  */
  public static String deleteKey(String key)
  {
    String temp;
    String result;

    if (key == null)
    {
      result = key;
    }
    else
    {
      temp = key;
      int index = temp.indexOf(" ");
      if (index < 0)
      {
         result = temp;
      }
      else
      {
        result = temp.substring(0, index) + ">";
      }
    }

    return result;
  }

 /**
  * スタートのタグをエンドのタグに変換する。
  * @param tag : 変換するタグ
  * @return : 変換後のタグ
  */
  public static String convertFromStartToEnd(String tag)
  {
    String result;
    String string;
    int index;

    result = tag;

    if (result == null)
    {
      // nothing to do.
    }
    else
    {
      string = deleteKey(result);
      index = string.indexOf("<");
      if (index >= 0)
      {
        result = new String("</" + string.substring(index + 1));
      }
    }

    return result;
  }

 /**
  * 文字列の先頭の改行コードを削除する
  * @param string : 変換する文字列
  * @return : 変換後の文字列
  */
  public static String deleteCarriageReturnEnd(String string)
  {
    String result;

    result = string;

    if (string == null || string.length() == 0)
    {
      // nothing to do.
    }
    else if (string.length() >= 1 && string.charAt(0) == '\n')
    {
      if (string.length() >= 2 && string.charAt(1) == '\r')
      {
        result = string.substring(2);
      }
      else
      {
        result = string.substring(1);
      }
    }
    else if (string.length() >= 1 && string.charAt(0) == '\r')
    {
      if (string.length() >= 2 && string.charAt(1) == '\n')
      {
        result = string.substring(2);
     }
      else
      {
        result = string.substring(1);
      }
    }

    return result;
  }

 /**
  * 文字列の最後が改行コードで終わっているかどうか判定する。
  * @param string : 判定する文字列
  * @return : 最後が改行の場合は true、それ以外は false
  */
  public static boolean isCarriageReturnEnd(String string)
  {
    boolean end;

    if (string == null || string.length() == 0)
    {
      end = false;
    }
    else if (string.charAt(string.length() - 1) == '\n'
	 || string.charAt(string.length() - 1) == '\r')
    {
      end = true;
    }
    else
    {
      end = false;
    }

    return end;
  }

  private static boolean insert_tag_option = false;

 /**
  * タグのパラメータ挿入を可能にする。
  */
  public static void enableInsertTag()
  {
    insert_tag_option = true;
  }

 /**
  * タグのパラメータ挿入を不可能にする。
  */
  public static void disableInsertTag()
  {
    insert_tag_option = false;
  }

 /**
  * タグのパラメータ挿入の設定を判定する。
  * @return : 可能なら true, それ以外は false
  */
  public static boolean validateInsertTag()
  {
    return insert_tag_option;
  }

 /**
  * 条件に合致している場合は引数値で置き換え挿入処理を行う。
  * @param string : 判定する文字列
  * @return : 判定した結果、TagKeys だった場合は true, それ以外は false
  * @exception Exception : 予期せぬエラーが発生
  */
  public boolean checkInsertTag(String string)
    throws Exception
  {
    boolean result;

    if (string == null)
    {
      throw new Exception(getMessage(
	                  "Argument Parameter Exception",
			  "Argument Parameter Exception"));
    }
    else if (validateInsertTag() == false)
    {
      result = false;
    }
    else if (string.length() > 0 && string.charAt(0) == '['
	     && string.charAt(string.length() - 1) == ']')
    {
      result = true;
    }
    else
    {
      result = false;
    }

    return result;
  }

 /**
  * タグのチェックを行う
  * @param string : 判定する文字列
  * @return : 判定した結果、TagKeys だった場合は true, それ以外は false
  */
  public boolean checkTags(String string)
    throws Exception
  {
    KeyList key_list;
    int index;
    boolean result;
    String string2;

    if (string == null)
    {
      throw new Exception(getMessage(
	                  "Argument Parameter Exception",
			  "Argument Parameter Exception"));
    }
    
    result = true;

    try
    {
      key_list = KeyListFactory.createKeyList(
		   string,
		   ",",
		   getMessageResource(),
		   this.getDebug(),
		   this.getLogPrintStream());
      for(index = 0;index < key_list.length();index++)
      {
	  string2 = key_list.getKeyEntry(index);
	  if (Region.checkTag(string2) == true)
	  {
	    continue;
	  }
	  else if (checkInsertTag(string2) == true)
	  {
	    continue;
	  }
	  else
	  {
	    result = false;
	    break;
	  }
      }
    }
    catch(Exception e)
    {
      throw e;
    }

    return result;
  }

 /**
  * 共通のファイルパスを作成する。
  * @param filename ファイル名
  * @return 絶対パス ファイル名
  */
  public String getCommonPath(String filename)
  {
    String path;
    File file;

    file = new File("");
    path = file.getAbsolutePath();

    return new String(path + File.separator + filename);
  }

 /* 実行する
  * @param args : パラメータ
  * @param out : 出力ストリーム
  * @param report : レポート作成クラス
  * @exception Exception : 予期せぬエラーが発生
  */
  public void execute(
    String[] args,
    PrintStream out,
    MakeReport report) throws Exception
  {
    String string;
    Object[] inputs;
    boolean result;
    FileInputStream file;

    if (getDebug() > 0 && getLogPrintStream() != null)
    {
      string = getMessage("Enter into method",
                          "Enter into method",
			  " ",
                          "Execute");
      getLogPrintStream().printLogln(string);
    }

    if (args.length < 2)
    {
      throw new Exception(getMessage(
	                  "Argument Parameter Exception",
			  "Argument Parameter Exception"));
    }

    inputs = new Object[1];
    inputs[0] = args[0];

    if (getDebug() > 0 && getLogPrintStream() != null)
    {
      string = getMessage("Call",
                          "Call",
			  " ",
                          "checkTags");
      getLogPrintStream().printLogln(string);
    }
    try
    {
      result = this.checkTags(args[0]);
    }
    catch(Exception e)
    {
      throw e;
    }

    if (result == false)
    {
      throw new Exception(getMessage(
	                  "Tagkeys parameter error",
			  "Tagkeys parameter error"));
    }

    if (getDebug() > 0 && getLogPrintStream() != null)
    {
      string = getMessage("Trace",
                          "Trace",
			  " ",
                          FILE_PROCEDURE);
      getLogPrintStream().printLogln(string);
    }
    for(int index = 1;index < args.length;index++)
    {
      try
      {
	Object[] objects;
	
        objects = new Object[inputs.length + 1];
	for(int cnt = 0;cnt < inputs.length;cnt++)
	  objects[cnt] = inputs[cnt];
	string = args[index];
	File file_path = new File(string);
	if (file_path.exists() == false)
	{
	   throw new Exception(
                          getMessage("not found",
	                             "not found",
				     " ",
				     args[index]));
	}
        file = new FileInputStream(file_path);
	objects[objects.length - 1] = file;
	inputs = objects;
      }
      catch(Exception e)
      {
	throw e;
      }
    }
    if (getDebug() > 0 && getLogPrintStream() != null)
    {
      string = getMessage("Call",
                          "Call",
			  " ",
                          "makeReport");
      getLogPrintStream().printLogln(string);
    }
    try
    {
      report.makeReport(inputs,out);
    }
    catch(Exception e)
    {
      throw e;
    }

    if (getDebug() > 0 && getLogPrintStream() != null)
    {
      string = getMessage("End method",
                          "End method",
			  " ",
                          "Execute");
      getLogPrintStream().printLogln(string);
    }
  }

  public static void main(String[] args)
  {
    String string;
    RegionObject object;

    object = new RegionObject();
    object.setDebug(System.getProperty("exec.region.debug"));

    if (object.getDebug() > 0)
    {
      string = object.getMessage("Debug condition",
                                 "Debug condition",
				 " ",
                                 object.getMessageResource(
		                  ).getMessage("Enable"),
				 object.getMessageResource(
				  ).getMessage("\u0003"),
				 object.getMessageResource(
				  ).getMessage("\u0004"));
      System.err.println(string);
    }
  }
}
