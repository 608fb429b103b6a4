package bellano.widgets;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Draws bevelled frames.
 */
public final class BevelPainter {

	private BevelPainter() {
	}

	/**
	 * Two-pixel frame: outer and inner lines on the top and left, inner and outer on the bottom
	 * and right.
	 */
	public static void draw( Graphics g, int x, int y, int w, int h,
			Color outerTopLeft, Color innerTopLeft, Color innerBottomRight, Color outerBottomRight ) {
		paintBevel( g, x, y, w, h, outerTopLeft, outerBottomRight );
		paintBevel( g, x + 1, y + 1, w - 2, h - 2, innerTopLeft, innerBottomRight );
	}

	public static void draw( Graphics g, Rectangle r, Color c1, Color c2, Color c3, Color c4 ) {
		draw( g, r.x, r.y, r.width, r.height, c1, c2, c3, c4 );
	}

	/**
	 * One-pixel frame, top and left in one color, bottom and right in the other.
	 */
	public static void paintBevel( Graphics g, int x, int y, int w, int h, Color topLeft, Color bottomRight ) {
		g.setColor( topLeft );
		g.drawLine( x, y, x + w - 1, y );
		g.drawLine( x, y, x, y + h - 1 );
		g.setColor( bottomRight );
		g.drawLine( x, y + h - 1, x + w - 1, y + h - 1 );
		g.drawLine( x + w - 1, y, x + w - 1, y + h - 1 );
	}
}
