package bellano.mail;

/**
	A POP3 reply: +OK or -ERR and the text after it.
 */
public class Pop3Response {
	public boolean	ok;
	public String	msg;

	public Pop3Response(boolean ok, String msg) {
		this.ok = ok;
		this.msg = msg;
	}
}
