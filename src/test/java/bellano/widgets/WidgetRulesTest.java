/*
 * Tests geometry, selection and painting rules for several widgets by driving each through its
 * public setters and checking the resulting child bounds, selected index or pixels in an offscreen
 * image. The split panel case also realizes a frame and moves the divider on the AWT event thread,
 * so it needs a display. The tabbed panel updater case watches repaint calls coming from a
 * background updater thread.
 */
package bellano.widgets;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.jupiter.api.Test;

class WidgetRulesTest {

   @Test
   void splitPanelPlacesPanesAndRefusesDividerOutsideMargins() throws Exception {
      SplitPanel split = new SplitPanel(2);
      Label first = new Label("a"), second = new Label("b");
      split.setFirstComponent(first);
      split.setSecondComponent(second);
      split.setBounds(0, 0, 400, 100);
      // the divider's move to 100 is handled on the event thread; let it finish before moving it again
      EventQueue.invokeAndWait(() -> { });
      // The divider takes 5 pixels, from 100 to 105, so 100 + 5 + 295 fills the 400-pixel width.
      assertEquals(new Rectangle(0, 0, 100, 100), first.getBounds());
      assertEquals(new Rectangle(105, 0, 295, 100), second.getBounds());

      // Position 294 is accepted and leaves the second pane 400 - 294 - 5 = 101 wide.
      split.setDividerPosition(294);
      assertEquals(294, first.getWidth());
      // Both 295 and 99 are refused, since the first pane's width stays at 294 afterwards.
      split.setDividerPosition(295);
      split.setDividerPosition(99);
      assertEquals(294, first.getWidth());

      Frame frame = new Frame();
      frame.add(split);
      frame.setSize(400, 100);
      frame.setVisible(true);
      // The sleep gives the frame time to become visible before the divider component is moved
      // directly.
      Thread.sleep(200);
      // Moving the divider component itself, as a drag would, must also resize the first pane to
      // the new x.
      EventQueue.invokeAndWait(() -> split.divider.setLocation(150, 0));
      Thread.sleep(200);
      EventQueue.invokeAndWait(() -> { });
      assertEquals(150, first.getWidth());
      frame.dispose();
   }

   @Test
   void scrollablePanelKeepsBarsAndViewportInsideBorder() {
      ScrollablePanel panel = new ScrollablePanel() {
         // Both scroll hooks are left empty, so scrolling has no side effect in this test.
         protected void scrolledHorizontally() { }
         protected void scrolledVertically() { }
      };
      panel.setScrollFlags(7);
      panel.setBounds(0, 0, 200, 100);
      // A 2-pixel border on each side and a 16-pixel bar on each axis give 200 - 4 - 16 = 180 and
      // 100 - 4 - 16 = 80.
      assertEquals(new Rectangle(2, 2, 180, 80), panel.getViewportBounds());
      assertEquals(new Rectangle(2, 82, 180, 16), panel.horizontalBar.getBounds());
      assertEquals(new Rectangle(182, 2, 16, 80), panel.verticalBar.getBounds());

      panel.add(new Canvas());
      // Adding a child must not disturb the bar layout.
      assertEquals(new Rectangle(182, 2, 16, 80), panel.verticalBar.getBounds());
      panel.setScrollFlags(1);
      // With flag 1 the viewport starts at the panel's corner and keeps its full 200-pixel width,
      // and only 16 pixels of height are taken: 100 - 16 = 84.
      assertEquals(new Rectangle(0, 0, 200, 84), panel.getViewportBounds());
      assertFalse(panel.verticalBar.isVisible());
   }

   @Test
   void tabbedPanelShowsOnlySelectedEnabledTab() {
      TabbedPanel tabs = new TabbedPanel();
      Label one = new Label("1"), two = new Label("2"), three = new Label("3");
      tabs.addTab(new TabbedPanel.TabItem("One", 0, one));
      tabs.addTab(new TabbedPanel.TabItem("Two", 1, two));
      tabs.addTab(new TabbedPanel.TabItem("Three", 2, three));
      // A tab with a null title is refused.
      assertThrows(IllegalArgumentException.class, () -> tabs.addTab(new TabbedPanel.TabItem(null, 0, one)));
      tabs.setBounds(0, 0, 200, 100);
      // Every tab's component gets the same content bounds.
      assertEquals(one.getBounds(), three.getBounds());

      tabs.setTabEnabled(1, false);
      // Selecting a disabled tab is ignored, so the selection stays on tab 0.
      tabs.setSelectedIndex(1);
      assertEquals(0, tabs.getSelectedIndex());
      tabs.setSelectedIndex(2);
      assertEquals(2, tabs.getSelectedIndex());
      assertFalse(one.isVisible());
      assertTrue(three.isVisible());

      // the disabled tab's text is etched, not drawn in the foreground color
      tabs.setFont(new Font("Dialog", Font.PLAIN, 12));
      tabs.setForeground(Color.red);
      BufferedImage image = new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB);
      tabs.paint(image.getGraphics());
      // x is the left edge of the second tab, found by adding the first tab's width to the offsets
      // the test assumes.
      int x = 2 + 2 + tabs.getTabWidth(0) + 4, red = 0;
      for (int i = x; i < x + tabs.getTabWidth(1); i++) {
         // Only the top 30 rows are scanned for exact red pixels.
         for (int y = 0; y < 30; y++) if (image.getRGB(i, y) == Color.red.getRGB()) red++;
      }
      assertEquals(0, red);
   }

   @Test
   void tabbedPanelWithoutImagesStartsNoUpdaterOnceColorsAreRecorded() throws Exception {
      AtomicInteger updates = new AtomicInteger();
      TabbedPanel tabs = new TabbedPanel() {
         public void repaint() {
            // Only repaints issued from the updater thread are counted, and the real repaint is
            // skipped.
            if (Thread.currentThread() instanceof DisabledImageUpdater) updates.incrementAndGet();
         }
      };
      tabs.addTab(new TabbedPanel.TabItem("One", 0, new Label("1")));
      tabs.setFont(new Font("Dialog", Font.PLAIN, 12));
      tabs.setBounds(0, 0, 200, 100);
      Graphics g = new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB).getGraphics();
      tabs.paint(g);
      // Waits up to 50 × 100 ms for the first updater repaint.
      for (int i = 0; i < 50 && updates.get() == 0; i++) Thread.sleep(100);
      assertEquals(1, updates.get());
      tabs.paint(g);
      Thread.sleep(500);
      // A second paint after the colors are recorded must not start another updater.
      assertEquals(1, updates.get());
   }

   @Test
   void progressBarFrameShrinksContentAndFillFollowsRange() {
      ProgressBar bar = new ProgressBar();
      bar.setBounds(0, 0, 100, 20);
      bar.setStyle(0);
      assertEquals(new Rectangle(0, 0, 100, 20), bar.getInnerBounds());
      bar.setStyle(1);
      assertEquals(new Rectangle(2, 2, 96, 16), bar.getInnerBounds());

      // the bar fills from the range's minimum and stops inside the frame at its maximum
      bar.setStyle(0x101);
      bar.setBackground(Color.white);
      bar.setRange(50, 150);
      BufferedImage image = new BufferedImage(100, 20, BufferedImage.TYPE_INT_RGB);
      bar.paint(image.getGraphics());
      // Pixel (3, 10) lies just inside the 2-pixel frame and still shows the background while the
      // value is at the bottom of the range.
      assertEquals(Color.white.getRGB(), image.getRGB(3, 10));
      bar.setValue(150);
      bar.paint(image.getGraphics());
      // At the maximum the fill reaches x = 97, the last inner column (2 + 96 - 1), and x = 98 is
      // frame shadow.
      assertEquals(ColorScheme.DEFAULT.fill.getRGB(), image.getRGB(97, 10));
      assertEquals(ColorScheme.DEFAULT.shadow.getRGB(), image.getRGB(98, 10));
   }

   @Test
   void pathRunsFromRootAndBreadcrumbJoinsTitle() {
      TreeNode root = new TreeNode("r", "Root", null);
      TreeNode child = new TreeNode("c", "Child", null);
      root.add(child);
      // The top of the returned stack is the root's title.
      assertEquals("Root", PathUtil.pathOf(child).pop());

      Breadcrumb crumb = new Breadcrumb(">>");
      crumb.setPath("Root >> Child");
      assertEquals("Root >> Child", crumb.getText());
      crumb.setTitle("Plan");
      assertEquals("Root >> Child >> Plan", crumb.getText());
   }
}
