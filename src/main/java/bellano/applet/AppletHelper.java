/*
 * Holds an applet and the color scheme it paints with; code outside this package and subclasses
 * gets instances only through create.
 */
package bellano.applet;

import bellano.widgets.ColorScheme;

import java.applet.Applet;

/**
	Per-applet services: the color scheme the applet paints with.
 */
public class AppletHelper {
	protected Applet		applet;
	/**
	 * Starts as the default scheme and nothing here assigns it again, so getColorScheme returns
	 * DEFAULT unless a subclass changes it.
	 */
	protected ColorScheme	colorScheme = ColorScheme.DEFAULT;

	protected AppletHelper(Applet applet) {
		this.applet = applet;
	}
	public static AppletHelper create(Applet applet) {
		return new AppletHelper(applet);
	}
	public final ColorScheme getColorScheme() {
		return colorScheme;
	}
}
