import java.util.Vector;
import javax.microedition.lcdui.Graphics;

/**
 * Stand-in play screen. The game's own level engine (tile maps, slopes, loops, cameras and its
 * enemies) is not in this project; this plain screen lets the project's level code run. A level is
 * the text file "/level/n" (n from 1): its first line holds the floor height, the start x and the
 * goal x in pixels, and each other line a gimmick as the seven arguments of
 * scrollTarget.createGimmick. The player walks on a flat floor with left and right, jumps with
 * fire, and falls by LevelObject.gravity; objects whose boxes meet the player's are told so.
 * Reaching the goal ends the level, back leaves it.
 */
public final class GameWorld extends BaseScreen {

  public static Vector objects = new Vector();
  /**
   * The floor height in world units.
   */
  public static int floorY;
  private static int stage;
  private static int goalX;
  private static int frames;
  private static int cameraX;
  /**
   * 384 world units is 6 pixels a frame; the jump's -700 is about 11 pixels a frame upward.
   */
  private static final int walkSpeed = 384;
  private static final int jumpSpeed = -700;

  /**
   * Starts the current stage afresh: its gimmicks, the player at the start and the time at 0.
   */
  public static void initStage()
  {
    // Stages count from 0 and files from 1: stage 0 reads "/level/1".
    String[] lines = Utils.loadStrings("/level/" + (stage + 1));
    // The first line must hold three numbers, given in pixels and turned into world units.
    int[] head = parseInts(lines[0]);
    floorY = head[0] << 6;
    goalX = head[2] << 6;
    objects.removeAllElements();
    scrollTarget.resetSpecialFlags();
    // y is the box centre, so the player starts 16 pixels above the floor.
    LevelObject.player = new PlayerCharacter(head[1] << 6, floorY - (16 << 6));
    for (int i = 1; i < lines.length; i++) {
      int[] args = parseInts(lines[i]);
      // Lines of another length, and ids for which createGimmick returns null, are skipped.
      if (args.length == 7) {
        LevelObject gimmick = scrollTarget.createGimmick(args[0], args[1], args[2], args[3], args[4], args[5], args[6]);
        if (gimmick != null) {
          objects.addElement(gimmick);
        }
      }
    }
    frames = 0;
    cameraX = 0;
  }

  private static int[] parseInts(String line)
  {
    String[] words = Utils.splitWords(line);
    int[] result = new int[words.length];
    for (int i = 0; i < result.length; i++) {
      result[i] = Integer.parseInt(words[i]);
    }
    return result;
  }

  /**
   * Empties the world and makes n the stage to play.
   */
  public static void resetStage(int n)
  {
    stage = n;
    objects.removeAllElements();
    LevelObject.player = null;
  }

  /**
   * Draws a time in milliseconds as minutes, seconds and hundredths, left at x and centred on y;
   * 0 is no time.
   */
  public static void drawTime(GraphicsContext graphics, int time, int x, int y)
  {
    String text = "--'--\"--";
    if (time > 0) {
      // 83456 ms gives 1'23"45.
      int seconds = time / 1000 % 60;
      int hundredths = time / 10 % 100;
      text = time / 60000 + "'" + (seconds < 10 ? "0" : "") + seconds + "\"" + (hundredths < 10 ? "0" : "") + hundredths;
    }
    Utils.drawString(graphics, text, x, y, Graphics.LEFT | Graphics.VCENTER);
  }

  public void loadResources()
  {
    stage = GameData.getSelectedLevel();
    initStage();
  }

  public void freeResources()
  {
    objects.removeAllElements();
  }

  public void pause()
  {
    Input.reset();
  }

  public void resume()
  {
    Input.reset();
  }

  /**
   * Leaves play: the level's shared resources go, and the title screen opens on mode.
   */
  private void leave(int mode)
  {
    scrollTarget.releaseStaticResources();
    Resources.setScreen(new TitleScreen(mode));
  }

  /**
   * The side of object's box that the player's box went in by least: 0 top, 1 bottom, 2 left,
   * 3 right.
   */
  private static int sideOf(Box object, Box player)
  {
    // How far the player's box went past each side. Ties go to the earlier side.
    int[] depths = {player.bottom - object.top, object.bottom - player.top, player.right - object.left, object.right - player.left};
    int side = 0;
    for (int i = 1; i < 4; i++) {
      if (depths[i] < depths[side]) {
        side = i;
      }
    }
    return side;
  }

  public void update()
  {
    PlayerCharacter player = LevelObject.player;
    if (Input.isPressed(2)) {
      // Back leads to title mode 3 in time attack, else to mode 5.
      leave(GameSession.gameMode == 1 ? 3 : 5);
      return;
    }
    frames++;
    player.requests = 0;

    int speed = player.getSpeedX();
    // Above walking speed the player slows by 32 a frame and the keys are ignored.
    if (Math.abs(speed) > walkSpeed) {
      speed -= speed > 0 ? 32 : -32;
    } else if (Input.isHeld(Input.keyRight)) {
      // Speeds up by 48 a frame: 0 to full walking speed in 8 frames.
      speed = Math.min(speed + 48, walkSpeed);
    } else if (Input.isHeld(Input.keyLeft)) {
      speed = Math.max(speed - 48, -walkSpeed);
    } else {
      // Friction of 32 a frame; a speed under 32 snaps to 0 instead of reversing.
      speed = Math.abs(speed) <= 32 ? 0 : speed - (speed > 0 ? 32 : -32);
    }
    player.setSpeedX(speed);
    if (Input.isPressed(Input.keyFire) && player.isOnGround()) {
      player.setSpeedY(jumpSpeed);
      player.airState = 1;
    }
    // Gravity applies on the ground too; the floor clamp below sets the vertical speed back to
    // zero.
    player.setSpeedY(player.getSpeedY() + LevelObject.gravity);
    player.x = Math.max(0, player.x + player.getSpeedX());
    player.y += player.getSpeedY();
    // Landing puts the bottom of the box on the floor.
    if (player.y >= floorY - (player.boxHeight >> 1)) {
      player.y = floorY - (player.boxHeight >> 1);
      player.setSpeedY(0);
      player.airState = 0;
    }
    player.updateBounds(player.x, player.y);
    // The camera centres the player and never goes left of 0.
    cameraX = Math.max(0, (player.x >> 6) - (ScreenInfo.width >> 1));

    scrollTarget.updateSpecials();
    // In world units: (cameraX + width) << 6.
    Box view = new Box(cameraX << 6, 0, cameraX + ScreenInfo.width << 6, ScreenInfo.height << 6);
    for (int i = 0; i < objects.size(); i++) {
      LevelObject object = (LevelObject) objects.elementAt(i);
      // size() is read on each pass, so objects added now are updated this frame.
      object.update();
      object.updateBounds(object.x, object.y);
      object.inView = object.box.intersects(view);
      if (object.box.intersects(player.box)) {
        int side = sideOf(object.box, player.box);
        object.interact(player, side);
        object.interactLate(player, side);
      } else {
        object.clearTriggers();
      }
    }
    // Backwards, so removing one does not skip the next.
    for (int i = objects.size() - 1; i >= 0; i--) {
      LevelObject object = (LevelObject) objects.elementAt(i);
      if (object.isDone()) {
        object.onRemove();
        objects.removeElementAt(i);
      }
    }

    if (player.x >= goalX) {
      // Counts 50 ms a frame: 1200 frames is 60000 ms, one minute.
      GameData.finishLevel(stage, frames * 50);
      if (GameSession.gameMode == 1) {
        TitleScreen.portalPromptPending = true;
        leave(4);
      } else {
        leave(5);
      }
    }
  }

  public void paint(GraphicsContext graphics)
  {
    Graphics g = graphics.nativeGraphics;
    graphics.setColor(0x4080c0);
    graphics.fillRect(0, 0, ScreenInfo.width, ScreenInfo.height);
    // The world is drawn in pixels from here; it is translated back before the time and soft keys.
    g.translate(-cameraX, 0);
    graphics.setColor(0x806020);
    graphics.fillRect(cameraX, floorY >> 6, ScreenInfo.width, ScreenInfo.height);
    graphics.setColor(0xffffff);
    graphics.fillRect(goalX >> 6, (floorY >> 6) - 64, 4, 64);
    for (int i = 0; i < objects.size(); i++) {
      ((LevelObject) objects.elementAt(i)).paint(graphics);
    }
    PlayerCharacter player = LevelObject.player;
    graphics.setColor(0x0000ff);
    graphics.fillRect(player.box.left >> 6, player.box.top >> 6, player.boxWidth >> 6, player.boxHeight >> 6);
    g.translate(cameraX, 0);
    drawTime(graphics, frames * 50, 8, FontInfo.fontHeight);
    drawSoftKeys(graphics, false, true);
  }
}
