package bellano.mail;

/**
	Raised when the server answers with an unexpected reply.
 */
public class ProtocolException extends MailException {
	public ProtocolException(String message) {
		super(message);
	}
	public ProtocolException(Throwable cause) {
		super(cause);
	}
}
