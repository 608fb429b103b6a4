package bellano.io;

import java.io.Writer;

/**
	A Writer that discards everything written to it.
 */
public class NullWriter extends Writer {
	public void write(char[] buffer, int offset, int length) {
	}
	public void flush() {
	}
	public void close() {
	}
}
