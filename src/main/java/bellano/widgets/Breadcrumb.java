package bellano.widgets;

import java.awt.Label;

/**
 * One line showing a path and, after the separator, the title of the item at its end.
 */
public class Breadcrumb extends Label {

	protected String separator;
	protected String path = "";
	protected String title = "";

	public Breadcrumb( final String separator ) {
		this.separator = separator;
	}

	public final void setPath( final String path ) {
		this.path = path;
		update();
	}

	public final void setTitle( final String title ) {
		this.title = title;
		update();
	}

	private void update() {
		setText( title == null || title.length() == 0 ? path
				: new StringBuffer( path ).append( ' ' ).append( separator ).append( ' ' ).append( title ).toString() );
	}
}
