/*
 * Paints only a solid-colored frame around the panel's edges, with each side's thickness taken
 * from an Insets value, and leaves the interior unpainted. Both setters refuse null, so paint can
 * read the fields without checks.
 */
package bellano.widgets;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;

/**
 * This class implements a panel that paints a solid colored border
 * of the given insets.
 */
 
public class BorderPanel extends ThemedComponent
{
	protected Insets borderInsets;
	/**
	 * The constructor always replaces this default with its own non-null argument.
	 */
	protected Color borderColor = Color.black;
	
	
	public BorderPanel(Insets _borderInsets, Color _clrBorder)
	{
		setBorderInsets( _borderInsets );
		setBorderColor( _clrBorder );
	}	

	
/////////////////////////////////////////////
// border setup methods
/////////////////////////////////////////////
	
	public final void setBorderInsets( Insets _borderInsets ) 
							throws IllegalArgumentException
	{
		if ( _borderInsets == null )
			throw new IllegalArgumentException("border == null");
		
		borderInsets = _borderInsets;	
	}


	public final void setBorderColor( Color _clrBorder )
	{
		if ( _clrBorder == null )
			throw new IllegalArgumentException("clrBorder  == null");
		borderColor = _clrBorder;
	}

      
/////////////////////////////////////////////
// Paint the border
/////////////////////////////////////////////   
 
	public final void paint(Graphics g)
	{
		Dimension size = getSize();

		g.setColor(borderColor);
		
		// Top, bottom, left and right strips are filled in turn; the side strips span the full
		// height, so corners are painted twice. With height 50 and bottom inset 3, the bottom
		// strip covers rows 47 to 49.
		g.fillRect(0,0,size.width,borderInsets.top);
		g.fillRect(0,size.height - borderInsets.bottom,
						  size.width, borderInsets.bottom);
		g.fillRect(0,0,borderInsets.left,size.height);
		g.fillRect(size.width - borderInsets.right, 0,
						  borderInsets.right, size.height);
	}
}
