package bellano.mail;

/**
	Base class of the errors raised by the mail clients.
 */
public class MailException extends Exception {
	public MailException() {
		super();
	}
	public MailException(String message) {
		super(message);
	}
	public MailException(Throwable cause) {
		super(cause);
	}
	public MailException(String message, Throwable cause) {
		super(message, cause);
	}
}
