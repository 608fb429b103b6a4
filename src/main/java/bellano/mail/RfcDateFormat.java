package bellano.mail;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
	Date format of RFC 822 mail headers.
 */
public class RfcDateFormat extends SimpleDateFormat {
	public RfcDateFormat() {
		super("EEE, d MMM yyyy HH:mm:ss Z", Locale.US);
	}
}
