/*
 * Tests level gimmicks from scrollTarget.createGimmick against the harness player: the kind 77
 * gate, the kind 52 bar, the subState bat bullet, and the specials that updateSpecials moves and
 * releaseStaticResources clears. Positions are scaled by 64, so 200 << 6 is 12800. The second
 * argument of interact selects the side that was touched, and each case checks the speeds,
 * positions and request bits it leaves on the player.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class GimmickMotionTest {

  private PlayerCharacter player;

  @Before
  public void setUp() throws Exception
  {
    player = Phone.player();
  }

  @Test
  public void theGateOpensOnTouchStopsThePlayerDropsBackAndClosesOutOfView()
  {
    LevelObject gate = scrollTarget.createGimmick(77, 100, 200, 0, 0, 2, 6);
    // The touch lifts the gate 3072 above this, so it sits at 12800 - 3072 = 9728.
    int spawnY = 200 << 6;
    gate.interact(player, 0);
    assertEquals(spawnY - 3072, gate.y);
    assertEquals((100 << 6) - 512, gate.box.left);
    assertEquals(3072, gate.box.getHeight());

    player.setSpeedX(300);
    gate.interact(player, 2);
    // A side hit places the player's centre half its box width outside the gate edge and zeroes
    // the horizontal speed.
    assertEquals(gate.box.left - (player.boxWidth >> 1), player.x);
    assertEquals(0, player.getSpeedX());

    // Five updates lower the gate by 3000 in total, and the sixth covers the last 72 to land
    // exactly on spawnY.
    for (int i = 0; i < 5; i++) {
      gate.update();
    }
    assertEquals(spawnY - 3072 + 3000, gate.y);
    gate.update();
    assertEquals(spawnY, gate.y);

    gate.inView = true;
    gate.clearTriggers();
    gate.interact(player, 3);
    assertEquals(gate.box.right + (player.boxWidth >> 1), player.x);
    // Once the gate is out of view, clearing triggers moves its box from 5888 to 100 << 6 plus
    // 512, which is 6912.
    gate.inView = false;
    gate.clearTriggers();
    assertEquals((100 << 6) + 512, gate.box.left);
  }

  @Test
  public void theBarPushesThePlayerAlongTheHitSideAndBouncesItsImage()
  {
    // A first option of 1 gives the diagonal bar: a hit pushes the player 800 along both axes, and
    // the bounce offset is the cosine at 225 degrees scaled to 512 over 100.
    screenAdjust bar = (screenAdjust) scrollTarget.createGimmick(52, 100, 200, 1, 0, 0, 0);
    bar.interact(player, 0);
    assertEquals(-800, player.getSpeedY());
    assertEquals(-800, player.getSpeedX());
    assertEquals(64, player.requests);
    assertEquals(Utils.cos(225) * 512 / 100, bar.bounce.getX());
    bar.interact(player, 1);
    assertEquals(800, player.getSpeedY());
    assertEquals(Utils.sin(135) * 512 / 100, bar.bounce.getY());

    screenAdjust flat = (screenAdjust) scrollTarget.createGimmick(52, 100, 200, 0, 0, 0, 0);
    flat.interact(player, 0);
    assertEquals(800, player.getSpeedX());
    assertEquals(Utils.cos(-45) * 512 / 100, flat.bounce.getX());
    player.setSpeedX(0);
    player.y = 0;
    flat.interact(player, 2);
    assertEquals(0, player.getSpeedX());
    flat.interact(player, 3);
    assertEquals(800, player.getSpeedX());
    assertEquals(800, player.getSpeedY());
    assertEquals(Utils.cos(45) * 512 / 100, flat.bounce.getX());

    int before = flat.bounce.getX();
    flat.bounce.swing();
    // One swing reverses the offset and keeps three quarters of it, with a tolerance of 2 for
    // rounding.
    assertEquals(-before * 3 / 4, flat.bounce.getX(), 2);
    PlayerCharacter other = new PlayerCharacter(0, 0);
    // A PlayerCharacter other than the harness player is not pushed by the bar.
    bar.interact(other, 0);
    assertEquals(0, other.getSpeedY());
  }

  @Test
  public void theBatBulletFallsLandsAboveTheFloorOrBurstsOnThePlayerAndEndsWithItsBurst()
  {
    GameWorld.floorY = 240 << 6;
    player.x = 10000;
    player.updateBounds(10000, 0);
    subState bullet = new subState(100 << 6, 100 << 6, 0, 0);
    GraphicsContext g = new GraphicsContext(javax.microedition.lcdui.Image.createImage(240, 320).getGraphics());
    int frames = 0;
    // The loop runs at least once and stops once the fall has ended with zero vertical speed.
    while (bullet.speedY != 0 || frames == 0) {
      bullet.update();
      frames++;
    }
    // The bullet rests 768 above the floor, at 15360 - 768 = 14592, and is done only after three
    // paints of its burst.
    assertEquals((240 << 6) - 768, bullet.y);
    assertFalse(bullet.isDone());
    for (int i = 0; i < 3; i++) {
      bullet.paint(g);
    }
    assertTrue(bullet.isDone());

    subState hit = new subState(0, 0, 0, 0);
    player.x = 0;
    player.y = 200;
    player.updateBounds(0, 200);
    hit.update();
    hit.update();
    assertEquals(20, hit.speedY);
    // When the bullet falls onto the player, its speed reads 20 and request bit 128 is set.
    assertEquals(128, player.requests & 128);
  }

  @Test
  public void theSpecialsMoveOnlyForTheKindsALevelMadeAndTheirResourcesAreReleased()
  {
    scrollTarget.resetSpecialFlags();
    Rotor.angle = 2;
    scrollTarget.createGimmick(50, 0, 0, 0, 0, 0, 0);
    scrollTarget.createGimmick(79, 0, 0, 0, 0, 0, 0);
    Timer.framesToFire = 1;
    scrollTarget.updateSpecials();
    // Making kinds 50 and 79 turns the rotor angle from 2 to 358, starts the hop and reloads the
    // timer to 50; after the flags are reset, updateSpecials leaves the angle unchanged.
    assertEquals(358, Rotor.angle);
    assertTrue(TimerHop.hopping);
    assertEquals(50, Timer.framesToFire);
    assertEquals(Swing.swingStep - 17, Swing.swing);

    scrollTarget.resetSpecialFlags();
    scrollTarget.updateSpecials();
    assertEquals(358, Rotor.angle);

    scrollTarget.createGimmick(77, 0, 0, 0, 0, 0, 0);
    GameImage[] shared = {menuAnimation.shatterImage};
    ed.images = shared;
    // The release sets the shatter image to null, both in its own field and in the array that ed
    // shares, and drops that array too.
    scrollTarget.releaseStaticResources();
    assertNull(menuAnimation.shatterImage);
    assertNull(shared[0]);
    assertNull(ed.images);
  }
}
