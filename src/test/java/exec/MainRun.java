package exec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;

final class MainRun {

	interface Main {
		void run() throws Exception;
	}

	// Runs a main with System.out (and System.in when given) replaced; returns what it printed.
	static String run(Main main, byte[] in) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		PrintStream out = System.out;
		InputStream old_in = System.in;
		System.setOut(new PrintStream(bytes, true, "UTF-8"));
		if (in != null) {
			System.setIn(new ByteArrayInputStream(in));
		}
		try {
			main.run();
		} finally {
			System.setOut(out);
			System.setIn(old_in);
		}
		return bytes.toString("UTF-8").replace("\r", "");
	}
}
