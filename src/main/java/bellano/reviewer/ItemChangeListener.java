/*
 * Item listener that refreshes the owner's preview and then its layout on every item state change
 * it receives.
 */
package bellano.reviewer;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ItemChangeListener implements ItemListener {
	private ControlPanel		owner;
	
	ItemChangeListener(ControlPanel owner) {
		this.owner = owner;
	}
	public final void itemStateChanged(ItemEvent event) {
		owner.updatePreview();
		owner.updateLayout();
	}
}
