/*
 * Lays out two optional child components on either side of a divider bar, along x when orientation
 * is 2 and along y when it is 1. setBounds places the divider and both panes from the shared
 * dividerPosition field and a fixed bar thickness. setDividerPosition and DividerMoveListener both
 * change that field and then re-apply the current size, which in AWT goes back through setBounds
 * to move the children.
 */
package bellano.widgets;

import java.awt.Component;

/**
 * This class implements a container that provides
 * two panes, separated by a divider. This divider 
 * can be positioned with the mouse or with the setDividerPosition()
 * method.
 * The panes are set with the setFirstComponent()
 * and setSecondComponent() methods. 
 * Orientation is passed to the constructor:
 * 2 splits horizontally (side by side), 1 splits vertically (stacked).
 */
 
public class SplitPanel  extends ThemedComponent
{		
	/**
	 * Only 1 and 2 get a layout in setBounds, while setDividerPosition bounds any value other than
	 * 2 by height.
	 */
	protected int orientation=2;
	
	/**
	 * Pixel offset of the divider's leading edge, read by setBounds and written directly by
	 * DividerMoveListener.
	 */
	protected int dividerPosition=100;	
	protected int minPosition=100;	
	protected int trailingMargin=100;
	protected int dividerSize=5;


// child components 

	protected Splitter divider;	
	protected Component firstComponent;	
	protected Component secondComponent;	
	
///////////////////////////
// constructors 
///////////////////////////

	public SplitPanel( int _orientation )
	{		
		orientation=_orientation;	
		divider = new Splitter(_orientation );
		divider.addComponentListener(new DividerMoveListener(this));		
		// Index 0 puts the divider ahead of the panes, which setFirstComponent and
		// setSecondComponent append later.
		add(divider,0);
	}

	
///////////////////////////////////////
// modify the divider position 
///////////////////////////////////////	
	
	public final void setDividerPosition( int newPosition )
	{
		// A zero width means the panel has not been sized yet, so the value is stored unchecked
		// and used by the first setBounds.
		if (  getSize().width == 0 )
			dividerPosition = newPosition;
		
		else 
		{
			if ( orientation==2 )
			{
				if ( newPosition < minPosition )
					return;
				// Rejected positions return silently. With width 400, minPosition 100, dividerSize
				// 5 and trailingMargin 100, accepted values are 100 through 294, since 295 plus 5
				// reaches 300.
				if ( newPosition+dividerSize >= getSize().width-trailingMargin )
					return;
					
				dividerPosition=newPosition;	
				// Re-setting the same size passes through setBounds, which moves the divider and
				// resizes both panes.
				super.setSize(getSize());			
			}
			else
			{
				if ( newPosition < minPosition )
					return;
				if ( newPosition+dividerSize >= getSize().height-trailingMargin )
					return;
					
				dividerPosition=newPosition;	
				super.setSize(getSize());
			}
		}
	}
	
	
///////////////////////////////////////////////
// set a new GUI components 
///////////////////////////////////////////////
	
	public final void setFirstComponent( Component component )
	{
		if ( firstComponent!=null ) remove(firstComponent);
		firstComponent = component;
		if ( firstComponent!=null ) add(firstComponent);
	}

	public final void setSecondComponent( Component component )
	{
		if ( secondComponent!=null ) remove(secondComponent);
		secondComponent = component;
		if ( secondComponent!=null ) add(secondComponent);
	}
						

/////////////////////////////////////////
// resize all the child components 
/////////////////////////////////////////

	public final void setBounds( int x, int y, int width, int height )
	{		
		super.setBounds(x,y,width,height);
	
		if ( orientation==2 )
		{
			divider.setBounds(dividerPosition,0,dividerSize,height);	
		
			if ( firstComponent != null ) 
				firstComponent.setBounds(0,0,dividerPosition,height);
							
			// Example: width 400, dividerPosition 100 and dividerSize 5 give the first pane x 0 to
			// 100, the divider 100 to 105, and the second pane from x 105 with width 295.
			if ( secondComponent != null ) 
				secondComponent.setBounds(
					dividerPosition+dividerSize,0,width-dividerPosition-dividerSize,height);
		}
		else 
		if ( orientation==1 )
		{
			divider.setBounds(0,dividerPosition,width,dividerSize);	
		
			if ( firstComponent != null ) 
				firstComponent.setBounds(0,0,width,dividerPosition);
							
			if ( secondComponent != null ) 
				secondComponent.setBounds(
					0,dividerPosition+dividerSize,width,height-dividerPosition-dividerSize);				
		}
	}

}
