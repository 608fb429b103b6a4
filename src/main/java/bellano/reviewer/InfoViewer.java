/*
 * Applet that shows details of the selected catalog entry. It lays out a breadcrumb path on top,
 * seven caption/value label rows on the left, and a preview area on the right holding either a DWF
 * preview or an image navigator. showEntry shows only the path and hides the rows. showInfo fills
 * the rows from the selected CatalogViewer entry, the tree node's file entry and the file info
 * cache, then picks a preview by MIME type. clearInfo blanks the rows, and showPreview supplies
 * the thumbnail source. With a null layout manager, setBounds places everything by hand from
 * measured caption widths.
 */
package bellano.reviewer;

import bellano.applet.AppletBase;
import bellano.applet.AppletHelper;
import bellano.cache.FileInfo;
import bellano.cache.FileInfoCache;
import bellano.dwf.DwfPage;
import bellano.dwf.DwfPreviewPanel;
import bellano.reviewer.model.CatalogEntry;
import bellano.util.Registry;
import bellano.util.ResourceStrings;
import bellano.util.ViewerSettings;
import bellano.view.NavigatorPanel;
import bellano.view.ZoomView;
import bellano.widgets.Breadcrumb;
import bellano.widgets.ColorScheme;
import bellano.widgets.PathUtil;
import bellano.widgets.ScrollablePanel;
import bellano.widgets.TreeNode;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Label;
import java.awt.Rectangle;
import java.net.URL;
import java.text.DateFormat;
import java.util.EmptyStackException;
import java.util.Locale;
import java.util.Stack;

import netscape.security.PrivilegeManager;

/**
	InfoViewer details a document's contents in a little window on the Viewer.
	The window includes an info section and a preview panel to show thumbnails
	about the item selected.
 */
public class InfoViewer extends AppletBase {
	/** Localized strings. */
	public static ResourceStrings		resources;

	/** Displays the path of the item selected. */
	protected Breadcrumb			breadcrumb;
	/** Displays the item selected. */
	protected Label					titleLabel;
	/** Displays the authors of the document. */
	protected Label					authorLabel;
	/** Displays the creator of the document. */
	protected Label					creatorLabel;
	/** Displays the creation date. */
	protected Label					createdLabel;
	/** Displays the latest modification date. */
	protected Label					modifiedLabel;
	/** Displays the size in kbytes. */
	protected Label					sizeLabel;
	/** Displays the MIME type's details. */
	protected Label					typeLabel;
	/** Displays a DWF preview. */
	protected DwfPreviewPanel		previewPanel;
	/** Displays an image preview. */
	protected NavigatorPanel		imagePanel;
	/** Left and right margin of the panel. */
	protected int					margin;
	/** Gap below the breadcrumb. */
	protected int					gap;
	/** The caption labels' array. */
	protected Label					captionLabels[];
	/** The value labels' array. */
	protected Label					valueLabels[];
	/** Size of a preview panel. */
	protected Dimension				previewSize;
	/** Size of a caption label. */
	protected Dimension				captionSize;
	
	{
		// Instance initializer. valueLabels pairs row by row with captionLabels, so both arrays
		// hold seven entries, and setDetailsVisible indexes them together. captionLabels holds
		// only nulls until init fills it.
		breadcrumb = new Breadcrumb(">>");
		titleLabel = new Label("");
		authorLabel = new Label("");
		creatorLabel = new Label("");
		createdLabel = new Label("");
		modifiedLabel = new Label("");
		sizeLabel = new Label("");
		typeLabel = new Label("");
		previewPanel = new DwfPreviewPanel();
		imagePanel = new NavigatorPanel();
		margin = 5;
		gap = 1;
		// Filled in init. setBounds and updateCaptionSize check for null in case layout happens
		// before init.
		captionLabels = new Label[7];
		valueLabels = new Label[] { titleLabel, authorLabel, creatorLabel,
									createdLabel, modifiedLabel, sizeLabel, typeLabel };
		// The preview size is fixed at 180x120. captionSize is only a starting value, replaced by
		// updateCaptionSize once fonts can be measured.
		previewSize = new Dimension(180, 120);
		captionSize = new Dimension(100, 18);
	}
	/**
		Initializes this class.
	 */
	public final void init() {
		initLocale();
		super.setHelper(AppletHelper.create(this));
		
		// set layout
		setLayout(null);
		
		ColorScheme colors = getColorScheme();
		
		setBackground(colors.background);
		setForeground(colors.foreground);
		Font font = super.getFontParameter("Font");
		if (font != null) {
			setFont(font);
		}

		// properties for preview panel
		previewPanel.setMargin(4);
		// Both previews share one margin and one set of bounds, so hiding one and showing the
		// other swaps them in place.
		imagePanel.setMargin(4);					
		
		// add breadcrumb
		add(breadcrumb);

		// hide preview initially
		previewPanel.setVisible(false);
		imagePanel.setVisible(false);
		
		// add the preview and image panel
		add(previewPanel);
		add(imagePanel);
		
		// add caption labels
		for (int i = 0; i < captionLabels.length; i++) {
			// Captions come from resource keys numbered from 100 upward, one per row; for example,
			// row 2 reads key "ID-IV-102".
			captionLabels[i] = new Label(resources.getString(new StringBuffer("ID-IV-")
				.append(Integer.toString(100 + i)).toString()));
			add(captionLabels[i]);
		}
		
		// add all labels
		for (int i = 0; i < valueLabels.length; i++) {
			add(valueLabels[i]);
		}
		
		// force layout		
		super.setSize(getSize());		
	}
	/**
		Lets this class register itself.
	 */
	public final void start() {
		Registry.register(getClass().getName(), this);
	}
	/**
		Stops this class and unregisters it.
	 */
	public final void stop() {
		Registry.unregister(getClass().getName());
	}
	/**
		Overrides the base setBounds method in order to lay out the InfoViewer.
	 */
	public final void setBounds(int x, int y, int width, int height) {
		super.setBounds(x, y, width, height);
		
		// Caption width must be measured before any row is placed, because the value column starts
		// after it.
		updateCaptionSize();

		breadcrumb.setBounds(0, 0, width, breadcrumb.getPreferredSize().height);
		Rectangle bounds = breadcrumb.getBounds();		
		
		// Example: with width 400, margin 5 and a 180-wide preview, the preview starts at x = 215,
		// just below the breadcrumb plus the gap.
		previewPanel.setBounds(width - margin - previewSize.width, bounds.y +	bounds.height +
			gap, previewSize.width, previewSize.height);
			
		imagePanel.setBounds(previewPanel.getBounds());
		
		for (int i = 0; i < captionLabels.length; i++) {
			if (captionLabels[i] != null) captionLabels[i].setBounds(margin, bounds.y +	bounds.height + gap +
				i * captionSize.height, captionSize.width, captionSize.height);
		}
		
		// Value width is what remains after four margins, the preview and the caption column,
		// clamped at zero. Example: 400 - 20 - 180 - 130 = 70 for a 130-wide caption column.
		// Values start at x = 2 * margin + caption width.
		int w = Math.max(0, width - 4 * margin - previewSize.width - captionSize.width);
		for (int i = 0; i < valueLabels.length; i++) {
			valueLabels[i].setBounds(2 * margin + captionSize.width,
				bounds.y + bounds.height + gap + i * captionSize.height, w, captionSize.height);
		}
	}
	/**
		Updates the InfoViewer for an entry without document details. It updates
		the path and hides the preview panels and the detail labels.
	 */
	public final void showEntry(TreeNode node) {
		// update breadcrumb
		updatePath(node);
		
		// hide preview
		hidePreviews();
		// Only hides the rows; their old text stays until showInfo or clearInfo sets it.
		setDetailsVisible(false);
	}
	/**
		Update the InfoViewer when different documents are selected. Updates
		all information about the selected item. It also shows the preview
		panels.
	 */
	public final void showInfo(URL url, String type, TreeNode node) {
		// Rows are made visible even when url is null. In that case they keep their previous text
		// and the path is not updated.
		setDetailsVisible(true);		
	
		// load from cache
		if (url != null) {
			// get user rights
			if (ViewerSettings.isUniversalConnect()) {
				// UniversalConnect is requested from PrivilegeManager before the cache is queried
				// for the URL.
				PrivilegeManager.enablePrivilege("UniversalConnect");
			}

			// update labels
			updateTitles();
			FileInfo finfo = FileInfoCache.getInstance().getInfo(url);
			DateFormat fmt = DateFormat.getDateInstance(DateFormat.LONG, resources.getLocale());
			// The node's user object must be a FileEntry; any other user object makes this cast
			// throw.
			bellano.reviewer.model.FileEntry entry = (bellano.reviewer.model.FileEntry) node.getUserObject();
			if (entry.getCreated() != null) {
				createdLabel.setText(fmt.format(entry.getCreated()));
			} else {
				createdLabel.setText(resources.getString("ID-IV-0"));
			}
			if (entry.getModified() != null) {
				modifiedLabel.setText(fmt.format(entry.getModified()));
			} else {
				modifiedLabel.setText(resources.getString("ID-IV-0"));
			}
			// Integer division truncates: 1,536,000 bytes shows "1500KB", and anything under 1024
			// bytes shows "0KB".
			sizeLabel.setText(new StringBuffer(Integer.toString(finfo.getSize() / 1024)).
				append("KB").toString());

			// Known MIME types map to localized names by resource key; any other type is shown as
			// the raw string.
			if (type.equalsIgnoreCase("drawing/x-dwf")) {
				typeLabel.setText(resources.getString("ID-IV-200"));
			} else if (type.equalsIgnoreCase("image/jpeg")) {
				typeLabel.setText(resources.getString("ID-IV-201"));
			} else if (type.equalsIgnoreCase("image/gif")) {
				typeLabel.setText(resources.getString("ID-IV-202"));
			} else if (type.equalsIgnoreCase("text/html")) {
				typeLabel.setText(resources.getString("ID-IV-204"));
			} else if (type.equalsIgnoreCase("video/quicktime")) {
				typeLabel.setText(resources.getString("ID-IV-205"));
			} else if (type.equalsIgnoreCase("video/x-msvideo")) {
				typeLabel.setText(resources.getString("ID-IV-206"));
			} else if (type.equalsIgnoreCase("image/bmp")) {
				typeLabel.setText(resources.getString("ID-IV-207"));
			} else {
				typeLabel.setText(type);
			}

			if (type.equalsIgnoreCase("drawing/x-dwf")) {
				// Clearing the document drops the old thumbnail until showPreview supplies a new
				// page. A panel that is already visible is repainted rather than shown again.
				previewPanel.setDocument(null);				
				if (imagePanel.isVisible()) {
					imagePanel.setVisible(false);
				}
				if (!previewPanel.isVisible()) previewPanel.setVisible(true);
				else previewPanel.repaint();
			} else if (type.equalsIgnoreCase("image/gif") || type.equalsIgnoreCase("image/jpeg") ||
				type.equalsIgnoreCase("image/bmp") ) {
				// Same pattern for images: the other preview is hidden first, so only one preview
				// is visible after this branch.
				imagePanel.setZoomView(null);
				if (previewPanel.isVisible()) {
					previewPanel.setVisible(false);
				}
				if (!imagePanel.isVisible()) {
					imagePanel.setVisible(true);
				} else {
					imagePanel.repaint();
				}
			// no preview for other types
			} else {
				hidePreviews();
			}

			// The path is updated last, after the labels and the preview.
			updatePath(node);
		}	
	}
	/**
		Clears up the info viewer by resetting all the details back to their
		defaults.
	 */	
	public final void clearInfo(TreeNode node) {
		// Unlike showEntry, the rows stay visible here with blank values, while the titles are
		// still refreshed from the selected catalog entry.
		setDetailsVisible(true);
		
		updateTitles();
		createdLabel.setText("");
		modifiedLabel.setText("");
		sizeLabel.setText("");
		typeLabel.setText("");

		hidePreviews();
		updatePath(node);
	}
	/**
		Shows a thumbnail for the selected item.
	 */	
	public final void showPreview(ScrollablePanel panel) {		
		// Other panel types are ignored, and visibility is left as showInfo set it.
		if (panel instanceof DwfPage) {
			previewPanel.setDocument((DwfPage) panel);
			previewPanel.repaint();
		} else if (panel instanceof ZoomView) {
			imagePanel.setZoomView((ZoomView) panel);
			imagePanel.repaint();
		}
	}
	/**
		Initializes the locale of this class.
	*/
	private final void initLocale() {
		String language = super.getParameter("LocaleLanguage");
		String country = super.getParameter("LocaleCountry");
		if (language == null || country == null) {
			resources = new ResourceStrings("bellano.reviewer.resource.Reviewer");
		} else {
			resources = new ResourceStrings("bellano.reviewer.resource.Reviewer", new Locale(language, country));
		}
	}
	/**
		Sets the visibility of the detail labels.
	 */	
	private final void setDetailsVisible(boolean on) {
		// The first caption's visibility stands for all rows, so the loop is skipped when nothing
		// would change. This needs init to have filled captionLabels.
		if (captionLabels[0].isVisible() == on) return;
		
		for (int i = 0; i < captionLabels.length; i++) {
			captionLabels[i].setVisible(on);
			valueLabels[i].setVisible(on);
		}
	}
	/**
		Calculates the size for the detail labels.
	 */
	private final void updateCaptionSize() {
		FontMetrics fm = getFontMetrics(getFont());
		// Until a font can be measured and init has created the captions, the previous captionSize
		// is kept.
		if (fm == null || captionLabels[0] == null) return;
		
		int width = 0;
	
		// get max size
		for (int i = 0; i < captionLabels.length; i++) {
			// Example: with the widest caption at 70 pixels and a 15-pixel font height, the size
			// set below is 100x17, that is 30 pixels of padding and one line plus 2.
			width = Math.max(width, fm.stringWidth(captionLabels[i].getText()));
		}
		
		// set size
		captionSize = new Dimension(width + 30, fm.getHeight() + 2);
	}
	/**
		Updates the breadcrumb based on the path and title of the specified
		TreeNode.
	 */	
	private final void updatePath(TreeNode node) {
		node.getDocument();
		
		// update path
		Stack path = PathUtil.pathOf(node);
		StringBuffer sb = new StringBuffer();
		try {
			String elem;
			// Pops path elements until a null element or an empty stack (EmptyStackException),
			// joining them with " >> ", e.g. "A >> B >> C".
			while ((elem = (String) path.pop()) != null) {
				if (sb.length() > 0) sb.append(" >> ");
				
				sb.append(elem);
			}
		} catch (EmptyStackException error) {
		}
		
		breadcrumb.setPath(sb.toString());
				
		try {
			// Any failure while looking up the title, such as a node without a document or
			// catalog, leaves the path without a title.
			breadcrumb.setTitle(node.getDocument().getCatalog().getTitle(node.getId()));			
		} catch (Exception ignore) {
			breadcrumb.setTitle(null);
		}
		
		breadcrumb.repaint();
	}
	/**
		Updates titles, creator and author details.
	 */	
	private final void updateTitles() {
		// Needs a CatalogViewer registered under its class name with a selected entry; without one
		// this line throws.
		CatalogEntry entry = ((CatalogViewer) Registry.get("bellano.reviewer.CatalogViewer")).
			getCatalogModel().getSelectedEntry();

		// A missing title, author or creator falls back to the resource string under ID-IV-0, the
		// same fallback used for missing dates.
		titleLabel.setText(entry.getTitle() == null ? resources.getString("ID-IV-0") :
			entry.getTitle());
		authorLabel.setText(entry.getAuthor() == null ? resources.getString("ID-IV-0") :
			entry.getAuthor());
		creatorLabel.setText(entry.getCreator() == null ? resources.getString("ID-IV-0") :
			entry.getCreator());
	}
	/**
		Hides the preview panels.
	 */	
	private final void hidePreviews() {
		// Visibility is checked first, so panels that are already hidden are not set again.
		if (previewPanel.isVisible()) previewPanel.setVisible(false);
		if (imagePanel.isVisible()) imagePanel.setVisible(false);		
	}
}
