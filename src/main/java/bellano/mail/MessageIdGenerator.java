/*
 * Builds Message-Id values as time.counter.hash@host: the millisecond clock, a shared counter and
 * a fresh object's hash keep ids from separate calls apart.
 */
package bellano.mail;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
	Generates unique Message-Id values.
 */
public final class MessageIdGenerator {
	private static int	counter;

	private MessageIdGenerator() {
	}
	/**
	 * Synchronized so that concurrent calls read and bump counter one at a time and never get the
	 * same number.
	 */
	public static synchronized String generate() {
		String	host;

		try {
			host = InetAddress.getLocalHost().getHostName();
		} catch (UnknownHostException error) {
			// When the local host name cannot be resolved, ids still get a host part.
			host = "localhost";
		}
		return new StringBuffer().append(System.currentTimeMillis()).append('.').
			append(counter++).append('.').append(Math.abs(new Object().hashCode())).
			append('@').append(host).toString();
	}
}
