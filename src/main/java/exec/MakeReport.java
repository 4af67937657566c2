package exec;

import java.io.PrintStream;

/**
 * MakeReportのインターフェースです。
 */

public interface MakeReport
{
	/**
	 * MakeReport呼び出し用文字列です。
	 */
	String MAKEREPORT_METHOD = "makeReport";

	/**
	 * レポートを実行します。
	 *
	 * @param obj_array オブジェクト配列
	 * @param ps 	    PrintStream
	 * @exception 			  Exception 例外時にスローされます。
	 */
	void makeReport(Object[] obj_array, PrintStream ps) throws Exception;
}
