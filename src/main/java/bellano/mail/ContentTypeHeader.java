/*
 * Holds a Content-Type header as a type, a subtype and a parameter list, and rebuilds the
 * inherited value string from them. Each setter calls updateValue. The observer registered in the
 * constructor also calls it whenever the parameter list notifies its observers, so after any
 * change value reads type/subtype followed by the encoded parameters. parse only accepts a bare
 * type/subtype pair; any other input leaves the fields as they were.
 */
package bellano.mail;

/**
	Content-Type header class.
 */
public class ContentTypeHeader extends RawHeader {
	protected String				type;			// type
	protected String				subType;		// subtype
	protected ParameterList			parameters;		// parameters
	
	protected ContentTypeObserver	observer;
	
	/**
		Creates a ContentType object.
	 */
	public ContentTypeHeader() {
		super("Content-Type", null);
		
		// The list must exist before the observer is attached and before updateValue runs, since
		// updateValue encodes it.
		parameters = new ParameterList();
	
		observer = new ContentTypeObserver(this);
		parameters.addObserver(observer);
	}
	/**
		Parses the Content-Type header string.
	 */
	public final void parse(String value) {
		// parse the type/subtype value
		if (isValidType(value)) {
			// Example: "text/plain" splits at the slash into "text" and "plain". Each setter
			// rebuilds value on its own, so after the first call value briefly holds the new type
			// with the old subtype, or "null" if none was set yet.
			setType(value.substring(0, value.indexOf('/')));
			setSubType(value.substring(value.indexOf('/') + 1));
		}
	}
	/**
		Sets the type.
	 */
	public final void setType(String type) {
		if (type == null) throw new IllegalArgumentException("type == null");
		
		this.type = type;
		updateValue();
	}
	
	/**
		Sets the subtype.
	 */
	public final void setSubType(String subType) {
		if (subType == null) throw new IllegalArgumentException("subType == null");
		
		this.subType = subType;
		updateValue();
	}
	
	/**
		Returns this Content-Type's parameter list.
	 */
	public final ParameterList getParameters() {
		return parameters;
	}
	
	/**
		Returns the MimeType (type/subtype).
	 */
	public final String getMimeType() {
		if (type == null || subType == null) return null;
		
		return new StringBuffer(type).append("/").append(subType).toString();
	}
	
	/**
		Updates the value of this Content-Type header based on the current
		type, subType and parameter list.
	 */
	protected final void updateValue() {
		// String.valueOf and StringBuffer.append both write a null field as the text "null", so a
		// header with only one part set still gets a value.
		value = new StringBuffer(String.valueOf(type)).append("/").append(subType).
			append(parameters.encode()).toString();
	}
	
	/**
		Checks that the value is a single type/subtype pair made of letters,
		digits, '-', '_' and '*'.
	 */
	protected final boolean isValidType(String value) {
		char	ch;
		int		slashes;

		slashes = 0;
		for (int i = 0; i < value.length(); i++) {
			ch = value.charAt(i);
			
			if (Character.isLetterOrDigit(ch) ||
				ch == '-' ||
				ch == '_' ||
				ch == '*') {
					continue;
			} else if (ch == '/') {
				slashes++;
			} else {
				return false;
			}
		}
		
		if (slashes != 1) return false;
		
		return true;
	}
}
