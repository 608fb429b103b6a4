package bellano.util;

import java.util.Hashtable;

/**
	Running components by name, so that one applet on a page finds another.
 */
public final class Registry {
	private static Hashtable	components = new Hashtable();

	private Registry() {
	}
	public static void register(String name, Object component) {
		components.put(name, component);
	}
	public static void unregister(String name) {
		components.remove(name);
	}
	public static Object get(String name) {
		return components.get(name);
	}
}
