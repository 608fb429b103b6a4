/*
 * Holds one catalog item's id, title, author and creator, set once by the constructor and read
 * through final getters; CatalogModel files each entry under its id.
 */
package bellano.reviewer.model;

/**
	One item of a catalog: its id, title, author and creator.
 */
public class CatalogEntry {
	protected String	id;
	protected String	title;
	protected String	author;
	protected String	creator;

	public CatalogEntry(String id, String title, String author, String creator) {
		this.id = id;
		this.title = title;
		this.author = author;
		this.creator = creator;
	}
	public final String getId() {
		return id;
	}
	public final String getTitle() {
		return title;
	}
	public final String getAuthor() {
		return author;
	}
	public final String getCreator() {
		return creator;
	}
}
