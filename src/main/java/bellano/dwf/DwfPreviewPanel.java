/*
 * Stand-in preview over the DwfPage stand-in: an empty white sheet inside the margin with the
 * page's name, or nothing while no page is set.
 */
package bellano.dwf;

import bellano.widgets.ThemedCanvas;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

public class DwfPreviewPanel extends ThemedCanvas {
	protected int			margin;
	protected DwfPage		document;

	public final void setMargin(int margin) {
		this.margin = margin;
	}
	public final void setDocument(DwfPage document) {
		this.document = document;
	}
	public void paint(Graphics g) {
		if (document == null) return;
		Dimension size = getSize();
		g.setColor(Color.white);
		g.fillRect(margin, margin, size.width - 2 * margin, size.height - 2 * margin);
		g.setColor(Color.black);
		g.drawString(document.getName(), margin + 2, margin + g.getFontMetrics().getAscent() + 2);
	}
}
