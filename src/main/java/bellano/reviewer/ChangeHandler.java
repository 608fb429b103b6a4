/*
 * Tree listener that refreshes the owner's preview and then its layout when an element is added;
 * other tree events keep the adapter's handling.
 */
package bellano.reviewer;

import bellano.widgets.TreeElement;
import bellano.tree.TreeAdapter;

class ChangeHandler extends TreeAdapter {
	private ControlPanel		owner;
	
	ChangeHandler(ControlPanel owner) {
		this.owner = owner;
	}
	public final void elementAdded(TreeElement element) {
		owner.updatePreview();
		owner.updateLayout();
	}
}
