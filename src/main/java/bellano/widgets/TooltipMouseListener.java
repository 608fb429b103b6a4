/*
 * Passes mouse activity on tip sources to the tooltip manager. Movement and presses ask the source
 * for a tip at the pointer, then either show that tip or clear the current one. Exit and release
 * always clear the current tip.
 */
package bellano.widgets;

import java.awt.event.MouseEvent;

/**
 * Mouse listener for tooltips.
 */
class TooltipMouseListener extends bellano.widgets.event.MouseHandler {

	/** Tooltip manager */
	private TooltipManager manager;

	/**
	 * On mouse exited.
	 * @param e event
	 */
	public final void mouseExited( final MouseEvent e ) {
		manager.show( null, null, null );
	}

	/**
	 * On mouse pressed.
	 * @param e event
	 */
	public final void mousePressed( final MouseEvent e ) {
		mouseMoved( e );
	}

	/**
	 * On mouse released.
	 * @param e event
	 */
	public final void mouseReleased( final MouseEvent e ) {
		manager.show( null, null, null );
	}

	/**
	 * On mouse moved; also used for mouse pressed.
	 * @param e event
	 */
	public final void mouseMoved( final MouseEvent e ) {

		// Events from components that are not tip sources are ignored, and any current tip stays
		// as it is.
		if ( e.getComponent() instanceof TipSource ) {

			TipSource src = (TipSource) e.getComponent();
			TipContent tip;

			tip = src.getTipAt( e.getPoint() );
			if ( tip != null ) {
				manager.show( tip, src, e.getPoint() );
				return;
			}

			// A point with no tip clears the current one, so the tooltip goes away when the
			// pointer leaves a tip area within the component.
			manager.show( null, null, null );
		}
	}

	/**
	 * Constructor.
	 * @param mgr manager
	 */
	protected TooltipMouseListener( final TooltipManager mgr ) {
		manager = mgr;
	}
}
