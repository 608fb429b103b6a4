package bellano.widgets;

import java.util.Stack;

/**
 * Tree path helpers.
 */
public final class PathUtil {

	private PathUtil() {
	}

	/**
	 * The names from the element up to the root; the root's name is on top.
	 */
	public static Stack pathOf( final TreeElement element ) {
		Stack path = new Stack();
		for ( TreeElement e = element; e != null; e = e.getParent() ) {
			path.push( e.getName() );
		}
		return path;
	}
}
