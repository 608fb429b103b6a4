package bellano.example;

import static org.junit.jupiter.api.Assertions.*;

import bellano.widgets.TipWindow;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Robot;
import java.awt.SystemColor;
import java.awt.event.MouseEvent;
import org.junit.jupiter.api.Test;

class WidgetsExampleTest {

   @Test
   void tooltipShowsInFrontOfFrameContent() throws Exception {
      WidgetsExample.TipLabel source = new WidgetsExample.TipLabel("Label2");
      Panel root = new Panel(new BorderLayout());
      root.add(source);
      Frame frame = new Frame();
      frame.add(root);
      frame.setBounds(100, 100, 300, 200);
      frame.setVisible(true);
      Thread.sleep(300);
      source.dispatchEvent(new MouseEvent(source, MouseEvent.MOUSE_MOVED, 0, 0, 10, 10, 0, false));
      // the tip comes after the manager's show delay, and is hidden again after its hide delay
      Robot robot = new Robot();
      int shown = 0;
      for (int i = 0; i < 40 && shown != SystemColor.info.getRGB(); i++) {
         Thread.sleep(100);
         Component tip = frame.getComponent(0);
         if (tip instanceof TipWindow && tip.isShowing()) {
            Point at = tip.getLocationOnScreen();
            shown = robot.getPixelColor(at.x + 1, at.y + 1).getRGB();
         }
      }
      assertEquals(SystemColor.info.getRGB(), shown);
      frame.dispose();
   }
}
