package bellano.widgets;

import bellano.reviewer.model.Document;
import bellano.tree.TreeListener;

import java.util.Vector;

/**
 * A tree element that holds others, with an id, a user object and, on the root, the document it belongs to.
 * Listeners of a node hear of elements added to it or below it.
 */
public class TreeNode extends TreeElement {

	protected String id;
	protected Object userObject;
	protected Document document;
	protected Vector listeners = new Vector();

	public TreeNode( final String id, final String name, final Object userObject ) {
		super( name );
		this.id = id;
		this.userObject = userObject;
	}

	public final String getId() {
		return id;
	}

	public final Object getUserObject() {
		return userObject;
	}

	public final void setDocument( final Document document ) {
		this.document = document;
	}

	/**
	 * The document of this node or of its nearest ancestor that has one.
	 */
	public final Document getDocument() {
		return document != null || parent == null ? document : parent.getDocument();
	}

	public final void add( final TreeElement element ) {
		element.parent = this;
		for ( TreeNode n = this; n != null; n = n.parent ) {
			for ( int i = 0; i < n.listeners.size(); i++ ) {
				((TreeListener) n.listeners.elementAt( i )).elementAdded( element );
			}
		}
	}

	public final void addTreeListener( final TreeListener listener ) {
		listeners.addElement( listener );
	}
}
