package bellano.debug;

import java.io.OutputStream;

/**
	The debug console: what is written goes to the standard error stream.
 */
public class DebugStream extends OutputStream {
	public void write(int b) {
		System.err.write(b);
	}
	public void flush() {
		System.err.flush();
	}
}
