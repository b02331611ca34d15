/**
 * Key state as bit masks: the canvas reports presses and releases, and each frame update() turns
 * the presses since the last frame into what isPressed() reads.
 */
public final class Input {

  /**
   * Each mask joins two bits, and isPressed and isHeld match if either bit of the pair is set.
   */
  public static final int keyUp = 4 | 256;
  public static final int keyDown = 8 | 16384;
  public static final int keyLeft = 16 | 1024;
  public static final int keyRight = 32 | 4096;
  public static final int keyFire = 64 | 2048;
  private static int held;
  private static int pending;
  private static int pressed;

  public static synchronized void keyPressed(int mask)
  {
    held |= mask;
    // pending keeps a press even if the key is released before the next update(), so a short tap
    // is still seen for a frame.
    pending |= mask;
  }

  public static synchronized void keyReleased(int mask)
  {
    held &= ~mask;
  }

  /**
   * Called once at the start of each frame.
   */
  public static synchronized void update()
  {
    pressed = pending;
    pending = 0;
  }

  public static boolean isPressed(int mask)
  {
    // A press shows for exactly one frame, the one whose update() followed it.
    return (pressed & mask) != 0;
  }

  public static boolean isHeld(int mask)
  {
    return (held & mask) != 0;
  }

  public static synchronized void reset()
  {
    held = 0;
    pending = 0;
    pressed = 0;
  }
}
