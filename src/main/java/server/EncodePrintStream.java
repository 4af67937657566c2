/*
 * Writes strings as lines of space-separated signed decimal byte values. main encodes its second
 * argument into the file named by the first.
 */
package server;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;

public class EncodePrintStream extends PrintStream {
	private static String SPACE = " ";
	private static String HEX_HEAD = "0x";
	
	public EncodePrintStream(OutputStream out) {
		super(out);
	}
	
	// Writes each byte as a decimal value, separated by spaces
	public String encode(byte[] data) {
		String result = new String();
		if (data == null) {
			return result;
		}
		for (int i = 0; i < data.length; i++) {
			if (i != 0) {
				result = result.concat(SPACE);
			}
			// Java bytes are signed, so "Hi" becomes "72 105" and a byte 0xC8 becomes "-56".
			result = result.concat(Integer.toString(data[i]));
		}
		return result;
	}
		
	@Override
	public void println(String str) {		
		// The string's bytes come from the platform default charset, and the line ends with a
		// plain separator.
		super.println(encode(str.getBytes()));
	}
	
	private static String PARAMETER_ERROR = "Parameter error.";
	public static void main(String[] args) {
		if (args.length != 2) {
			System.err.println(PARAMETER_ERROR);
			return;
		}
		EncodePrintStream out = null;
		try {
			out = new EncodePrintStream(new FileOutputStream(args[0]));
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		// Nothing flushes or closes the stream after this call.
		out.println(args[1]);
	}

}
