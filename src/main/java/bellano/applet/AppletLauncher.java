package bellano.applet;

import bellano.dwf.DwfPage;
import bellano.reviewer.CatalogViewer;
import bellano.reviewer.DocumentViewer;
import bellano.reviewer.InfoViewer;
import bellano.reviewer.PageEntry;
import bellano.reviewer.model.CatalogEntry;
import bellano.reviewer.model.CatalogModel;
import bellano.reviewer.model.Document;
import bellano.reviewer.model.FileEntry;
import bellano.view.ZoomView;
import bellano.widgets.TreeNode;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import javax.imageio.ImageIO;

/**
	Does a browser's part for the reviewer applets: creates the applet named on the command line
	in a Frame, gives it its parameters and the project directory as code and document base,
	calls init and start, and stop and destroy when the window closes.

	Usage: AppletLauncher class [name=value ...] [file]

	Given a file, it passes it on as a page would: DocumentViewer loads it, and InfoViewer shows
	its details for an entry of a CatalogViewer whose title, author and creator are the
	parameters Title, Author and Creator.
 */
public class AppletLauncher implements AppletStub, AppletContext {
	private static Hashtable	applets = new Hashtable();
	private Hashtable			parameters;
	private URL					base;
	private boolean				active;

	public AppletLauncher(Hashtable parameters) throws Exception {
		this.parameters = parameters;
		base = new File(System.getProperty("user.dir")).toURI().toURL();
	}
	public static void main(String args[]) throws Exception {
		launch(args);
	}
	/**
		Starts the applet the arguments name and passes it the file, if any. Returns the applet.
	 */
	public static Applet launch(String args[]) throws Exception {
		Hashtable parameters = new Hashtable();
		String file = null;
		for (int i = 1; i < args.length; i++) {
			int eq = args[i].indexOf('=');
			if (eq > 0) parameters.put(args[i].substring(0, eq).toLowerCase(), args[i].substring(eq + 1));
			else file = args[i];
		}
		Applet applet = new AppletLauncher(parameters).start(args[0], true);
		if (file == null) return applet;

		File path = new File(file).getAbsoluteFile();
		URL url = path.toURI().toURL();
		String name = path.getName();
		String type = name.toLowerCase().endsWith(".dwf") ? "drawing/x-dwf" : URLConnection.guessContentTypeFromName(name);
		if (applet instanceof DocumentViewer) {
			((DocumentViewer) applet).load(url, type, file);
		} else if (applet instanceof InfoViewer) {
			CatalogViewer catalog = (CatalogViewer) new AppletLauncher(parameters).start(CatalogViewer.class.getName(), false);
			CatalogModel model = catalog.getCatalogModel();
			CatalogEntry entry = new CatalogEntry(name, (String) parameters.get("title"),
				(String) parameters.get("author"), (String) parameters.get("creator"));
			model.addEntry(entry);
			model.setSelectedEntry(entry);

			BasicFileAttributes attributes = Files.readAttributes(path.toPath(), BasicFileAttributes.class);
			TreeNode root = new TreeNode("", path.getParentFile().getName(), null);
			root.setDocument(new Document(model));
			TreeNode node = new TreeNode(name, name, new FileEntry(new Date(attributes.creationTime().toMillis()),
				new Date(attributes.lastModifiedTime().toMillis())));
			root.add(node);
			((InfoViewer) applet).showInfo(url, type == null ? "" : type, node);
			if (type != null && DocumentViewer.isDwf(type)) {
				((InfoViewer) applet).showPreview(new DwfPage(url));
			} else if (type != null && DocumentViewer.isImageType(type)) {
				ZoomView view = new ZoomView();
				view.setModel(new PageEntry(name, ImageIO.read(url)));
				((InfoViewer) applet).showPreview(view);
			}
		}
		return applet;
	}
	/**
		Creates, initializes and starts the applet in a window, shown when shown is true.
	 */
	public final Applet start(String className, boolean shown) throws Exception {
		final Applet applet = (Applet) Class.forName(className).getDeclaredConstructor().newInstance();
		applet.setStub(this);
		applets.put(parameters.containsKey("name") ? getParameter("name") : className, applet);
		final Frame frame = new Frame(className);
		frame.add(applet);
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent event) {
				active = false;
				applet.stop();
				applet.destroy();
				frame.dispose();
			}
		});
		frame.setSize(Integer.parseInt(parameter("width", "400")), Integer.parseInt(parameter("height", "300")));
		applet.init();
		frame.setVisible(shown);
		active = true;
		applet.start();
		return applet;
	}
	private String parameter(String name, String def) {
		String value = getParameter(name);
		return value == null ? def : value;
	}

	// AppletStub
	public boolean isActive() {
		return active;
	}
	public URL getDocumentBase() {
		return base;
	}
	public URL getCodeBase() {
		return base;
	}
	public String getParameter(String name) {
		return (String) parameters.get(name.toLowerCase());
	}
	public AppletContext getAppletContext() {
		return this;
	}
	public void appletResize(int width, int height) {
	}

	// AppletContext
	public AudioClip getAudioClip(URL url) {
		return Applet.newAudioClip(url);
	}
	public Image getImage(URL url) {
		return Toolkit.getDefaultToolkit().getImage(url);
	}
	public Applet getApplet(String name) {
		return (Applet) applets.get(name);
	}
	public Enumeration getApplets() {
		return applets.elements();
	}
	public void showDocument(URL url) {
		showDocument(url, "_self");
	}
	public void showDocument(URL url, String target) {
		System.out.println("showDocument " + url + " " + target);
	}
	public void showStatus(String status) {
		System.out.println(status);
	}
	public void setStream(String key, InputStream stream) {
	}
	public InputStream getStream(String key) {
		return null;
	}
	public Iterator getStreamKeys() {
		return null;
	}
}
