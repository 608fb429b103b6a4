package bellano.widgets;

import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;

/**
 * Re-applies a ScrollablePanel's bounds when content is added, so its bars keep their place.
 */
class ContainerWatcher extends ContainerAdapter {

	private ScrollablePanel owner;

	ContainerWatcher( final ScrollablePanel owner ) {
		this.owner = owner;
	}

	public final void componentAdded( final ContainerEvent e ) {
		owner.setSize( owner.getSize() );
	}
}
