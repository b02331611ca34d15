import javax.microedition.lcdui.Image;
import org.microemu.app.Headless;

/**
 * Starts the game once in MicroEmulator's headless phone, as the host does, then stops its game
 * thread so that a test runs the frames itself.
 */
final class Phone {

  static boolean started;

  static synchronized void start() throws Exception
  {
    if (started) {
      return;
    }
    Headless.main(new String[]{"--usesystemclassloader", "GloftSOAD"});
    for (int i = 0; i < 200 && !(Resources.currentScreen instanceof TitleScreen); i++) {
      Thread.sleep(50);
    }
    Resources.destroyGame();
    Thread.sleep(200);
    started = true;
  }

  /**
   * One frame with keys pressed, then released; the screen is painted as the canvas would.
   */
  static void frame(int keys)
  {
    Input.keyPressed(keys);
    Input.update();
    Resources.currentScreen.update();
    Input.keyReleased(keys);
    Resources.paint(new GraphicsContext(Image.createImage(240, 320).getGraphics()));
  }

  static void frames(int count)
  {
    for (int i = 0; i < count; i++) {
      frame(0);
    }
  }
}
