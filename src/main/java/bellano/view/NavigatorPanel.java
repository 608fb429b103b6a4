/*
 * Paints a framed thumbnail of the attached ZoomView's image, scaled to fit the area inside the
 * margin and centred there; setMargin and setZoomView only store values, so the next paint uses
 * them.
 */
package bellano.view;

import bellano.widgets.ThemedCanvas;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

/**
	A thumbnail of the image a ZoomView shows, scaled to fit inside the margin.
 */
public class NavigatorPanel extends ThemedCanvas {
	protected int			margin;
	protected ZoomView		zoomView;

	public final void setMargin(int margin) {
		this.margin = margin;
	}
	public final void setZoomView(ZoomView zoomView) {
		this.zoomView = zoomView;
	}
	public void paint(Graphics g) {
		Dimension size = getSize();
		int w = size.width - 2 * margin, h = size.height - 2 * margin;
		g.setColor(getTheme().shadow);
		g.drawRect(margin - 1, margin - 1, w + 1, h + 1);
		Dimension image = zoomView == null ? null : zoomView.getImageSize();
		// With no view, no image, an empty image or no room inside the margin, only the frame is
		// drawn, and a zero size never reaches the ratios below.
		if (image == null || image.width <= 0 || image.height <= 0 || w <= 0 || h <= 0) return;
		// The smaller ratio makes the whole image fit: an inner area of 100x60 and an image of
		// 300x200 give min(0.333, 0.3) = 0.3, so 90x60, placed 5 pixels in from each side.
		double scale = Math.min((double) w / image.width, (double) h / image.height);
		int tw = (int) (image.width * scale), th = (int) (image.height * scale);
		Image img = zoomView.getModel().getImage();
		g.drawImage(img, margin + (w - tw) / 2, margin + (h - th) / 2, tw, th, this);
	}
}
