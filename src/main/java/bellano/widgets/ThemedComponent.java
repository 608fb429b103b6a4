package bellano.widgets;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Rectangle;

/**
 * Lightweight themed container; records whether its colors were set explicitly and resolves its
 * color scheme from itself, its themed ancestors or the default scheme.
 */
public class ThemedComponent extends Container implements Themed {

	/** Theme */
	protected ColorScheme theme = null;
	/** Background */
	protected Color background = null;
	/** Foreground */
	protected Color foreground = null;

	public final boolean hasBackground() {
		return background != null;
	}

	public void setBackground( final Color color ) {
		super.setBackground( color );
		background = color;
	}

	public final boolean hasForeground() {
		return foreground != null;
	}

	public void setForeground( final Color color ) {
		super.setForeground( color );
		foreground = color;
	}

	public final ColorScheme getTheme() {
		if ( theme != null ) return theme;
		Component c = this;
		while ( ( c = c.getParent() ) != null ) {
			if ( c instanceof Themed ) {
				ColorScheme scheme = ((Themed) c).getTheme();
				if ( scheme != null ) return scheme;
			}
		}
		return ColorScheme.DEFAULT;
	}

	/**
	 * Bounds in own coordinates.
	 */
	public final Rectangle getLocalBounds() {
		return new Rectangle( 0, 0, getSize().width, getSize().height );
	}

	/**
	 * Height of a line in the current font.
	 */
	protected final int getFontHeight() {
		Font font = getFont();
		FontMetrics fm = getFontMetrics( font != null ? font : new Font( "Dialog", Font.PLAIN, 12 ) );
		return fm.getHeight();
	}

	/**
	 * Height of a one line bar: the font height plus 4.
	 */
	protected int getBaseSize() {
		return getFontHeight() + 4;
	}
}
