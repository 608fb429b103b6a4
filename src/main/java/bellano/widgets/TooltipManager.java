/*
 * A single background thread shows a tooltip after the pointer rests on a tip source and hides it
 * after a timeout. Mouse listeners call show, which records the current tip, its source and its
 * screen location, then wakes the thread. processQueue runs on that thread while holding the
 * manager's lock. It waits the show delay, checks that the tip is unchanged, and then builds a tip
 * window in the source's top-level container through updateWindow. show, updateWindow and
 * processQueue all synchronize on the manager, and wait releases the lock so show can run in
 * between.
 */
package bellano.widgets;

/**
 * Tooltip manager.
 */
public class TooltipManager extends Thread {

	/** Singleton instance */
	protected static TooltipManager instance;

	/** Tooltip show delay */
	protected int showDelay = 500;
	/** Tooltip hide delay */
	protected int hideDelay = 5000;
	/** Tooltip font */
	protected java.awt.Font tooltipFont = new java.awt.Font( "Dialog", java.awt.Font.PLAIN, 12 );

	/** Current tooltip */
	protected TipContent currentTip;
	/** Current component */
	protected TipSource currentComponent;
	/** Current location of the tip */
	protected java.awt.Point location;
	/** Tip window */
	protected TipWindow window;

	/** Set while the thread is paused */
	protected boolean paused;

	/** Mouse listener for tooltip requests */
	protected TooltipMouseListener listener = new TooltipMouseListener( this );

	/**
	 * Constructor.
	 */
	protected TooltipManager() {
		// Runs as a low-priority daemon thread, so it does not keep the application alive.
		super( "TooltipManager" );
		setDaemon( true );
		setPriority( MIN_PRIORITY );
	}

	/**
	 * Add listeners to source.
	 * @param src source
	 */
	public final void addListeners( final TipSource src ) {
		src.addMouseListener( listener );
		src.addMouseMotionListener( listener );
	}

	/**
	 * Remove listeners from source.
	 * @param src source
	 */
	public final void removeListeners( final TipSource src ) {
		src.removeMouseListener( listener );
		src.removeMouseMotionListener( listener );
	}

	/**
	 * Get parent container for component.
	 * @param src src
	 * @return parent
	 */
	public final java.awt.Container getRootContainer( final java.awt.Component src ) {
		// Climbs the parents to the topmost component. That component is cast to a container
		// because the tip window is added to it.
		java.awt.Component top = src;
		while ( top.getParent() != null ) top = top.getParent();
		return (java.awt.Container) top;
	}

	/**
	 * Show tooltip for component and point.
	 * @param tip tooltip content
	 * @param src source of the tooltip
	 * @param p location
	 */
	public final synchronized void show(
		final TipContent tip, final TipSource src, final java.awt.Point p
	) {

		// A null tip clears the current one, and the thread is woken only if a tip was set, so
		// repeated exits do nothing.
		if ( tip == null ) {
			if ( currentTip != null ) {
				currentTip = null;
				notify();
			}

		} else {

			// if tip is the same, don't do anything but update the location
			if ( currentTip != null && currentTip.equals( tip ) && currentComponent == src ) {
				location = p;
				java.awt.Point origin = ((java.awt.Component) src).getLocationOnScreen();
				location.x += origin.x;
				location.y += origin.y;
				return;
			}

			// set the new tip
			currentTip = tip;
			currentComponent = src;
			// The point is copied and converted from source coordinates to screen coordinates. For
			// example, local (5, 8) on a source at screen (200, 300) becomes (205, 308).
			location = new java.awt.Point( p );
			java.awt.Point origin = ((java.awt.Component) src).getLocationOnScreen();
			location.x += origin.x;
			location.y += origin.y;
			notify();
		}
	}

	/**
	 * Update tooltip window. Deletes the current window and, if a tip is
	 * current, creates and places a new one.
	 */
	public final synchronized void updateWindow() {

		// delete current window
		if ( window != null ) {
			window.setVisible( false );
			// The old window is removed from its container before a new one is built, so only one
			// tip window is kept.
			window.getParent().remove( window );
			window = null;
		}

		// construct new window
		if ( currentTip != null ) {
			window = new TipWindow( currentTip.getContent(), tooltipFont );
			window.setForeground( java.awt.SystemColor.infoText );
			window.setBackground( java.awt.SystemColor.info );
			java.awt.Container root = getRootContainer( (java.awt.Component) currentComponent );
			if ( root != null ) {
				window.setVisible( false );

				// place in parent
				root.add( window, 0 );

				// adjust so that window is always visible (part at least)
				java.awt.Point rootLocation = root.getLocationOnScreen();
				java.awt.Dimension rootSize = root.getSize();
				java.awt.Point p = new java.awt.Point( location );
				java.awt.Dimension windowSize = window.getSize();

				// in parent's coordinates
				p.x -= rootLocation.x;
				p.y -= rootLocation.y;
				// The tip is placed 20 pixels below the pointer and pulled left or up if it would
				// overflow the container. For example, with container width 400 and tip width 120,
				// x 350 becomes x 280.
				p.y += 20;

				if ( p.x + windowSize.width > rootSize.width ) p.x = rootSize.width - windowSize.width;
				if ( p.y + windowSize.height > rootSize.height ) p.y = rootSize.height - windowSize.height;

				window.setLocation( p );
				window.setVisible( true );
			}
		}
	}

	/**
	 * Wait for tips and show or hide them. Returns once a shown tip has
	 * gone and no new tip follows shortly.
	 */
	public final synchronized void processQueue() {

		while ( true ) {

			// A paused thread waits here, which releases the lock, until setPaused resumes it.
			while ( paused ) {
				try { wait(); } catch ( InterruptedException ie ) {}
			}

			TipContent tip = currentTip;
			if ( tip != null ) {

				// if the tip isn't the same after delay, skip it
				try {
					// Waiting releases the lock, so show can replace the tip during the delay. If
					// the tip is unchanged afterwards, the pointer has rested long enough.
					wait( showDelay );
				} catch ( InterruptedException ie ) {
				}

				if ( tip.equals( currentTip ) ) {

					// show current tip
					updateWindow();

					while ( true ) {

						// wait for tip to change or hide delay
						if ( currentTip != null ) {

							// tip still current, wait for the hide delay
							if ( tip.equals( currentTip ) ) {
								try {
									wait( hideDelay );
								} catch ( InterruptedException ie ) {
								}

								// if tip is same after hide delay, hide it
								if ( tip.equals( currentTip ) ) {
									// After the hide delay the window is only hidden, and the
									// thread sleeps until the tip changes, so the tip does not
									// reappear while the pointer stays in the same place.
									window.setVisible( false );
									while ( tip.equals( currentTip ) ) {
										try {
											wait();
										} catch ( InterruptedException ie ) {
										}
									}
								}

							} else {
								updateWindow();
								tip = currentTip;
							}

						} else {

							// When the tip is cleared, the window is removed. A 200 ms grace
							// period lets a following tip appear at once, without a new show
							// delay. If no tip comes, the method returns and run starts a fresh
							// cycle.
							updateWindow();
							try {
								wait( 200 );
							} catch ( InterruptedException ie ) {
							}

							if ( currentTip == null ) return;

							// a tip came back, show it
							updateWindow();
						}
					}
				}

			} else {
				// With no tip pending, the thread sleeps until show signals a change.
				try { wait(); } catch ( InterruptedException ie ) {}
			}
		}
	}

	/**
	 * Run.
	 */
	public final void run() {
		while ( true ) processQueue();
	}

	/**
	 * Get instance.
	 * @return instance
	 */
	public static TooltipManager getInstance() {
		if ( instance == null ) {
			instance = new TooltipManager();

			// The thread is started only when the environment allows threading; otherwise the
			// instance exists but no thread processes its tips.
			if ( !bellano.runtime.Environment.isThreadingDisabled() ) {
				instance.start();
			}
		}
		return instance;
	}
	
	/**
	 * Resume or pause the tooltip thread.
	 * @param running true resumes the thread, false pauses it
	 */
	public static void setPaused( final boolean running ) {
	    if ( instance != null && instance.isAlive() ) {
			// True resumes and false pauses, and only an instance that exists and is alive is
			// affected. The thread pauses at the start of its next cycle, never while holding the
			// manager's lock, so show is not blocked.
			synchronized ( instance ) {
				instance.paused = !running;
				if ( running ) instance.notify();
			}
	    }
	}
}
