package bellano.mail;

/**
	Turns strings into bytes, one byte per character.
 */
public final class AsciiUtility {
	private AsciiUtility() {
	}
	public static byte[] getBytes(String s) {
		byte[]	bytes = new byte[s.length()];

		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) s.charAt(i);
		}
		return bytes;
	}
}
