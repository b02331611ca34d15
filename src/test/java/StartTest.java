/*
 * Checks the MIDlet life cycle on the headless phone. A pause and a start keep the same title
 * screen, and startCount stays at 1. A pause during a fade-out moves straight to the target state
 * 16, whose screen then fades in from black frame by frame.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;
import org.junit.Test;

public class StartTest {

  @Test
  public void theHostStartsTheMidletOnTheTitleScreenAndAPauseKeepsIt() throws Exception
  {
    Phone.start();
    assertTrue(Resources.currentScreen instanceof TitleScreen);
    BaseScreen title = Resources.currentScreen;
    GloftSOAD.instance.pauseApp();
    GloftSOAD.instance.startApp();
    assertSame(title, Resources.currentScreen);
    assertEquals(1, GloftSOAD.startCount);
  }

  /**
   * A pause in the middle of a fade-out opens its target, which then fades in from dark.
   */
  @Test
  public void aPauseDuringATransitionFadesItsTargetInFromDark() throws Exception
  {
    Phone.start();
    Phone.menu();
    Phone.pick(0);
    // One frame starts the fade to the level list, so the pause lands in the middle of it.
    Phone.frame(0);
    GloftSOAD.instance.pauseApp();
    assertEquals(16, TitleScreen.state);
    int last = -1;
    for (int i = 0; i < 6; i++) {
      Image screen = Image.createImage(240, 320);
      Resources.currentScreen.update();
      Resources.paint(new GraphicsContext(screen.getGraphics()));
      int[] pixel = new int[1];
      screen.getRGB(pixel, 0, 1, 4, 4, 1, 1);
      // The low byte of the pixel at (4, 4) is 0 on the first frame and must rise on each of the
      // next five.
      int light = pixel[0] & 0xff;
      assertTrue(i == 0 ? light == 0 : light > last);
      last = light;
    }
  }
}
