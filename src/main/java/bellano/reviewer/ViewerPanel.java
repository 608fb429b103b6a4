package bellano.reviewer;

import bellano.dwf.DwfPage;
import bellano.view.ZoomView;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Panel;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;
import javax.imageio.ImageIO;

/**
	The viewer tab: shows an image page in a ZoomView, a DWF page, or an empty view.
 */
class ViewerPanel extends Panel {
	private DocumentViewer		owner;
	private ZoomView			zoomView = new ZoomView();
	private PageEntry			page;

	ViewerPanel(DocumentViewer owner) {
		super(new BorderLayout());
		this.owner = owner;
	}
	/**
		Removes the content shown.
	 */
	final void reset() {
		removeAll();
		validate();
	}
	final void showEmpty() {
		zoomView.setModel(null);
		show(zoomView);
	}
	/**
		Reads the image at the URL and shows it, in this view and the navigation panel's.
	 */
	final void showImage(URL url, String type) {
		BufferedImage image = null;
		try {
			image = ImageIO.read(url);
		} catch (IOException error) {
		}
		if (image == null) {
			showEmpty();
			return;
		}
		page = new PageEntry(url.getFile().substring(url.getFile().lastIndexOf('/') + 1), image);
		owner.showPage(page);
		show(zoomView);
		owner.refreshPanel();
	}
	final void showDwf(URL url) {
		show(new DwfPage(url));
	}
	/**
		Releases the image of the previous source.
	 */
	final void closeSource(String source) {
		release();
	}
	final void release() {
		if (page != null) page.getImage().flush();
		page = null;
		zoomView.setModel(null);
	}
	final ZoomView getZoomView() {
		return zoomView;
	}
	private void show(Component content) {
		removeAll();
		add(content, BorderLayout.CENTER);
		validate();
		content.repaint();
	}
}
