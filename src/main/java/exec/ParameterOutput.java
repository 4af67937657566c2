/*
 * Prints a list of parameters one per line to a given stream. Run from the command line, it takes
 * no arguments, reads the parameters line by line from standard input with DecodeInputStream, and
 * passes them with System.out and itself to the inherited three-argument execute. The one-argument
 * execute instead logs the call and each argument when debugging is on and a log stream is set,
 * then makes the same inherited call with System.out. makeReport is the MakeReport method that
 * does the printing.
 */
package exec;

import java.io.PrintStream;
import java.util.ArrayList;
import server.DecodeInputStream;

/**
 * コマンドラインパラメータ列から引数部分を出力するクラス
 */
public class
ParameterOutput
	extends	RegionObject
	implements	MakeReport
{
	private String lang = null;

	/**
	 * デフォルトコンストラクタ
	 */
	public ParameterOutput ()
	{
		// log_print_stream is static, so building an instance while debugging is on replaces the
		// log stream for every instance.
		if (getDebug() > 0) {
			log_print_stream = new LogPrintStream(System.err);
		}
	}
	static private String	PARAMETER_OUTPUT	= "ParameterOutput";
	static private String	MAKEREPORT_METHOD	= "makeReport";
	static private String	EXECUTE			= "execute";
	static private String	INPUT_STREAM_EXCEPTION	= "DecodeInputStream error.";
	static private LogPrintStream	log_print_stream	= null;

	/**
	 * コマンドライン引数部分を書き出す
	 * @param args		コマンドライン引数
	 */
	public void
	makeReport (Object args[], PrintStream print_stream)		throws Exception
	{
		// At least two arguments are required: one argument throws, while two print two lines,
		// each written with toString.
		if (args.length <= 1) {
			/*
			 * パラメータが足りない
			 */
			throw new Exception (getMessage(
			"Argument Parameter Exception",
			"Argument Parameter Exception",
			getMessageResource().getMessage(" in "),
			PARAMETER_OUTPUT)
			); 
		}
		if (print_stream == null) {
			/*
			 * ストリームを定義しなければならない
			 */
			throw new Exception (getMessage(
			"Stream Parameter Error",
			"Stream Parameter Error",
			getMessageResource().getMessage(" in "),
			PARAMETER_OUTPUT)
			); 
		}
		for (int i = 0; i < args.length; i++) {
			print_stream.println(args[i].toString());
		}
	}

	/**
	 * 実行メソッド
	 * @param args			コマンドライン引数列
	 */
	public void
	execute (String args[])			throws Exception
	{
		if ((getDebug() > 0) && (getLogPrintStream() != null)) {
			String message = getMessage("Enter into method","Enter into method"," ",EXECUTE);
			getLogPrintStream().printLogln(message);
		}
		if ((getDebug() > 0) && (getLogPrintStream() != null)) {
			String message = getMessage("Value","Value"," ",String.valueOf(args.length));
			getLogPrintStream().printLogln(message);
		}
		for (int i = 0; i < args.length; i++) {
			if ((getDebug() > 0) && (getLogPrintStream() != null)) {
				String message = getMessage("Value","Value"," ",args[i]);
				getLogPrintStream().printLogln(message);
			}
		}
		// Output always goes to System.out, with this object passed along to the inherited
		// execute.
		PrintStream ps = System.out;
		try {
			super.execute(args, ps, this);
		}
		catch (Exception e) {
			throw e;
		}
		if ((getDebug() > 0) && (getLogPrintStream() != null)) {
			String message = getMessage("End method","End method"," ",EXECUTE);
			getLogPrintStream().printLogln(message);
		}
	}

	/**
	 * プログラムスタートメソッド
	 * コマンドライン引数列
	 */
	public static void
	main (String args[])
	{
		ParameterOutput po = new ParameterOutput();
		// Runs only with no arguments; any argument prints the parameter message and stops. The
		// parameters are read from standard input, one line each as server.EncodePrintStream
		// writes them.
		if (args.length > 0) {
			/*
			 * パラメータが多過ぎる
			 */
			System.out.println(po.getMessage(
			"Argument Parameter Exception",
			"Argument Parameter Exception",
			po.getMessageResource().getMessage(" in "),
			PARAMETER_OUTPUT)
			); 
			return;
		}
		ArrayList<String> params = new ArrayList<String>();
		try {
			DecodeInputStream in = new DecodeInputStream(System.in);
			// Every line up to the end of input becomes one parameter, in order; a read failure
			// prints a fixed message and stops before anything is executed.
			for (String line = in.readCodeLine(); line != null; line = in.readCodeLine()) {
				params.add(line);
			}
		}
		catch (Exception e) {
			System.out.println(INPUT_STREAM_EXCEPTION);
			return;
		}
		try {
			po.execute(params.toArray(new String[0]), System.out, po);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
}
