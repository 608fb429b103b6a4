package bellano.mail;

/**
	Raised when the server refuses the user name or the password.
 */
public class AuthenticationException extends MailException {
	public AuthenticationException() {
		super();
	}
}
