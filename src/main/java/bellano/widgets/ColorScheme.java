/*
 * Holds the colors the themed widgets paint with as public, changeable fields; DEFAULT is one
 * shared instance that ThemedComponent falls back to when neither it nor an ancestor has a scheme.
 */
package bellano.widgets;

import java.awt.Color;

/**
 * The colors the themed widgets paint with.
 */
public class ColorScheme {

	/** Default scheme */
	public static final ColorScheme DEFAULT = new ColorScheme();

	public Color background = new Color( 0xC0C0C0 );
	public Color foreground = Color.black;
	public Color highlight = Color.white;
	public Color shadow = new Color( 0x808080 );
	public Color light = new Color( 0xDFDFDF );
	public Color dark = new Color( 0x404040 );
	public Color border = Color.black;
	public Color textBackground = new Color( 0x000080 );
	public Color textForeground = Color.white;
	public Color fill = new Color( 0x000080 );
	public Color scrollbarColor = new Color( 0xE0E0E0 );
	/**
	 * These four copy the references held above when the object is built, so changing shadow,
	 * dark, light or highlight afterwards leaves them as they were.
	 */
	public Color subordinateBorderColor = shadow;
	public Color principalBorderColor = dark;
	public Color subordinateHighlightColor = light;
	public Color principalHighlightColor = highlight;

	/**
	 * Compare colors by value; null equals only null.
	 */
	public static boolean equalColors( final Color a, final Color b ) {
		// Color.equals compares RGB values, so two distinct Color objects of the same value count
		// as equal.
		return a == null ? b == null : a.equals( b );
	}
}
