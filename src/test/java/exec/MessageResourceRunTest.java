/*
 * Checks MessageResource through DisplayHierarchy's English file header, a Japanese formatted
 * message with one argument, and two LogPrintStreams that each write only to their own stream.
 */
package exec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MessageResourceRunTest {

	@Test
	void hierarchyHeaderWithoutFormatJoinsItsArguments(@TempDir Path dir) throws Exception {
		Path file = Files.writeString(dir.resolve("a.txt"), "<A name=x>\ntext\n</A>\n");
		MessageResource resource = new MessageResource();
		resource.setLanguage("eng");
		// DisplayHierarchy is never handed a resource, so the English header asserted below
		// depends on this call.
		new DebugObject().setMessageResource(resource);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		PrintStream out = System.out;
		System.setOut(new PrintStream(bytes, true));
		try {
			DisplayHierarchy.main(new String[] {file.toString()});
		} finally {
			System.setOut(out);
		}
		// The header starts with "File name " followed by the path.
		assertTrue(bytes.toString().startsWith("File name " + file), bytes.toString());
	}

	@Test
	void formattedMessageKeepsItsOrder() throws Exception {
		MessageResource resource = new MessageResource();
		resource.setLanguage("jpn");
		// the language already set is taken again
		resource.setLanguage("jpn");
		assertEquals("nosuch.txtが見つかりませんでした。",
				resource.getFormattedMessage("not found", resource.getMessage("not found"), " ", "nosuch.txt"));
	}

	@Test
	void eachLogPrintStreamWritesToItsOwnStream() {
		ByteArrayOutputStream first = new ByteArrayOutputStream();
		ByteArrayOutputStream second = new ByteArrayOutputStream();
		LogPrintStream one = new LogPrintStream(first);
		LogPrintStream two = new LogPrintStream(second);
		one.printLogln("one");
		two.printLogln("two");
		one.flush();
		two.flush();
		// Each log line carries a prefix before the message, so only the ending " one" or " two"
		// is compared.
		assertTrue(first.toString().trim().endsWith(" one") && second.toString().trim().endsWith(" two"),
				first + "|" + second);
	}
}
