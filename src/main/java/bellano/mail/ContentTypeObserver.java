/*
 * Passes every Observable notification to the owning header's updateValue, so parameter changes
 * rebuild the header value string.
 */
package bellano.mail;

import java.util.Observable;
import java.util.Observer;

class ContentTypeObserver implements Observer {
	private ContentTypeHeader	owner;
	
	ContentTypeObserver(ContentTypeHeader owner) {
		this.owner = owner;
	}
	public final void update(Observable observable, Object obj) {
		owner.updateValue();
	}
}
