import javax.microedition.lcdui.Image;

/**
 * Loads images and runs the game: the canvas, the current screen and the game thread, which
 * updates the screen and repaints the canvas each frame.
 */
public final class Resources implements Runnable {

  public static GameCanvas canvas;
  public static BaseScreen currentScreen;
  private static volatile boolean running;
  private static final int frameMillis = 50;

  /**
   * Returns null, after printing why, when the image can't be read.
   */
  public static Image loadImage(String path)
  {
    try {
      return Image.createImage(path);
    } catch (Exception e) {
      System.out.println("can't load " + path + ": " + e);
      return null;
    }
  }

  /**
   * Reads the saved settings, shows the title screen and starts the game thread.
   */
  public static void startGame()
  {
    Settings.load();
    TitleScreen.updateMenuLayout();
    // The screen is set before the thread starts, because run() updates currentScreen with no null
    // check.
    setScreen(new TitleScreen());
    running = true;
    new Thread(new Resources()).start();
  }

  public static void pauseGame()
  {
    if (currentScreen != null) {
      currentScreen.pause();
    }
    SoundManager.getInstance().stopMusic();
  }

  public static void destroyGame()
  {
    running = false;
    SoundManager.getInstance().stopMusic();
  }

  /**
   * The screen that leaves frees its resources, and the new one loads its own.
   */
  public static synchronized void setScreen(BaseScreen screen)
  {
    if (currentScreen != null) {
      // The old screen frees before the new one loads, so the two are never loaded together.
      currentScreen.freeResources();
    }
    currentScreen = screen;
    screen.loadResources();
  }

  /**
   * Paints and updates take turns, so that a paint never sees a screen halfway through its update.
   */
  public static synchronized void paint(GraphicsContext graphics)
  {
    if (currentScreen != null) {
      currentScreen.paint(graphics);
    }
    // The fade draws over the screen, and even when no screen is set.
    BaseScreen.paintFade(graphics);
  }

  public void run()
  {
    while (running) {
      long start = System.currentTimeMillis();
      // Same lock as paint and setScreen, so a screen is never painted or swapped halfway through
      // its update.
      synchronized (Resources.class) {
        Input.update();
        currentScreen.update();
      }
      canvas.repaint();
      // serviceRepaints waits for the paint, so the frame time includes painting.
      canvas.serviceRepaints();
      // Sleeps the rest of the 50 ms frame and at least 1 ms: a 30 ms frame sleeps 20, a 70 ms
      // frame sleeps 1.
      long rest = frameMillis - (System.currentTimeMillis() - start);
      try {
        Thread.sleep(rest > 1 ? rest : 1);
      } catch (InterruptedException e) {
        // An interrupt ends the game thread.
        return;
      }
    }
  }
}
