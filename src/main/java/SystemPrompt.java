/**
 * A yes/no question on a black screen, answered with the soft keys: the sound prompt at start
 * and the exit prompt. getChoice() gives 0 while it waits, 1 or 2 once for yes or no, then 3.
 */
public final class SystemPrompt {

  /**
   * Text id 27 is shown until open() is called.
   */
  private static int question = 27;
  private static int choice;

  /**
   * Asks the question with text id textId.
   */
  public static void open(int textId)
  {
    question = textId;
    choice = 0;
  }

  public static void selectYes()
  {
    // Only the first answer counts until open() is called again.
    if (choice == 0) {
      choice = 1;
    }
  }

  public static void selectNo()
  {
    if (choice == 0) {
      choice = 2;
    }
  }

  public static int getChoice()
  {
    int result = choice;
    if (choice == 1 || choice == 2) {
      // An answer is reported once, then 3 until open() is called again.
      choice = 3;
    }
    return result;
  }

  /**
   * The prompt has no time of its own: it waits for its answer across a pause as it is.
   */
  public static void pause()
  {
  }

  public static void resume()
  {
  }

  public static void paint(GraphicsContext graphics, int width, int height)
  {
    graphics.setColor(0);
    graphics.fillRect(0, 0, width, height);
    String[] lines = Utils.wrapText(BaseScreen.texts[question], width - 20);
    for (int i = 0; i < lines.length; i++) {
      // Lines sit around the screen middle: with 2 lines and a font height of 16, the first top is
      // 16 above the middle and the second top at the middle.
      Utils.drawString(graphics, lines[i], width >> 1, (height >> 1) + (i * 2 - lines.length) * FontInfo.fontHeight / 2, 17);
    }
    // Anchor 36 is BOTTOM | LEFT and 40 is BOTTOM | RIGHT, which puts the two labels in the bottom
    // corners.
    BaseScreen.drawText(graphics, BaseScreen.texts[10], 4, height - 2, 36);
    BaseScreen.drawText(graphics, BaseScreen.texts[11], width - 4, height - 2, 40);
  }
}
