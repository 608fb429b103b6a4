package bellano.runtime;

/**
 * What the runtime allows.
 */
public final class Environment {

	private Environment() {
	}

	/**
	 * True when the system property bellano.threading.disabled is "true"; background threads are
	 * then not started.
	 */
	public static boolean isThreadingDisabled() {
		return Boolean.getBoolean( "bellano.threading.disabled" );
	}
}
