/*
 * Runs SortRegion over three customer regions written in the order yamada, ishii, kato, and
 * expects the output to list them in the order of the names' readings.
 */
package exec;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SortRegionRunTest {

	@Test
	void sortsCustomersByJapaneseReading(@TempDir Path dir) throws Exception {
		String file = MainRun.file(dir, "<顧客 name=山田>\n<仕事 name=a>\nyamada\n</仕事>\n</顧客>\n"
				+ "<顧客 name=石井>\n<仕事 name=b>\nishii\n</仕事>\n</顧客>\n"
				+ "<顧客 name=加藤>\n<仕事 name=c>\nkato\n</仕事>\n</顧客>\n");
		String text = MainRun.run(() -> SortRegion.main(new String[] {"<顧客>,<仕事>", file}), null);
		int ishii = text.indexOf("ishii");
		int kato = text.indexOf("kato");
		int yamada = text.indexOf("yamada");
		// Each value must be found: a missing kato or yamada gives -1, which breaks the chain
		// because ishii is at least 0.
		assertTrue(ishii >= 0 && ishii < kato && kato < yamada, text);
	}
}
