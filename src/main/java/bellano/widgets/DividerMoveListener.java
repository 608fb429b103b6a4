/*
 * When the divider moves, copies its x or y into the owner's dividerPosition, skipping
 * setDividerPosition's range checks, then re-applies the owner's size so the panes follow.
 */
package bellano.widgets;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class DividerMoveListener extends ComponentAdapter 		
{
	private SplitPanel owner;	

	public final void componentMoved(ComponentEvent event) 
	{
		// 2 = horizontal split: the divider moves along x
		if ( owner.orientation==2 )
			owner.dividerPosition = owner.divider.getLocation().x;
		else owner.dividerPosition = owner.divider.getLocation().y;
		owner.setSize( owner.getSize() );		
	}
						
	DividerMoveListener( SplitPanel _owner ) 
    {
		owner=_owner;
	}
}
