package oserv;

/**
 * The sample class of server.CallMethod's main: each method gives back its argument, so main
 * shows the value that went in and the one that came back through CallMethod.
 */
public class CallMethodSample {

	public CallMethodSample() {
	}

	public int intMethod(int value) {
		return value;
	}

	public long longMethod(long value) {
		return value;
	}

	public float floatMethod(float value) {
		return value;
	}

	public double doubleMethod(double value) {
		return value;
	}

	public short shortMethod(short value) {
		return value;
	}

	public byte byteMethod(byte value) {
		return value;
	}

	public char charMethod(char value) {
		return value;
	}

	public boolean booleanMethod(boolean value) {
		return value;
	}

	public byte[] byteArrayMethod(byte[] value) {
		return value;
	}

	public Object objectMethod(Object value) {
		return value;
	}
}
