package bellano.view;

import bellano.reviewer.PageEntry;
import bellano.widgets.ScrollablePanel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

/**
	Shows a page's image in a scrollable view, with the page's title at its top left.
 */
public class ZoomView extends ScrollablePanel {
	protected PageEntry		model;

	public ZoomView() {
		setScrollFlags(7);
	}
	public final void setModel(PageEntry model) {
		this.model = model;
		updateBars();
		repaint();
	}
	public final PageEntry getModel() {
		return model;
	}
	/**
		The size of the image shown, 0x0 when there is none.
	 */
	public final Dimension getImageSize() {
		Image image = model == null ? null : model.getImage();
		if (image == null) return new Dimension(0, 0);
		return new Dimension(image.getWidth(this), image.getHeight(this));
	}
	public void setBounds(int x, int y, int width, int height) {
		super.setBounds(x, y, width, height);
		updateBars();
	}
	public void paint(Graphics g) {
		Rectangle view = getViewportBounds();
		Graphics content = g.create(view.x, view.y, view.width, view.height);
		content.setColor(Color.white);
		content.fillRect(0, 0, view.width, view.height);
		if (model != null) {
			if (model.getImage() != null) {
				content.drawImage(model.getImage(), -horizontalBar.getValue(), -verticalBar.getValue(), this);
			}
			if (model.getTitle() != null) {
				content.setColor(getTheme().foreground);
				content.drawString(model.getTitle(), 2, content.getFontMetrics().getAscent() + 2);
			}
		}
		content.dispose();
		super.paint(g);
	}
	protected void scrolledHorizontally() {
		repaint();
	}
	protected void scrolledVertically() {
		repaint();
	}
	/**
		Sets each bar's range to the image, its visible amount to the viewport.
	 */
	private void updateBars() {
		Dimension size = getImageSize();
		Rectangle view = getViewportBounds();
		horizontalBar.setValues(0, view.width, 0, Math.max(size.width, view.width));
		verticalBar.setValues(0, view.height, 0, Math.max(size.height, view.height));
	}
}
