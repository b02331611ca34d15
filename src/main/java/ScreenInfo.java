/**
 * Screen size and the text layout sizes derived from it.
 */
public final class ScreenInfo {

  public static int width = 240;
  public static int height = 320;
  public static int lineHeight = FontInfo.fontHeight;
  public static int listRowHeight = 28;
  public static int textAreaWidth = 220;
  public static int textPadding = 4;
  /**
   * Height of the text area inside the about panel, where scrolling text is shown.
   */
  public static int visibleHeight = 234;
}
