/*
 * Canvas that shows one image centered on the theme background, painted through an offscreen
 * buffer; its preferred and minimum size are the image's size, or 10 by 10 with no image.
 */
package bellano.widgets;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

public class ImagePanel extends ThemedCanvas {
	/**
	 * The image object
	 */
	protected Image image;

	/*
	 * Offscreen buffer
	 */
	protected Image buffer;


	/*
	 * Let's deal with images
	 */
	public final void setImage( Image image ) {
		this.image = image;

		// shall I ?
		if( isVisible() ) {
			// bring the fun
			repaint();
		}
	}


	/*
	 * SIZING
	 */
	public final Dimension getMinimumSize() {
		return getPreferredSize();
	}


	public final Dimension getPreferredSize() {
		if( image == null ) {
			return new Dimension( 10, 10 );
		} else {
			// getWidth and getHeight return -1 while the image's size is not yet known.
			return new Dimension( image.getWidth( null ), image.getHeight( null ) );
		}
	}


	/*
	 * LIFECYCLE
	 */
	public final void addNotify() {
		super.addNotify();

		// refresh
		super.setBackground( super.getTheme().background );
	}


	/*
	 * PAINTING
	 */
	public final void paint( Graphics g ) {
		Dimension size = getSize();
		Graphics dg;

		// need buffer
		if( buffer == null || buffer.getWidth( null ) < size.width || buffer.getHeight( null ) < size.height ) {
			// destroy old
			if( buffer != null ) {
				buffer.flush();
			}

			// create
			buffer = createImage( size.width, size.height );
		}

		// update offscreen
		dg = buffer.getGraphics();
		dg.setColor( getBackground() );
		dg.fillRect( 0, 0, size.width, size.height );
		if( image != null ) {
			// Half the size difference centers the image; a larger image gets negative offsets and
			// is cropped evenly. The canvas observes the image, so it repaints as data arrives.
			dg.drawImage( image, ( size.width - image.getWidth( null ) ) / 2, ( size.height - image.getHeight( null ) ) / 2, this );
		}

		// flush out
		dg.dispose();
		dg.finalize();
		g.drawImage( buffer, 0, 0, null );
	}


	public final void update( Graphics g ) {
		// Skips the default clear, since paint fills the whole area itself.
		paint( g );
	}
}
