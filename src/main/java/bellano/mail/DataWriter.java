package bellano.mail;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
	Writes the DATA section of an SMTP transaction, doubling a '.' that starts a line.
 */
public class DataWriter extends FilterOutputStream {
	protected boolean	lineStart = true;

	public DataWriter(OutputStream os) {
		super(os);
	}
	public void write(int b) throws IOException {
		if (lineStart && b == '.') out.write('.');
		out.write(b);
		lineStart = b == '\n';
	}
}
