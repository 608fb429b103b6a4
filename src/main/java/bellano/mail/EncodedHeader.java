package bellano.mail;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

/**
	Mime header whose value is encoded as RFC 2047 says when it is not plain ASCII.
 */
public class EncodedHeader {
	protected String	name;
	protected String	value;
	protected String	charset;

	public EncodedHeader(String name, String value) {
		this(name, value, null);
	}
	public EncodedHeader(String name, String value, String charset) {
		this.name = name;
		this.value = value;
		this.charset = charset == null ? "UTF-8" : charset;
	}
	/**
		Writes "name: value" to the specified OutputStream, without a line terminator.
	 */
	public void writeTo(OutputStream os) throws MailException {
		String	text = String.valueOf(value);

		try {
			for (int i = 0; i < text.length(); i++) {
				if (text.charAt(i) > 126 || text.charAt(i) < 32) {
					text = new StringBuffer("=?").append(charset).append("?B?").
						append(Base64Encoder.encode(text.getBytes(charset))).append("?=").toString();
					break;
				}
			}
			os.write(AsciiUtility.getBytes(new StringBuffer(String.valueOf(name)).append(": ").append(text).toString()));
		} catch (UnsupportedEncodingException error) {
			throw new MailException(error);
		} catch (IOException error) {
			throw new MailException(error);
		}
	}
}
