package bellano.reviewer.model;

import java.util.Date;

/**
	A file in the tree: when it was created and last modified (either may be null).
 */
public class FileEntry {
	protected Date	created;
	protected Date	modified;

	public FileEntry(Date created, Date modified) {
		this.created = created;
		this.modified = modified;
	}
	public final Date getCreated() {
		return created;
	}
	public final Date getModified() {
		return modified;
	}
}
