/*
 * Forwards colour, fill, clip and image calls to the wrapped MIDP Graphics, drawing each GameImage
 * through its image field.
 */
import javax.microedition.lcdui.Graphics;

/**
 * The graphics the screens draw on, around the canvas' Graphics.
 */
public final class GraphicsContext {

  /**
   * Public because Utils draws text and regions on this Graphics directly, bypassing these
   * wrappers.
   */
  public Graphics nativeGraphics;

  public GraphicsContext(Graphics graphics)
  {
    nativeGraphics = graphics;
  }

  public Graphics getNativeGraphics()
  {
    return nativeGraphics;
  }

  public void setColor(int color)
  {
    nativeGraphics.setColor(color);
  }

  public void fillRect(int x, int y, int width, int height)
  {
    nativeGraphics.fillRect(x, y, width, height);
  }

  public void setClip(int x, int y, int width, int height)
  {
    nativeGraphics.setClip(x, y, width, height);
  }

  public void drawImage(GameImage image, int x, int y, int anchor)
  {
    // A null GameImage draws nothing instead of failing.
    if (image != null) {
      nativeGraphics.drawImage(image.image, x, y, anchor);
    }
  }
}
