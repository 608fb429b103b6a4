/*
 * Applet that shows one document at a time in a two-tab panel. The first tab holds a ViewerPanel,
 * and the second holds a NavigationPanel built on that viewer. init loads the locale strings, the
 * panels and the tabs. start and stop register and unregister the applet in Registry under its
 * class name and pause or resume tooltips. load clears the viewer and picks a display from the
 * MIME type. The static helpers classify MIME type strings case-insensitively and load tab images
 * relative to the code base.
 */
package bellano.reviewer;

import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import bellano.applet.AppletBase;
import bellano.applet.AppletHelper;
import bellano.util.Registry;
import bellano.util.ResourceStrings;
import bellano.util.ViewerSettings;
import bellano.widgets.ImageStrip;
import bellano.widgets.TabbedPanel;
import bellano.widgets.TooltipManager;

import java.applet.Applet;
import java.awt.Font;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

import netscape.security.PrivilegeManager;

/**
	DocumentViewer shows the loaded document in a tab panel with a viewer tab
	and a navigation tab.
 */
public class DocumentViewer extends AppletBase {	
 	/** MIME types against which the document viewer can check. */
 	public static final String[]		supportedTypes = { "image/gif",
														   "image/jpeg",
														   "image/bmp",
														   "drawing/x-dwf",
														   "text/html",
														   "video/quicktime",
														   "video/x-msvideo"	};
	/** Localized strings. */															   
 	public static ResourceStrings		resources;	
 	/** Tab panel control to switch between the viewer and navigation panels. */	
	protected TabbedPanel				tabPanel;
	/** Preview and info panel. */
	protected ViewerPanel				viewerPanel;
	/** Navigation panel. */ 
	protected NavigationPanel			navigationPanel;
	/** Helps us to centralize the release of the previous retrieved image. */
	String								lastSource;

	{
		// Instance initializer: the tab panel exists before init, so setBounds, which resizes it,
		// works even if it is called first.
		tabPanel = new TabbedPanel();
	}
	/**
		Initializes the locale, the panels and the tabs.
	 */	
	public final void init() {
		// Resources must be loaded first, because buildTabs reads the tab captions from them.
		initLocale();
		super.setHelper(AppletHelper.create(this));
		setLayout(null);	
		setBackground(getColorScheme().background);
		Font font = super.getFontParameter("Font");
		if (font != null) {
			setFont(font);
		}

		// panels
		viewerPanel = new ViewerPanel(this);
		// The navigation panel is given the viewer panel, so the viewer must be created first.
		navigationPanel = new NavigationPanel(this, viewerPanel);
		
		// build tab buttons
		buildTabs();
		
		// force layout
		super.setSize(getSize());
	}
	/**
		Registers this component.
	 */	
	public final void start() {
		Registry.register(getClass().getName(), this);
		// Tooltips run while this applet is running and are paused in stop.
		TooltipManager.setPaused(true);
	}
	/**
		Unregisters this component and frees its resources.
	 */	
	public final void stop() {
		Registry.unregister(getClass().getName());
		TooltipManager.setPaused(false);
		// privileged operation
		if (ViewerSettings.isSecureEnvironment()) {
			// In a secure environment, the SYSTEM permission is asserted through PolicyEngine
			// before the viewer's resources are released.
			PolicyEngine.assertPermission(PermissionID.SYSTEM);
		}
		
		// clear previous references
		viewerPanel.release();
	}	
	/**
		Overrides the base setBounds method in order to resize the tab panel.
	 */
	public final void setBounds(int x, int y, int width, int height) {
		super.setBounds(x, y, width, height);
		tabPanel.setBounds(0, 0, width, height);
	}	
	/**
		Loads the content pointed by the specified URL. Resets previously
		shown documents and releases their resources. Based on the MIME type
		it decides showing the previewer, the viewer or no components at all.
	 */	
	public final void load(URL url, String type, String source) {
		// destroy previously loaded content, if any
		viewerPanel.reset();
		// Index 0 is the viewer tab, which buildTabs adds first.
		tabPanel.setSelectedIndex(0); // select viewer tab
		
		// grant access for this derived class to access other servers
		if (ViewerSettings.isUniversalConnect()) {
			PrivilegeManager.enablePrivilege("UniversalConnect");
		}
		
		// release previous image if necessary
		if (lastSource != null) {
			// The source of the previous load is closed before the new one takes its place.
			viewerPanel.closeSource(lastSource);
		}
		
		// Recorded even when type is null, so the next load still closes it.
		lastSource = source;
		// there is no selected content
		if (type == null) {
			// A null type shows the empty view; the reset above has already cleared the old
			// content.
			viewerPanel.showEmpty();
			return;	
		}
		// DWF is tested before images. Any other type, including the supported text/html and video
		// types, leaves the viewer reset with nothing shown.
		if (isDwf(type)) {
			viewerPanel.showDwf(url);
		// shows the image in the specified mime type's viewer
		} else if (isImageType(type)) {
			viewerPanel.showImage(url, type);
		}
	}
	/**
		Refreshes our navigation panel.
	 */	
	public final void refreshPanel() {
		navigationPanel.refresh();
	}
	/**
		Checks to see if the navigation tab (index 1) is selected.
	 */	
	public final boolean isFirstTabSelected() {
		// Returns true only when index 1, the navigation tab, is selected. For example, with the
		// viewer tab (0) selected it returns false.
		if (tabPanel.getSelectedIndex() != 1) {
			return false;
		}
		
		return true;
	}
	/**
		Shows the specified page in the navigation panel's view.
	 */	
	public final void showPage(PageEntry page) {
		navigationPanel.getZoomView().setModel(page);
	}

	private final void initLocale() {
		String language = super.getParameter("LocaleLanguage");
		String country = super.getParameter("LocaleCountry");
		if (language == null || country == null) {
			// Unless both locale parameters are given, the bundle for the default locale is used;
			// a language without a country is ignored.
			resources = new ResourceStrings("bellano.reviewer.resource.Reviewer");
		} else {
			resources = new ResourceStrings("bellano.reviewer.resource.Reviewer", new Locale(language,
				country));
		}
	}
	/**
		Builds up the TabbedPanel GUI. 
	 */	
	protected final void buildTabs() {
		ImageStrip images = loadImage(this, "TabPanel_Image", "images/TabPanel.gif");
		if (images != null) {
			tabPanel.setImages(images);
		}
		tabPanel.setFlags(3);
		add(tabPanel);
		
		// add viewer & navigation tabs
		tabPanel.addTab(new TabbedPanel.TabItem(resources.getString("ID-DV-800"), 0, viewerPanel));
		tabPanel.addTab(new TabbedPanel.TabItem(resources.getString("ID-DV-801"), 1, navigationPanel));
		// The navigation tab is enabled only when ViewerSettings reports previews as enabled; the
		// viewer tab stays enabled.
		tabPanel.setTabEnabled(1, ViewerSettings.isPreviewEnabled());
	}	
	/**
		Accesses the viewer panel.
	 */	
	final ViewerPanel getViewerPanel() {
		return viewerPanel;
	}
	/**
		Verifies if the type is supported. It compares it with the list of
		supported MIME types. Returns true, if the MIME type is supported,
		false otherwise.
	 */	
	public static final boolean isSupportedType(String type) {
		for (int i = 0; i < supportedTypes.length; i++) {
			// Calling equalsIgnoreCase on the table entry lets a null type simply match nothing.
			// "IMAGE/GIF" matches "image/gif".
			if (supportedTypes[i].equalsIgnoreCase(type)) return true;
		}
		
		return false;
	}
	/**
		Verifies if the type is drawing/x-dwf. Returns true, if it is
		DWF.
	 */	
	public static final boolean isDwf(String type) {
		// Unlike isSupportedType, this method and isImageType call methods on type, so type must
		// not be null; load checks for null first.
		return type.equalsIgnoreCase("drawing/x-dwf");						
	}
	/**
		Verifies if the type is an image. Returns true, if it is
		GIF, BMP or JPG.
	 */	
	public static final boolean isImageType(String type) {
		if (type.equalsIgnoreCase("image/jpeg") ||
			type.equalsIgnoreCase("image/gif") ||
			type.equalsIgnoreCase("image/bmp")) {
				return true;
		}
		
		return false;
	}
	/**
		Loads the specified image, and returns it. The image is specified either by the
		value associated with the parameter name, or default location.
	 */
	public static ImageStrip loadImage(Applet applet, String name, String def) {
		String iname;
		
		// get image name
		iname = applet.getParameter(name);
		// A missing parameter falls back to the default path; either one is resolved against the
		// applet's code base.
		if (iname == null) iname = def;
		
		// load image
		try {
			return ImageStrip.load(new URL(applet.getCodeBase(), iname));
		} catch (MalformedURLException error) {
		}
		
		// A malformed URL yields null, and buildTabs then skips setImages.
		return null;
	}
}
