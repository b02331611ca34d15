/*
 * Checks the level object factory and the gimmicks it builds, all against one shared player that
 * setUp replaces before each test. The first test checks which class each kind number builds, plus
 * the position and box of a few kinds. The second checks the static animations that some kinds
 * share: each steps once a frame however many instances exist, and is rebuilt after release. The
 * last two tests move the player into each trigger's box and call interact or interactLate, then
 * read the player fields each kind changes.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import javax.microedition.lcdui.Image;
import org.junit.Before;
import org.junit.Test;

public class GimmickTest {

  private PlayerCharacter player;

  @Before
  public void setUp() throws Exception
  {
    // Phone.player also installs this player as LevelObject.player, so the gimmicks act on it and
    // not on any other PlayerCharacter.
    player = Phone.player();
  }

  /**
   * Sets the fields and the bounds together so that a trigger test always sees the new position in
   * the player's box.
   */
  private void moveTo(int x, int y)
  {
    player.x = x;
    player.y = y;
    player.updateBounds(x, y);
  }

  @Test
  public void createGimmickBuildsEachKindAtItsPlaceWithItsBox() throws Exception
  {
    // Each entry is a kind number and the class name it must build, split first on commas and then
    // on the space; kinds 17 and 90 fall back to scrollTarget itself.
    String[] kinds = ("0 dx,1 cq,6 cq,7 ea,8 fg,15 fg,16 cn,21 cx,22 f,23 fq,24 bx,25 fe,27 Turret,28 cg,29 cg,31 d,100 d,"
        + "40 fl,42 dq,43 ba,46 Cannon,48 en,49 dv,50 Rotor,51 aj,52 screenAdjust,53 fp,54 eh,55 da,56 es,57 cz,58 ed,59 br,"
        + "60 o,61 bc,62 dj,63 cu,67 dw,68 ck,69 bs,72 aq,73 ej,74 bw,75 u,76 Lightning,77 menuAnimation,78 j,79 Timer,80 bu,"
        + "81 at,82 Wheel,83 q,84 c,85 fd,86 el,87 Bomb,88 fi,91 Spiral,92 ds,97 af,105 Spark,106 dy,107 ey,108 cb,110 eg,111 ao,"
        + "114 ec,116 cm,117 i,118 ep,120 as,17 scrollTarget,90 scrollTarget").split(",");
    for (int i = 0; i < kinds.length; i++) {
      String[] pair = kinds[i].split(" ");
      LevelObject gimmick = scrollTarget.createGimmick(Integer.parseInt(pair[0]), 3, 5, 1, 1, 2, 4);
      assertEquals(kinds[i], pair[1], gimmick.getClass().getName());
    }

    // Column 3 and row 5 give 3 << 6 = 192 and 5 << 6 = 320; width 2 and height 4 give a box of 2
    // * 512 = 1024 by 4 * 512 = 2048.
    LevelObject plain = scrollTarget.createGimmick(17, 3, 5, 0, 0, 2, 4);
    assertEquals(192, plain.x);
    assertEquals(320, plain.y);
    assertEquals(192 + 1024, plain.box.right);
    assertEquals(320 + 2048, plain.box.bottom);
    // Kind 77 starts its box 512 to the right of its x, at 704.
    LevelObject gate = scrollTarget.createGimmick(77, 3, 5, 0, 0, 2, 4);
    assertEquals(192 + 512, gate.box.left);

    // Kind 102 yields an Enemy whose y is expected at 2 << 6 = 128, not at row 10; Enemy.create
    // for kind 1 yields nothing.
    LevelObject bat = scrollTarget.createGimmick(102, 3, 10, 0, 0, 0, 0);
    assertTrue(bat instanceof Enemy);
    assertEquals(2 << 6, bat.y);
    assertNull(Enemy.create(1, 3, 2));
  }

  @Test
  public void turretCannonBombAndSparkMakeSharedAnimationsThatStepOnceAFrameUntilReleased() throws Exception
  {
    GraphicsContext graphics = new GraphicsContext(Image.createImage(240, 320).getGraphics());
    // frame is private, so it is read by reflection to count how many steps each animation has
    // taken.
    Field frame = AnimationPlayer.class.getDeclaredField("frame");
    frame.setAccessible(true);
    int[] kinds = {27, 46, 87, 105};
    // Runs twice, so the second pass proves the released animations are built again for a new
    // level.
    for (int level = 0; level < 2; level++) {
      scrollTarget.resetSpecialFlags();
      scrollTarget.createGimmick(kinds[0], 3, 5, 0, 0, 2, 2);
      // Taken after the first turret exists, so the same four players must still be in use once
      // further turrets are made.
      AnimationPlayer[] shared = {Turret.a, Turret.b, Turret.c, Turret.d};
      for (int i = 0; i < kinds.length; i++) {
        scrollTarget.createGimmick(kinds[i], 3, 5, 0, 0, 2, 2);
        // Each kind is built twice and one copy is painted; one updateSpecials must still advance
        // every shared animation by exactly one frame.
        scrollTarget.createGimmick(kinds[i], 3, 5, 0, 0, 2, 2).paint(graphics);
      }
      AnimationPlayer[] made = {shared[0], shared[1], shared[2], shared[3], Cannon.a, Cannon.b, Cannon.c, Cannon.d, Bomb.animation, Spark.animation};
      scrollTarget.updateSpecials();
      for (int i = 0; i < made.length; i++) {
        assertEquals(1, frame.getInt(made[i]));
      }
      scrollTarget.releaseStaticResources();
      assertNull(Turret.a);
      assertNull(Cannon.a);
      assertNull(Bomb.animation);
      assertNull(Spark.animation);
    }
  }

  @Test
  public void latchedTriggersFireOnceOnEntryAndRearmOnLeaving()
  {
    // Kind 17 sets pathLayer to 0 and kind 18 sets it to 1.
    int[][] latched = {{17, 0}, {18, 1}};
    for (int i = 0; i < latched.length; i++) {
      LevelObject trigger = scrollTarget.createGimmick(latched[i][0], 0, 0, 0, 0, 2, 2);
      // Puts the player inside the 1024 by 1024 box at (0, 0), so the first interact fires.
      moveTo(512, 512);
      player.pathLayer = 9;
      trigger.interact(player, 0);
      assertEquals(latched[i][1], player.pathLayer);
      player.pathLayer = 9;
      // Still inside the box, the latch holds and pathLayer keeps its 9.
      trigger.interact(player, 0);
      assertEquals(9, player.pathLayer);
      // At x 4096 the player is outside the box; this interact rearms the trigger, so re-entering
      // fires it again.
      moveTo(4096, 512);
      trigger.interact(player, 0);
      moveTo(512, 512);
      trigger.interact(player, 0);
      assertEquals(latched[i][1], player.pathLayer);
    }
    scrollTarget.createGimmick(34, 0, 0, 0, 0, 2, 2).interact(player, 0);
    scrollTarget.createGimmick(35, 0, 0, 0, 0, 2, 2).interact(player, 0);
    // Kinds 34 and 35 each add one request bit, 8 and 16.
    assertEquals(8 | 16, player.requests);

    // Kind 65 latches on interactLate; the later interact does nothing until clearTriggers rearms
    // it, and after that the plain interact sets heldBy.
    LevelObject hold = scrollTarget.createGimmick(65, 0, 0, 2048, 0, 2, 2);
    hold.interactLate(player, 0);
    assertEquals(hold, player.heldBy);
    player.heldBy = null;
    hold.interact(player, 0);
    assertNull(player.heldBy);
    hold.clearTriggers();
    hold.interact(player, 0);
    assertEquals(hold, player.heldBy);

    // Kind 70 works the other way round: interact sets m_4, and interactLate only sets it again
    // after clearTriggers.
    LevelObject flag = scrollTarget.createGimmick(70, 0, 0, 0, 0, 2, 2);
    flag.interact(player, 0);
    assertTrue(player.m_4);
    player.m_4 = false;
    flag.interactLate(player, 0);
    assertFalse(player.m_4);
    flag.clearTriggers();
    flag.interactLate(player, 0);
    assertTrue(player.m_4);
  }

  @Test
  public void theOtherTriggerKindsActOnThePlayerAsWrittenAndOnlyOnThePlayer()
  {
    moveTo(512, 512);
    // airState 0 is the grounded case in which kinds 36 and 37 set the horizontal speed to 2000
    // and -2000.
    player.airState = 0;
    scrollTarget.createGimmick(36, 0, 0, 0, 0, 2, 2).interact(player, 0);
    assertEquals(2000, player.getSpeedX());
    scrollTarget.createGimmick(37, 0, 0, 0, 0, 2, 2).interact(player, 0);
    assertEquals(-2000, player.getSpeedX());

    player.groundSpeed = 5;
    // Kind 71 with parameter 2 launches the player: airState 1, speed (-800, -1400), and
    // groundSpeed cleared from 5 to 0.
    scrollTarget.createGimmick(71, 0, 0, 2, 0, 2, 2).interact(player, 0);
    assertEquals(1, player.airState);
    assertEquals(-800, player.getSpeedX());
    assertEquals(-1400, player.getSpeedY());
    assertEquals(0, player.groundSpeed);

    player.setSpeedY(-100);
    // Kind 90 doubles the upward speed from -100 to -200 and sets state 29; kind 96 then sets
    // state 4.
    scrollTarget.createGimmick(90, 0, 0, 0, 0, 2, 2).interact(player, 0);
    assertEquals(-200, player.getSpeedY());
    assertEquals(29, player.state);
    scrollTarget.createGimmick(96, 0, 0, 0, 0, 2, 2).interact(player, 0);
    assertEquals(4, player.state);

    moveTo(512, 256);
    player.setSpeedX(200);
    player.setSpeedY(200);
    scrollTarget.createGimmick(19, 0, 0, 0, 0, 2, 2).interact(player, 0);
    scrollTarget.createGimmick(20, 0, 0, 0, 0, 2, 2).interact(player, 0);
    LevelObject inView = scrollTarget.createGimmick(26, 0, 0, 0, 0, 2, 2);
    inView.inView = true;
    inView.interact(player, 0);
    LevelObject late = scrollTarget.createGimmick(73, 0, 0, 0, 0, 2, 2);
    late.inView = true;
    late.interactLate(player, 0);
    // Kinds 19, 20, 26 and 73 and this push gimmick at column 10 (x 640) each add a request bit;
    // 26, 73 and 66 are marked inView before they act, and 73 acts only through interactLate.
    LevelObject push = scrollTarget.createGimmick(66, 10, 0, 0, 0, 2, 2);
    push.inView = true;
    push.interact(player, 0);
    assertEquals(1 | 2 | 4 | 32, player.requests);
    // l_4 is expected to be 384, written as 640 - 256.
    assertEquals(640 - 256, player.l_4);

    // A second player outside LevelObject.player must leave both request masks at 0.
    PlayerCharacter other = new PlayerCharacter(512, 512);
    player.requests = 0;
    scrollTarget.createGimmick(20, 0, 0, 0, 0, 2, 2).interact(other, 0);
    assertEquals(0, player.requests | other.requests);
  }
}
