package server;

import exec.DebugObject;
import exec.LogPrintStream;
import exec.MessageResource;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;

/**
 * The server that the launchers ExecuteClient, ExecuteFile and ExecuteSetupDebug hand their work
 * to: it runs exec(String[]) of a class in a jar, saves files and sets up debugging.
 */
public class ExecuteServer extends DebugObject {
	private static String JAR_URL_HEAD = "jar:file:";
	private static String JAR_URL_END = "!/";
	private static String EXECUTE_METHOD_NAME = "exec";
	private static String CLASS_NAME_ERROR = "Class not found";
	private static String JAR_NAME_ERROR = "Jar not found";

	/**
	 * The level set by setupDebug, kept for every ExecuteServer made later in the same run.
	 */
	private static int server_debug_value = 0;

	public ExecuteServer() {
		setDebug(server_debug_value);
	}

	/**
	 * Runs exec(String[]) of the class with System.in reading in and System.out writing into out.
	 * arg holds one encoded argument a line, as written by EncodePrintStream.println.
	 */
	public void execute(String jarName, String className, InputStream in, byte[] arg,
			PrintStream out, MessageResource resource) throws Exception {
		setMessageResource(resource);

		// 引数を一行ずつ復号する
		DecodeInputStream decoder = new DecodeInputStream(new ByteArrayInputStream(arg));
		ArrayList<String> list = new ArrayList<String>();
		String line;
		while ((line = decoder.readCodeLine()) != null)
			list.add(line);
		String[] args = list.toArray(new String[list.size()]);

		// Jarからクラスを読み込む
		File jar = new File(jarName);
		if (jar.isFile() == false)
			throw new Exception(getMessage(JAR_NAME_ERROR, JAR_NAME_ERROR, SPACE, jarName));
		if (getDebug() > 0)
			getLogPrintStream().printLogln(getMessage(DEBUG_READ_DATA_FROM_JAR, DEBUG_READ_DATA_FROM_JAR, SPACE, jarName));
		URLClassLoader loader = new URLClassLoader(new URL[] {
				new URL(JAR_URL_HEAD + jar.getAbsolutePath() + JAR_URL_END) });
		Class<?> target_class;
		try {
			target_class = loader.loadClass(className);
		} catch (ClassNotFoundException | LinkageError e) {
			throw new Exception(getMessage(CLASS_NAME_ERROR, CLASS_NAME_ERROR, SPACE, className));
		}
		Object instance = target_class.getDeclaredConstructor().newInstance();
		Method method = target_class.getMethod(EXECUTE_METHOD_NAME, String[].class);

		CallMethod call_method = new CallMethod(method);
		call_method.setMessageResource(resource);
		call_method.setDebug(getDebug());
		call_method.setLogStream(getLogPrintStream());
		call_method.setObjectParameter(instance, args, 0);
		if (getDebug() > 0)
			getLogPrintStream().printLogln(getMessage(DEBUG_CALL_KEY, DEBUG_CALL_KEY, SPACE,
					className + DOT + EXECUTE_METHOD_NAME, getMessageResource().getMessage(DEBUG_CODE_001)));

		// 実行中は標準入出力を差し替え、終了後に戻す
		InputStream system_in = System.in;
		PrintStream system_out = System.out;
		try {
			System.setIn(in);
			System.setOut(out);
			call_method.invoke(instance);
		} finally {
			System.setIn(system_in);
			System.setOut(system_out);
			out.flush();
		}
	}

	/**
	 * Saves all of in as the file of that name, without its folders, in TMPDIR under the working
	 * directory.
	 */
	public void writeFile(InputStream in, String fileName) throws Exception {
		String name = fileName;
		if (name.lastIndexOf(File.separator) >= 0)
			name = name.substring(name.lastIndexOf(File.separator) + 1);
		File dir = new File(TMPDIR);
		if (dir.isDirectory() == false)
			dir.mkdirs();
		File file = new File(dir, name);
		if (getDebug() > 0)
			getLogPrintStream().printLogln(getMessage(DEBUG_WRITE_OPERATION_KEY, DEBUG_WRITE_OPERATION_KEY, SPACE, file.getPath()));
		// 全部読んでから書くので、保存先と同じファイルでも内容は失われない
		byte[] data = in.readAllBytes();
		FileOutputStream fos = new FileOutputStream(file);
		try {
			fos.write(data);
		} finally {
			fos.close();
		}
	}

	/**
	 * Sets the debug level of this and every later server; above 0 the log goes to System.err.
	 * @return true: debugging is on.
	 */
	public boolean setupDebug(int debugLevel) throws Exception {
		server_debug_value = debugLevel;
		setDebug(debugLevel);
		if (debugLevel <= 0)
			return false;
		setLogPrintStream(new LogPrintStream(System.err));
		getLogPrintStream().printLogln(getMessage(DEBUG_SETUP_MESSAGE, DEBUG_SETUP_MESSAGE, SPACE, String.valueOf(debugLevel)));
		return true;
	}
}
