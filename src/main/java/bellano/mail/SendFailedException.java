package bellano.mail;

import java.util.Vector;

/**
	Raised when a message could not be sent to its recipients.
 */
public class SendFailedException extends MailException {
	protected Vector	invalidAddresses;
	protected Vector	unsentAddresses;

	public SendFailedException(String message, Vector invalidAddresses, Vector unsentAddresses) {
		super(message);

		this.invalidAddresses = invalidAddresses;
		this.unsentAddresses = unsentAddresses;
	}
}
