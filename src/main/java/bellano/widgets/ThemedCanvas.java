/*
 * A canvas that records whether its colors were set explicitly. It resolves its color scheme from
 * its own theme, or else from the nearest themed ancestor, or else from the default scheme.
 */
package bellano.widgets;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;

/**
 * This class represents a simple themed canvas.
 */
public class ThemedCanvas extends Canvas implements Themed {

	/** Theme */
	protected ColorScheme theme = null;
	/** Background */
	protected Color background = null;
	/** Foreground */
	protected Color foreground = null;

	/**
	 * Check if object has the given color set.
	 * @return true if set
	 */
	public final boolean hasBackground() {
		if ( background == null ) return false;
		return true;
	}

	/**
	 * Set background color.
	 * @param color color
	 */
	public final void setBackground( final Color color ) {
		super.setBackground( color );
		// Keeping a separate copy lets hasBackground tell an explicit color apart from one
		// inherited from the parent, which the AWT getter would also return.
		background = color;
	}

	/**
	 * Check if object has the given color set.
	 * @return true if set
	 */
	public final boolean hasForeground() {
		if ( foreground == null ) return false;
		return true;
	}

	/**
	 * Set foreground color.
	 * @param color color
	 */
	public final void setForeground( final Color color ) {
		super.setForeground( color );
		foreground = color;
	}

	/**
	 * Set enabled.
	 * @param enabled enabled
	 */
	public final void setEnabled( final boolean enabled ) {
		super.setEnabled( enabled );
		// Repaints so the enabled state is shown right away.
		if ( isVisible() ) repaint();
	}

	/**
	 * Get theme.
	 * @return colors
	 */
	public final ColorScheme getTheme() {
		// The search skips themed ancestors whose getTheme returns null and stops at the first
		// non-null scheme. A component with no parent gets the default scheme.
		if ( theme != null ) return theme;
		if ( getParent() == null ) return ColorScheme.DEFAULT;
		Component c = this;
		while ( true ) {
			c = c.getParent();
			if ( c == null ) return ColorScheme.DEFAULT;
			if ( c instanceof Themed ) {
				ColorScheme scheme = ((Themed) c).getTheme();
				if ( scheme != null ) return scheme;
			}
		}
	}
}
