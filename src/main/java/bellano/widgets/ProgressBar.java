/*
 * Draws a horizontal progress indicator on a themed canvas, with an optional bevel frame. Callers
 * set the range and value, and each of these repaints the bar when it is visible. paint draws the
 * frame first, then takes the area inside it from getInnerBounds. It fills a share of that width
 * in proportion to the value, either as one bar or as repeated fixed-width blocks. The style bits
 * are read at paint time, so a style change shows on the next repaint.
 */
package bellano.widgets;

import java.awt.Rectangle;

/**
 * Progress Bar component.
 * <P>Style consists of the following flags:
 * <ul>
 * <li>1 for a 3D border frame (default)</li>
 * <li>0x100 for one filled bar instead of separate blocks</li>
 * </ul>
 */
public class ProgressBar extends ThemedCanvas {

	/** Frame border width */
	protected static int borderWidth = 2;
	/** Segment width */
	protected static int segmentWidth = 16;
	/** Segment gap */
	protected static int segmentGap = 2;
	/** Style */
	protected int style = 1;
	/** Minimum value */
	protected int minValue = 0;
	/** Maximum value */
	protected int maxValue = 100;
	/** Value */
	protected int value = 0;

	/**
	 * Set style.
	 * @param theStyle wanted style
	 */
	public final void setStyle( final int theStyle ) {
		style = theStyle;
	}

	/**
	 * Set range.
	 * @param min minimum
	 * @param max maximum
	 */
	public final void setRange( final int min, final int max ) {
		minValue = min;
		maxValue = max;
		// Setting the range also rewinds the value to the new minimum, so callers must call
		// setValue again after setRange.
		value = minValue;
		if ( isVisible() ) repaint();
	}

	/**
	 * Set current value.
	 * @param newValue value
	 */
	public final void setValue( final int newValue ) {
		value = newValue;
		if ( isVisible() ) repaint();
	}

	/**
	 * @see java.awt.Component#addNotify
	 */
	public final void addNotify() {
		super.addNotify();
		ColorScheme scheme = super.getTheme();
		// Theme colors fill in only colors that were never set explicitly. This is done after
		// addNotify, once the parent chain that supplies the inherited theme is in place.
		if ( !super.hasBackground() ) super.setBackground( scheme.background );
		if ( !super.hasForeground() ) super.setForeground( scheme.foreground );
	}

	/**
	 * @see java.awt.Component#paint
	 */
	public final void paint( final java.awt.Graphics g ) {

		drawBorder( g );
		Rectangle innerBounds = getInnerBounds();
		// The value's distance from the minimum is divided by the range width and scaled to the
		// inner width. For example, value 100 with range 50..150 and inner width 196 gives 98 pixels.
		int progressWidth = (int) ( (double) ( value - minValue ) / ( maxValue - minValue ) * innerBounds.width );

		ColorScheme scheme = super.getTheme();

		// one filled bar
		if ( ( style & 0x100 ) == 0x100 ) {
			g.setColor( scheme.fill );
			g.fillRect( innerBounds.x, innerBounds.y, progressWidth, innerBounds.height );
			g.setColor( getBackground() );
			g.fillRect( innerBounds.x + progressWidth, innerBounds.y, innerBounds.width - progressWidth, innerBounds.height );
		} else {

			g.setColor( getBackground() );
			g.fillRect( innerBounds.x, innerBounds.y, innerBounds.width, innerBounds.height );

			g.setColor( scheme.fill );
			// A new block starts every 18 pixels (16 wide plus a 2-pixel gap) while its start is
			// below progressWidth, so the last block can reach past the progress edge, but not past
			// the inner width. For example, 40 pixels of progress draws blocks at 0, 18 and 36.
			for ( int i = 0; i < progressWidth; i += segmentWidth + segmentGap ) {
				g.fillRect( innerBounds.x + i, innerBounds.y, Math.min( segmentWidth, innerBounds.width - i ), innerBounds.height );
			}
		}
	}

	/**
	 * @see java.awt.Component#update
	 */
	public final void update( final java.awt.Graphics g ) {
		// Skips the default background clear, because paint fills the inner area itself.
		paint( g );
	}

	/**
	 * Get bounds of the contents.
	 * @return bounds
	 */
	public final Rectangle getInnerBounds() {
		Rectangle r = new Rectangle( 0, 0, getSize().width, getSize().height );
		if ( ( style & 1 ) == 1 ) {
			// With the frame flag set, 2 pixels are removed from every side, so a 100x20 bar gets
			// a 96x16 content area.
			r.grow( -borderWidth, -borderWidth );
		}
		return r;
	}

	/**
	 * Draw the border frame if the style asks for one.
	 * @param g graphics context
	 */
	private final void drawBorder( final java.awt.Graphics g ) {
		if ( ( style & 1 ) == 1 ) {
			ColorScheme scheme = super.getTheme();
			BevelPainter.draw( g, 0, 0, getSize().width, getSize().height, scheme.light, scheme.dark, scheme.shadow, scheme.border );
		}
	}
}
