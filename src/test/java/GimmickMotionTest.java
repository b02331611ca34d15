import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class GimmickMotionTest {

  private ee player;

  @Before
  public void setUp() throws Exception
  {
    player = Phone.player();
  }

  @Test
  public void theGateOpensOnTouchStopsThePlayerDropsBackAndClosesOutOfView()
  {
    ef gate = scrollTarget.createGimmick(77, 100, 200, 0, 0, 2, 6);
    int spawnY = 200 << 6;
    gate.interact(player, 0);
    assertEquals(spawnY - 3072, gate.u);
    assertEquals((100 << 6) - 512, gate.c_2.a);
    assertEquals(3072, gate.c_2.b());

    player.a(300);
    gate.interact(player, 2);
    assertEquals(gate.c_2.a - (player.v >> 1), player.t_2);
    assertEquals(0, player.b());

    for (int i = 0; i < 5; i++) {
      gate.update();
    }
    assertEquals(spawnY - 3072 + 3000, gate.u);
    gate.update();
    assertEquals(spawnY, gate.u);

    gate.q = true;
    gate.clearTriggers();
    gate.interact(player, 3);
    assertEquals(gate.c_2.c + (player.v >> 1), player.t_2);
    gate.q = false;
    gate.clearTriggers();
    assertEquals((100 << 6) + 512, gate.c_2.a);
  }

  @Test
  public void theBarPushesThePlayerAlongTheHitSideAndBouncesItsImage()
  {
    screenAdjust bar = (screenAdjust) scrollTarget.createGimmick(52, 100, 200, 1, 0, 0, 0);
    bar.interact(player, 0);
    assertEquals(-800, player.c());
    assertEquals(-800, player.b());
    assertEquals(64, player.n_4);
    assertEquals(Utils.cos(225) * 512 / 100, bar.bounce.a_3());
    bar.interact(player, 1);
    assertEquals(800, player.c());
    assertEquals(Utils.sin(135) * 512 / 100, bar.bounce.b());

    screenAdjust flat = (screenAdjust) scrollTarget.createGimmick(52, 100, 200, 0, 0, 0, 0);
    flat.interact(player, 0);
    assertEquals(800, player.b());
    assertEquals(Utils.cos(-45) * 512 / 100, flat.bounce.a_3());
    player.a(0);
    player.u = 0;
    flat.interact(player, 2);
    assertEquals(0, player.b());
    flat.interact(player, 3);
    assertEquals(800, player.b());
    assertEquals(800, player.c());
    assertEquals(Utils.cos(45) * 512 / 100, flat.bounce.a_3());

    int before = flat.bounce.a_3();
    flat.bounce.a();
    assertEquals(-before * 3 / 4, flat.bounce.a_3(), 2);
    ee other = new ee(0, 0);
    bar.interact(other, 0);
    assertEquals(0, other.c());
  }

  @Test
  public void theBatBulletFallsLandsAboveTheFloorOrBurstsOnThePlayerAndEndsWithItsBurst()
  {
    GameWorld.floorY = 240 << 6;
    player.t_2 = 10000;
    player.updateBounds(10000, 0);
    subState bullet = new subState(100 << 6, 100 << 6, 0, 0);
    GraphicsContext g = new GraphicsContext(javax.microedition.lcdui.Image.createImage(240, 320).getGraphics());
    int frames = 0;
    while (bullet.b_7 != 0 || frames == 0) {
      bullet.update();
      frames++;
    }
    assertEquals((240 << 6) - 768, bullet.u);
    assertFalse(bullet.isDone());
    for (int i = 0; i < 3; i++) {
      bullet.paint(g);
    }
    assertTrue(bullet.isDone());

    subState hit = new subState(0, 0, 0, 0);
    player.t_2 = 0;
    player.u = 200;
    player.updateBounds(0, 200);
    hit.update();
    hit.update();
    assertEquals(20, hit.b_7);
    assertEquals(128, player.n_4 & 128);
  }

  @Test
  public void theSpecialsMoveOnlyForTheKindsALevelMadeAndTheirResourcesAreReleased()
  {
    scrollTarget.resetSpecialFlags();
    p.a = 2;
    scrollTarget.createGimmick(50, 0, 0, 0, 0, 0, 0);
    scrollTarget.createGimmick(79, 0, 0, 0, 0, 0, 0);
    dd.a_17 = 1;
    scrollTarget.updateSpecials();
    assertEquals(358, p.a);
    assertTrue(dt.b);
    assertEquals(50, dd.a_17);
    assertEquals(aw.b - 17, aw.a);

    scrollTarget.resetSpecialFlags();
    scrollTarget.updateSpecials();
    assertEquals(358, p.a);

    scrollTarget.createGimmick(77, 0, 0, 0, 0, 0, 0);
    GameImage[] shared = {menuAnimation.shatterImage};
    ed.a = shared;
    scrollTarget.releaseStaticResources();
    assertNull(menuAnimation.shatterImage);
    assertNull(shared[0]);
    assertNull(ed.a);
  }
}
