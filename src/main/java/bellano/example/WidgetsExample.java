package bellano.example;

import bellano.widgets.Label2;
import bellano.widgets.ProgressBar;
import bellano.widgets.ScrollablePanel;
import bellano.widgets.SplitPanel;
import bellano.widgets.TabbedPanel;
import bellano.widgets.TipContent;
import bellano.widgets.TipSource;
import bellano.widgets.TooltipManager;
import bellano.widgets.ImagePanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;

/**
	Example of the widget set: a Frame holding a TabbedPanel whose first tab is a SplitPanel with a
	Label2 that has a tooltip and a ScrollablePanel over a larger image, and whose second tab is a
	ProgressBar set part way.
 */
public class WidgetsExample {

	/** A label that offers its text as a tooltip. */
	static class TipLabel extends Label2 implements TipSource {
		TipLabel(String text) {
			super(text);
			TooltipManager.getInstance().addListeners(this);
		}
		public TipContent getTipAt(Point p) {
			return new TipContent("A Label2 with a tooltip");
		}
	}

	/** Scrolls a 600x400 image inside its viewport. */
	static class ImageScroller extends ScrollablePanel {
		Panel viewport = new Panel(null);
		ImagePanel content = new ImagePanel();

		ImageScroller() {
			BufferedImage image = new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB);
			Graphics g = image.getGraphics();
			for (int i = 0; i < 20; i++) {
				g.setColor(new Color(i * 12, 100, 255 - i * 12));
				g.fillOval(i * 28, i * 18, 60, 40);
			}
			g.dispose();
			content.setImage(image);
			content.setBounds(0, 0, 600, 400);
			viewport.add(content);
			add(viewport);
			setScrollFlags(7);
		}
		public void setBounds(int x, int y, int width, int height) {
			super.setBounds(x, y, width, height);
			// also called from the base constructor, before the fields are set
			if (viewport == null) return;
			Rectangle view = getViewportBounds();
			viewport.setBounds(view);
			horizontalBar.setValues(horizontalBar.getValue(), view.width, 0, 600);
			verticalBar.setValues(verticalBar.getValue(), view.height, 0, 400);
		}
		protected void scrolledHorizontally() {
			content.setLocation(-horizontalBar.getValue(), -verticalBar.getValue());
		}
		protected void scrolledVertically() {
			scrolledHorizontally();
		}
	}

	public static void main(String args[]) {
		final Frame frame = new Frame("Widgets");
		SplitPanel split = new SplitPanel(2);
		split.setFirstComponent(new TipLabel("Label2"));
		split.setSecondComponent(new ImageScroller());
		split.setDividerPosition(120);

		ProgressBar progress = new ProgressBar();
		progress.setStyle(1);
		progress.setRange(0, 100);
		progress.setValue(40);

		TabbedPanel tabs = new TabbedPanel();
		tabs.addTab(new TabbedPanel.TabItem("Split", 0, split));
		tabs.addTab(new TabbedPanel.TabItem("Progress", 1, progress));
		Panel root = new Panel(new BorderLayout());
		root.add(tabs);
		// tooltip windows are added without a constraint; they keep their own bounds and leave
		// the root in the center
		frame.setLayout(new BorderLayout() {
			public void addLayoutComponent(Component comp, Object constraints) {
				if (constraints != null) super.addLayoutComponent(comp, constraints);
			}
		});
		frame.add(root, BorderLayout.CENTER);
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent event) {
				frame.dispose();
			}
		});
		frame.setSize(480, 320);
		frame.setVisible(true);
	}
}
