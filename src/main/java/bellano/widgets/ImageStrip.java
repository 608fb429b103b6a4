package bellano.widgets;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;

/**
 * A row of square icons held in one image; cell i starts at x = i * height.
 */
public class ImageStrip {

	protected BufferedImage strip;

	protected ImageStrip( final BufferedImage strip ) {
		this.strip = strip;
	}

	/**
	 * Load a strip; null when the image can't be read.
	 */
	public static ImageStrip load( final URL url ) {
		try {
			BufferedImage image = ImageIO.read( url );
			return image == null ? null : new ImageStrip( image );
		} catch ( IOException e ) {
			return null;
		}
	}

	public final Dimension getImageSize() {
		return new Dimension( strip.getHeight(), strip.getHeight() );
	}

	public final int getImageCount() {
		return strip.getWidth() / strip.getHeight();
	}

	public final Image getImage( final int index ) throws ArrayIndexOutOfBoundsException {
		if ( index < 0 || index >= getImageCount() ) throw new ArrayIndexOutOfBoundsException( index );
		int h = strip.getHeight();
		return strip.getSubimage( index * h, 0, h, h );
	}

	/**
	 * Grayed copy: light pixels take the highlight color, dark ones the shadow color.
	 */
	public final ImageStrip createDisabledStrip( final Color highlight, final Color shadow ) {
		BufferedImage gray = new BufferedImage( strip.getWidth(), strip.getHeight(), BufferedImage.TYPE_INT_ARGB );
		for ( int y = 0; y < strip.getHeight(); y++ ) {
			for ( int x = 0; x < strip.getWidth(); x++ ) {
				int rgb = strip.getRGB( x, y );
				int sum = ( ( rgb >> 16 ) & 255 ) + ( ( rgb >> 8 ) & 255 ) + ( rgb & 255 );
				Color c = sum > 3 * 128 ? highlight : shadow;
				gray.setRGB( x, y, ( rgb & 0xFF000000 ) | ( c.getRGB() & 0xFFFFFF ) );
			}
		}
		return new ImageStrip( gray );
	}
}
