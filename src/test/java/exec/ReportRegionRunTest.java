/*
 * Runs ReportRegion, SortRegion and DisplayHierarchy on temporary files and compares the printed
 * reports. Each run is limited to five seconds. group builds one CUSTOMER holding one JOB. report
 * builds the expected block: the outer tag, the inner tag indented four spaces, the text lines,
 * then end tags that keep only the tag name before the first space.
 */
package exec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.FileInputStream;
import java.nio.file.Path;
import java.time.Duration;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ReportRegionRunTest {

	@TempDir
	Path dir;

	private String file(String text) throws Exception {
		return MainRun.file(dir, text);
	}

	private static String group(String customer, String job, String text) {
		return "<CUSTOMER name=" + customer + ">\n<JOB name=" + job + ">\n" + text + "\n</JOB>\n</CUSTOMER>\n";
	}

	private static String report(String outer, String inner, String... texts) {
		// report("CUSTOMER name=acme", "JOB name=design", "a1") gives "<CUSTOMER name=acme>\n
		// <JOB name=design>\na1\n    </JOB>\n</CUSTOMER>\n".
		return "<" + outer + ">\n    <" + inner + ">\n" + String.join("\n", texts) + "\n    </"
				+ inner.split(" ")[0] + ">\n</" + outer.split(" ")[0] + ">\n";
	}

	// Runs a main (or any call printing to System.out) for at most five seconds; returns its output.
	private static String run(MainRun.Main main) {
		// assertTimeoutPreemptively runs the call on another thread and stops it after five
		// seconds.
		return assertTimeoutPreemptively(Duration.ofSeconds(5), () -> MainRun.run(main, null));
	}

	@Test
	void mainMergesThreeFilesAndKeepsTheMiddleFilesOwnGroup() throws Exception {
		String a = file("<CUSTOMER name=acme>\n<JOB name=design>\na1\n</JOB>\n<JOB name=build>\na2\n</JOB>\n</CUSTOMER>\n");
		String b = file(group("acme", "design", "b1") + group("gamma", "test", "b2"));
		String c = file(group("acme", "build", "c1"));
		// Matching customer and job pairs merge across files in file order, and gamma, found only
		// in the middle file, comes last.
		assertEquals(report("CUSTOMER name=acme", "JOB name=design", "a1", "b1")
				+ report("CUSTOMER name=acme", "JOB name=build", "a2", "c1")
				+ report("CUSTOMER name=gamma", "JOB name=test", "b2"),
				run(() -> ReportRegion.main(new String[] {"<CUSTOMER>,<JOB>", a, b, c})));
	}

	@Test
	void keyWithANameReportsEveryMatchAndEnds() throws Exception {
		String a = file("<CUSTOMER name=acme>\n<JOB name=design>\na1\n</JOB>\n<JOB name=build>\na2\n</JOB>\n</CUSTOMER>\n"
				+ group("beta", "design", "a3"));
		// A named outer tag keeps only acme's two jobs and leaves beta out.
		assertEquals(report("CUSTOMER name=acme", "JOB name=design", "a1")
				+ report("CUSTOMER name=acme", "JOB name=build", "a2"),
				run(() -> ReportRegion.main(new String[] {"<CUSTOMER name=acme>,<JOB>", a})));
		// A named inner tag collects design jobs from every customer.
		assertEquals(report("CUSTOMER name=acme", "JOB name=design", "a1")
				+ report("CUSTOMER name=beta", "JOB name=design", "a3"),
				run(() -> ReportRegion.main(new String[] {"<CUSTOMER>,<JOB name=design>", a})));
		String g = file("<Y name=y1>\n<Z name=z1>\ng1\n</Z>\n</Y>\n<Y name=y2>\n<Z name=z1>\ng2\n</Z>\n</Y>\n");
		// Both Zs are named z1, but only the one under y2 is reported.
		assertEquals(report("Y name=y2", "Z name=z1", "g2"),
				run(() -> ReportRegion.main(new String[] {"<Y name=y2>,<Z>", g})));
	}

	@Test
	void regionsInsideAnUnlistedOuterTagKeepItAndAreAllFound() throws Exception {
		String d = file("<X name=x1>\n<Y name=y1>\n<Z name=z1>\nd1\n</Z>\n</Y>\n<Y name=y2>\n<Z name=z1>\nd2\n</Z>\n</Y>\n</X>\n");
		String e = file("<X name=x1>\n<Y name=y2>\n<Z name=z1>\ne1\n</Z>\n</Y>\n</X>\n");
		String text = run(() -> ReportRegion.main(new String[] {"<Y>,<Z>", d, e}));
		// The unlisted X stays around each text, nested inside the listed Y and Z.
		assertTrue(text.startsWith("<Y name=y1>\n    <Z name=z1>\n        <X name=x1>\nd1\n"), text);
		assertTrue(text.contains("<Y name=y2>\n    <Z name=z1>\n        <X name=x1>\nd2\n"), text);
		assertTrue(text.contains("\ne1\n"), text);
		assertEquals("<Y name=y2>\n    <Z name=z1>\n        <X name=x1>\nd2\n        </X>\n    </Z>\n</Y>\n",
				run(() -> ReportRegion.main(new String[] {"<Y name=y2>,<Z>", d})));
		String other = file("<OTHER name=o>\n<INNER name=i>\ni1\n</INNER>\n</OTHER>\n" + group("acme", "design", "a1"));
		// The OTHER block holds none of the listed tags and gives no report.
		assertEquals(report("CUSTOMER name=acme", "JOB name=design", "a1"),
				run(() -> ReportRegion.main(new String[] {"<CUSTOMER>,<JOB>", other})));
	}

	@Test
	void sortedAndGetRegionsReportsKeepLinesAndLevels() throws Exception {
		String a = file(group("acme", "design", "a1") + group("beta", "design", "a2"));
		String b = file(group("acme", "design", "b1"));
		// A single JOB tag gives one block holding CUSTOMER name=acme with a1, a2 and b1 in file
		// order.
		assertEquals("<JOB name=design>\n    <CUSTOMER name=acme>\na1\na2\nb1\n    </CUSTOMER>\n</JOB>\n",
				run(() -> SortRegion.main(new String[] {"<JOB>", a, b})));
		// getRegions is called directly with the tag list and open streams, writing to the
		// System.out that run captures.
		String text = run(() -> new ReportRegion().getRegions(
				new Object[] {"<CUSTOMER>,<JOB>", new FileInputStream(a), new FileInputStream(b)}, System.out));
		// Through getRegions the texts come out indented eight spaces.
		assertTrue(text.startsWith(report("CUSTOMER name=acme", "JOB name=design", "        a1", "        b1")), text);
	}

	@Test
	void hierarchyWithTextIndentsEachTextUnderItsOwnTag() throws Exception {
		String h = file("<BOOK name=b>\nbook\n<CHAPTER name=c1>\nx\n</CHAPTER>\nafter\n<CHAPTER name=c2>\n</CHAPTER>\n</BOOK>\n");
		// With -I each text line is indented one step deeper than the tag that holds it.
		String text = run(() -> DisplayHierarchy.main(new String[] {"-I", h}));
		assertTrue(text.endsWith("<BOOK name=b>\n    book\n    <CHAPTER name=c1>\n        x\n    </CHAPTER>\n"
				+ "    after\n    <CHAPTER name=c2>\n    </CHAPTER>\n</BOOK>\n"), text);
	}
}
