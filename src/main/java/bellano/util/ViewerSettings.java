package bellano.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
	The viewer's settings, read from bellano/util/viewer.properties; a system property of the
	same name overrides each.
 */
public final class ViewerSettings {
	private static Properties	settings = new Properties();

	static {
		try {
			InputStream in = ViewerSettings.class.getResourceAsStream("viewer.properties");
			settings.load(in);
			in.close();
		} catch (IOException error) {
		}
	}
	private ViewerSettings() {
	}
	private static boolean get(String name) {
		return Boolean.valueOf(System.getProperty(name, settings.getProperty(name))).booleanValue();
	}
	/** True when the host needs permissions asserted through PolicyEngine. */
	public static boolean isSecureEnvironment() {
		return get("viewer.secureEnvironment");
	}
	/** True when the host needs the UniversalConnect privilege to reach other servers. */
	public static boolean isUniversalConnect() {
		return get("viewer.universalConnect");
	}
	/** True when the navigation (preview) tab is enabled. */
	public static boolean isPreviewEnabled() {
		return get("viewer.previewEnabled");
	}
}
