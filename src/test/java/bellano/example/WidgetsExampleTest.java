/*
 * Runs tooltip tests in real AWT frames, so a display is needed: one checks that the tip window
 * appears on screen over the frame's content, the other that a paused tooltip thread does not
 * block a later show call. Sleeps give windows and the tooltip thread time to settle.
 */
package bellano.example;

import static org.junit.jupiter.api.Assertions.*;

import bellano.widgets.TipContent;
import bellano.widgets.TipWindow;
import bellano.widgets.TooltipManager;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Robot;
import java.awt.SystemColor;
import java.awt.event.MouseEvent;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;
import org.junit.jupiter.api.Test;

class WidgetsExampleTest {

   /**
    * Opens a 300x200 frame at 100,100 around the content and waits 300 ms so it is showing before
    * any event is sent.
    */
   private static Frame showInFrame(Component content) throws InterruptedException {
      Frame frame = new Frame();
      frame.add(content);
      frame.setBounds(100, 100, 300, 200);
      frame.setVisible(true);
      Thread.sleep(300);
      return frame;
   }

   @Test
   void tooltipShowsInFrontOfFrameContent() throws Exception {
      WidgetsExample.TipLabel source = new WidgetsExample.TipLabel("Label2");
      Panel root = new Panel(new BorderLayout());
      root.add(source);
      Frame frame = showInFrame(root);
      // The move is dispatched straight to the label at 10,10, inside its bounds.
      source.dispatchEvent(new MouseEvent(source, MouseEvent.MOUSE_MOVED, 0, 0, 10, 10, 0, false));
      // the tip comes after the manager's show delay, and is hidden again after its hide delay
      Robot robot = new Robot();
      int shown = 0;
      // Polls up to 40 times every 100 ms, about four seconds in all, until the pixel just inside
      // the tip's corner has the system tooltip background color.
      for (int i = 0; i < 40 && shown != SystemColor.info.getRGB(); i++) {
         Thread.sleep(100);
         // Index 0 is the topmost child in AWT's stacking order, so a tip found there is drawn
         // above root.
         Component tip = frame.getComponent(0);
         if (tip instanceof TipWindow && tip.isShowing()) {
            Point at = tip.getLocationOnScreen();
            shown = robot.getPixelColor(at.x + 1, at.y + 1).getRGB();
         }
      }
      assertEquals(SystemColor.info.getRGB(), shown);
      frame.dispose();
   }

   @Test
   void pausedTooltipThreadDoesNotBlockShow() throws Exception {
      WidgetsExample.TipLabel source = new WidgetsExample.TipLabel("Label2");
      Frame frame = showInFrame(source);
      TooltipManager manager = TooltipManager.getInstance();
      // the tooltip thread compares tips while it holds the manager's lock; this tip pauses it once then
      AtomicBoolean once = new AtomicBoolean();
      TipContent pausing = new TipContent("pause") {
         public boolean equals(Object o) {
            // Checking the current thread keeps the hook to the tooltip thread, and compareAndSet
            // lets it run at most once.
            if (Thread.currentThread() == manager && once.compareAndSet(false, true)) TooltipManager.setPaused(false);
            return super.equals(o);
         }
      };
      manager.show(pausing, source, new Point(10, 10));
      Thread.sleep(1000);
      try {
         // assertTimeoutPreemptively runs the call on another thread and fails after two seconds
         // instead of letting a blocked show hang the test.
         assertTimeoutPreemptively(Duration.ofSeconds(2), () -> manager.show(null, null, null));
      } finally {
         // Sets the paused flag back and closes the frame even when the timeout assertion fails.
         TooltipManager.setPaused(true);
         frame.dispose();
      }
   }
}
