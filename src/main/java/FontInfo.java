/*
 * Holds the game's one small bold system font and its line height in pixels.
 */
import javax.microedition.lcdui.Font;

/**
 * The game's text font.
 */
public final class FontInfo {

  public static Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
  /**
   * Taken once when the class loads, so assigning another font later leaves this height unchanged.
   */
  public static int fontHeight = font.getHeight();
}
