package bellano.util;

import java.util.Locale;
import java.util.ResourceBundle;

/**
	Localized strings from a resource bundle.
 */
public class ResourceStrings {
	protected ResourceBundle	bundle;
	protected Locale			locale;

	public ResourceStrings(String baseName) {
		this(baseName, Locale.getDefault());
	}
	public ResourceStrings(String baseName, Locale locale) {
		bundle = ResourceBundle.getBundle(baseName, locale);
		this.locale = locale;
	}
	public final String getString(String key) {
		return bundle.getString(key);
	}
	/**
		The locale the strings were asked for.
	 */
	public final Locale getLocale() {
		return locale;
	}
}
