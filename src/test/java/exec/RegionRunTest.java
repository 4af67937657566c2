/*
 * Tests Region's search and extraction. findRegion reads System.in in stream mode and fills a
 * chunk buffer, extractRegion copies bytes between positions across those chunks, and Region.main
 * prints innermost contents. The buffer is byte[1][][] so findRegion can leave the chunk array in
 * its only slot, and later searches and extracts use buffer[0] with the positions a region
 * reports.
 */
package exec;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RegionRunTest {

	// Searches text in stream mode, as the tools do, and returns the region with its chunks.
	private static Region find(String text, String tag, byte[][][] buffer) throws Exception {
		InputStream in = System.in;
		// The text goes in as UTF-8 so multi-byte tag names match byte for byte.
		System.setIn(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
		try {
			return Region.findRegion(buffer, 0, 0, tag, Region.NAME_KEY);
		} finally {
			System.setIn(in);
		}
	}

	private static String content(String text, String tag) throws Exception {
		byte[][][] buffer = new byte[1][][];
		Region region = find(text, tag, buffer);
		return new String(Region.extractRegion(buffer[0], region.getStartPosition(), region.getEndPosition()),
				StandardCharsets.UTF_8);
	}

	@Test
	void mainPrintsEachInnermostContent(@TempDir Path dir) throws Exception {
		String file = MainRun.file(dir, "<顧客 name=山田>\n<仕事 name=a>\n設計\n</仕事>\n<仕事 name=b>\nx\n</仕事>\n</顧客>\n"
				+ "<顧客 name=石井>\n<仕事 name=c>\n試験\n</仕事>\n</顧客>\n");
		// Three jobs under two customers give three texts, each on its own line.
		assertEquals("設計\nx\n試験\n", MainRun.run(() -> Region.main(new String[] {"<顧客>,<仕事>", file}), null));
		// an empty inner element before the others of its parent
		String empty = MainRun.file(dir, "<A>\n<B></B>\n<B>one</B>\n<B>two</B>\n</A>\n<A>\n<B>three</B>\n</A>\n");
		// The empty <B></B> prints nothing, and the Bs after it are still found.
		assertEquals("one\ntwo\nthree\n", MainRun.run(() -> Region.main(new String[] {"<A>,<B>", empty}), null));
	}

	@Test
	void streamModeKeepsEveryChunkOfALargeRegion() throws Exception {
		StringBuilder text = new StringBuilder("<List>\n");
		// 300 items make the List region span many chunks.
		for (int i = 0; i < 300; i++) {
			text.append("<Item name=x").append(i).append(">\ntext ").append(i).append("\n</Item>\n");
		}
		byte[][][] buffer = new byte[1][][];
		Region list = find(text.append("</List>\n").toString(), "<List>", buffer);
		// The second search is bounded by the List's positions and looks for the last item by
		// name.
		Region last = Region.findRegion(buffer, list.getStartPosition(), list.getEndPosition(), "<Item name=x299>",
				Region.NAME_KEY);
		assertEquals("text 299", new String(Region.extractRegion(buffer[0], last.getStartPosition(),
				last.getEndPosition())));
	}

	@Test
	void oneByteSpansAreRead() throws Exception {
		// Positions 1 and 1 give one byte, so both ends are inclusive.
		assertEquals("b", new String(Region.extractRegion(new byte[][] {"abc".getBytes()}, 1, 1)));
		byte[][][] buffer = new byte[1][][];
		Region region = find("<S name=1>z</S>", "<S>", buffer);
		// The key string is the name value "1".
		assertEquals("1", region.getKeyString());
		assertEquals("z", new String(Region.extractRegion(buffer[0], region.getStartPosition(),
				region.getEndPosition())));
	}

	@Test
	void tagNamesAndValuesMatchWhole() throws Exception {
		// Only the whole value abc matches: ab, abcd, a tag with no name and id=abc are passed
		// over.
		assertEquals("e5", content("<I name=ab>a1</I><I name=abcd>b2</I><I>c3</I><I id=abc>d4</I><I name=abc>e5</I>",
				"<I name=abc>"));
		// "<I>" matches neither Ix nor Items.
		assertEquals("c3", content("<Ix>a1</Ix><Items>b2</Items><I>c3</I>", "<I>"));
		// The star matches any tag name, so the first tag named bb wins, a Y.
		assertEquals("b2", content("<X name=aa>a1</X><Y name=bb>b2</Y><X name=bb>c3</X>", "<* name=bb>"));
	}
}
