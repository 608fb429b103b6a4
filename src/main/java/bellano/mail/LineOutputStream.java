/*
 * Wraps an OutputStream and adds writing of text lines and headers, each ended by CR LF.
 */
package bellano.mail;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
	LineOutputStream builds upon the base OutputStream function and implements
	a method to write a whole String with a trailing CRLF.
 */
public class LineOutputStream extends FilterOutputStream {

	/**
		Creates an OutputStream with a line writing ability.
	*/
	public LineOutputStream(OutputStream os) {
		super(os);
	}
	/**
	 * Writes the two terminator bytes through this filter's single-byte write.
	 */
	public final void writeCrlf() throws IOException {
		write('\r');
		write('\n');
	}
	/*
		Writes the the specified String to the OutputStream with a trailing
		CRLF.
	*/
	public final void writeLine(String line) throws IOException {
		write(AsciiUtility.getBytes(line));
		writeCrlf();
	}
	/**
		Writes the specified Header to the OutputStream as a line.
	 */
	public final void writeHeader(EncodedHeader header) throws IOException, MailException {
		// The header writes to the wrapped stream directly, skipping this filter. The CR LF then
		// goes through the filter, so both land on the same underlying stream in that order.
		header.writeTo(out);
		writeCrlf();
	}
}
