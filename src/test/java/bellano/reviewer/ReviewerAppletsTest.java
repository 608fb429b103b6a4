/*
 * Launches the reviewer applets through AppletLauncher with real image files in a temporary folder
 * and checks what they show: which view the document viewer picks for each content type, the info
 * viewer's labels for a file and for a tree node, and how the main-frame applet hides and reopens
 * the reviewer frame. Every frame is disposed after each test.
 */
package bellano.reviewer;

import static org.junit.jupiter.api.Assertions.*;

import bellano.applet.AppletLauncher;
import bellano.dwf.DwfPage;
import bellano.view.ZoomView;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.TextEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;
import java.text.DateFormat;
import java.util.Date;
import javax.imageio.ImageIO;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ReviewerAppletsTest {

   @TempDir
   Path dir;

   /**
    * Writes a blank 300x200 image in the given ImageIO format, so the viewers have real
    * dimensions, size and date to show.
    */
   private File image(String name, String format) throws Exception {
      File file = dir.resolve(name).toFile();
      ImageIO.write(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), format, file);
      return file;
   }

   @AfterEach
   void closeWindows() {
      for (Frame frame : Frame.getFrames()) frame.dispose();
   }

   @Test
   void documentViewerShowsImageDwfAndEmptyView() throws Exception {
      File jpeg = image("plan.jpg", "jpg");
      // The launcher takes the applet class name, then its arguments, here one file path.
      DocumentViewer viewer = (DocumentViewer) AppletLauncher.launch(new String[]{DocumentViewer.class.getName(), jpeg.getPath()});
      ZoomView view = (ZoomView) viewer.getViewerPanel().getComponent(0);
      assertEquals(300, view.getImageSize().width);
      assertEquals(200, view.getImageSize().height);
      assertEquals("plan.jpg", view.getModel().getTitle());
      assertSame(view, viewer.navigationPanel.getZoomView());
      assertEquals(0, viewer.tabPanel.getSelectedIndex());
      viewer.tabPanel.setSelectedIndex(1);
      assertTrue(viewer.isFirstTabSelected());

      // A DWF content type yields a DwfPage named after the last argument, even though no such
      // file was written.
      viewer.load(dir.resolve("sheet.dwf").toUri().toURL(), "DRAWING/X-DWF", "sheet.dwf");
      assertEquals("sheet.dwf", ((DwfPage) viewer.getViewerPanel().getComponent(0)).getName());

      // A null content type leaves a ZoomView with no model, while an unknown type such as
      // text/html leaves the panel empty.
      viewer.load(jpeg.toURI().toURL(), null, "none");
      assertNull(((ZoomView) viewer.getViewerPanel().getComponent(0)).getModel());

      viewer.load(jpeg.toURI().toURL(), "text/html", "page");
      assertEquals(0, viewer.getViewerPanel().getComponentCount());
   }

   @Test
   void infoViewerShowsDetailsOfARealFile() throws Exception {
      File gif = image("plan.gif", "gif");
      // Name=value arguments before the path set title and author; creator is not given, so its
      // label reads Unknown.
      InfoViewer info = (InfoViewer) AppletLauncher.launch(new String[]{InfoViewer.class.getName(),
            "Title=Ground plan", "Author=Anna", gif.getPath()});
      assertEquals("Ground plan", info.titleLabel.getText());
      assertEquals("Anna", info.authorLabel.getText());
      assertEquals("Unknown", info.creatorLabel.getText());
      // Size is whole kilobytes by integer division, so a file of 1500 bytes shows 1KB.
      assertEquals((gif.length() / 1024) + "KB", info.sizeLabel.getText());
      assertEquals("GIF Image", info.typeLabel.getText());
      assertEquals(DateFormat.getDateInstance(DateFormat.LONG).format(new Date(gif.lastModified())), info.modifiedLabel.getText());
      // The breadcrumb joins folder name, file name and title with the separator and a space on
      // each side.
      assertEquals(dir.toFile().getName() + " >> plan.gif >> Ground plan", info.breadcrumb.getText());
      assertTrue(info.imagePanel.isVisible());
      assertFalse(info.previewPanel.isVisible());

      // The node's FileEntry has null dates, so the created label falls back to Unknown.
      bellano.widgets.TreeNode node = new bellano.widgets.TreeNode("x", "x", new bellano.reviewer.model.FileEntry(null, null));
      // The lower-case DWF type must still be named DWF Drawing and swap the image panel for the
      // preview panel.
      info.showInfo(gif.toURI().toURL(), "drawing/x-dwf", node);
      assertEquals("DWF Drawing", info.typeLabel.getText());
      assertEquals("Unknown", info.createdLabel.getText());
      assertTrue(info.previewPanel.isVisible());
      assertFalse(info.imagePanel.isVisible());

      // A type with no known name is shown as it is, and the preview is hidden.
      info.showInfo(gif.toURI().toURL(), "application/pdf", node);
      assertEquals("application/pdf", info.typeLabel.getText());
      assertFalse(info.previewPanel.isVisible());

      // Clearing empties the size label and leaves only the node's name in the breadcrumb.
      info.clearInfo(node);
      assertEquals("", info.sizeLabel.getText());
      assertEquals("x", info.breadcrumb.getText());

      info.showEntry(node);
      assertFalse(info.sizeLabel.isVisible());
   }

   /**
    * Returns the first open ReviewerFrame, or null when none is open.
    */
   private static ReviewerFrame reviewerFrame() {
      for (Frame frame : Frame.getFrames()) if (frame instanceof ReviewerFrame) return (ReviewerFrame) frame;
      return null;
   }

   /**
    * Runs on the event dispatch thread and waits, so the field's listeners have run before the
    * caller checks the result.
    */
   private static void type(TextField field, String text) throws Exception {
      EventQueue.invokeAndWait(() -> {
         field.setText(text);
         field.dispatchEvent(new TextEvent(field, TextEvent.TEXT_VALUE_CHANGED));
      });
   }

   @Test
   void mainFrameAppletControlsTheReviewerFrame() throws Exception {
      MainFrameApplet applet = (MainFrameApplet) AppletLauncher.launch(new String[]{MainFrameApplet.class.getName()});
      ReviewerFrame frame = reviewerFrame();
      assertTrue(frame.isVisible());
      ControlPanel panel = frame.controlPanel;

      // Zero and text that is not a number are both replaced by 1, while 5 is kept.
      type(panel.countField, "0");
      assertEquals("1", panel.countField.getText());
      type(panel.countField, "many");
      assertEquals("1", panel.countField.getText());
      type(panel.countField, "5");
      assertEquals("5", panel.countField.getText());

      // The typed title goes into valueHandler, and that same object is the preview's model.
      type(panel.textField, "Second floor");
      assertEquals("Second floor", panel.valueHandler.getTitle());
      assertSame(panel.valueHandler, panel.previewView.getModel());

      PageEntry next = new PageEntry("next", null);
      // Adding a page does not change which model the preview shows.
      panel.addPage(next);
      assertSame(panel.valueHandler, panel.previewView.getModel());

      java.awt.Button button = (java.awt.Button) applet.getComponent(0);
      // Closing hides the frame and relabels the applet's first button; pressing it shows the
      // frame again and restores the first label.
      EventQueue.invokeAndWait(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
      assertFalse(frame.isVisible());
      assertEquals("Reopen Reviewer", button.getLabel());
      applet.actionPerformed(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, ""));
      assertTrue(frame.isVisible());
      assertEquals("Open Reviewer", button.getLabel());
   }
}
