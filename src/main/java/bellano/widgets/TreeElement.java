package bellano.widgets;

/**
 * An element of a tree: a name and the node that holds it.
 */
public class TreeElement {

	protected String name;
	protected TreeNode parent;

	public TreeElement( final String name ) {
		this.name = name;
	}

	public final String getName() {
		return name;
	}

	public final TreeNode getParent() {
		return parent;
	}
}
