/*
 * Implements every MouseListener and MouseMotionListener method as a no-op, so a subclass
 * overrides only the events it needs and one instance can be added as both kinds of listener.
 */
package bellano.widgets.event;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/**
 * Mouse and mouse motion listener with empty methods.
 */
public class MouseHandler implements MouseListener, MouseMotionListener {
	public void mouseClicked( MouseEvent e ) {
	}
	public void mousePressed( MouseEvent e ) {
	}
	public void mouseReleased( MouseEvent e ) {
	}
	public void mouseEntered( MouseEvent e ) {
	}
	public void mouseExited( MouseEvent e ) {
	}
	public void mouseDragged( MouseEvent e ) {
	}
	public void mouseMoved( MouseEvent e ) {
	}
}
