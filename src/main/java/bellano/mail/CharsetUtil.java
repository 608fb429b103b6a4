/*
 * Tells whether the running JVM supports a charset name.
 */
package bellano.mail;

import java.nio.charset.Charset;

/**
	MIME charset helpers.
 */
public final class CharsetUtil {
	private CharsetUtil() {
	}
	public static boolean isValidCharset(String charset) {
		// Null and malformed names make isSupported throw IllegalArgumentException, which turns
		// into false here.
		try {
			return Charset.isSupported(charset);
		} catch (IllegalArgumentException error) {
			return false;
		}
	}
}
