/*
 * On each text change, copies the owner's text field contents into its value handler; does nothing
 * while no handler is set.
 */
package bellano.reviewer;

import java.awt.event.TextEvent;
import java.awt.event.TextListener;

class TextValueListener implements TextListener {
	private ControlPanel		owner;
	
	TextValueListener(ControlPanel owner) {
		this.owner = owner;
	}
	public final void textValueChanged(TextEvent event) {
		if (owner.valueHandler != null) {
			owner.valueHandler.setValue(owner.textField.getText());
		}
	}
}
