/*
 * Wraps an address string and hands it back unchanged from getAddress and toString.
 */
package bellano.mail;

/**
	An e-mail address.
 */
public class MailAddress {
	protected String	address;

	public MailAddress(String address) {
		// Only null and empty strings are refused; any other text, malformed or not, is kept as
		// given.
		if (address == null || address.length() == 0) throw new IllegalArgumentException("Invalid address.");

		this.address = address;
	}
	public final String getAddress() {
		return address;
	}
	public final String toString() {
		return address;
	}
}
