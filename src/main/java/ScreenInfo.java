/**
 * Screen size and the text layout sizes derived from it.
 */
public final class ScreenInfo {

  public static int width = 240;
  public static int height = 320;
  /**
   * Copied once when this class initialises; a later change to FontInfo.fontHeight does not reach
   * it.
   */
  public static int lineHeight = FontInfo.fontHeight;
  public static int listRowHeight = 28;
  public static int textAreaWidth = 220;
  /**
   * Taken off the spacing of the best-time ticker: negative, so that a label and a time fit
   * between two copies.
   */
  public static int textPadding = -24;
  /**
   * Height of the text area inside the about panel, where scrolling text is shown.
   */
  public static int visibleHeight = 234;
}
