package bellano.reviewer.model;

import java.util.Hashtable;

/**
	The entries of a catalog by id, and the one selected.
 */
public class CatalogModel {
	protected Hashtable		entries = new Hashtable();
	protected CatalogEntry	selectedEntry;

	public final void addEntry(CatalogEntry entry) {
		entries.put(entry.getId(), entry);
	}
	public final void setSelectedEntry(CatalogEntry entry) {
		selectedEntry = entry;
	}
	public final CatalogEntry getSelectedEntry() {
		return selectedEntry;
	}
	/**
		Returns the title of the entry with the given id; throws NullPointerException when
		there is none.
	 */
	public final String getTitle(String id) {
		return ((CatalogEntry) entries.get(id)).getTitle();
	}
}
