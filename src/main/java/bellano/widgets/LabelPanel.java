/*
 * Shows one AWT Label inside a panel whose whole area is passed to BevelPainter with the theme's
 * highlight and shadow colors. With no layout manager, the label's bounds come only from
 * setBounds. Theme colors are applied in addNotify, but only for colors the caller has not set.
 */
package bellano.widgets;

import java.awt.Graphics;
import java.awt.Label;

/**
 * This class implements a panel that can be used to display
 * a label within the application's window.
 */
 
public class LabelPanel extends ThemedComponent
{
	protected Label label = new Label();

	public LabelPanel(String str, int alignment)
	{
		setLayout( null );
		// Replaces the label made by the field initializer; only this one is added.
		label = new Label(str,alignment);
		add(label);
	}
	
	
/////////////////////////////////////////
// Update the label 
/////////////////////////////////////////

	public final void setText( String txt )
	{
		label.setText( txt );
	}
	
	
/////////////////////////////////////////
// Resize and set the border 
/////////////////////////////////////////

	public final void setBounds( int x, int y, int width, int height )
	{
		super.setBounds(x,y,width,height);
		// Example: a 100 by 20 panel puts the label at (5,1) sized 93 by 17, leaving 2 pixels free
		// on the right and bottom.
		label.setBounds(5,1,width-7,height-3);
	}
	
/////////////////////////////////////////
// Notify and set up colors 
/////////////////////////////////////////

	public final void addNotify()
	{
		super.addNotify();
		
		ColorScheme theme = super.getTheme();	
				
		// Colors set explicitly by the caller are kept; the theme fills in only unset ones.
		if ( !super.isBackgroundSet() )
			super.setBackground( theme.background );		
				
		if ( !super.isForegroundSet() )
			super.setForeground( theme.foreground );		
	}


/////////////////////////////////////////
// Paint the panel
///////////////////////////////////////// 
 
	public final void paint(Graphics g)
	{
		paintBackground(g);
	}
	
	public final void update(Graphics g)
	{
		// Calls paint directly, skipping the default update, which clears the area first.
		paint( g );		
	}
	
	private final void paintBackground(Graphics g)
	{
		ColorScheme theme = super.getTheme();
		
		BevelPainter.paintBevel(
			g,0,0,getSize().width,getSize().height,theme.highlight,theme.shadow );
	}
}
