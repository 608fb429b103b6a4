/*
 * Shows a thumbnail of the viewer panel's page: the navigator is tied once to the viewer's
 * ZoomView, and refresh only repaints it.
 */
package bellano.reviewer;

import bellano.view.NavigatorPanel;
import bellano.view.ZoomView;

import java.awt.BorderLayout;
import java.awt.Panel;

/**
	The navigation tab: a thumbnail of the viewer panel's page.
 */
class NavigationPanel extends Panel {
	private ViewerPanel			viewerPanel;
	private NavigatorPanel		navigator = new NavigatorPanel();

	NavigationPanel(DocumentViewer owner, ViewerPanel viewerPanel) {
		super(new BorderLayout());
		this.viewerPanel = viewerPanel;
		navigator.setMargin(4);
		// ViewerPanel creates its ZoomView once and never reassigns it, so this binding and
		// getZoomView below both reach the same view.
		navigator.setZoomView(viewerPanel.getZoomView());
		add(navigator, BorderLayout.CENTER);
	}
	final void refresh() {
		navigator.repaint();
	}
	final ZoomView getZoomView() {
		return viewerPanel.getZoomView();
	}
}
