import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Base of the game's screens: the text table and the element drawing on it, menus and dialogs,
 * fades, panels, soft keys, headers, help pages, the exit prompt and the start of play.
 */
public abstract class BaseScreen {

  /**
   * The text table, one string a line of "/texts"; an element id is its line number.
   */
  public static String[] texts;
  public static String[] helpTexts;
  public static String[] aboutTexts;
  public static String[] creditsLines;
  public static AnimationSet statusAnimations;
  public static GameImage barImage;
  public static boolean fading;
  public static boolean showRecordHighlight;
  public static int headerHeight = 40;
  public static int hintBoxX = 10;
  /**
   * Computed once when the class loads, from the ScreenInfo size at that time; 240 wide gives a
   * box of 220 and a wrap width of 200.
   */
  public static int hintBoxWidth = ScreenInfo.width - 20;
  public static int hintHiddenY = ScreenInfo.height;
  /**
   * Starts at hintHiddenY, the bottom edge, so the hint box begins off screen.
   */
  public static int hintBoxY = hintHiddenY;
  public static int wrapWidth = hintBoxWidth - 20;
  public static int barTileWidth = 120;
  public static int barTileCount = 3;
  public static int panelX = 10;
  public static int panelWidth = ScreenInfo.width - 20;
  public static int panelHeight = ScreenInfo.visibleHeight + 16;
  public static int listX = 40;
  public static int barSegmentWidth = 8;
  public static int barCapWidth = 4;
  /**
   * 30 left of the centre: 240 wide gives 90.
   */
  public static int barX = (ScreenInfo.width >> 1) - 30;
  /**
   * Indexed by type, so only types 0 and 1 are valid.
   */
  private static final int[] barColors = {0x204080, 0xc04000};
  private static int fadeLevel;
  private static int fadeTarget;
  private static int launchMode;
  private static boolean exitPrompt;
  private static int dialogFirst = 0;
  private static int dialogLast = 1;
  private static int helpPage;
  private static String[] helpLines;

  protected int[] menuItems;
  protected int itemCount;
  protected int selectedIndex;
  protected int selectedAction;
  protected int barScroll;
  protected boolean menuAnimating;
  protected int bgScrollX;
  protected int bgScrollY;

  public abstract void paint(GraphicsContext graphics);

  public abstract void update();

  public abstract void loadResources();

  public abstract void freeResources();

  public abstract void pause();

  public abstract void resume();

  /**
   * Loads what all screens share: the text table and the volume bar.
   */
  public static void loadCommon()
  {
    // Each is loaded once; later calls keep what is already there.
    if (texts == null) {
      texts = Utils.loadStrings("/texts");
    }
    if (barImage == null) {
      barImage = GameImage.create(Resources.loadImage("/common/bar.png"));
    }
  }

  /**
   * How the game was last led to a screen: the mode given to startGame, or 2 when the exit
   * prompt sent it back to the menu.
   */
  public static int getLaunchMode()
  {
    return launchMode;
  }

  /**
   * Makes the play screen current.
   */
  public static void startGame(int mode)
  {
    launchMode = mode;
    Resources.setScreen(new GameWorld());
  }

  /**
   * Runs the exit prompt: yes ends the MIDlet, no goes back to the main menu.
   */
  public static void updateExit()
  {
    // Only the first call opens prompt 28; later calls poll it. While exitPrompt is set, paintFade
    // draws the prompt.
    if (!exitPrompt) {
      exitPrompt = true;
      SystemPrompt.open(28);
    }

    switch (SystemPrompt.getChoice())
    {
    // Any other choice leaves the prompt open. Both answers clear exitPrompt, so the next exit
    // opens it afresh.
    case 1:
      exitPrompt = false;
      GloftSOAD.instance.destroyApp(true);
      GloftSOAD.instance.notifyDestroyed();
      break;
    case 2:
      exitPrompt = false;
      launchMode = 2;
      Resources.setScreen(new TitleScreen());
      SoundManager.getInstance().playMusic(4);
      break;
    default:
      break;
    }
  }

  /**
   * Clears what a fade or a dialog left before the intro starts.
   */
  public static void prepareTitle()
  {
    fading = false;
    // From 0 to 0 the fade counts as complete and draws nothing.
    startFade(0, 0);
    hintBoxY = hintHiddenY;
  }

  public static void startFade(int from, int to)
  {
    fadeLevel = from;
    fadeTarget = to;
  }

  public static boolean isFadeComplete()
  {
    return fadeLevel == fadeTarget;
  }

  private static void drawDark(GraphicsContext graphics, int level)
  {
    if (level <= 0) {
      return;
    }
    // Eight rows of black whose alpha is level, so 255 is fully dark. They are drawn every 8
    // pixels down the screen, and the last strip is clipped at the bottom.
    int[] strip = new int[ScreenInfo.width << 3];
    for (int i = 0; i < strip.length; i++) {
      strip[i] = level << 24;
    }
    Image dark = Image.createRGBImage(strip, ScreenInfo.width, 8, true);
    for (int y = 0; y < ScreenInfo.height; y += 8) {
      graphics.nativeGraphics.drawImage(dark, 0, y, Graphics.TOP | Graphics.LEFT);
    }
  }

  /**
   * Drawn after each screen: the fade of a transition and the exit prompt. The fade level moves
   * 51 a frame toward its target.
   */
  public static void paintFade(GraphicsContext graphics)
  {
    if (fading) {
      drawDark(graphics, fadeLevel);
    }
    if (exitPrompt) {
      SystemPrompt.paint(graphics, ScreenInfo.width, ScreenInfo.height);
    }
    // Steps by 51 and stops exactly on the target, which isFadeComplete needs: 0 to 255 takes five
    // frames. It moves even when fading is off, so drawShade follows it too.
    fadeLevel = fadeLevel < fadeTarget ? Math.min(fadeLevel + 51, fadeTarget) : Math.max(fadeLevel - 51, fadeTarget);
  }

  /**
   * Darkens the screen behind a dialog as far as the fade has gone.
   */
  protected static void drawShade(GraphicsContext graphics)
  {
    drawDark(graphics, fadeLevel);
  }

  public static void drawText(GraphicsContext graphics, String text, int x, int y, int anchor)
  {
    Utils.drawString(graphics, text, x, y, anchor);
  }

  public static void drawElement(GraphicsContext graphics, int id, int x, int y)
  {
    drawElementAnchored(graphics, id, x, y, Graphics.TOP | Graphics.LEFT);
  }

  public static void drawCenteredElement(GraphicsContext graphics, int id, int x, int y)
  {
    drawElementAnchored(graphics, id, x, y, Graphics.HCENTER | Graphics.VCENTER);
  }

  public static void drawElementAnchored(GraphicsContext graphics, int id, int x, int y, int anchor)
  {
    Utils.drawString(graphics, texts[id], x, y, anchor);
  }

  /**
   * The left soft key label "select" and the right one "back".
   */
  public static void drawSoftKeys(GraphicsContext graphics, boolean left, boolean right)
  {
    if (left) {
      drawElementAnchored(graphics, 26, 4, ScreenInfo.height - 2, Graphics.BOTTOM | Graphics.LEFT);
    }
    if (right) {
      drawElementAnchored(graphics, 12, ScreenInfo.width - 4, ScreenInfo.height - 2, Graphics.BOTTOM | Graphics.RIGHT);
    }
  }

  public static void drawSkipHint(GraphicsContext graphics)
  {
    drawElementAnchored(graphics, 29, 4, ScreenInfo.height - 2, Graphics.BOTTOM | Graphics.LEFT);
  }

  /**
   * A bar of colour type across the screen from x, around a line of text that starts at y.
   */
  public static void drawHighlight(GraphicsContext graphics, int type, int x, int y)
  {
    graphics.setColor(barColors[type]);
    // The bar reaches two pixels above and two below the text line.
    graphics.fillRect(x, y - 2, ScreenInfo.width - x, FontInfo.fontHeight + 4);
  }

  /**
   * A bar of colour type across the screen, around a line of text centred on y.
   */
  public static void drawBar(GraphicsContext graphics, int type, int y)
  {
    drawHighlight(graphics, type, 0, y - (FontInfo.fontHeight >> 1));
  }

  public static void drawPanel(GraphicsContext graphics, int x, int y, int width, int height)
  {
    graphics.setColor(0x102060);
    graphics.fillRect(x, y, width, height);
    graphics.setColor(0xffffff);
    // drawRect covers width + 1 pixels, hence the - 1.
    graphics.nativeGraphics.drawRect(x, y, width - 1, height - 1);
  }

  protected static void drawBackground(GraphicsContext graphics)
  {
    graphics.setColor(0x000040);
    graphics.fillRect(0, 0, ScreenInfo.width, ScreenInfo.height);
  }

  protected static void drawHeader(GraphicsContext graphics, int id)
  {
    drawHeaderAt(graphics, id, ScreenInfo.width >> 1);
  }

  /**
   * The header bar, with text id centred on x.
   */
  protected static void drawHeaderAt(GraphicsContext graphics, int id, int x)
  {
    graphics.setColor(0x204080);
    graphics.fillRect(0, 0, ScreenInfo.width, headerHeight);
    drawCenteredElement(graphics, id, x, headerHeight >> 1);
  }

  /**
   * The y of row of an n-row list centred on the screen, two text lines apart.
   */
  public static int getRowY(int row, int rows)
  {
    int pitch = FontInfo.fontHeight << 1;
    // The block is centred: font 12 gives a pitch of 24, and 3 rows on a screen 320 high sit at
    // 124, 148 and 172.
    return (ScreenInfo.height - rows * pitch >> 1) + row * pitch;
  }

  protected void setMenuItems(int[] items)
  {
    menuItems = items;
    itemCount = items.length;
  }

  protected void setListSize(int size)
  {
    itemCount = size;
  }

  /**
   * Opens a dialog whose answers run from first to last, the last selected.
   */
  protected void showDialog(int first, int last)
  {
    dialogFirst = first;
    dialogLast = last;
    // Starts on the last answer, "no" in a yes/no dialog.
    selectedIndex = last;
  }

  /**
   * The question textId with the yes (0) and no (1) answers.
   */
  protected void drawConfirmDialog(GraphicsContext graphics, int textId)
  {
    String[] lines = Utils.wrapText(texts[textId], wrapWidth);
    // The text lines plus three more line heights, for the margins and the answer row.
    int height = (lines.length + 3) * ScreenInfo.lineHeight;
    // Centres the panel vertically.
    int y = ScreenInfo.height - height >> 1;
    drawPanel(graphics, hintBoxX, y, hintBoxWidth, height);
    for (int i = 0; i < lines.length; i++) {
      // Anchor 17 is HCENTER | TOP.
      drawText(graphics, lines[i], ScreenInfo.width >> 1, y + (i + 1) * ScreenInfo.lineHeight - (ScreenInfo.lineHeight >> 1), 17);
    }
    int answersY = y + height - ScreenInfo.lineHeight;
    for (int answer = 0; answer < 2; answer++) {
      // Answer 0 sits at a quarter of the width and answer 1 at three quarters: 60 and 180 on 240.
      int x = (ScreenInfo.width >> 2) * (1 + (answer << 1));
      if (answer == selectedIndex) {
        Utils.setTextStyle(1);
      }
      drawCenteredElement(graphics, 10 + answer, x, answersY);
    }
  }

  /**
   * Moves the selection of a dialog with the keys. Returns the picked answer, 400 on back, else
   * -1.
   */
  protected int updateDialog()
  {
    if (Input.isPressed(Input.keyUp | Input.keyLeft)) {
      // Both directions wrap between dialogFirst and dialogLast.
      selectedIndex = selectedIndex > dialogFirst ? selectedIndex - 1 : dialogLast;
    } else if (Input.isPressed(Input.keyDown | Input.keyRight)) {
      selectedIndex = selectedIndex < dialogLast ? selectedIndex + 1 : dialogFirst;
    } else if (Input.isPressed(Input.keyFire | 1)) {
      return selectedIndex;
    } else if (Input.isPressed(2)) {
      // 400 lies outside any answer index, so callers can tell back from a choice.
      return 400;
    }
    return -1;
  }

  /**
   * The same for a menu of menuItems.
   */
  protected int updateConfirmMenu()
  {
    dialogFirst = 0;
    // The bounds are shared statics, so each call resets them from menuItems.
    dialogLast = menuItems.length - 1;
    return updateDialog();
  }

  /**
   * Help shows one line of "/help" a page; left and right turn the pages.
   */
  protected void initHelp()
  {
    helpPage = 0;
    // A null helpLines makes drawHelp wrap the page again.
    helpLines = null;
  }

  protected void updateHelp()
  {
    // Needs at least one page; an empty helpTexts divides by zero.
    int pages = helpTexts.length;
    if (Input.isPressed(Input.keyLeft | Input.keyUp)) {
      // Adding pages first keeps the result from going negative: page 0 of 5 goes to 4.
      helpPage = (helpPage + pages - 1) % pages;
      helpLines = null;
    } else if (Input.isPressed(Input.keyRight | Input.keyDown)) {
      helpPage = (helpPage + 1) % pages;
      helpLines = null;
    }
  }

  protected void drawHelp(GraphicsContext graphics)
  {
    drawBackground(graphics);
    drawHeader(graphics, 6);
    drawPanel(graphics, panelX, 54, panelWidth, panelHeight);
    if (helpLines == null) {
      helpLines = Utils.wrapText(helpTexts[helpPage], panelWidth - 20);
    }
    for (int i = 0; i < helpLines.length; i++) {
      drawText(graphics, helpLines[i], ScreenInfo.width >> 1, 62 + i * ScreenInfo.lineHeight, 17);
    }
    // A page counter such as "2/5"; anchor 33 is HCENTER | BOTTOM.
    drawText(graphics, (helpPage + 1) + "/" + helpTexts.length, ScreenInfo.width >> 1, 54 + panelHeight - 4, 33);
  }
}
