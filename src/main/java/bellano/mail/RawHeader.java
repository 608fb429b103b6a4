/*
 * Header whose value is a plain string, with a debug string form and a method that writes the
 * header to a stream.
 */
package bellano.mail;

import java.io.IOException;
import java.io.OutputStream;

/**
	Raw header class.
 */
public class RawHeader extends EncodedHeader {
	/**
		Creates a Mime header of the specified name and value. 
	 */
	public RawHeader(String name, String value) {
		super(name, value);
	}
	/**
		Returns a String representation of this Mime header.
	 */
	public final String toString() {
		return new StringBuffer("RawHeader [ ").append(name).append(" : ").
			append(value).append(" ]").toString();
	}
	/**
		Writes this header to the specified OutputStream.
	 */
	public final void writeTo(OutputStream os) throws MailException {
		try {
			os.write(AsciiUtility.getBytes(new StringBuffer(String.valueOf(name)).
				append(": ").append(value).toString()));
		} catch (IOException error) {
			// Any write failure reaches callers as a MailException that carries no cause.
			throw new MailException();
		}
	}
}
