/*
 * Applet that shows a button and owns a ReviewerFrame window, passing its life cycle on to the
 * frame. start opens the frame, stop suspends it, and destroy shuts it down and disposes it. The
 * button opens the frame or brings it to the front.
 */
package bellano.reviewer;

import bellano.applet.AppletBase;
import bellano.util.ResourceStrings;

import java.awt.Button;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;

/**
	This is just a front-end for the ReviewerFrame utility.
 */
public class MainFrameApplet extends AppletBase implements ActionListener {

	private ReviewerFrame		frame;
	private Button				button;
	private ResourceStrings		resources;
	
	/**
		Creates a ReviewerFrame and a button for the applet frame.
	 */
	public final void init() {
		setLayout(new FlowLayout());

		// locale
		initLocale();
					
		// create frame and button
		frame = new ReviewerFrame(this);
		// The frame gets the applet's font and a 400x300 size before initialize runs.
		frame.setFont(getFont());
		frame.setSize(400, 300);
		add(button = new Button(resources.getString("ID-MA-0")));
		button.addActionListener(this);
		validate();
		
		frame.initialize();
	}
	/**
		Starts the frame.
	 */
	public final void start() {
		frame.open();
	}
	/**
		Stops the frame.
	 */
	public final void stop() {
		frame.suspend();
	}
	/**
		Destroys the frame.
	 */
	public final void destroy() {
		frame.shutdown();
		frame.dispose();
		frame = null;
	}
	/**
		Handles opening and bringing the frame to front.
	 */	
	public final void actionPerformed(ActionEvent evt) {
		// A visible frame is only brought forward. A hidden one is reopened, brought forward, and
		// the button caption is reset to key ID-MA-0.
		if (frame.isVisible()) {
			frame.toFront();
		} else {
			frame.open();
			frame.toFront();
			resetButtonLabel();
		}
	}
	/**
		Initializes the locale of this class.
	 */
	private final void initLocale() {
		String language = super.getParameter("LocaleLanguage");
		String country = super.getParameter("LocaleCountry");
		// Unless both locale parameters are given, the bundle for the default locale is used.
		if (language == null || country == null) {
			resources = new ResourceStrings("bellano.reviewer.resource.Reviewer");
		} else {
			resources = new ResourceStrings("bellano.reviewer.resource.Reviewer", new Locale(language, country));
		}
	}
	/**
		Alternates the label on the button.
	 */
	final void setButtonLabelAlternate() {
		// Key ID-MA-1 holds the alternate caption; validate relays out the applet because the
		// button's width can change with its label.
		button.setLabel(resources.getString("ID-MA-1"));
		validate();
	}
	/**
		Resets the label on the button.
	 */
	final void resetButtonLabel() {
		button.setLabel(resources.getString("ID-MA-0"));
		validate();
	}
}
