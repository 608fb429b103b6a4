/*
 * Stand-in: drawing DWF files needs a renderer that no served package supplies. This page only
 * shows the file's name on an empty white sheet so that the viewer's code runs.
 */
package bellano.dwf;

import bellano.widgets.ScrollablePanel;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.net.URL;

public class DwfPage extends ScrollablePanel {

	public DwfPage(URL url) {
		setName(url.getFile().substring(url.getFile().lastIndexOf('/') + 1));
		setScrollFlags(4);
	}
	public void paint(Graphics g) {
		Rectangle view = getViewportBounds();
		g.setColor(Color.white);
		g.fillRect(view.x, view.y, view.width, view.height);
		g.setColor(Color.black);
		g.drawString(getName(), view.x + 4, view.y + g.getFontMetrics().getAscent() + 4);
		super.paint(g);
	}
	protected void scrolledHorizontally() {
	}
	protected void scrolledVertically() {
	}
}
