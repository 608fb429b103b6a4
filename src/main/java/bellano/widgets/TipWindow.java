package bellano.widgets;

import java.awt.Canvas;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Toolkit;

/**
 * Heavyweight box that shows the tooltip text, so it is drawn over the heavyweight panels of the
 * container it is added to; sized to the text when created.
 */
public class TipWindow extends Canvas {

	protected String text;

	public TipWindow( final String text, final Font font ) {
		this.text = text;
		setFont( font );
		FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics( font );
		setSize( fm.stringWidth( text ) + 8, fm.getHeight() + 4 );
	}

	public void paint( final Graphics g ) {
		g.setColor( getBackground() );
		g.fillRect( 0, 0, getSize().width, getSize().height );
		g.setColor( getForeground() );
		g.drawRect( 0, 0, getSize().width - 1, getSize().height - 1 );
		g.setFont( getFont() );
		g.drawString( text, 4, 2 + g.getFontMetrics().getAscent() );
	}
}
