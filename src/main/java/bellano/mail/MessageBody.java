package bellano.mail;

import java.io.IOException;
import java.io.OutputStream;

/**
	The text/plain body of a MailMessage with its Content-Type header.
 */
public class MessageBody {
	protected String	text;
	protected String	charset;

	public final void setBody(String text, String charset) throws IllegalArgumentException {
		if (charset != null && !CharsetUtil.isValidCharset(charset)) {
			throw new IllegalArgumentException(new StringBuffer("Invalid MIME charset : ").append(charset).toString());
		}
		this.text = text;
		this.charset = charset == null ? "us-ascii" : charset;
	}
	/**
		Writes the Content-Type header, the empty line and the text with CRLF line ends.
	 */
	public final void writeTo(OutputStream os) throws IOException, MailException {
		LineOutputStream	out = new LineOutputStream(os);
		ContentTypeHeader	contentType = new ContentTypeHeader();
		String				body = String.valueOf(text).replace("\r\n", "\n");

		contentType.parse("text/plain");
		contentType.getParameters().set("charset", charset);
		out.writeHeader(contentType);
		out.writeHeader(new RawHeader("Content-Transfer-Encoding", "8bit"));
		out.writeCrlf();
		out.write(body.replace("\n", "\r\n").getBytes(charset));
		out.writeCrlf();
	}
}
