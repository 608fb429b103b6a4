/*
 * A thin themed canvas that the user drags with the first mouse button to move it along one axis
 * inside its parent. It draws a raised groove as its handle. A press stores the pointer position,
 * in parent coordinates, in dragOrigin. Each drag event moves the splitter by the difference and
 * stores the new position. Release applies one last move and then clears dragOrigin. A move that
 * would push any part of the splitter outside its parent is skipped. Mouse events are enabled in
 * addNotify and disabled in removeNotify.
 */
package bellano.widgets;

import java.awt.AWTEvent;
import java.awt.event.InputEvent;

/**
 * Splitter.<P>
 * Themed component.<P>
 * Default themed colors:
 * <ul>
 * <li>background = colors.background</li>
 */
public class Splitter extends ThemedCanvas {

	/** Orientation, 2 = dragged horizontally (default) or 1 = dragged vertically */
	protected int orientation = 2;
	/** Last drag location */
	private java.awt.Point dragOrigin;

	/**
	 * Constructor.
	 * Constructs a horizontally dragged splitter.
	 */
	public Splitter() {
		this( 2 );
	}

	/**
	 * Constructor.
	 * @param newOrientation orientation, 2 (horizontal) or 1 (vertical)
	 */
	public Splitter( final int newOrientation ) {
		orientation = newOrientation;
		// Orientation 2 gets an east-resize cursor; any other value gets a north-resize cursor.
		setCursor( new java.awt.Cursor( orientation == 2 ?
				java.awt.Cursor.E_RESIZE_CURSOR :
				java.awt.Cursor.N_RESIZE_CURSOR ) );
	}

	/**
	 * @see java.awt.Component#addNotify
	 */
	public final void addNotify() {
		super.addNotify();
		ColorScheme scheme = super.getTheme();
		if ( !super.hasBackground() ) super.setBackground( scheme.background );
		// Enabling these masks makes AWT deliver mouse events to the process methods below even
		// when no listener is registered.
		enableEvents( AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK );
	}

	/**
	 * @see java.awt.Component#removeNotify
	 */
	public final void removeNotify() {
		super.removeNotify();
		disableEvents( AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK );
	}

	/**
	 * @see java.awt.Component#paint
	 */
	public final void paint( final java.awt.Graphics g ) {

		java.awt.Rectangle r = getBounds();
		ColorScheme scheme = super.getTheme();

		if ( orientation == 2 ) {
			// The groove is three pixels wide and centered. For example, width 9 puts the light
			// line at x 3 and the shadow line at x 5.
			int x = ( r.width - 3 ) / 2;
			g.setColor( scheme.light );
			g.drawLine( x, 1, x, r.height - 2 );
			g.drawLine( x, 1, x + 1, 1 );
			g.setColor( scheme.shadow );
			g.drawLine( x + 2, 1, x + 2, r.height - 2 );
			g.drawLine( x + 1, r.height - 2, x + 2, r.height - 2 );

		} else if ( orientation == 1 ) {
			int y = ( r.height - 3 ) / 2;
			g.setColor( scheme.light );
			g.drawLine( 1, y, r.width - 2, y );
			g.drawLine( 1, y, 1, y + 1 );
			g.setColor( scheme.shadow );
			g.drawLine( 1, y + 2, r.width - 2, y + 2 );
			g.drawLine( r.width - 2, y + 1, r.width - 2, y + 2 );
		}
	}

	/**
	 * @see java.awt.Component#processMouseMotionEvent
	 */
	protected final void processMouseMotionEvent( final java.awt.event.MouseEvent e ) {

		// Release events also reach this method, forwarded from processMouseEvent, so the final
		// position is applied before the drag ends.
		if ( e.getID() == java.awt.event.MouseEvent.MOUSE_DRAGGED ||
				e.getID() == java.awt.event.MouseEvent.MOUSE_RELEASED ) {

			if ( dragOrigin != null ) {

				java.awt.Rectangle bounds = getBounds();
				java.awt.Point loc = getLocation();
				java.awt.Dimension size = getSize();
				java.awt.Dimension parentSize = getParent().getSize();

				// Pointer positions are compared in parent coordinates by adding the splitter's x,
				// so the origin stays valid after the splitter moves. Example: a splitter at x 100
				// pressed at local x 4 gets origin 104. A drag to local x 10 gives 110, which
				// moves the splitter to 106 and sets the origin to 110.
				if ( orientation == 2 && bounds.x + e.getX() != dragOrigin.x ) {
					java.awt.Point newLocation = new java.awt.Point( loc.x + ( bounds.x + e.getPoint().x - dragOrigin.x ), loc.y );
					// A move past the parent's left or right edge is dropped, but the origin is
					// still updated, so that pointer motion is lost rather than made up later.
					if ( newLocation.x >= 0 && newLocation.x + size.width <= parentSize.width ) setLocation( newLocation );
					dragOrigin = e.getPoint(); dragOrigin.x += bounds.x;

				} else if ( orientation == 1 && bounds.y + e.getY() != dragOrigin.y ) {
					java.awt.Point newLocation = new java.awt.Point( loc.x, loc.y + ( bounds.y + e.getY() - dragOrigin.y ) );
					if ( newLocation.y >= 0 && newLocation.y + size.height <= parentSize.height ) setLocation( newLocation );
					dragOrigin = e.getPoint(); dragOrigin.y += bounds.y;
				}
			}
		}
		super.processMouseMotionEvent( e );
	}

	/**
	 * @see java.awt.Component#processMouseEvent
	 */
	protected final void processMouseEvent( final java.awt.event.MouseEvent e ) {

		// Only events with the first button held start or end a drag; other events go straight to
		// the superclass.
		if ( ( e.getModifiers() & InputEvent.BUTTON1_MASK ) == InputEvent.BUTTON1_MASK ) {

			switch ( e.getID() ) {
			case java.awt.event.MouseEvent.MOUSE_PRESSED:
				// The press point is converted to parent coordinates on the dragged axis only.
				dragOrigin = e.getPoint();
				if ( orientation == 2 ) dragOrigin.x += getBounds().x;
				else if ( orientation == 1 ) dragOrigin.y += getBounds().y;
				break;
			case java.awt.event.MouseEvent.MOUSE_RELEASED:
				processMouseMotionEvent( e );
				dragOrigin = null;
				break;
			}
		}
		super.processMouseEvent( e );
	}
}
