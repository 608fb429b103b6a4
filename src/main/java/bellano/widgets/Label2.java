/*
 * A themed component that paints its whole background, then a caption strip across its top with
 * the text centered inside a clipped area. When style bit 1 is set, it adds a bevel frame.
 * getContentBounds reports the area left below that strip. Both the bounds and the painting depend
 * on textHeight, which only getContentBounds recomputes from the font. Painting uses whatever
 * value the field last held, which starts at 18.
 */
package bellano.widgets;

import java.awt.Rectangle;

/**
 * Label that draws its text centered in a caption strip at the top. With
 * style flag 1 the label is drawn inside a 3D border frame. The contents
 * area lies below the caption.
 */

public class Label2 extends ThemedComponent {

	/** Padding around content area */
	protected static int padding = 2;
	/** Label style, flag 1 draws a 3D border frame */
	protected int style = 0;
	/** Text */
	protected String text = "";
	/** Text background height */
	protected int textHeight = 18;

	/**
	 * Constructor.
	 * @param newText label text
	 */
	public Label2( final String newText ) {
		super();
		text = newText;
	}

	/**
	 * @see java.awt.Component#addNotify
	 */
	public void addNotify() {
		super.addNotify();
		ColorScheme scheme = super.getTheme();
		if ( !super.hasBackground() ) super.setBackground( scheme.background );
		if ( !super.hasForeground() ) super.setForeground( scheme.foreground );
	}

	/**
	 * Get contents bounds. Contents bounds are the area below the caption,
	 * inside the padding area when the border frame is drawn.
	 * @return bounding rectangle
	 */
	public Rectangle getContentBounds() {
		Rectangle r = super.getLocalBounds();
		// Refreshes the shared caption height from the current font; drawCaption then reuses it.
		textHeight = computeTextHeight();
		if ( ( style & 1 ) == 1 ) {
			// Example: a framed 100x60 label with local bounds at the origin and a font height of
			// 14 gets textHeight 18, so its contents sit at (2, 20) with size 96x38.
			return new Rectangle(
					r.x + padding,
					r.y + padding + textHeight,
					r.width - 2 * padding,
					r.height - 2 * padding - textHeight );
		}
		return new Rectangle(
				r.x,
				r.y + textHeight,
				r.width,
				r.height - textHeight );
	}

	/**
	 * @see java.awt.Component#paint
	 */
	public void paint( final java.awt.Graphics g ) {
		g.setColor( super.getTheme().background );
		// Clears the whole component with the theme background, not with any explicitly set
		// background color.
		g.fillRect( 0, 0, getSize().width, getSize().height );
		drawCaption( g );
	}

	/**
	 * @see java.awt.Component#update
	 */
	public final void update( final java.awt.Graphics g ) {
		paint( g );
	}

	/** 
	 * Draw caption.
	 * @param g graphics context
	 */
	private final void drawCaption( final java.awt.Graphics g ) {

		Rectangle r = super.getLocalBounds();
		// The current clip is saved because the text is drawn under a narrower clip that must be
		// undone afterwards.
		java.awt.Shape savedClip = g.getClip();

		ColorScheme scheme = super.getTheme();

		// border
		int borderWidth = 0;
		if ( ( style & 1 ) == 1 ) {
			BevelPainter.draw(
					g, r,
					scheme.light, scheme.dark, scheme.shadow, scheme.border );
			// When framed, the caption strip is inset by the padding so that it sits inside the
			// bevel.
			borderWidth = padding;
		}

		// caption
		g.setColor( scheme.textBackground );
		g.fillRect( r.x + borderWidth, r.y + borderWidth,
				r.width - 2 * borderWidth, textHeight );

		g.setFont( getFont() );
		java.awt.FontMetrics fm = g.getFontMetrics();
		int textWidth = fm.stringWidth( text );

		// cut out an area for caption text
		g.setClip( r.x + borderWidth + 1, r.y + borderWidth + 1,
				r.width - 2 * borderWidth - 2, textHeight - 2 );

		// draw text
		g.setColor( scheme.textForeground );
		int textX = r.x + borderWidth + 1
				+ ( r.width - 2 * borderWidth - 3 - textWidth ) / 2;
		// The baseline is the font height minus the descent, plus half the spare room in the
		// strip. For example, strip 18, font height 14 and descent 3 put the baseline 11 + 1 = 12
		// pixels below the strip top.
		int textY = r.y + borderWidth
				+ fm.getHeight() - fm.getDescent()
				+ ( textHeight - 2 - fm.getHeight() ) / 2;

		if ( isEnabled() ) g.drawString( text, textX, textY );
		else g.drawString( text, textX, textY );

		// If there was no clip before, the local bounds are used instead of the saved clip.
		g.setClip( ( savedClip == null ) ?
				super.getLocalBounds() :
				savedClip );
	}

	/**
	 * Compute caption height: the font height plus 4 pixels.
	 * @return text height
	 */
	private final int computeTextHeight() {
		return super.getFontHeight() + 4;
	}
}
