package bellano.reviewer;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
	The reviewer's window. Closing it only hides it, and the applet's button then offers to
	reopen it.
 */
class ReviewerFrame extends Frame {
	private MainFrameApplet		applet;
	ControlPanel				controlPanel;

	ReviewerFrame(MainFrameApplet applet) {
		this.applet = applet;
	}
	final void initialize() {
		controlPanel = new ControlPanel();
		add(controlPanel, BorderLayout.CENTER);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent event) {
				setVisible(false);
				applet.setButtonLabelAlternate();
			}
		});
	}
	final void open() {
		setVisible(true);
		applet.resetButtonLabel();
	}
	final void suspend() {
		setVisible(false);
	}
	final void shutdown() {
		setVisible(false);
		remove(controlPanel);
	}
}
