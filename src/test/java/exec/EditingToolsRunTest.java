/*
 * Runs the region editing tools through their mains on temporary UTF-8 files, and SearchString
 * directly, then checks the printed text. book() builds two Books: alpha, with chapters one, two
 * and an empty one, and beta, with chapter three. Tag lists are comma-separated start tags. The
 * "-T" option for DeleteRegion and the bracketed "[P]" entry for InsertRegion change the shape of
 * the output, as their tests show.
 */
package exec;

import static exec.MainRun.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import server.EncodePrintStream;

class EditingToolsRunTest {

	@TempDir
	Path dir;

	private String file(String text) throws Exception {
		return MainRun.file(dir, text);
	}

	private String book() throws Exception {
		return file("<Book name=alpha>\n<Chapter name=one>\nfirst\n</Chapter><Chapter name=two>\nX\n</Chapter>\n"
				+ "<Chapter name=empty></Chapter>\n</Book>\n<Book name=beta>\n<Chapter name=three>\nthird\n</Chapter>\n</Book>\n");
	}


	@Test
	void deleteRegionDropsTheInnerRegions() throws Exception {
		String a = book();
		// The tool is given "x", the tag list and then the file. Books stay, while Chapters and
		// their text are dropped.
		String text = run(() -> DeleteRegion.main(new String[] {"x", "<Book>,<Chapter>", a}), null);
		assertTrue(text.startsWith("<Book name=alpha>\n") && text.contains("</Book>\n<Book name=beta>\n"), text);
		assertTrue(!text.contains("Chapter") && !text.contains("first") && text.trim().endsWith("</Book>"), text);
		// A title whose option is not the name matches no named region, so every region is kept.
		text = run(() -> DeleteRegion.main(new String[] {"x", "<Book id=1>,<Chapter>", a}), null);
		// With id=1 in the title, every Chapter and its text must remain.
		assertTrue(text.contains("<Chapter") && text.contains("first"), text);
	}

	@Test
	void deleteRegionTagOnlyKeepsTheTextOnItsOwnLines() throws Exception {
		String a = book();
		// With -T, the Chapter tags go but their text lines stay.
		String text = run(() -> DeleteRegion.main(new String[] {"x", "-T", "<Book>,<Chapter>", a}), null);
		assertTrue(text.contains("\nfirst\n") && text.contains("\nX\n") && !text.contains("<Chapter"), text);
		String g = file("<Book name=gamma>\nX\n</Book>\n<Book name=delta>\nYY\n</Book>\n");
		// Only the texts remain, one per line, with no Book tags.
		assertEquals("X\nYY\n", run(() -> DeleteRegion.main(new String[] {"x", "-T", "<Book>", g}), null));
	}

	@Test
	void condenseRegionClosesEveryStartTagInOrder() throws Exception {
		String abc = file("<A name=a1>\n<B name=b1>\n<C name=c1>\nm1\n</C>\n<C name=c2>\nm2\n</C>\n</B>\n"
				+ "<B name=b2>\n<C name=c1>\nm3\n</C>\n</B>\n</A>\n<A name=a2>\n<B name=b1>\n<C name=c1>\nm4\n</C>\n</B>\n</A>\n");
		String text = run(() -> CondenseRegion.main(new String[] {"<A>,<B>,<C>", abc}), null);
		Deque<String> open = new ArrayDeque<String>();
		// Replays the output as a stack: a start tag pushes its first letter and an end tag must
		// pop the same letter.
		for (String line : text.split("\n")) {
			line = line.trim();
			if (line.startsWith("</")) {
				assertEquals(line.substring(2, 3), open.pop(), text);
			} else if (line.startsWith("<")) {
				open.push(line.substring(1, 2));
			}
		}
		// An empty stack means every start tag was closed in nesting order.
		assertTrue(open.isEmpty() && text.contains("m4"), text);
	}

	@Test
	void searchRegionMarksTheWordGivenFirst() throws Exception {
		String m = file("<Doc name=m>\nMississippi\n</Doc>\n");
		// The word given first is marked inside Mississippi.
		assertTrue(run(() -> SearchRegion.main(new String[] {"ssip", "<Doc>", m}), null).contains("Missi<B>ssip</B>pi\n"));
	}

	@Test
	void searchStringMarksEachKeyAtItsOwnStart() {
		SearchString search = new SearchString();
		search.setMessage("aab");
		search.setKey("ab");
		// "aa" fails at offset 0, so "ab" is marked at offset 1.
		assertEquals("a<B>ab</B>", search.searchKey());
		search.setMessage("The quick brown fox");
		search.setKey("fox quick");
		// Keys are split on spaces, and each is marked where it occurs, whatever its order in the
		// key string.
		assertEquals("The <B>quick</B> brown <B>fox</B>", search.searchKey());
		search.setKey("fox dog");
		// When one key ("dog") is missing from the message, the result is null.
		assertNull(search.searchKey());
		// a contained key just before the longer key, and two keys overlapping
		search.setMessage("ababc");
		search.setKey("ab abc");
		// At offset 0 only "ab" fits, because "aba" is not "abc", and "abc" then starts at offset
		// 2.
		assertEquals("<B>ab</B><B>abc</B>", search.searchKey());
		search.setMessage("abcd");
		search.setKey("abc bcd");
		// "bcd" overlaps "abc", so only its remaining "d" gets its own mark.
		assertEquals("<B>abc</B><B>d</B>", search.searchKey());
	}

	@Test
	void missingArgumentsGiveTheArgumentMessage() throws Exception {
		// Too few arguments print a message beginning with "Argument Parameter Exception".
		assertTrue(run(() -> DeleteRegion.main(new String[] {"x"}), null).startsWith("Argument Parameter Exception"));
		assertTrue(run(() -> SearchRegion.main(new String[] {"quick"}), null).startsWith("Argument Parameter Exception"));
	}

	@Test
	void parameterOutputPrintsTheEncodedParameters() throws Exception {
		String a = book();
		ByteArrayOutputStream encoded = new ByteArrayOutputStream();
		// The tag and the file path are encoded as two lines and fed in as System.in.
		EncodePrintStream stream = new EncodePrintStream(encoded);
		stream.println("<A>");
		stream.println(a);
		stream.flush();
		String text = run(() -> ParameterOutput.main(new String[] {}), encoded.toByteArray());
		// The file parameter arrives as a stream, and FileInputStream's default toString begins
		// with its class name.
		assertTrue(text.startsWith("<A>\njava.io.FileInputStream"), text);
		// Unencoded input prints only the error line.
		assertEquals("DecodeInputStream error.\n", run(() -> ParameterOutput.main(new String[] {}), "x y\n".getBytes()));
	}

	@Test
	void insertRegionAddsTheNewLevel() throws Exception {
		String a = book();
		String text = run(() -> InsertRegion.main(new String[] {"x", "<Book>,[P],<Chapter>", a}), null);
		// [P] becomes a new level between Book and Chapter, indented four spaces, with the Chapter
		// tags indented eight.
		assertTrue(text.startsWith("<Book name=alpha>\n    <P>\n        <Chapter name=one>\nfirst\n        </Chapter>\n    </P>\n"),
				text);
	}

	@Test
	void regionGeneratorWrapsTheSourceInNestedTags() throws Exception {
		String notes = file("点検\n交換");
		String out = dir.resolve("out.txt").toString();
		// The tool is given the source file, the output file, the nested tags and the inner tag.
		// Each tag sits on its own line, the end tags reverse the order and keep only the tag
		// name.
		RegionGenerator.main(new String[] {notes, out, "<顧客 name=鈴木>,<仕事 name=保守>", "<A>"});
		assertEquals("<顧客 name=鈴木>\n<仕事 name=保守>\n<A>\n点検\n交換\n</A>\n</仕事>\n</顧客>\n",
				Files.readString(Path.of(out)));
	}

	@Test
	void regionGeneratorRefusesATagThatIsNotAStartTag() throws Exception {
		String notes = file("点検\n");
		// A tag without angle brackets and an end tag in the list must each leave no output file.
		// The second round relies on the first having written none.
		for (String tag : new String[] {"顧客", "<A>,</A>"}) {
			RegionGenerator.main(new String[] {notes, dir.resolve("out.txt").toString(), tag});
			assertTrue(Files.notExists(dir.resolve("out.txt")), tag);
		}
	}
}
