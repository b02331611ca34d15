import javax.microedition.lcdui.Image;

/**
 * An image as the game draws it.
 */
public final class GameImage {

  public Image image;

  /**
   * Returns null for a null image, so a failed load stays null.
   */
  public static GameImage create(Image image)
  {
    if (image == null) {
      return null;
    }
    GameImage result = new GameImage();
    result.image = image;
    return result;
  }

  public int getWidth()
  {
    // Not null for an instance made by create.
    return image.getWidth();
  }

  public int getHeight()
  {
    return image.getHeight();
  }
}
