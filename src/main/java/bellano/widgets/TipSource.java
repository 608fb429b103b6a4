package bellano.widgets;

import java.awt.Point;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/**
 * A component that offers tooltips; TooltipManager casts it to Component.
 */
public interface TipSource {

	/**
	 * Tip at a point in the component, or null.
	 */
	TipContent getTipAt( Point p );

	void addMouseListener( MouseListener l );

	void addMouseMotionListener( MouseMotionListener l );

	void removeMouseListener( MouseListener l );

	void removeMouseMotionListener( MouseMotionListener l );
}
