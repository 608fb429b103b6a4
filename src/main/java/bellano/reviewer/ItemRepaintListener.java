/*
 * On an item change, repaints the area where the preview image sits centered in the view, then
 * refreshes the preview and the layout.
 */
package bellano.reviewer;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ItemRepaintListener implements ItemListener {
	private ControlPanel		owner;
	
	ItemRepaintListener(ControlPanel owner) {
		this.owner = owner;
	}
	public final void itemStateChanged(ItemEvent event) {
		Rectangle viewRect = owner.getViewRect();

		Dimension imageSize = owner.previewView.getImageSize();
		// Example: panelWidth 200 and an image 120 wide give an x offset of 40 from the view
		// rectangle, which centers the image; y is centered the same way below the scroll area's
		// top.
		owner.repaint(viewRect.x + (owner.panelWidth - imageSize.width) / 2,
			owner.scrollArea.getBounds().y + (owner.panelHeight - imageSize.height) / 2,
			imageSize.width, imageSize.height);
		
		owner.updatePreview();
		owner.updateLayout();
	}
}
