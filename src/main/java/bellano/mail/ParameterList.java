package bellano.mail;

import java.util.Observable;
import java.util.Vector;

/**
	The parameters of a Mime header; observers hear of every change.
 */
public class ParameterList extends Observable {
	protected Vector	names = new Vector();
	protected Vector	values = new Vector();

	public final void set(String name, String value) {
		int		index = names.indexOf(name);

		if (index == -1) {
			names.addElement(name);
			values.addElement(value);
		} else {
			values.setElementAt(value, index);
		}
		setChanged();
		notifyObservers(name);
	}
	/**
		Returns the parameters as "; name=value" pairs, quoting values that are not tokens.
	 */
	public final String encode() {
		StringBuffer	buffer = new StringBuffer();

		for (int i = 0; i < names.size(); i++) {
			String	value = (String) values.elementAt(i);

			buffer.append("; ").append(names.elementAt(i)).append('=');
			for (int j = 0; j < value.length(); j++) {
				if ("()<>@,;:\\\"/[]?= ".indexOf(value.charAt(j)) != -1) {
					value = new StringBuffer("\"").append(value).append('"').toString();
					break;
				}
			}
			buffer.append(value);
		}
		return buffer.toString();
	}
}
