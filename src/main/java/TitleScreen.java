/**
 * Runs the title and front-end menus as a state machine keyed on the static state field: update()
 * reads input and advances the current state each frame, and paint() draws whatever that state
 * shows. Changes meant to fade go through startTransition, which records nextState and starts a
 * fade out. update() swaps state once that fade completes and then fades back in, while many quick
 * changes assign state and nextState directly. Play moves from a timed splash and a sound prompt
 * through a scripted intro, the press-start screen and a rotating menu wheel into level lists,
 * records, options, help, credits, platform portals and exit dialogs. Layout values are scaled in
 * the static initializer from a 240x320 reference, and updateMenuLayout must choose the menu
 * arrays before any menu opens, because enterMenu and update pass currentItems to setMenuItems.
 */
public final class TitleScreen extends BaseScreen {

  private GameImage bgImage;
  private AnimationPlayer menuBgAnim;
  /**
   * Current screen state. It is static, so it survives a new TitleScreen being built; the mode
   * constructor only overrides it for modes 3, 4 and 5.
   */
  public static int state;
  /**
   * Target of a pending fade transition. update() copies it into state when the fade out finishes;
   * direct jumps set it equal to state so that no swap fires.
   */
  private int nextState;
  /**
   * Items and actions come in parallel pairs: entry i of an items array is the text index shown on
   * the wheel, and entry i of the matching actions array is the action code handled in update()
   * state 3. The extended pair inserts text 152 with action 9 at index 4, and the default pair
   * drops text 3 with action 8.
   */
  private static int[] itemsStandard = {1, 2, 5, 3, 4, 6, 7, 8};
  private static int[] itemsExtended = {1, 2, 5, 3, 152, 4, 6, 7, 8};
  private static int[] actionsStandard = {5, 7, 11, 8, 10, 12, 13, 14};
  private static int[] actionsExtended = {5, 7, 11, 8, 9, 10, 12, 13, 14};
  private static int[] itemsDefault;
  private static int[] currentItems;
  private static int[] actionsDefault;
  private static int[] currentActions;
  private static int[] confirmItems;
  /**
   * Size of the per-row slide arrays and the bound of the slide loops in updateLevelList.
   */
  private int levelSlotCount = 8;
  private int startDelay = 0;
  /**
   * Splash time is summed from the deltas between update calls, so it counts real milliseconds
   * whatever the frame rate.
   */
  private static long splashElapsed;
  private static long splashLastTime;
  private static int confirmMenuX;
  private static int confirmLineHeight;
  private boolean menuClosing = false;
  /**
   * Pixels the over-wide selected wheel label has scrolled; it is reset whenever the selection
   * moves or the menu opens.
   */
  private static int marqueeOffset;
  /**
   * Wheel rotation in degrees, eased toward wheelTarget on each paint; one item step is 18
   * degrees.
   */
  private int wheelPos;
  private int wheelTarget;
  private static int smallScreenOffset;
  private boolean transitionPending;
  /**
   * 0 means the portal still has to be opened; 1 means it is open and receives keys.
   */
  private static int portalState;
  private static boolean useExtraPortal;
  private int selection;
  private int hintTimer = 0;
  /**
   * Frames that the options hint box stays raised after a reset, counted down through hintTimer in
   * update().
   */
  private int hintDuration = 30;
  private static int[] defaultOptionLabels;
  private static int[] optionLabels;
  private static int optionCount;
  /**
   * Sized from the static optionCount (5), which the static initializer sets before any instance
   * field runs. Entries 0-3 mirror Settings; entry 4 has no value list.
   */
  private int[] optionValues = new int[TitleScreen.optionCount];
  private static int[] toggleValueLabels;
  private static int[] volumeValueLabels;
  private static int[] volumeLabels;
  private static int[] effectValueLabels;
  private static int[] extraValueLabels;
  private static int[][] allValueLabels;
  private static int[][] valueLabels;
  /**
   * Extra gap under the volume row, eased between 0 and fontHeight. Left and right only change
   * values once it equals fontHeight.
   */
  private int volumeBarOffset = 0;
  /**
   * Auto-repeat counter for held left/right on the options screen; see the adjustment step in
   * update().
   */
  private byte repeatDelay = 5;
  private int resultTicks = 0;
  public static boolean portalPromptPending;
  private static AnimationPlayer upArrow;
  private static AnimationPlayer downArrow;
  /**
   * Per-row vertical offset and per-frame step of the level list slide-in.
   */
  private int[] slideOffsets;
  private int[] slideSpeeds;
  /**
   * Rows shown in the list window. firstRow is the top visible row and is kept even, so rows
   * scroll in the pairs that drawLevelList gives one header each.
   */
  private int visibleRows;
  private int firstRow;
  private int listTop;
  private int listBottom;
  private int scrollOffset;
  /**
   * 0 while rows slide in, 1 once the list accepts a selection.
   */
  private int listPhase;
  private static int rowHeight;
  private static int topMargin;
  private static int bottomMargin;
  private int upArrowX;
  private int upArrowY;
  private int downArrowX;
  private int downArrowY;
  private int tickerOffset;
  private GameImage logoImage;
  private static GameImage publisherLogo;
  private static GameImage newBadge;
  private GameImage sonicImage;
  private GameImage sonicPatchImage;
  private GameImage frameImage;
  private GameImage titleCopyrightImage;
  private GameImage copyrightImage;
  private int logoX = TitleScreen.logoHomeX;
  private int logoY;
  private int velocityX;
  private int velocityY;
  /**
   * Added to velocityY on each frame of the intro drops.
   */
  private int gravity = 12;
  private static int frameHeight;
  private static int halfHeight;
  private int sonicX;
  private AnimationPlayer runningSonic;
  private int runnerX;
  private int runnerY;
  private int runnerSpeed;
  private int cameraX;
  /**
   * Frame countdown used by intro phases 0 and 5.
   */
  private int introTimer;
  private int copyrightSlide = 0;
  /**
   * Steps 0-8 of the scripted intro in updateIntro; 9 once the player has skipped it.
   */
  private byte introPhase;
  private static int baseLogoX;
  private static int baseTitleLogoY;
  private static int baseMenuLogoY;
  private static int logoHomeX;
  private static int titleLogoY;
  private static int menuLogoY;
  private static int sonicY;
  private static int pressStartY;
  /**
   * Shake frames at the start of intro phase 7. paint() decrements it, and updateIntro waits for
   * it to reach 0.
   */
  private int shakeTimer = 0;
  private int bobFrame;
  /**
   * One-pixel up-and-down cycle applied to the resting logo, one entry per paint.
   */
  private static int[] bobOffsets;

  static
  {
    itemsDefault = new int[]{1, 2, 5, 4, 6, 7, 8};
    actionsDefault = new int[]{5, 7, 11, 10, 12, 13, 14};
    confirmItems = new int[]{145, 151};
    splashElapsed = 0L;
    splashLastTime = 0L;
    confirmMenuX = (ScreenInfo.width >> 1) + 68;
    confirmLineHeight = FontInfo.fontHeight;
    smallScreenOffset = ScreenInfo.height <= 208 && ScreenInfo.width >= 176 ? 4 : 0;
    useExtraPortal = false;
    defaultOptionLabels = new int[]{50, 54, 143, 59, 146};
    // optionCount is fixed here from the five default labels, which also sizes each instance's
    // optionValues.
    optionCount = (optionLabels = defaultOptionLabels).length;
    toggleValueLabels = new int[]{51, 53};
    // Eleven entries, so music volume runs from 0 to 10, and several values share a label.
    volumeValueLabels = new int[]{55, 58, 58, 58, 57, 57, 57, 57, 56, 56, 56};
    volumeLabels = volumeValueLabels;
    effectValueLabels = new int[]{55, 144};
    extraValueLabels = new int[]{60, 61};
    // The order of the value lists matches options 0-3. Option 4 has none, which is why
    // drawOptions and update() check the index against valueLabels.length.
    allValueLabels = new int[][]{toggleValueLabels, volumeLabels, effectValueLabels, extraValueLabels};
    valueLabels = allValueLabels;
    portalPromptPending = false;
    rowHeight = ScreenInfo.listRowHeight;
    topMargin = FontInfo.fontHeight >> 1;
    bottomMargin = FontInfo.fontHeight;
    frameHeight = 44 * ScreenInfo.height / 320;
    halfHeight = ScreenInfo.height >> 1;
    baseLogoX = 142 * ScreenInfo.width / 240;
    baseTitleLogoY = 175 * ScreenInfo.height / 320;
    baseMenuLogoY = 68 * ScreenInfo.height / 320;
    logoHomeX = baseLogoX;
    titleLogoY = baseTitleLogoY;
    menuLogoY = baseMenuLogoY;
    sonicY = 28 * ScreenInfo.height / 320;
    pressStartY = 236 * ScreenInfo.height / 320;
    bobOffsets = new int[]{0, -1, -1, 0, 1, 1};
  }

  /**
   * Picks the menu text and action arrays by platform support; the extended portal takes priority
   * over the standard one. It must run before a menu opens, since currentItems starts null and
   * goes straight to setMenuItems.
   */
  public static void updateMenuLayout()
  {
    if (Platform.isExtraPortalAvailable())
    {
      currentItems = itemsExtended;
      currentActions = actionsExtended;
      return;
    }

    if (Platform.isPortalAvailable())
    {
      currentItems = itemsStandard;
      currentActions = actionsStandard;
      return;
    }

    currentItems = itemsDefault;
    currentActions = actionsDefault;
  }

  /**
   * Places the logo at title height (titleLogoY) instead of menu height.
   */
  public TitleScreen()
  {
    logoX = logoHomeX;
    logoY = titleLogoY;
    sonicX = 0;
  }

  /**
   * Re-entry constructor with the logo at menu height. Modes 3 and 5 open the two level list
   * variants (state 7 with gameMode 1, state 16 with gameMode 0), and mode 4 opens records in
   * state 17. state and nextState are set together so update() starts no transition; other modes
   * leave the static state as it was.
   */
  public TitleScreen(int mode)
  {
    logoX = logoHomeX;
    logoY = menuLogoY;
    sonicX = 0;

    switch (mode)
    {
    case 3:
      state = 7;
      nextState = 7;
      setListSize(levelSlotCount);
      initLevelList();
      GameSession.gameMode = 1;
      break;
    case 4:
      GameData.openRecords();
      state = 17;
      nextState = 17;
      break;
    case 5:
      state = 16;
      nextState = 16;
      setListSize(levelSlotCount);
      initLevelList();
      GameSession.gameMode = 0;
      break;
    default:
      break;
    }

    SoundManager.getInstance().playMusic(4);
  }

  /**
   * Drops the title images and runner animation so they can be collected; the exit path calls it
   * just before System.gc(). The static publisherLogo and newBadge are not cleared here.
   */
  public final void freeResources()
  {
    bgImage = null;
    runningSonic = null;
    logoImage = null;
    sonicImage = null;
    frameImage = null;
    titleCopyrightImage = null;
    copyrightImage = null;
  }

  public final void paint(GraphicsContext graphics)
  {
    switch (state)
    {
    case 0:
      graphics.setColor(0);
      graphics.fillRect(0, 0, ScreenInfo.width, ScreenInfo.height);
      // Centres the splash logo within a fixed 240x320 area; subtraction binds tighter than the
      // shift, so the x is (240 - width) >> 1.
      graphics.drawImage(publisherLogo, 240 - publisherLogo.getWidth() >> 1, 320 - publisherLogo.getHeight() >> 1, 0);
      return;
    case 1:
      SystemPrompt.paint(graphics, Utils.scaleDimension(ScreenInfo.width), Utils.scaleDimension(ScreenInfo.height));
      return;
    case 2:
    case 20:
    case 21:
    case 22:
    case 23:
      // The title and the logo-slide states 20-23 share background, frame and logo; here the wheel
      // is drawn only while it is closing.
      drawScrollingBackground(graphics);
      drawFrame(graphics);

      if (state == 2) {
        // blinking "press start"
        if (Platform.currentTimeMillis() / 500L % 2L == 0L) {
          BaseScreen.drawCenteredElement(graphics, 0, ScreenInfo.width >> 1, pressStartY);
        }
      }

      if (menuClosing) {
        drawMenuWheel(graphics);
      }
      drawLogo(graphics);
      return;
    case 3:
      drawScrollingBackground(graphics);
      drawFrame(graphics);
      drawLogo(graphics);
      drawMenuWheel(graphics);

      BaseScreen.drawSoftKeys(graphics, true, false);
      return;
    case 4:
      {
        // intro animation
        int scroll = cameraX;
        // The countdown happens here in paint, so the end of the shake in intro phase 7 depends on
        // paint being called.
        if (shakeTimer > 0) {
          shakeTimer--;
        }
        // The offset alternates sign with the parity of shakeTimer, is scaled by
        // RandomUtil.nextInt(10), and moves only the background vertically.
        int shake = shakeTimer == 0 ? 0 : (shakeTimer % 2 == 1 ? 1 : -1) * RandomUtil.nextInt(10);
        // Adds 620 until the value is non-negative so the modulo below works for negative camera
        // positions; 620 is 20 times the 31-pixel tile step.
        for (; scroll < 0; scroll += 620) {}
        for (int x = scroll % 31 - 31; x < ScreenInfo.width; x += 62) {
          for (int y = shake - 31; y < ScreenInfo.height; y += 62) {
            Utils.drawImage(graphics, bgImage, x, y, 20);
          }
        }
        // The top frame is drawn before the runner and logo and the bottom frame after them, so
        // moving sprites pass between the two strips.
        for (int x = 0; x <= ScreenInfo.width; x += Utils.alignWidth(frameImage.getWidth(), true)) {
          Utils.drawImage(graphics, frameImage, x, frameHeight, 36);
        }
        // In phase 9 (skipped) only background and frames show while the fade to the title runs.
        // In phase 8 the logo is drawn later, above sonicImage and without the camera offset.
        if (introPhase != 9) {
          runningSonic.draw(graphics, runnerX - cameraX, runnerY);
          if (introPhase != 8) {
            Utils.drawImage(graphics, logoImage, logoX - cameraX, logoY, 3);
          }
        }
        for (int x = 0; x <= ScreenInfo.width; x += Utils.alignWidth(frameImage.getWidth(), true)) {
          Utils.drawImage(graphics, frameImage, x, ScreenInfo.height - frameHeight, 20);
        }
        if (introPhase == 8) {
          Utils.drawImage(graphics, sonicImage, sonicX - cameraX, sonicY, 20);
          Utils.drawImage(graphics, logoImage, logoX, logoY, 3);
        }
        if (introPhase != 9 && introPhase != 8) {
          BaseScreen.drawSkipHint(graphics);
        }
        break;
      }
    case 5:
      {
        drawScrollingBackground(graphics);
        drawFrame(graphics);
        drawLogo(graphics);
        drawShade(graphics);

        menuAnimating = false;
        if (menuItems != null) {
          // Centres the items vertically: with 2 items and a 16-pixel line height, top = (height -
          // 16) >> 1.
          int top = ScreenInfo.height - (menuItems.length - 1) * confirmLineHeight >> 1;
          for (int item = 0; item < menuItems.length; item++) {
            if (selectedIndex == item) {
              int label = menuItems[item];
              int x = confirmMenuX;
              int y = top + item * confirmLineHeight;
              BaseScreen.drawHighlight(graphics, 1, 0, y);
              // The selected label repeats every barTileWidth pixels and scrolls left 3 pixels per
              // frame. The loop below moves the start x left until x - barScroll is at most 0, so
              // the first copy begins at or left of the screen edge.
              barScroll += 3;
              barScroll %= BaseScreen.barTileWidth;
              for (; x - barScroll > 0; x -= BaseScreen.barTileWidth) {}
              for (int tile = 0; tile < BaseScreen.barTileCount; tile++) {
                BaseScreen.drawElement(graphics, label, x + tile * BaseScreen.barTileWidth - barScroll, y);
              }
            } else {
              BaseScreen.drawElement(graphics, menuItems[item], confirmMenuX, top + item * confirmLineHeight);
            }
          }
        }

        String[] lines;
        int boxHeight = (lines = Utils.wrapText(BaseScreen.texts[155], BaseScreen.wrapWidth)).length * ScreenInfo.lineHeight + 20;
        int boxY = ScreenInfo.height - boxHeight;

        // The hint box only moves after the dim fade completes. It rises while the first item is
        // selected and slides back toward hintHiddenY otherwise.
        if (BaseScreen.isFadeComplete())
        {
          if (selectedIndex == 0) {
            BaseScreen.hintBoxY = Utils.easeTo(BaseScreen.hintBoxY, boxY, 1, 3);
          }
          else {
            BaseScreen.hintBoxY = Utils.easeBetween(BaseScreen.hintBoxY, boxY, BaseScreen.hintHiddenY, 1, 3);
          }
        }
        BaseScreen.drawPanel(graphics, BaseScreen.hintBoxX, BaseScreen.hintBoxY, BaseScreen.hintBoxWidth, boxHeight);
        for (int i = 0; i < lines.length; i++) {
          Utils.drawString(graphics, lines[i], ScreenInfo.width >> 1, BaseScreen.hintBoxY + 10 + i * ScreenInfo.lineHeight - 2, 17);
        }

        BaseScreen.drawSoftKeys(graphics, true, true);
        return;
      }
    case 7:
      drawLevelList(graphics, 1);

      BaseScreen.drawSoftKeys(graphics, true, true);
      return;
    case 8:
    case 9:
      // Once update() has opened the portal, drawing is handed to the platform.
      if (portalState > 0)
      {
        Platform.paintPortal(graphics.getNativeGraphics());
      }
      return;
    case 10:
      drawRecords(graphics);

      BaseScreen.drawSoftKeys(graphics, false, true);
      return;
    case 11:
      drawBackground(graphics);
      drawOptions(graphics);

      BaseScreen.drawSoftKeys(graphics, false, true);
      return;
    case 12:
      drawHelp(graphics);

      BaseScreen.drawSoftKeys(graphics, false, true);
      return;
    case 13:
      drawBackground(graphics);

      drawHeader(graphics, 7);

      BaseScreen.drawPanel(graphics, BaseScreen.panelX, 54, BaseScreen.panelWidth, BaseScreen.panelHeight);

      graphics.setColor(0);
      Utils.drawScrollingText(graphics, BaseScreen.creditsLines, BaseScreen.panelX + 5, 62, ScreenInfo.textAreaWidth - 4, BaseScreen.panelHeight - 16, 16777215, 4656650, 0);

      BaseScreen.drawSoftKeys(graphics, false, true);
      return;
    case 14:
      drawScrollingBackground(graphics);
      drawFrame(graphics);
      drawLogo(graphics);

      drawShade(graphics);

      drawConfirmDialog(graphics, 9);

      BaseScreen.drawSoftKeys(graphics, true, true);
      return;
    case 15:
      return;
    case 16:
      drawLevelList(graphics, 0);

      BaseScreen.drawSoftKeys(graphics, true, true);
      return;
    case 17:
      drawRecords(graphics);

      // While a portal prompt is pending, only the left soft key is shown, and fire moves on to
      // state 28.
      if (portalPromptPending && Platform.isPortalAvailable())
      {
        BaseScreen.drawSoftKeys(graphics, true, false);
        return;
      }
      BaseScreen.drawSoftKeys(graphics, false, true);
      return;
    case 19:
      drawBackground(graphics);
      drawOptions(graphics);
      drawShade(graphics);
      drawConfirmDialog(graphics, 147);

      BaseScreen.drawSoftKeys(graphics, true, true);
      return;
    case 28:
      {
        // Prompt screen shown before the standard portal; fire in update() moves to state 8.
        drawBackground(graphics);

        String[] lines = Utils.wrapText(BaseScreen.texts[153], Utils.scaleSpacing(220));
        for (int i = 0; i < lines.length; i++) {
          BaseScreen.drawText(graphics, lines[i], 120, 80 + i * FontInfo.fontHeight, 3);
        }

        BaseScreen.drawSoftKeys(graphics, true, false);
        return;
      }
    default:
      break;
    }
  }

  /**
   * Settles any fade first, then runs the current state's logic. The swap needs a pending
   * transition, a finished fade out and a target that differs from state. Once state equals
   * nextState and the fade is complete, fading is cleared, and only then does startTransition
   * accept a new request.
   */
  public final void update()
  {
    if (startDelay > 0) {
      startDelay--;
    }

    if (BaseScreen.fading && transitionPending && BaseScreen.isFadeComplete() && state != nextState)
    {
      state = nextState;
      transitionPending = false;

      BaseScreen.startFade(255, 0);
    }

    if (state == nextState && BaseScreen.isFadeComplete())
    {
      BaseScreen.fading = false;
    }

    switch (state)
    {
    case 0:
      {
        // The first call only records the start time, so the first frame adds 0. After more than
        // 3000 ms the splash ends and its logo is released.
        long now = Platform.currentTimeMillis();

        if (splashLastTime == 0L) {
          splashLastTime = now;
        }

        splashElapsed += now - splashLastTime;
        splashLastTime = now;

        if (splashElapsed > 3000L) {
          state = 1;
          nextState = 1;
          publisherLogo = null;
          return;
        }
        break;
      }
    case 1:
      if (Input.isPressed(1))
      {
        SystemPrompt.selectYes();
      }
      else if (Input.isPressed(2))
      {
        SystemPrompt.selectNo();
      }

      // Choice 1 turns sound on, restoring a volume of 9 if it was 0. Choice 2 mutes both music
      // and effects, and choice 3 starts the intro in state 4.
      switch (SystemPrompt.getChoice())
      {
      case 1:
        if (Settings.musicVolume == 0) {
          Settings.musicVolume = 9;
        }
        SoundManager.getInstance().setMusicVolume(Settings.musicVolume);
        SoundManager.getInstance().setSoundEffects(Settings.soundEffects);
        break;
      case 2:
        Settings.musicVolume = 0;
        Settings.soundEffects = 0;
        SoundManager.getInstance().setMusicVolume(Settings.musicVolume);
        SoundManager.getInstance().setSoundEffects(Settings.soundEffects);
        break;
      case 3:
        state = 4;
        SoundManager.getInstance().playMusic(4);
        BaseScreen.prepareTitle();
        break;
      default:
        break;
      }
      return;
    case 2:
      // Fire leaves the title for the menu through state 20.
      if (!Input.isPressed(Input.keyFire)) {
        if (Input.isPressed(64)) {
          return;
        }
        break;
      }
      enterMenu();

      SoundManager.getInstance().playSound(7);
      return;
    case 3:
      {
        // Completes the logo's return from the left after state 20 moved it off-screen.
        logoX = Utils.easeTo(logoX, logoHomeX, 1, 2);

        int chosen = -1;
        // Menu input is ignored until the wheel stops. Adding itemCount before the modulo wraps
        // the index: with 7 items, moving up from 0 gives (-1 + 7) % 7 = 6.
        if (!menuAnimating) {
          if (Input.isHeld(Input.keyUp)) {
            selectedIndex--;
            selectedIndex = (selectedIndex + itemCount) % itemCount;
            barScroll = 0;
            rotateToPrevious();
            marqueeOffset = 0;
          } else if (Input.isHeld(Input.keyDown)) {
            selectedIndex++;
            selectedIndex = (selectedIndex + itemCount) % itemCount;
            barScroll = 0;
            rotateToNext();
            marqueeOffset = 0;
          } else if (Input.isPressed(Input.keyFire | 1)) {
            selectedIndex = (selectedIndex + itemCount) % itemCount;
            chosen = selectedIndex;
            SoundManager.getInstance().playSound(7);
          }
        }

        if (menuClosing && !menuAnimating) {
          menuClosing = false;
          state = 22;
          nextState = 22;
        }

        switch (chosen)
        {
        case -1:
          return;
        case 400:
          menuAnimating = true;
          menuClosing = true;
          wheelPos = 0;
          wheelTarget = 18 * (menuItems.length - 1);

          state = 22;
          nextState = 22;
          return;
        default:
          // The chosen index looks up its action code in currentActions, the array parallel to
          // currentItems.
          selectedAction = chosen;
          switch (currentActions[chosen])
          {
          case 5:
            GameSession.gameMode = 0;

            // With no saved progress, the continue question is skipped and the list opens directly
            // in gameMode 0 (state 16).
            if (GameData.getSavedProgress() == 0) {
              startTransition(16);

              setListSize(levelSlotCount);
              initLevelList();
              break;
            }
            // Otherwise a two-item overlay appears over the dimmed title with the second item
            // preselected. selectedAction 0 lets a cancel return to state 3 without a fade.
            state = 5;
            BaseScreen.hintBoxY = BaseScreen.hintHiddenY;

            setMenuItems(confirmItems);
            selectedIndex = 1;
            BaseScreen.startFade(0, 102);
            selectedAction = 0;
            break;
          case 7:
            startTransition(7);
            GameData.prepareLevelSelect();

            setListSize(levelSlotCount);
            initLevelList();
            GameSession.gameMode = 1;
            break;
          case 8:
            // Action 8 opens the standard portal (state 8) and action 9 the extended one (state
            // 9); music stops while the platform owns the screen.
            useExtraPortal = false;

            state = 8;
            SoundManager.getInstance().stopMusic();
            break;
          case 9:
            useExtraPortal = true;

            state = 9;
            SoundManager.getInstance().stopMusic();
            break;
          case 10:
            GameData.openRecords();

            startTransition(10);
            break;
          case 11:
            // Options open on the first row with values copied from Settings; the fifth row has no
            // stored value.
            selection = 0;
            setListSize(optionCount);

            optionValues[0] = Settings.primaryToggle;
            optionValues[1] = Settings.musicVolume;
            optionValues[2] = Settings.soundEffects;
            optionValues[3] = Settings.secondaryToggle;

            hintTimer = 0;
            BaseScreen.hintBoxY = BaseScreen.hintHiddenY;
            volumeBarOffset = 0;

            startTransition(11);
            break;
          case 12:
            initHelp();

            startTransition(12);
            break;
          case 13:
            {
              // Staff lines load once and stay cached in Credits.staffLines.
              if (Credits.staffLines == null) {
                Credits.staffLines = Utils.loadStrings("/staff");
              }

              Utils.beginTextLayout();
              StringBuffer buffer = new StringBuffer();
              buffer.append(Utils.formatText(BaseScreen.aboutTexts[0], AppInfo.version));
              buffer.append("||");
              buffer.append(BaseScreen.aboutTexts[1]);
              buffer.append("||");
              buffer.append(BaseScreen.aboutTexts[2]);

              for (int line = 2; line < 30; line++) {
                buffer.append("||");
                buffer.append(Credits.staffLines[line]);
              }

              BaseScreen.creditsLines = Utils.wrapText(buffer.toString(), ScreenInfo.textAreaWidth - 20);
              Utils.endTextLayout();

              startTransition(13);
              break;
            }
          case 14:
            // The exit dialog is drawn over the dimmed title and is reached without a fade.
            state = 14;
            showDialog(0, 1);
            BaseScreen.startFade(0, 102);
            break;
          default:
            break;
          }
          return;
        }
      }
    case 4:
      // updateIntro returns true only when phase 8 has settled, which goes straight to the title.
      // A skipped intro reaches state 2 through the fade that updateIntro starts.
      if (updateIntro())
      {
        state = 2;
      }
      break;
    case 5:
      // Result 0 selects level 0 and opens the gameMode 0 list, result 1 starts the game, and 400
      // returns to the menu.
      switch (updateConfirmMenu())
      {
      case 0:
        GameData.selectLevel(0);

        startTransition(16);
        setListSize(levelSlotCount);
        initLevelList();
        GameSession.gameMode = 0;
        GameData.continueFlag = 0;
        break;
      case 1:
        BaseScreen.startGame(1);
        break;
      case 400:
        if (selectedAction == 0) {
          state = 3;
        } else {
          startTransition(3);
        }

        setMenuItems(currentItems);
        openMenu();
        break;
      default:
        break;
      }
      return;
    case 6:
      BaseScreen.startGame(1);
      return;
    case 7:
      updateLevelList(1);
      return;
    case 8:
    case 9:
      // The portal is opened on the first frame only; after that, keys are forwarded until
      // handlePortalKey reports it has finished.
      if (portalState == 0) {
        if (!useExtraPortal && Platform.isPortalAvailable()) {
          Platform.openPortal(BaseScreen.texts[150], 0);
        } else if (useExtraPortal && Platform.isExtraPortalAvailable()) {
          Platform.openExtraPortal();
        }
        portalState = 1;
        break;
      }
      if (portalState == 1 && Platform.isPortalAvailable())
      {
        // Pressed keys become platform key codes, and 0 is sent when nothing is pressed, so
        // handlePortalKey is still called every frame.
        int keyCode = 0;

        if (Input.isPressed(Input.keyUp)) {
          keyCode = 21;
        } else if (Input.isPressed(Input.keyDown)) {
          keyCode = 32;
        } else if (Input.isPressed(Input.keyLeft)) {
          keyCode = 23;
        } else if (Input.isPressed(Input.keyRight)) {
          keyCode = 24;
        } else if (Input.isPressed(2)) {
          keyCode = 26;
        } else if (Input.isPressed(1 | Input.keyFire)) {
          keyCode = 25;
        }
        if (Platform.handlePortalKey(keyCode)) {
          portalState = 0;

          state = 3;
          nextState = 3;

          setMenuItems(currentItems);
          openMenu();

          SoundManager.getInstance().playMusic(4);
        }
      }
      return;
    case 10:
      BaseScreen.showRecordHighlight = false;
      switch (updateDialog())
      {
      // Result 400 leaves records for the menu and closes the records store.
      case 400:
        startTransition(3);
        setMenuItems(currentItems);
        openMenu();
        GameData.closeRecords();
        break;
      default:
        break;
      }
      return;
    case 11:
      {
        int up = 0;
        int down = 0;
        int left = 0;
        int right = 0;
        // Up and down react only to a fresh press, while left and right react to a held key so
        // values can auto-repeat. Only one direction counts per frame, in this priority order.
        if (Input.isPressed(Input.keyUp)) {
          up = 1;
          down = 0;
          left = 0;
          right = 0;
        } else if (Input.isPressed(Input.keyDown)) {
          up = 0;
          down = 1;
          left = 0;
          right = 0;
        } else if (Input.isHeld(Input.keyLeft)) {
          up = 0;
          down = 0;
          left = 1;
          right = 0;
        } else if (Input.isHeld(Input.keyRight)) {
          up = 0;
          down = 0;
          left = 0;
          right = 1;
        }

        if (hintTimer > 0) {
          hintTimer--;
        }

        // Key 2 saves Settings and fades back to the menu. Otherwise up and down move the
        // selection with wrap-around over optionCount rows.
        if (!Input.isPressed(2)) {
          if (up != 0) {
            selection--;
            selection += optionCount;
            selection %= optionCount;
          } else if (down != 0) {
            selection++;
            selection += optionCount;
            selection %= optionCount;
          }
        } else {
          startTransition(3);
          setMenuItems(currentItems);
          openMenu();
          Settings.save();
          SoundManager.getInstance().playSound(15);
        }

        // left/right adjust the value while the volume bar is shown
        if (volumeBarOffset == FontInfo.fontHeight && (left | right) != 0) {
          if (left != 0) {
            // A change happens when repeatDelay is 5 (first frame of a hold) or 0 (auto-repeat).
            // Holding right from 5: frame 1 changes the value and drops the counter to 4, frames
            // 2-5 count down to 0 without a change, and from frame 6 every frame changes it.
            // Releasing resets the counter to 5.
            if (repeatDelay == 5 || repeatDelay == 0) {
              optionValues[selection]--;
              if (optionValues[selection] < 0) {
                optionValues[selection] = 0;
              }
            }
          } else if (right != 0 && (repeatDelay == 5 || repeatDelay == 0)) {
            optionValues[selection]++;
            // Values clamp to the last index of the row's label list, so volume stops at 10 and
            // cannot go below 0.
            if (optionValues[selection] >= valueLabels[selection].length) {
              optionValues[selection] = valueLabels[selection].length - 1;
            }
          }

          // Row label 54 drives music volume. The check against Settings.musicVolume runs before
          // the assignment, so it sees the old value: raising the volume from 0 restarts the
          // music, and reaching 0 stops it and also zeroes sound effects and row 2's shown value.
          if (optionLabels[selection] == 54) {
            if (Settings.musicVolume == 0 && optionValues[selection] != 0) {
              SoundManager.getInstance().setMusicVolume(optionValues[selection]);
              SoundManager.getInstance().setSoundEffects(Settings.soundEffects);
              SoundManager.getInstance().playMusic(4);
            }
            if ((Settings.musicVolume = optionValues[selection]) == 0) {
              Settings.soundEffects = 0;
              SoundManager.getInstance().stopMusic();
              optionValues[2] = 0;
            }
            SoundManager.getInstance().setMusicVolume(Settings.musicVolume);
            SoundManager.getInstance().setSoundEffects(Settings.soundEffects);
          }

          if (repeatDelay > 0) {
            repeatDelay--;
          }
          SoundManager.getInstance().playSound(7);
        } else {
          repeatDelay = 5;
        }

        // Fire cycles the value of any row other than 54 modulo its label count, then writes the
        // value back to Settings according to the row's label.
        if (Input.isPressed(Input.keyFire)) {
          if (optionLabels[selection] != 54) {
            if (selection < valueLabels.length) {
              optionValues[selection]++;
              optionValues[selection] %= valueLabels[selection].length;
            }
            SoundManager.getInstance().playSound(7);
          }

          switch (optionLabels[selection])
          {
          case 50:
            Settings.primaryToggle = optionValues[selection];
            break;
          case 54:
            break;
          case 59:
            Settings.secondaryToggle = optionValues[selection];
            break;
          case 143:
            // Effects cannot be turned on while music volume is 0.
            if (Settings.musicVolume == 0) {
              optionValues[selection] = 0;
            }
            Settings.soundEffects = optionValues[selection];
            SoundManager.getInstance().setSoundEffects(Settings.soundEffects);
            break;
          case 146:
            // The last row opens the reset confirmation (state 19) over the options.
            state = 19;
            hintTimer = 0;
            selectedIndex = 1;
            BaseScreen.startFade(0, 102);
            break;
          default:
            break;
          }
        }
        return;
      }
    case 12:
      updateHelp();

      if (!Input.isPressed(2)) {
        if (Input.isPressed(524288)) {
          return;
        }
        break;
      }
      startTransition(3);
      setMenuItems(currentItems);
      openMenu();

      SoundManager.getInstance().playSound(15);
      return;
    case 13:
      {
        int scrollDown;
        if (Input.isHeld(Input.keyDown)) {
          scrollDown = 1;
        } else {
          scrollDown = 0;
        }
        int scrollUp;
        if (Input.isHeld(Input.keyUp)) {
          scrollUp = 1;
        } else {
          scrollUp = 0;
        }

        // Holding up moves scrollY by -8 and wraps it to -visibleHeight once scrollY +
        // scrollTextHeight drops below 0. Holding down adds 4.
        if (scrollUp != 0 && (Utils.scrollY -= 8) + Utils.scrollTextHeight < 0) {
          Utils.scrollY = -ScreenInfo.visibleHeight;
        }

        if (scrollDown != 0) {
          Utils.scrollY += 4;
        }

        if (!Input.isPressed(2)) {
          if (Input.isPressed(524288)) {
            break;
          }
        } else {
          startTransition(3);
          setMenuItems(currentItems);
          openMenu();

          SoundManager.getInstance().playSound(15);
        }
        return;
      }
    case 14:
      switch (updateDialog())
      {
      case 0:
        // Exit confirmed: images are released, and state 15 hands control to
        // BaseScreen.updateExit.
        freeResources();

        System.gc();
        state = 15;

        SoundManager.getInstance().stopMusic();
        break;
      case 1:
      case 400:
        state = 3;

        setMenuItems(currentItems);
        openMenu();
        break;
      default:
        break;
      }
      return;
    case 15:
      if (Input.isPressed(1 | Input.keyFire)) {
        SystemPrompt.selectYes();
      }
      else if (Input.isPressed(2)) {
        SystemPrompt.selectNo();
      }

      BaseScreen.updateExit();
      return;
    case 16:
      updateLevelList(0);
      return;
    case 17:
      resultTicks++;

      BaseScreen.showRecordHighlight = true;

      // A pending portal prompt replaces the normal records dialog; fire closes records and shows
      // the prompt screen (state 28).
      if (portalPromptPending && Platform.isPortalAvailable())
      {
        if (Input.isPressed(Input.keyFire | 1)) {
          nextState = 28;
          state = 28;

          GameData.closeRecords();
          portalPromptPending = false;
          break;
        }
      }
      else
      {
        switch (updateDialog())
        {
        case 0:
          return;
        case 400:
          startTransition(3);

          setMenuItems(currentItems);
          openMenu();

          selectedAction = 0;

          GameData.closeRecords();
          break;
        default:
          break;
        }
      }
      return;
    case 19:
      switch (updateDialog())
      {
      case 0:
        // Reset confirmed: stage, scores and progress are cleared, and back on the options screen
        // the hint box shows for hintDuration frames.
        GameWorld.resetStage(0);
        GameData.resetScores();
        GameData.resetProgress();
        hintTimer = hintDuration;
        state = 11;
        GameData.continueFlag = 0;
        break;
      case 1:
      case 400:
        state = 11;
        break;
      default:
        break;
      }
      return;
    case 20:
      // The logo eases from home toward 1.5 x width. On arrival it jumps to -width/2 at menu
      // height so state 3 can ease it back in from the left; with width 240 it leaves at 360 and
      // re-enters from -120.
      logoX = Utils.easeBetween(logoX, logoHomeX, ScreenInfo.width + (ScreenInfo.width >> 1), 1, 2);

      if (logoX == ScreenInfo.width + (ScreenInfo.width >> 1))
      {
        logoX = -(ScreenInfo.width >> 1);

        state = 3;
        nextState = 3;

        logoY = menuLogoY;
        return;
      }
      break;
    case 21:
      // Eases the logo home and then hands over to the menu.
      logoX = Utils.easeTo(logoX, logoHomeX, 1, 2);

      if (logoX == logoHomeX)
      {
        state = 3;
        nextState = 3;
        return;
      }
      break;
    case 22:
      // The reverse of state 20: the logo leaves to the right and re-enters from the left at title
      // height in state 23, which switches to state 2 once the logo is home.
      logoX = Utils.easeBetween(logoX, logoHomeX, ScreenInfo.width + (ScreenInfo.width >> 1), 1, 2);

      if (logoX == ScreenInfo.width + (ScreenInfo.width >> 1))
      {
        logoX = -(ScreenInfo.width >> 1);

        state = 23;
        nextState = 23;

        logoY = titleLogoY;
      }

      if (menuClosing && !menuAnimating) {
        menuClosing = false;
        return;
      }
      break;
    case 23:
      logoX = Utils.easeTo(logoX, logoHomeX, 1, 2);

      if (logoX == logoHomeX) {
        state = 2;
        nextState = 2;
      }

      if (menuClosing && !menuAnimating) {
        menuClosing = false;
        return;
      }
      break;
    case 28:
      if (Input.isPressed(Input.keyFire | 1)) {
        useExtraPortal = false;
        nextState = 8;
        state = 8;

        SoundManager.getInstance().stopMusic();
      }
      return;
    default:
      break;
    }
  }

  public final void loadResources()
  {
    try {
      logoImage = GameImage.create(Resources.loadImage("/title/title_logo.png"));

      titleCopyrightImage = GameImage.create(Resources.loadImage("/title/title_copyright.png"));

      copyrightImage = GameImage.create(Resources.loadImage("/title/copyright.png"));

      sonicImage = GameImage.create(Resources.loadImage("/title/title_sonic_big.png"));

      Platform.init(GloftSOAD.instance, Resources.canvas, 240, 320);

      sonicPatchImage = GameImage.create(Resources.loadImage("/title/title_sonic_patch.png"));

      frameImage = GameImage.create(Resources.loadImage("/title/title_frame.png"));

      bgImage = GameImage.create(Resources.loadImage("/title/title_bg.png"));

      BaseScreen.helpTexts = Utils.loadStrings("/help");
      BaseScreen.aboutTexts = Utils.loadStrings("/about");
    } catch (Exception e) {
    }

    menuBgAnim = new AnimationSet("/animation/menu_bg_act").createPlayer(0, false, 0);

    startDelay = 50;

    BaseScreen.loadCommon();

    if (BaseScreen.getLaunchMode() == 2) {
      enterMenu();
    }

    if (state == 0) {
      publisherLogo = GameImage.create(Resources.loadImage("/title/gameloft_logo.png"));

      newBadge = GameImage.create(Resources.loadImage("/title/new.png"));

      introPhase = 0;
      introTimer = 10;
      sonicX = ScreenInfo.width << 1;
      runningSonic = new AnimationSet("/title/title_sonic").createPlayer(0, true, 2);

      runnerX = ScreenInfo.width << 1;
      // The runner stands 26 pixels above the bottom frame strip.
      runnerY = ScreenInfo.height - frameHeight - 26;
      runnerSpeed = -70;
      logoX = ScreenInfo.width >> 1;
      logoY = 480;
      copyrightSlide = -ScreenInfo.width;
    }
  }

  private void openMenu()
  {
    menuAnimating = true;
    wheelPos = 18 * (menuItems.length - 1);
    wheelTarget = 0;
    menuBgAnim.setAnimation(1);
    menuBgAnim.restart();
    marqueeOffset = 0;
  }

  private void drawMenuWheel(GraphicsContext graphics)
  {
    // While closing, easeBetween moves the wheel from 0 out to wheelTarget; otherwise it eases to
    // wheelTarget, which openMenu sets to 0.
    if (menuClosing) {
      wheelPos = Utils.easeBetween(wheelPos, 0, wheelTarget, 1, 3);
    } else {
      wheelPos = Utils.easeTo(wheelPos, wheelTarget, 1, 3);
    }

    if (wheelPos == wheelTarget) {
      menuAnimating = false;
    }

    if (menuItems == null) {
      return;
    }

    // Slot 2 holds the selected item, so the first of the six slots starts two items before it,
    // wrapped with + length.
    int first = (selectedIndex - 1 - 1 + menuItems.length) % menuItems.length;
    if (!menuClosing) {
      menuBgAnim.draw(graphics, 188, 159);
    }

    // items are laid out on an arc around the selector
    for (int slot = 0; slot < 6; slot++) {
      int item = (first + slot) % menuItems.length;
      int angle;
      // Each slot sits 18 degrees apart, and only angles from -27 to 63 fall on screen. Positions
      // are on a circle of radius 137 centered at (51, 159); cos and sin return hundredths.
      if ((angle = wheelPos - 18 + 18 * (slot - 1)) >= -27 && angle <= 63) {
        // For slot 2 at rest, angle = 0 - 18 + 18 = 0, so x = (5100 + 100 * 137) / 100 = 188 and y
        // = 159, the centre where menuBgAnim is drawn. Slot 3 sits at 18 degrees, below it.
        int x = (5100 + Utils.cos(angle) * 137) / 100;
        int y = (15900 + Utils.sin(angle) * 137) / 100;

        if (menuItems[item] == 3)
        {
          Platform.drawImage(graphics.nativeGraphics, newBadge.image, x + 12, y - (newBadge.image.getHeight() >> 1) + 15, 0);

          Utils.setTextStyle(4);
        }
        else if (menuItems[item] == 152)
        {
          Utils.setTextStyle(4);
        }
        else
        {
          Utils.setTextStyle(0);
        }

        int textWidth = Utils.stringWidth(0, BaseScreen.texts[menuItems[item]]);
        // Only the selected label scrolls as a marquee, and only when it is wider than the
        // selector minus 20 pixels.
        if (item == selectedIndex && textWidth > menuBgAnim.getWidth() - 20) {
          // text wider than the selector scrolls inside a clip
          int clipX = 188 - (menuBgAnim.getWidth() - 20 >> 1);
          int clipY = 159 - (menuBgAnim.getHeight() >> 1);
          int clipWidth = menuBgAnim.getWidth() - 20;
          graphics.setClip(clipX, clipY, clipWidth, menuBgAnim.getHeight());
          marqueeOffset++;

          // The label moves left one pixel per frame from 20 pixels inside the clip. Once its
          // centre passes clipX plus half its width, a second copy is drawn 1.5 clip widths
          // further right. When that copy reaches the start point the offset restarts, so one loop
          // takes 1.5 x clipWidth frames (150 for a 100-pixel clip).
          int textX = clipX + 20 + (textWidth >> 1) - marqueeOffset;

          BaseScreen.drawCenteredElement(graphics, menuItems[item], textX, y);

          if (textX < clipX + (textWidth >> 1)) {
            textX = textX + clipWidth + (clipWidth >> 1);

            if (menuItems[item] == 152 || menuItems[item] == 3)
            {
              Utils.setTextStyle(4);
            }

            BaseScreen.drawCenteredElement(graphics, menuItems[item], textX, y);
          }

          if (textX == clipX + 20 + (textWidth >> 1)) {
            marqueeOffset = 0;
          }

          // Restores the full 240x320 clip after the marquee.
          graphics.setClip(0, 0, 240, 320);
        } else {
          BaseScreen.drawCenteredElement(graphics, menuItems[item], x, y);
        }
      }
    }
  }

  /**
   * The selection has already been decremented, so starting at -18 degrees draws the new item
   * where it sat before the move, and easing to 0 brings it under the selector; menuBgAnim plays
   * the matching animation. rotateToNext mirrors this at +18.
   */
  public final void rotateToPrevious() {
    wheelPos = -18;
    menuAnimating = true;
    menuBgAnim.setAnimation(2);
    menuBgAnim.restart();
  }

  public final void rotateToNext() {
    wheelPos = 18;
    menuAnimating = true;
    menuBgAnim.setAnimation(1);
    menuBgAnim.restart();
  }

  private void drawScrollingBackground(GraphicsContext graphics)
  {
    bgScrollX++;
    bgScrollY++;
    bgScrollX %= 31;
    bgScrollY %= 31;

    for (int x = -31 + bgScrollX; x < ScreenInfo.width; x += 62) {
      for (int y = -31 - bgScrollY; y < ScreenInfo.height; y += 62) {
        Utils.drawImage(graphics, bgImage, x, y, 20);
      }
    }
  }

  private void startTransition(int target)
  {
    if (!BaseScreen.fading) {
      BaseScreen.fading = true;
      BaseScreen.startFade(0, 255);

      nextState = target;
      transitionPending = true;
    }
  }

  private void drawOptions(GraphicsContext graphics)
  {
    drawHeader(graphics, 5);

    for (int i = 0; i < optionCount; i++) {
      if (optionLabels[i] == 146) {
        Utils.setTextStyle(2);
      }

      BaseScreen.drawElementAnchored(graphics, optionLabels[i], (ScreenInfo.width >> 1) - 70, BaseScreen.getRowY(i, optionCount) + (i > 1 ? volumeBarOffset : 0), 20);

      if (i < valueLabels.length) {
        BaseScreen.drawElementAnchored(graphics, valueLabels[i][optionValues[i]], (ScreenInfo.width >> 1) + 70, BaseScreen.getRowY(i, optionCount) + (i > 1 ? volumeBarOffset : 0), 24);
      }

      if (i == selection) {
        BaseScreen.drawElement(graphics, 113, (ScreenInfo.width >> 1) - 90, BaseScreen.getRowY(i, optionCount) + (i > 1 ? volumeBarOffset : 0));
      }
    }

    if (optionLabels[selection] == 54)
    {
      volumeBarOffset = Utils.easeToStep(volumeBarOffset, FontInfo.fontHeight, 1, 3, 2);
    }
    else
    {
      volumeBarOffset = Utils.easeToStep(volumeBarOffset, 0, 1, 3, 2);
    }

    if (volumeBarOffset != 0) {
      graphics.setColor(0);

      if (volumeBarOffset == FontInfo.fontHeight) {
        // Ten segments: segment i takes the filled source frame at x 0 when i is below
        // musicVolume, otherwise the empty one at barSegmentWidth, so volume 4 fills segments 0-3.
        // Neighbours overlap by scaleSpacing(1), and two caps from the end of the strip close the
        // bar.
        int volume = Settings.musicVolume;
        for (int i = 0; i < 10; i++) {
          Utils.drawRegion(graphics, BaseScreen.barImage, i < volume ? 0 : BaseScreen.barSegmentWidth, 0, BaseScreen.barSegmentWidth,
            Utils.alignWidth(BaseScreen.barImage.getHeight(), true), 0, BaseScreen.barX + (BaseScreen.barSegmentWidth - Utils.scaleSpacing(1)) * i, BaseScreen.getRowY(2, optionCount), 6);
        }

        Utils.drawRegion(graphics, BaseScreen.barImage, (BaseScreen.barSegmentWidth << 1) + BaseScreen.barCapWidth, 0, BaseScreen.barCapWidth,
          Utils.alignWidth(BaseScreen.barImage.getHeight(), true), 0, BaseScreen.barX - 4, BaseScreen.getRowY(2, optionCount), 10);

        Utils.drawRegion(graphics, BaseScreen.barImage, BaseScreen.barSegmentWidth << 1, 0, BaseScreen.barCapWidth,
          Utils.alignWidth(BaseScreen.barImage.getHeight(), true), 0, BaseScreen.barX + 10 * (BaseScreen.barSegmentWidth - Utils.scaleSpacing(1)) + 1 + 4, BaseScreen.getRowY(2, optionCount), 6);
      }
    }

    String[] lines;
    int boxHeight = (lines = Utils.wrapText(BaseScreen.texts[156], BaseScreen.wrapWidth)).length * ScreenInfo.lineHeight + 20;
    int boxY = ScreenInfo.height - boxHeight;

    // A positive hintTimer (set after a reset) raises the hint; otherwise the box slides toward
    // hintHiddenY.
    if (hintTimer > 0)
    {
      BaseScreen.hintBoxY = Utils.easeTo(BaseScreen.hintBoxY, boxY, 1, 3);
    }
    else {
      BaseScreen.hintBoxY = Utils.easeBetween(BaseScreen.hintBoxY, boxY, BaseScreen.hintHiddenY, 1, 3);
    }

    BaseScreen.drawPanel(graphics, BaseScreen.hintBoxX, BaseScreen.hintBoxY, BaseScreen.hintBoxWidth, lines.length * ScreenInfo.lineHeight + 20);

    for (int i = 0; i < lines.length; i++) {
      Utils.drawString(graphics, lines[i], ScreenInfo.width >> 1, BaseScreen.hintBoxY + 10 + i * ScreenInfo.lineHeight, 17);
    }
  }

  private void drawRecords(GraphicsContext graphics)
  {
    // Nothing is drawn while the platform reports busy.
    if (Platform.isBusy())
    {
      return;
    }

    drawBackground(graphics);

    // Border elements are placed every 32 pixels, one more than width / 32 so the right edge is
    // covered.
    for (int i = 0; i < ScreenInfo.width / 32 + 1; i++) {
      BaseScreen.drawElement(graphics, 111, i * 32, 0);
      BaseScreen.drawElement(graphics, 112, i * 32 - 1, ScreenInfo.height);
    }

    drawHeader(graphics, 4);
    GameData.drawRecords(graphics);
  }

  private void initLevelList() {
    // Sets up the list window, the scroll arrows and the slide-in state; every path that enters a
    // list state calls it first.
    if (BaseScreen.statusAnimations == null) {
      BaseScreen.statusAnimations = new AnimationSet("/animation/all_status");
    }

    upArrow = BaseScreen.statusAnimations.createPlayer(123, true, 0);
    downArrow = BaseScreen.statusAnimations.createPlayer(124, true, 0);

    int rows;
    // keep an even number of visible rows
    if ((rows = (ScreenInfo.height - bottomMargin - BaseScreen.headerHeight - topMargin) / rowHeight) % 2 != 0) {
      if (rows < 2) {
        rows++;
      } else {
        rows--;
      }
    }

    // When every level fits, the window shrinks to levelCount rows. Fewer than 8 levels are
    // centred in the free space; otherwise the top is fixed at 72.
    if (rows > GameData.levelCount) {
      if (GameData.levelCount < 8) {
        listTop = BaseScreen.headerHeight + (FontInfo.fontHeight >> 1) + (ScreenInfo.height - bottomMargin - BaseScreen.headerHeight - topMargin - GameData.levelCount * rowHeight >> 1);
      }
      else
      {
        listTop = 72;
      }
      rows = GameData.levelCount;
    } else {
      listTop = BaseScreen.headerHeight + (FontInfo.fontHeight >> 1) + (rowHeight >> 1);
    }

    visibleRows = rows;
    listBottom = listTop + visibleRows * rowHeight - (rowHeight >> 1);

    firstRow = 0;
    scrollOffset = 0;
    slideOffsets = new int[levelSlotCount];
    slideSpeeds = new int[levelSlotCount];
    // Row 0 starts height/2 - 72 below its place, and each later row starts twice as far away and
    // moves twice as fast, so all rows arrive together. On a 320-high screen the offsets are 88,
    // 176, 352… at speeds 4, 8, 16…, which takes 22 frames.
    slideOffsets[0] = (ScreenInfo.height >> 1) - 72;
    slideSpeeds[0] = 4;
    for (int i = 1; i < levelSlotCount; i++) {
      slideOffsets[i] = slideOffsets[i - 1] << 1;
      slideSpeeds[i] = slideSpeeds[i - 1] << 1;
    }

    listPhase = 0;

    selection = 0;
  }

  private void updateLevelList(int mode) {
    // Mode 1 is the gameMode 1 list (state 7) and cancels level select on key 2. Mode 0 also
    // initializes a new stage and game when a level starts.
    if (listPhase == 0) {
      // rows slide in; a key press skips the animation
      if (Input.isPressed(1 | Input.keyFire)) {
        for (int i = 0; i < levelSlotCount; i++) {
          slideOffsets[i] = 0;
        }
      }

      // Row 0 decides for all rows: when its next step would reach 0, every row snaps to 0 and the
      // list starts taking input.
      if (slideOffsets[0] - slideSpeeds[0] <= 0) {
        for (int i = 0; i < levelSlotCount; i++) {
          slideOffsets[i] = 0;
        }

        listPhase = 1;
      } else {
        for (int i = 0; i < levelSlotCount; i++) {
          slideOffsets[i] -= slideSpeeds[i];
        }
      }
    } else if (listPhase == 1)
    {
      int up;
      if (Input.isPressed(Input.keyUp)) {
        up = 1;
      } else {
        up = 0;
      }
      int down;
      if (Input.isPressed(Input.keyDown)) {
        down = 1;
      } else {
        down = 0;
      }

      // The selection wraps over unlocked levels only: with getUnlockedLevel() at 3 there are 4
      // choices, and up from 0 gives 3.
      if (up != 0) {
        selection--;
        selection += GameData.getUnlockedLevel() + 1;
        selection %= GameData.getUnlockedLevel() + 1;
      } else if (down != 0) {
        selection++;
        selection %= GameData.getUnlockedLevel() + 1;
      }

      // firstRow stays even. With 4 visible rows, selecting 5 gives (5 - 3 + 1) / 2 << 1 = 2, so
      // rows 2-5 show; going back to row 1 gives 0.
      if (selection < firstRow) {
        firstRow = selection / 2 << 1;
      }

      if (selection > firstRow + (visibleRows - 1)) {
        firstRow = (selection - (visibleRows - 1) + 1) / 2 << 1;
      }

      if (Input.isPressed(Input.keyFire | 1) && selection <= GameData.getUnlockedLevel()) {
        GameData.selectLevel(selection);

        BaseScreen.startGame(1);

        if (mode == 0) {
          GameWorld.initStage();
          GameData.startNewGame();
        }

        SoundManager.getInstance().playSound(7);
      }
    }

    // Key 2 returns to the menu through a fade.
    if (!Input.isPressed(2)) {
      if (Input.isPressed(524288)) {
        return;
      }
    } else {
      if (mode == 1) {
        GameData.cancelLevelSelect();
      }
      startTransition(3);

      setMenuItems(currentItems);
      openMenu();

      SoundManager.getInstance().playSound(15);
    }
  }

  private void drawLevelList(GraphicsContext graphics, int mode) {
    drawBackground(graphics);

    // The list eases toward the pixel offset of firstRow, so jumps between pairs scroll smoothly.
    scrollOffset = Utils.easeTo(scrollOffset, -firstRow * rowHeight, 1, 2);

    // The clip is only needed when some levels fall outside the window.
    if (visibleRows != GameData.levelCount) {
      Utils.clip(graphics, 0, listTop - (rowHeight >> 1), ScreenInfo.width, visibleRows * rowHeight);
    }

    // At most 8 rows are drawn, none past the window's last row. The selected row in phase 1 uses
    // base element 19, rows beyond the unlocked level use 137, and the rest use 13.
    for (int row = 0; row < 8 && firstRow + visibleRows > row; row++)
    {
      if (row == selection && listPhase == 1) {
        drawLevelRow(graphics, row, 19, 0, scrollOffset);
      } else if (row > GameData.getUnlockedLevel()) {
        drawLevelRow(graphics, row, 137, 0, scrollOffset);
      }
      else {
        drawLevelRow(graphics, row, 13, 0, scrollOffset);
      }
    }

    Utils.clip(graphics, 0, 0, ScreenInfo.width, ScreenInfo.height);

    // One header element per pair of rows, drawn while the pair's first row is unlocked; with
    // unlocked level 3, zones 0 and 1 show. Each header follows the slide offset of its pair's
    // second row.
    for (int zone = 0; zone < 4 && zone << 1 <= GameData.getUnlockedLevel(); zone++) {
      BaseScreen.drawElement(graphics, zone + 105, 92 + BaseScreen.listX, 12 + listTop + slideOffsets[(zone << 1) + 1] + (rowHeight << 1) * zone + scrollOffset);
    }

    if (mode == 0) {
      for (int i = 0; i < ScreenInfo.height / 96 + 1; i++) {
        BaseScreen.drawElement(graphics, 104, 0, i * 96);
      }
      drawHeaderAt(graphics, 1, 160);
    }
    else if (mode == 1) {
      for (int i = 0; i < ScreenInfo.height / 160 + 2; i++) {
        BaseScreen.drawElement(graphics, 110, 0, i * 160);
      }
      drawHeaderAt(graphics, 2, 160);

      if (listPhase == 1) {
        // scrolling ticker with the selected level's best time
        int barBottom = ScreenInfo.height - (FontInfo.fontHeight >> 1);
        // No bottom margin is used on a 240-high screen.
        int barMargin = ScreenInfo.height == 240 ? 0 : bottomMargin;
        int bestTime = GameData.getBestTime(selection);
        int spacing = BaseScreen.listX + ((Utils.stringWidth(0, BaseScreen.texts[25]) >> 1) - ScreenInfo.textPadding + 20);
        int barY = barBottom - barMargin;

        BaseScreen.drawBar(graphics, 0, barY);
        // The ticker scrolls 2 pixels per frame and wraps at spacing. count covers the width
        // rounded up plus two copies, so no gap opens as it moves.
        tickerOffset += 2;
        tickerOffset %= spacing;
        int start;
        for (start = 0; start - tickerOffset > 0; start -= spacing) {}
        int count = (ScreenInfo.width + spacing - 1) / spacing + 2;
        for (int n = 0; n < count; n++) {
          int x = start + n * spacing;
          Utils.setTextStyle(1);
          BaseScreen.drawCenteredElement(graphics, 25, x - tickerOffset, barY - 1);
          int timeX = x - tickerOffset + (Utils.stringWidth(0, BaseScreen.texts[25]) >> 1);
          GameWorld.drawTime(graphics, bestTime, timeX, barY);
        }
      }
    }

    // Both arrows sit at x 48, at the centres of the window's top and bottom rows.
    upArrowX = 48;
    upArrowY = listTop;
    downArrowX = 48;
    downArrowY = listBottom - (rowHeight >> 1);

    upArrow.draw(graphics, upArrowX, upArrowY);
    downArrow.draw(graphics, downArrowX, downArrowY);
  }

  private void drawLevelRow(GraphicsContext graphics, int row, int frame, int flags, int offset)
  {
    BaseScreen.drawElement(graphics, 109, BaseScreen.listX, listTop + rowHeight * row + slideOffsets[row] + offset);
    BaseScreen.drawElement(graphics, frame + 2 + row % 2, 59 + BaseScreen.listX, listTop + rowHeight * row + slideOffsets[row] + offset);
    BaseScreen.drawElement(graphics, frame + 1, 34 + BaseScreen.listX, listTop + rowHeight * row + slideOffsets[row] + offset);
    BaseScreen.drawElement(graphics, (row >> 1) + frame + 2, 7 + BaseScreen.listX, listTop + rowHeight * row + slideOffsets[row] + offset);
    BaseScreen.drawElement(graphics, frame, -24 + BaseScreen.listX, listTop + rowHeight * row + slideOffsets[row] + offset);
  }

  public final void pause()
  {
    // A transition interrupted by pause jumps straight to its target and fades it in, as update()
    // does. This way resume never lands in a half-faded source state.
    if (transitionPending && nextState != state) {
      state = nextState;

      transitionPending = false;
      BaseScreen.startFade(255, 0);
    }

    SystemPrompt.pause();
  }

  public final void resume() {
    // Restores music where the state uses it. Input.reset drops any key state held over from
    // before the pause.
    SystemPrompt.resume();

    switch (state)
    {
    case 0:
    case 1:
    case 8:
    case 9:
    case 15:
      break;
    case 4:
      // Within the intro, only phase 8 resets selectedIndex and restarts the music.
      if (introPhase == 8) {
        selectedIndex = 1;
        SoundManager.getInstance().playMusic(4);
      }
      break;
    case 5:
    case 14:
    case 19:
      // Dialog states come back with their second item selected.
      selectedIndex = 1;
      SoundManager.getInstance().playMusic(4);
      break;
    default:
      SoundManager.getInstance().playMusic(4);
      break;
    }

    Input.reset();
  }

  private boolean updateIntro() {
    // Advances the intro by one frame and returns true only when phase 8 has settled.
    if (introTimer > 0) {
      introTimer--;
    }

    switch (introPhase)
    {
    case 0:
      if (introTimer == 0) {
        // The logo is thrown upward from y 480 at speed -100 and pulled back by gravity 12 per
        // frame.
        velocityY = -100;
        introPhase = 1;
      }
      break;
    case 1:
      // logo drops and bounces
      velocityY += gravity;
      logoY += velocityY;

      // A bounce at mid-screen keeps 4/5 of the speed: falling at 60, the logo rebounds at (-60 <<
      // 2) / 5 = -48. The phase ends when the logo rests at mid-screen with a speed above
      // -gravity.
      if (velocityY > 0 && logoY >= ScreenInfo.height >> 1) {
        logoY = ScreenInfo.height >> 1;
        velocityY = (-velocityY << 2) / 5;
      }

      if (velocityY > -gravity && logoY == ScreenInfo.height >> 1) {
        introPhase = 2;
        velocityY = 0;
      }
      break;
    case 2:
      runnerX += runnerSpeed;
      // The runner moves 70 left per frame until it passes -width/2; the negation binds before the
      // shift.
      if (runnerX < -ScreenInfo.width >> 1) {
        introPhase = 3;
        velocityX = 70;
      }
      break;
    case 3:
      // The logo is kicked right at 70 and slows by 30 per frame (70, 40, 10), then speeds left by
      // 60 per frame while dropping, until it is beyond -2 x width.
      if (velocityX > 0) {
        velocityX -= 30;
      } else {
        velocityX -= 60;
        velocityY += 3;
      }

      logoX += velocityX;
      logoY += velocityY;

      if (logoX < -ScreenInfo.width << 1) {
        introPhase = 4;

        // Second pass: runner and logo reappear far to the left, both moving at -160 per frame.
        runnerX = -580;
        logoX = -460;
        logoY = ScreenInfo.height - 20 - 44 - 50 - 46 + (ScreenInfo.height == 240 ? 16 : 0);

        runnerSpeed = -160;
        velocityX = -160;
      }
      break;
    case 4:
      runnerX += runnerSpeed;
      logoX += velocityX;
      // The camera moves at twice the runner's speed until it reaches 60 pixels ahead of the
      // runner minus half a screen, then locks on for 20 frames.
      cameraX += runnerSpeed << 1;
      if (cameraX < runnerX + 60 - (ScreenInfo.width >> 1)) {
        cameraX = runnerX + 60 - (ScreenInfo.width >> 1);
        introPhase = 5;
        introTimer = 20;
      }
      break;
    case 5:
      runnerX += runnerSpeed;
      logoX += velocityX - 1;
      cameraX += runnerSpeed;
      if (introTimer == 0) {
        int scroll;
        // Snaps cameraX down to a multiple of 31 so the tiles line up: -1000 becomes 240 after two
        // +620 steps, 240 % 31 = 23, and the new cameraX is -1023.
        for (scroll = cameraX; scroll < 0; scroll += 620) {}
        // align the camera with the background tiles
        cameraX -= scroll % 31;

        introPhase = 6;
      }
      break;
    case 6:
      runnerX += runnerSpeed;
      logoX += velocityX;

      // Once the logo is half a screen past the camera's left edge, everything resets for the
      // final drop, which starts with a 10-frame shake.
      if (logoX < cameraX - (ScreenInfo.width >> 1)) {
        introPhase = 7;
        shakeTimer = 10;
        logoX = -120;
        logoY = (ScreenInfo.height >> 1) - 240;
        velocityX = 13;
        velocityY = 0;
        cameraX = 0;
        sonicX = -ScreenInfo.width;
      }
      break;
    case 7:
      if (shakeTimer == 0) {
        // The final drop bounces on titleLogoY, keeping 3/5 of the speed, while drifting right 13
        // per frame and stopping at mid-screen. Phase 8 begins only when both coordinates are in
        // place.
        velocityY += gravity;
        logoX += velocityX;
        logoY += velocityY;

        if (logoY > titleLogoY) {
          logoY = titleLogoY;
          velocityY = -velocityY * 3 / 5;
        }

        if (logoX > ScreenInfo.width >> 1) {
          logoX = ScreenInfo.width >> 1;
        }

        if (logoX == ScreenInfo.width >> 1 && logoY == titleLogoY) {
          introPhase = 8;
          SoundManager.getInstance().playMusic(4);
        }
      }
      break;
    case 8:
      // Logo and sonicImage ease to their rest positions, and both must arrive before the intro
      // ends.
      logoX = Utils.easeTo(logoX, logoHomeX, 1, 2);
      sonicX = Utils.easeTo(sonicX, 0, 1, 2);
      if (logoX == logoHomeX && sonicX == 0) {
        return true;
      }
      break;
    default:
      break;
    }

    // skip the intro
    if (introPhase != 9 && introPhase != 8 && Input.isPressed(1)) {
      introPhase = 9;

      startTransition(2);

      logoX = logoHomeX;
      logoY = titleLogoY;
      sonicX = 0;
      cameraX = 0;

      SoundManager.getInstance().playSound(7);
      SoundManager.getInstance().playMusic(4);
    }

    return false;
  }

  private void drawFrame(GraphicsContext graphics) {
    for (int x = 0; x <= ScreenInfo.width; x += Utils.alignWidth(frameImage.getWidth(), true))
    {
      Utils.drawImage(graphics, frameImage, x, frameHeight, 36);
      Utils.drawImage(graphics, frameImage, x, ScreenInfo.height - frameHeight, 20);
    }

    copyrightSlide = Utils.easeTo(copyrightSlide, 0, 1, 2);

    Utils.drawImage(graphics, titleCopyrightImage, ScreenInfo.width - 2 + copyrightSlide, ScreenInfo.height - frameHeight + 4, 24);

    Utils.drawImage(graphics, sonicImage, sonicX - cameraX, sonicY, 20);

    Utils.drawImage(graphics, copyrightImage, ScreenInfo.width >> 1, ScreenInfo.height - 16, 17);
  }

  private void drawLogo(GraphicsContext graphics) {
    // The patch image is placed relative to sonicImage, so it follows it while sonicX eases in.
    Utils.drawImage(graphics, sonicPatchImage, sonicX - cameraX + 66, sonicY + 224, 20);

    // the logo bobs while resting
    if (logoX == logoHomeX) {
      bobFrame++;
      bobFrame %= bobOffsets.length;
    }

    Utils.drawImage(graphics, logoImage, logoX, logoY + bobOffsets[bobFrame], 3);
  }

  private void enterMenu()
  {
    state = 20;
    nextState = 20;

    setMenuItems(currentItems);
    openMenu();

    selectedIndex = 0;

    Input.reset();
  }
}
