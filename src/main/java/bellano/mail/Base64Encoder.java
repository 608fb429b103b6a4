package bellano.mail;

/**
	Base64 encoding, as AUTH and RFC 2047 headers need it.
 */
public final class Base64Encoder {
	private Base64Encoder() {
	}
	public static String encode(byte[] data) {
		return java.util.Base64.getEncoder().encodeToString(data);
	}
}
