package bellano.reviewer;

import bellano.view.ZoomView;
import bellano.widgets.BorderPanel;
import bellano.widgets.TreeNode;

import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.TextField;
import java.util.Vector;

/**
	The reviewer frame's controls: a page choice, a preview check box, a count field and a text
	field above a bordered preview of the chosen page. The text value becomes the page's title.
 */
class ControlPanel extends Panel {
	TextField			countField = new TextField("11", 3);
	TextField			textField = new TextField(20);
	/** The page being edited, null while there is none. */
	PageEntry			valueHandler;
	ZoomView			previewView = new ZoomView();
	BorderPanel			scrollArea = new BorderPanel(new Insets(1, 1, 1, 1), Color.black);
	/** Size of the preview inside the scroll area's border. */
	int					panelWidth;
	int					panelHeight;

	private Choice		pageChoice = new Choice();
	private Checkbox	previewBox = new Checkbox("Preview", true);
	private TreeNode	pages = new TreeNode("pages", "Pages", null);
	private Vector		entries = new Vector();

	ControlPanel() {
		setLayout(null);
		add(pageChoice);
		add(previewBox);
		add(countField);
		add(textField);
		// on top of the scroll area, whose paint draws only its border
		add(previewView);
		add(scrollArea);

		countField.addTextListener(new CountFieldListener(this));
		textField.addTextListener(new TextValueListener(this));
		pageChoice.addItemListener(new ItemChangeListener(this));
		previewBox.addItemListener(new ItemRepaintListener(this));
		pages.addTreeListener(new ChangeHandler(this));

		addPage(new PageEntry(textField.getText(), null));
		updatePreview();
	}
	/**
		Adds a page to the tree of pages and to the choice, numbered from 1.
	 */
	final void addPage(PageEntry page) {
		entries.addElement(page);
		String name = Integer.toString(entries.size());
		pageChoice.add(name);
		pages.add(new TreeNode(name, name, page));
	}
	/**
		The preview's rectangle in this panel's coordinates.
	 */
	final Rectangle getViewRect() {
		Rectangle bounds = scrollArea.getBounds();
		return new Rectangle(bounds.x + 1, bounds.y + 1, panelWidth, panelHeight);
	}
	/**
		Shows the chosen page in the preview, or nothing while the preview is off.
	 */
	final void updatePreview() {
		int index = pageChoice.getSelectedIndex();
		valueHandler = index < 0 ? null : (PageEntry) entries.elementAt(index);
		previewView.setModel(previewBox.getState() ? valueHandler : null);
	}
	/**
		Places the controls in a row and the preview below them.
	 */
	final void updateLayout() {
		Dimension size = getSize();
		int x = 4, height = 0;
		Component row[] = { pageChoice, previewBox, countField, textField };
		for (int i = 0; i < row.length; i++) {
			Dimension d = row[i].getPreferredSize();
			row[i].setBounds(x, 4, d.width, d.height);
			x += d.width + 4;
			height = Math.max(height, d.height);
		}
		scrollArea.setBounds(4, height + 8, Math.max(0, size.width - 8), Math.max(0, size.height - height - 12));
		panelWidth = Math.max(0, scrollArea.getSize().width - 2);
		panelHeight = Math.max(0, scrollArea.getSize().height - 2);
		previewView.setBounds(getViewRect());
	}
	public void doLayout() {
		updateLayout();
	}
}
