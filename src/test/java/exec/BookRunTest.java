/*
 * Drives the book tools through their mains on small temporary files and compares what they print.
 * Tag chains such as "<report><item>" select articles. The page tests pad files so that a tag
 * straddles the first page's end, with '<' at byte offset 8191 or "</" at offsets 8190 and 8191.
 * run leaves System.in alone, so each tool reads only the files named in its arguments.
 */
package exec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BookRunTest {

	@TempDir
	Path dir;

	/**
	 * One report holding a loose text line and two items.
	 */
	private static final String GOOD = "<report name=a>\n  hello world\n  <item>apple</item>\n  <item>banana</item>\n</report>\n";

	/**
	 * OperateReport's expected output: both item texts grouped under one indented item.
	 */
	private static final String ARTICLES = "<report name=a>\n    <item>\n        apple\n        banana\n    </item>\n</report>\n";

	private String file(String text) throws Exception {
		return MainRun.file(dir, text);
	}

	// Text of n bytes: the head, then 'y' up to n.
	private static String pad(String head, int n) {
		// n must be at least head.length(), or repeat gets a negative count and throws. For
		// example, pad("ab", 5) gives "abyyy".
		return head + "y".repeat(n - head.length());
	}

	private static String run(MainRun.Main main) throws Exception {
		return MainRun.run(main, null);
	}

	@Test
	void storeHousePrintsWholeTextsAndCleanTags() throws Exception {
		String good = file(GOOD);
		String text = run(() -> StoreHouse.main(new String[] {good}));
		// endsWith leaves whatever StoreHouse prints before the book unchecked.
		assertTrue(text.endsWith("\n<report name=a>\nhello world\n  <item>\napple</item>\n<item>\nbanana</item>\n</report>\n"), text);
	}

	@Test
	void bookBoardPrintsTheBook() throws Exception {
		String good = file(GOOD);
		assertEquals("<report name=a>\nhello world\n  <item>\napple</item>\n<item>\nbanana</item>\n</report>\n",
				run(() -> BookBoard.main(new String[] {good})));
	}

	@Test
	void articlePostPrintsEachArticle() throws Exception {
		String good = file(GOOD);
		// Each item becomes a report of its own, with the tags indented four spaces and the text
		// eight.
		assertEquals("<report name=a>\n    <item>\n        apple\n    </item>\n</report>\n"
				+ "<report name=a>\n    <item>\n        banana\n    </item>\n</report>\n",
				run(() -> ArticlePost.main(new String[] {"<report><item>", good})));
		// a head without tags gives no article
		assertEquals("", run(() -> ArticlePost.main(new String[] {"report", good})));
	}

	@Test
	void operateReportGroupsTheArticles() throws Exception {
		String good = file(GOOD);
		assertEquals(ARTICLES, run(() -> OperateReport.main(new String[] {"<report><item>", good})));
		// a book without the tag chain comes first
		String memo = file("<memo name=m1>\nplan\n<todo>buy</todo>\n</memo>\n");
		// The memo file does not hold the chain, so the output must match GOOD's alone.
		assertEquals(ARTICLES, run(() -> OperateReport.main(new String[] {"<report><item>", memo, good})));
	}

	@Test
	void sortReportTestSortsByReading() throws Exception {
		String two = file("<CUSTOMER name=山田>\n<JOB>yamada</JOB>\n</CUSTOMER>\n<CUSTOMER name=石井>\n<JOB>ishii</JOB>\n</CUSTOMER>\n");
		String text = run(() -> SortReportTest.main(new String[] {"<CUSTOMER><JOB>", two}));
		// 石井 is expected first although it comes second in the file.
		assertTrue(text.startsWith("<CUSTOMER name=石井>\n    <JOB>\n        ishii\n") && text.contains("yamada"), text);
	}

	@Test
	void pageBoundariesKeepTagsAndLaterBooksInPlace() throws Exception {
		String report = "<p name=x>\n    <r>\n        text r\n    </r>\n</p>\n";
		// '<' of <r> is the last byte of the first page
		String last = file(pad("<p name=x>\n<q>qq</q>\n", 8191) + "<r>text r</r>\n</p>\n");
		assertEquals(report, run(() -> OperateReport.main(new String[] {"<p><r>", last})));
		// "</" of </q> ends the first page
		String split = file(pad("<p name=x>\n<q>", 8190) + "</q><r>text r</r>\n</p>\n");
		assertEquals(report, run(() -> OperateReport.main(new String[] {"<p><r>", split})));
		// 20000 bytes of padding span several pages, and the small second file must still be
		// reported after the big one.
		String big = file(pad("<p name=x>\n<q>", 20000) + "</q><r>text r</r>\n</p>\n");
		String small = file("<p name=y>\n<r>second</r>\n</p>\n");
		assertEquals(report + "<p name=y>\n    <r>\n        second\n    </r>\n</p>\n",
				run(() -> OperateReport.main(new String[] {"<p><r>", big, small})));
	}

	@Test
	void oneByteTextAndEscapedEndAreRead() throws Exception {
		// The Java literal is a\>bc, and the backslashed '>' must come out unchanged inside the
		// item text.
		String one = file("<report name=e>\n<item>a\\>bc</item>\n<item>z</item>\n</report>\n");
		assertTrue(run(() -> StoreHouse.main(new String[] {one})).endsWith("<item>\na\\>bc</item>\n<item>\nz</item>\n</report>\n"));
	}

	@Test
	void searchKeyFindsTheWordInAFileBook() throws Exception {
		BookCenter center = new BookCenter();
		center.addBook(file(GOOD));
		IndexCard card = center.getIndexCard(0);
		// The search for "nan" starts at page 0 and gives one page index, whose entry's start and
		// end cover the text "banana".
		int[] pages = center.getStoreHouse(0).searchKey("nan", 0, card);
		assertEquals(1, pages.length);
		assertEquals("banana", new String(center.getStoreHouse(0).getContents(
				((PageEntry) card.get(pages[0])).getStart(), ((PageEntry) card.get(pages[0])).getEnd())));
		// "abc" begins at offset 2 of "xxabcxx".
		assertEquals(2, new OperateBuffer().searchWord("xxabcxx".getBytes(), 0, 6, "abc".getBytes()));
	}

	@Test
	void articlesAfterARepeatedTagAreFound() throws Exception {
		// Two items share n=1 before the n=2 item, and the article after them must still be found.
		String repeated = file("<root>\n<item n=1>a1</item>\n<item n=1>a2</item>\n<item n=2>b1</item>\n</root>\n");
		assertTrue(run(() -> ArticlePost.main(new String[] {"<root><item>", repeated})).contains("<item n=2>\n        b1\n"));
	}
}
