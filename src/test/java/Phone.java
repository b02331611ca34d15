import java.lang.reflect.Field;
import java.util.jar.Attributes;
import javax.microedition.lcdui.Image;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;

/**
 * Starts the game in MicroEmulator's headless phone, as the host does, then stops its game thread
 * so that a test runs the frames itself. Each test class runs in a JVM of its own.
 */
final class Phone {

  private static boolean started;

  static void start() throws Exception
  {
    // The phone starts once per JVM, and later calls reuse it.
    if (started) {
      return;
    }
    started = true;
    Headless.main(new String[]{"--usesystemclassloader", "GloftSOAD"});
    // Waits at most 200 × 50 ms = 10 s for the title screen.
    for (int i = 0; i < 200 && !(Resources.currentScreen instanceof TitleScreen); i++) {
      Thread.sleep(50);
    }
    // destroyGame stops the game thread, and the sleep gives it time to stop before tests drive
    // frames.
    Resources.destroyGame();
    Thread.sleep(200);
  }

  /**
   * One frame with keys pressed, then released; the screen is painted as the canvas would.
   */
  static void frame(int keys)
  {
    Input.keyPressed(keys);
    Input.update();
    Resources.currentScreen.update();
    // Keys are released before painting, so the next frame sees them held only if they are pressed
    // again.
    Input.keyReleased(keys);
    Resources.paint(new GraphicsContext(Image.createImage(240, 320).getGraphics()));
  }

  static void frames(int count)
  {
    for (int i = 0; i < count; i++) {
      frame(0);
    }
  }

  /**
   * A started phone and a new player at (0, 0), the one the level objects act on.
   */
  static PlayerCharacter player() throws Exception
  {
    start();
    // A fresh player on every call, so no earlier test's position or flags carry over.
    LevelObject.player = new PlayerCharacter(0, 0);
    return LevelObject.player;
  }

  static TitleScreen title()
  {
    return (TitleScreen) Resources.currentScreen;
  }

  /**
   * Runs frames until the title screen is in state and idle.
   */
  static void until(int state)
  {
    // Also waits out fades and the menu wheel. After 300 frames it fails and reports the actual
    // state.
    for (int i = 0; i < 300 && (TitleScreen.state != state || BaseScreen.fading || title().menuAnimating); i++) {
      frame(0);
    }
    if (TitleScreen.state != state) {
      throw new AssertionError("state " + TitleScreen.state + ", not " + state);
    }
  }

  /**
   * A new title screen, led by fire from "press start" to the main menu.
   */
  static TitleScreen menu()
  {
    Resources.setScreen(new TitleScreen());
    // State 2 is forced so that fire leads to the menu.
    TitleScreen.state = 2;
    frame(Input.keyFire);
    until(3);
    return title();
  }

  /**
   * Fires the main menu entry at index.
   */
  static void pick(int index)
  {
    title().selectedIndex = index;
    frame(Input.keyFire);
  }

  static void setAppProperty(String name, String value) throws Exception
  {
    // Writes into the manifest MicroEmulator keeps in its private field "jad", which is where app
    // property lookups read.
    Field jad = Common.class.getDeclaredField("jad");
    jad.setAccessible(true);
    Attributes attributes = ((java.util.jar.Manifest) jad.get(MIDletBridge.getMicroEmulator())).getMainAttributes();
    attributes.putValue(name, value);
  }

  static Object get(Class owner, String name) throws Exception
  {
    Field field = owner.getDeclaredField(name);
    field.setAccessible(true);
    // The null receiver works for static fields only.
    return field.get(null);
  }
}
