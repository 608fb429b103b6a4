/*
 * Base for themed panels whose content area can show a horizontal scrollbar, a vertical scrollbar
 * and a bevelled border, chosen by flag bits 1, 2 and 4. The bars are children laid out along the
 * inner edges in setBounds, and getViewportBounds gives what remains for content. Scrollbar
 * movement reaches subclasses through ScrollListener, which calls scrolledHorizontally or
 * scrolledVertically, and mouse motion swaps in contentCursor over the viewport.
 */
package bellano.widgets;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Scrollbar;
import java.awt.event.MouseEvent;

/**
 * A themed container with optional scrollbars and border;
 * forwards scroll events to subclasses
 */

public abstract class ScrollablePanel extends ThemedComponent {
	// scrollbar dimensions
	protected static int barHeight = 16;
	protected static int barWidth = 16;
	protected static int borderWidth = 2;

	//	scroll flags: 1 horizontal bar, 2 vertical bar, 4 border
	protected int scrollFlags;

	// list scrollers
	protected Scrollbar horizontalBar = new Scrollbar( Scrollbar.HORIZONTAL, 0, 0, 0, 0 );
	/**
	 * Both bars start with value, visible amount, minimum and maximum all 0.
	 */
	protected Scrollbar verticalBar = new Scrollbar( Scrollbar.VERTICAL, 0, 0, 0, 0 );

	// content cursor
	protected Cursor contentCursor = new Cursor( Cursor.DEFAULT_CURSOR );

	// listens to scrollbars
	private ScrollListener adjustmentListener = new ScrollListener( this );

	// listens to container changes
	private ContainerWatcher containerListener = new ContainerWatcher( this );


	/**
	 * Default constructor
	 */
	public ScrollablePanel() {
		// listen to container additions
		addContainerListener( containerListener );

		// add builtin components
		this.add( horizontalBar );
		// The bars are children from construction but stay hidden until the flags turn them on.
		this.add( verticalBar );

		// invisible
		horizontalBar.setVisible( false );
		verticalBar.setVisible( false );
	}


	/*
	 * SCROLLABILITY
	 */
	public final int getScrollFlags() {
		return scrollFlags;
	}


	public final void setScrollFlags( int flags ) {
		// redraw necessary
		if( scrollFlags != flags ) {
			scrollFlags = flags;
			horizontalBar.setVisible( ( scrollFlags & 1 ) == 1 );
			verticalBar.setVisible( ( scrollFlags & 2 ) == 2 );

			// reset bounds
			super.setSize( this.getSize() );

			if( isVisible() ) {
				repaint();
			}
		}
	}


	public final void setVisible( boolean visible ) {
		super.setVisible( visible );

		// Showing the panel reapplies each bar's visibility from the flags; other children are
		// left as they are.
		if( visible ) {
			// adjust children
			Component comp = null;
			for( int i=0; i < getComponentCount(); i++ ) {
				comp = getComponent( i );
				// scrollbar
				if( comp == horizontalBar ) {
					comp.setVisible( ( scrollFlags & 1 ) == 1 );
					continue;
				}
				if( comp == verticalBar ) {
					comp.setVisible( ( scrollFlags & 2 ) == 2 );
					continue;
				}
			}
		}
	}


	/**
	 * Resets scrollbar bounds too
	 */
	public void setBounds( int x, int y, int width, int height ) {
		super.setBounds( x, y, width, height );

		Rectangle rect = getInnerBounds();

		// The horizontal bar runs along the bottom, shortened by the vertical bar's width when
		// both are on, so they don't overlap; e.g. a 200x100 inner area with both bars gives
		// widths 184 and heights 84.
		horizontalBar.setBounds( rect.x, rect.y + rect.height - barHeight, rect.width - ( ( ( scrollFlags & 2 ) == 2 ) ? barWidth : 0 ), barHeight );
		verticalBar.setBounds( rect.x + rect.width - barWidth, rect.y, barWidth, rect.height - ( ( ( scrollFlags & 1 ) == 1 ) ? barHeight : 0 ) );
	}


	/*
	 * CONTENT CURSOR
	 */
	/**
	 * Getter for contentCursor
	 * @return  the current content cursor
	 */
	public final Cursor getContentCursor() {
		return contentCursor;
	}

	/**
	 * Setter for contentCursor
	 * @param		contentCursor the cursor shown over the content area
	 */
	public final synchronized void setContentCursor( Cursor contentCursor ) {
		this.contentCursor = contentCursor;
	}


	/*
	 * COMPONENT LIFECYCLE
	 */
	public void addNotify() {
		super.addNotify();

		// apply theme
		ColorScheme theme = super.getTheme();
		horizontalBar.setBackground( theme.scrollbarColor );
		verticalBar.setBackground( theme.scrollbarColor );

		// listen to events
		enableEvents( AWTEvent.MOUSE_MOTION_EVENT_MASK );

		// listen to scrollbars
		horizontalBar.addAdjustmentListener( adjustmentListener );
		verticalBar.addAdjustmentListener( adjustmentListener );
	}


	public void removeNotify() {
		super.removeNotify();

		// stop listening to events
		disableEvents( AWTEvent.MOUSE_MOTION_EVENT_MASK );

		// stop listening to scrollbars
		horizontalBar.removeAdjustmentListener( adjustmentListener );
		verticalBar.removeAdjustmentListener( adjustmentListener );
	}


	/**
	 * Theme color is reapplied to the bars on every paint so theme changes reach them; only the
	 * border is drawn here.
	 */
	public void paint( Graphics g ) {
		ColorScheme theme = super.getTheme();

		// apply theme to scrollbars
		horizontalBar.setBackground( theme.scrollbarColor );
		verticalBar.setBackground( theme.scrollbarColor );

		// paint border
		paintBorder( g );
	}


	/*
	 * SCROLLABILITY
	 */
	public final Rectangle getInnerBounds() {
		// Local bounds shrunk by borderWidth on each side when bit 4 is set; e.g. 100x50 becomes
		// (2, 2, 96, 46).
		Rectangle bounds = super.getLocalBounds();

		// has border
		if( ( scrollFlags & 4 ) == 4 ) {
			bounds.grow( -borderWidth, -borderWidth );
		}

		return bounds;
	}


	/**
	 * Inner bounds minus the space each visible bar takes at the bottom and right.
	 */
	public final Rectangle getViewportBounds() {
		Rectangle bounds = super.getLocalBounds();

		// has border
		if( ( scrollFlags & 4 ) == 4 ) {
			bounds.grow( -borderWidth, -borderWidth );
		}

		// horizontal bar
		if( ( scrollFlags & 1 ) == 1 ) {
			bounds.height -= barHeight;
		}

		// vertical bar
		if( ( scrollFlags & 2 ) == 2 ) {
			bounds.width -= barWidth;
		}

		return bounds;
	}

	/**
	 * Paint border only
	 * @param g GC
	 */
	protected final void paintBorder( Graphics g ) {
		if( ( scrollFlags & 4 ) == 4 ) {
			ColorScheme theme = super.getTheme();

			// render untouchable zone
			BevelPainter.draw( g, super.getLocalBounds(), theme.subordinateBorderColor, theme.principalBorderColor, theme.subordinateHighlightColor, theme.principalHighlightColor );

			// When both bars are on, the square left at their corner is filled with the theme
			// background.
			if( ( scrollFlags & 1 ) == 1 &&
				( scrollFlags & 2 ) == 2 ) {
				// draw padding
				Rectangle bounds = getViewportBounds();

				g.setColor( theme.background );
				g.fillRect( bounds.x + bounds.width, bounds.y + bounds.height, barWidth, barHeight );
			}
		}
	}


	/*
	 * NOTIFICATIONS
	 */
	protected abstract void scrolledHorizontally();
	protected abstract void scrolledVertically();
	protected int getBaseSize() {
		return super.getBaseSize();
	}


	/*
	 * DYNAMIC CURSOR
	 */
	protected void processMouseMotionEvent( MouseEvent event ) {
		// over content area, swap classic mouse cursor for a content one
		if( getViewportBounds().contains( event.getPoint() ) &&
			event.getSource() == this && contentCursor != null ) {
			// cursor change only needed on first entry
			if( getCursor() != contentCursor ) {
				// Set only when it differs by reference, so repeated motion inside the viewport
				// makes no further calls.
				setCursor( contentCursor );
			}
		} else {	// back to the outside world
			// Outside the viewport (over the bars or border) or for events from another source,
			// the default cursor comes back.
			if( getCursor().getType() != Cursor.DEFAULT_CURSOR ) {
				setCursor( Cursor.getDefaultCursor() );
			}
		}

		// let others decide the rest
		super.processMouseMotionEvent( event );
	}
}
