package bellano.resources;

import bellano.mail.ResourceTable;

import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Vector;

/**
	Localized strings read from a "KEY = value" resource file named like a class,
	e.g. "bellano.mail.resource.mail" for /bellano/mail/resource/mail.properties.
 */
public class ResourceManager {
	protected Hashtable	table;

	public ResourceManager(String baseName) {
		table = ResourceTable.loadTable(new StringBuffer("/").append(baseName.replace('.', '/')).append(".properties").toString());
		if (table == null) table = new Hashtable();
	}
	/**
		Returns the string of the key, or the key itself when the file has none.
	 */
	public final String getString(String key) {
		Object	value = table.get(key.toUpperCase());

		if (value instanceof Vector) {
			StringBuffer	words = new StringBuffer();

			for (int i = 0; i < ((Vector) value).size(); i++) {
				words.append(i > 0 ? " " : "").append(((Vector) value).elementAt(i));
			}
			return words.toString();
		}
		return value == null ? key : (String) value;
	}
	public final String formatString(String key, Object[] args) {
		return MessageFormat.format(getString(key), args);
	}
}
