/*
 * Runs the launchers and ExecuteServer end to end on files in a JUnit temporary directory. It
 * covers a client run into an output file, execute with encoded arguments and swapped standard
 * streams, saving a file through a child JVM, and turning debug output on and off. Echo is the
 * class that execute loads, and emptyJar supplies the jar path it needs.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.assertThrows;

import exec.MessageResource;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.jar.JarOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import server.EncodePrintStream;
import server.ExecuteServer;

class ExecuteLaunchersRunTest {

	/** A class run by the server: it echoes its arguments and its first input line. */
	public static class Echo {
		/**
		 * Prints the arguments joined by "|", a colon, and all of System.in trimmed, so the server
		 * test expects "a b|c:input".
		 */
		public void exec(String[] args) throws Exception {
			System.out.println(String.join("|", args) + ":" + new String(System.in.readAllBytes()).trim());
		}
	}

	/**
	 * An empty but valid jar: URLClassLoader asks its parent loader first, so test classes such as
	 * Echo still load through it.
	 */
	private static Path emptyJar(Path dir) throws Exception {
		Path jar = dir.resolve("run.jar");
		new JarOutputStream(new FileOutputStream(jar.toFile())).close();
		return jar;
	}

	@Test
	void clientRunsSampleIntoOutputFile(@TempDir Path dir) throws Exception {
		Path in = Files.writeString(dir.resolve("in.txt"), "data\n");
		Path out = dir.resolve("out.txt");
		// Arguments are jar, class, input file, output file, then "a", and the output file must
		// hold "Execute" once trimmed.
		ExecuteClient.main(new String[] {emptyJar(dir).toString(), "Sample", in.toString(), out.toString(), "a"});
		assertEquals("Execute", Files.readString(out).trim());
	}

	@Test
	void serverHandsArgumentsAndStreamsAndRefusesMissingJarOrClass(@TempDir Path dir) throws Exception {
		ByteArrayOutputStream arg = new ByteArrayOutputStream();
		EncodePrintStream encoder = new EncodePrintStream(arg);
		// Each println is one argument, so the space survives and args become {"a b", "c"}.
		encoder.println("a b");
		encoder.println("c");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream system_out = System.out;
		MessageResource resource = new MessageResource();
		new ExecuteServer().execute(emptyJar(dir).toString(), "ExecuteLaunchersRunTest$Echo",
				new ByteArrayInputStream("input".getBytes()), arg.toByteArray(), new PrintStream(out), resource);
		assertEquals("a b|c:input", out.toString().trim());
		// An identity check that execute put the original System.out back after running.
		assertTrue(System.out == system_out);

		// A jar path that is not a file must fail before any class is loaded.
		Exception jar = assertThrows(Exception.class, () -> new ExecuteServer().execute(dir.resolve("nosuch.jar").toString(),
				"Sample", new ByteArrayInputStream(new byte[0]), new byte[0], new PrintStream(out), resource));
		assertTrue(jar.getMessage().startsWith("Jar not found"), jar.getMessage());
		// The class is neither in the empty jar nor on the classpath.
		Exception cls = assertThrows(Exception.class, () -> new ExecuteServer().execute(emptyJar(dir).toString(),
				"NoSuchClass", new ByteArrayInputStream(new byte[0]), new byte[0], new PrintStream(out), resource));
		assertTrue(cls.getMessage().startsWith("Class not found"), cls.getMessage());
	}

	@Test
	void fileIsSavedUnderTmp(@TempDir Path dir) throws Exception {
		Path notes = Files.write(dir.resolve("notes.txt"), new byte[] {1, 2, 3, 10});
		// Starts a new JVM on the test classpath with dir as its working directory, so the
		// relative tmp folder is made under dir.
		Process p = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
				"-cp", System.getProperty("java.class.path"), "ExecuteFile", notes.toString())
				.directory(dir.toFile()).inheritIO().start();
		assertEquals(0, p.waitFor());
		// The saved copy must equal the source byte for byte, including the trailing newline.
		assertEquals(Files.readString(notes), Files.readString(dir.resolve("tmp").resolve("notes.txt")));
	}

	@Test
	void debugIsSetOnAndOff() throws Exception {
		ByteArrayOutputStream err = new ByteArrayOutputStream();
		PrintStream system_err = System.err;
		System.setErr(new PrintStream(err, true));
		try {
			// System.err is swapped before level 2 is set, so the setup message lands in err and
			// err is checked after restoring.
			assertTrue(new ExecuteSetupDebug().setupDebug(2));
		} finally {
			System.setErr(system_err);
		}
		assertTrue(err.size() > 0);
		// Level 0 turns debugging off and returns false.
		assertFalse(new ExecuteSetupDebug().setupDebug(0));
	}
}
