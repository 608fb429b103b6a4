package bellano.reviewer;

import java.awt.Image;

/**
	A page to show: its title (the value set by the control panel) and its image, if any.
 */
public class PageEntry {
	protected String	title;
	protected Image		image;

	public PageEntry(String title, Image image) {
		this.title = title;
		this.image = image;
	}
	public final void setValue(String value) {
		title = value;
	}
	public final String getTitle() {
		return title;
	}
	public final Image getImage() {
		return image;
	}
}
