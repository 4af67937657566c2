/*
 * Checks that ascending ranks map back to adding positions and that a rank past the end throws.
 */
package dict;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class StringMatchTest {

	@Test
	void ranksInKeyOrderAndRefusesARankPastTheEnd() throws Exception {
		StringMatch match = new StringMatch();
		match.add("b");
		match.add("a");
		// "a" sorts first but was added second, so rank 0 gives position 1.
		assertEquals(1, match.getPositionInKey(0));
		assertEquals(0, match.getPositionInKey(1));
		assertThrows(Exception.class, () -> match.getPositionInKey(2));
	}
}
