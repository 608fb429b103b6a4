/*
 * Keeps the count field at a positive integer: values below 1 become "1" and non-numeric text
 * becomes "1" too. It then refreshes the owner's preview and layout, in that order.
 */
package bellano.reviewer;

import java.awt.event.TextEvent;
import java.awt.event.TextListener;

class CountFieldListener implements TextListener {
	private ControlPanel		owner;
	
	CountFieldListener(ControlPanel owner) {
		this.owner = owner;
	}
	public final void textValueChanged(TextEvent event) {
		try {
			if (Integer.parseInt(owner.countField.getText()) < 1) {
				owner.countField.setText("1");		
			}
		} catch (NumberFormatException error) {
			owner.countField.setText("1");
		}
		
		owner.updatePreview();
		owner.updateLayout();
	}
}
