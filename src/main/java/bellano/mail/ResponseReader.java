package bellano.mail;

import java.io.IOException;
import java.io.InputStream;

/**
	Reads CRLF-terminated reply lines from a server.
 */
public class ResponseReader {
	protected InputStream	input;

	public ResponseReader(InputStream input) {
		this.input = input;
	}
	/**
		Returns the next line without its terminator, or null at the end of the stream.
	 */
	public final String readLine() throws IOException {
		StringBuffer	line = new StringBuffer();
		int				ch;

		while ((ch = input.read()) != -1) {
			if (ch == '\n') return line.toString();
			if (ch != '\r') line.append((char) ch);
		}
		return line.length() > 0 ? line.toString() : null;
	}
}
