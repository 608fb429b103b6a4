package bellano.tree;

import bellano.widgets.TreeElement;

/**
 * TreeListener with empty methods.
 */
public class TreeAdapter implements TreeListener {
	public void elementAdded( TreeElement element ) {
	}
}
