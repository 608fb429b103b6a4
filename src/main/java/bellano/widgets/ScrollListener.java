/*
 * Forwards adjustment events from a ScrollablePanel's two scrollbars to its scrolledHorizontally
 * or scrolledVertically hooks, matching the source by reference.
 */
package bellano.widgets;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

class ScrollListener implements AdjustmentListener {
	// reference to my scrollable
	private ScrollablePanel owner;


	/**
	 * Creates a listener for a ScrollablePanel
	 * @param parent a ScrollablePanel
	 */
	ScrollListener( ScrollablePanel parent ) {
		owner = parent;
	}


	/**
	 * Called when the scrollbars move
	 * @param e an AdjustmentEvent
	 */
	public final void adjustmentValueChanged( AdjustmentEvent e ) {
		// horizontal scrollbar
		if( e.getSource() == owner.horizontalBar ) {
			// An event from any other scrollbar calls neither hook.
			owner.scrolledHorizontally();
		}

		// vertical scrollbar
		if( e.getSource() == owner.verticalBar ) {
			owner.scrolledVertically();
		}
	}
}
