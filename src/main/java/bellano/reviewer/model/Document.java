package bellano.reviewer.model;

/**
	A reviewed document and the catalog of its entries.
 */
public class Document {
	protected CatalogModel	catalog;

	public Document(CatalogModel catalog) {
		this.catalog = catalog;
	}
	public final CatalogModel getCatalog() {
		return catalog;
	}
}
