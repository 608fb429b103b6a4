/*
 * Low-priority daemon thread that rebuilds a TabbedPanel's grayed tab icons from its current theme
 * and then asks the panel to repaint.
 */
package bellano.widgets;

class DisabledImageUpdater extends Thread {
	private TabbedPanel parent;


	/*
	 * CONSTRUCTOR
	 * Set members
	 */
	public DisabledImageUpdater( TabbedPanel parent ) {
		super( "DisabledImageListUpdater" );

		this.parent = parent;
		this.setDaemon( true );
		this.setPriority( Thread.MIN_PRIORITY );
	}


	/*
	 * RUN
	 * Recreate disabled images
	 */
	public final void run() {
		// go ahead
		TabbedPanel.updateDisabledImagesNow( parent );
		parent.repaint();
	}

}
