/*
 * Checks CallMethod two ways: through main with standard output captured, and directly, where a
 * call must fail before its int parameter is set and its result must be refused by a getter of
 * another type.
 */
package server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import oserv.CallMethodSample;

import org.junit.jupiter.api.Test;

class CallMethodRunTest {

	@Test
	void mainCallsTheSampleMethod() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		PrintStream out = System.out;
		System.setOut(new PrintStream(bytes, true));
		try {
			CallMethod.main(new String[] {"int", "42"});
			CallMethod.main(new String[] {"byte[]", "2"});
		} finally {
			// The old stream is restored in finally, so later tests print normally even if main
			// throws.
			System.setOut(out);
		}
		// Carriage returns are stripped so the expected text also matches where println ends lines
		// with CRLF.
		assertEquals("42 42\nLimit2\nvalue0\nvalue1\n", bytes.toString().replace("\r", ""));
	}

	@Test
	void refusesUnsetParameterAndWrongGetter() throws Exception {
		CallMethodSample sample = new CallMethodSample();
		CallMethod call = new CallMethod(CallMethodSample.class.getMethod("intMethod", int.class));
		assertThrows(Exception.class, () -> call.invoke(sample));
		call.setintParameter(sample, 7, 0);
		call.invoke(sample);
		assertEquals(7, call.getintValue(sample));
		// The method returns int, so asking for a long value is expected to throw.
		assertThrows(Exception.class, () -> call.getlongValue(sample));
	}
}
