package exec;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.util.Date;

/**
 * PrintStreamにログを出力するクラスです。
 */
public class LogPrintStream implements Serializable
{

	/**
	 * メッセージのセパレータです。
	 */
	public static String MESSAGE_SEPARATOR = " ";

	/**
	 * 空文字です。
	 */
	public static String EMPTY = "";

	/**
	 * PrintSteam
	 */
	public transient PrintStream ps = null;

	/**
	 * メッセージ
	 */
	public static String MESSAGE = "Message";

	/**
	 * 引数のファイルを処理する、LogPrintStreamを生成します。
	 *
	 * @param name ログファイル名
	 * @exception Exception 例外時にスローされます。
	 */

	public LogPrintStream(String name) throws Exception
	{
		FileOutputStream fos = null;
		try {
			// FileOutputStream truncates an existing file of that name.
			fos = new FileOutputStream(name);
		} catch (Exception e) {
			throw e;
		}
		ps = new PrintStream(fos);
	}

	/**
	 * 引数のオブジェクトを入出力先とする、LogPrintStreamを生成します。
	 *
	 * @param os OutputStreamのサブクラスのオブジェクト
	 */

	public LogPrintStream(OutputStream os)
	{
		ps = new PrintStream(os);
	}

	/**
	 * 引数のオブジェクトを入出力先とする、LogPrintStreamを生成します。
	 *
	 * @param stream PrintStream
	 */

	public LogPrintStream(PrintStream stream)
	{
		ps = stream;
	}

	/**
	 * PrintStreamにメッセージを出力します。
	 *
	 * @param m メッセージ
	 * @param obj オブジェクトの配列
	 */
	public synchronized void printLogln(String m, String[] obj)
	{
		if (ps == null)
			return;
		// Each line is the local date and the thread name, then the message and the items, all
		// separated by single spaces. printLogln("Message") on thread main prints the date, "main"
		// and "Message".
		Date d = new Date();
		ps.print(d.toLocaleString());
		ps.print(MESSAGE_SEPARATOR);
		ps.print(Thread.currentThread().getName());
		if (m != null)
			ps.print(MESSAGE_SEPARATOR + m);
		// A null m or a null array is skipped, but a null element prints as "null".
		if (obj != null) {
			for (int i = 0; i < obj.length; i++)
				ps.print(MESSAGE_SEPARATOR + obj[i]);
		}
		ps.println(EMPTY);
	}

	/**
	 * PrintStreamにメッセージを出力します。
	 *
	 * @param obj オブジェクトの配列
	 */

	public synchronized void printLogln(String... obj)
	{
		if (ps == null)
			return;
		// Unlike the other overload, a null array prints nothing at all, not even the timestamp.
		if (obj == null)
			return;
		Date d = new Date();
		ps.print(d.toLocaleString());
		ps.print(MESSAGE_SEPARATOR);
		ps.print(Thread.currentThread().getName());
		for (int i = 0; i < obj.length; i++)
			ps.print(MESSAGE_SEPARATOR + obj[i]);
		ps.println(EMPTY);
	}

	/**
	 * PrintStreamを閉じます。
	 */

	public void close()
	{
		if (ps == null) {
			return;
		}
		ps.close();
	}

	/**
	 * PrintStreamのバッファーをフラッシュします。
	 */

	public void flush()
	{
		if (ps == null) {
			return;
		}
		ps.flush();
	}

	/**
	 * PrintStreamを返します。
	 *
	 * @return　PrintStream
	 */

	public PrintStream getPrintStream()
	{
		if (ps == null) {
			return null;
		}
		return ps;
	}

	/**
	 * 引数のPrintStreamと比較します。
	 *
	 * @param stream PrintStream
	 * @return 比較の結果です。
	 */

	public boolean equals(PrintStream stream)
	{
		if (ps == null) {
			return false;
		}
		if (stream == null)
			return false;
		// This overloads equals rather than overriding Object.equals, and holds only for the same
		// PrintStream object as this instance's stream.
		return ps.equals(stream);
	}

	/**
	 * メインメソッドです。
	 *
	 * @param argv 引数の配列
	 */

	public static void main(String[] argv)
	{
		LogPrintStream lps = new LogPrintStream(System.out);
		lps.printLogln(MESSAGE);
	}
}
