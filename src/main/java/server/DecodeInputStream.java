/*
 * Converts text lines of space-separated signed decimal byte values back into strings, the reverse
 * of the encoding written by EncodePrintStream. main decodes the file named by the first argument
 * line by line, printing each result until end of input.
 */
package server;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.StringTokenizer;

public class DecodeInputStream extends DataInputStream{
	private static String SPACE = " ";

	public DecodeInputStream(InputStream in) {
		super(in);
	}
	
	// Each line holds space-separated decimal byte values
	public byte[] decode(String line) {
		StringTokenizer st = new StringTokenizer(line, SPACE);
		// The array is sized from the token count, so an empty line yields an empty array and an
		// empty string.
		byte[] data = new byte[st.countTokens()];
		for (int i = 0; i < data.length; i++) {
			// Tokens must lie in -128..127, so "-56" parses but "200" throws
			// NumberFormatException.
			data[i] = Byte.parseByte(st.nextToken()); 
		}
		return data;
	}
	
	public String readCodeLine() throws Exception {
		String line = readLine();
		if (line == null)
			return null;
		byte[] data = decode(line);
		// Bytes become text with the platform default charset.
		return new String(data);
	}
	
	public static void main(String[] args) {
		DecodeInputStream in = null;
		try {
			in = new DecodeInputStream(new FileInputStream(args[0]));
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		while (true) {
			String line = null;
			try {
				line = in.readCodeLine();
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}
			if (line == null) {
				break;
			}
			System.out.println(line);
		}
	}
}
