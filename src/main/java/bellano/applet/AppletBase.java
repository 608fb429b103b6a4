package bellano.applet;

import bellano.widgets.ColorScheme;

import java.applet.Applet;
import java.awt.Font;

/**
	Base of the reviewer applets: color scheme from the helper, fonts from parameters.
 */
public class AppletBase extends Applet {
	protected AppletHelper	helper;

	public final void setHelper(AppletHelper helper) {
		this.helper = helper;
	}
	/**
		The helper's color scheme, or the default one before a helper is set.
	 */
	public final ColorScheme getColorScheme() {
		return helper == null ? ColorScheme.DEFAULT : helper.getColorScheme();
	}
	/**
		The font named by a parameter in Font.decode form ("Dialog-BOLD-12"), or null.
	 */
	public final Font getFontParameter(String name) {
		String value = getParameter(name);
		return value == null ? null : Font.decode(value);
	}
}
