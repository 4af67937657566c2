package exec;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SortRegionRunTest {

	@Test
	void sortsCustomersByJapaneseReading(@TempDir Path dir) throws Exception {
		Path file = dir.resolve("customers.txt");
		Files.writeString(file, "<顧客 name=山田>\n<仕事 name=a>\nyamada\n</仕事>\n</顧客>\n"
				+ "<顧客 name=石井>\n<仕事 name=b>\nishii\n</仕事>\n</顧客>\n"
				+ "<顧客 name=加藤>\n<仕事 name=c>\nkato\n</仕事>\n</顧客>\n", StandardCharsets.UTF_8);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		PrintStream out = System.out;
		System.setOut(new PrintStream(bytes, true, "UTF-8"));
		try {
			SortRegion.main(new String[] {"<顧客>,<仕事>", file.toString()});
		} finally {
			System.setOut(out);
		}
		String text = bytes.toString("UTF-8");
		int ishii = text.indexOf("ishii");
		int kato = text.indexOf("kato");
		int yamada = text.indexOf("yamada");
		assertTrue(ishii >= 0 && ishii < kato && kato < yamada, text);
	}
}
