package exec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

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

	// Writes text (UTF-8) to a new file in dir; returns its path.
	static String file(Path dir, String text) throws Exception {
		Path file = Files.createTempFile(dir, "t", ".txt");
		Files.writeString(file, text, StandardCharsets.UTF_8);
		return file.toString();
	}
}
