package bellano.tree;

import bellano.widgets.TreeElement;

/**
 * Hears of changes to a tree.
 */
public interface TreeListener {
	void elementAdded( TreeElement element );
}
