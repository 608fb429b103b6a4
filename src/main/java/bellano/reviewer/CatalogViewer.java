package bellano.reviewer;

import bellano.applet.AppletBase;
import bellano.reviewer.model.CatalogModel;
import bellano.util.Registry;

/**
	Applet that holds the catalog; other applets on the page find it in Registry under its
	class name while it runs.
 */
public class CatalogViewer extends AppletBase {
	protected CatalogModel		catalogModel = new CatalogModel();

	public final void start() {
		Registry.register(getClass().getName(), this);
	}
	public final void stop() {
		Registry.unregister(getClass().getName());
	}
	public final CatalogModel getCatalogModel() {
		return catalogModel;
	}
}
