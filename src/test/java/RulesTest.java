/*
 * Checks three rules. A finish time replaces the best only when lower, and finishing level 0
 * unlocks level 1 while finishing the last level raises nothing. A key press lasts one
 * Input.update while the key stays held until it is released. The easing helpers land exactly on
 * their targets, and wrapText breaks at bars and within a pixel width.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RulesTest {

  @Test
  public void aBestTimeIsKeptOnlyWhenBetterAndTheLastLevelUnlocksNothing() throws Exception
  {
    Phone.start();
    GameData.resetScores();
    GameData.resetProgress();
    // 12000 is slower than 9000, so 9000 stays as the best.
    GameData.finishLevel(0, 9000);
    GameData.finishLevel(0, 12000);
    assertEquals(9000, GameData.getBestTime(0));
    assertEquals(1, GameData.getUnlockedLevel());
    // Finishing the last level still stores its time but leaves the unlocked level at 1.
    GameData.finishLevel(GameData.levelCount - 1, 5000);
    assertEquals(1, GameData.getUnlockedLevel());
    assertEquals(5000, GameData.getBestTime(GameData.levelCount - 1));
  }

  @Test
  public void aPressCountsForOneFrameWhileAHeldKeyLastsUntilReleased()
  {
    Input.reset();
    Input.keyPressed(Input.keyFire);
    Input.update();
    // After one update fire is both pressed and held; a second update clears the press but keeps
    // the hold until keyReleased.
    assertTrue(Input.isPressed(64) && Input.isHeld(2048 | 64));
    Input.update();
    assertFalse(Input.isPressed(64));
    assertTrue(Input.isHeld(64));
    Input.keyReleased(64);
    assertFalse(Input.isHeld(64));
  }

  @Test
  public void easingLandsExactlyOnItsTargetAndTextWrapsAtBarsAndWidth() throws Exception
  {
    Phone.start();
    int value = 0;
    // Loops until the value reaches 181 or 50 steps pass, so the assert shows the value stops
    // exactly on 181 rather than short of it or past it.
    for (int i = 0; i < 50 && value != 181; i++) {
      value = Utils.easeTo(value, 181, 1, 3);
    }
    assertEquals(181, value);
    value = 142;
    for (int i = 0; i < 50 && value != 360; i++) {
      value = Utils.easeBetween(value, 142, 360, 1, 2);
    }
    assertEquals(360, value);
    // Each bar ends a line, so two bars in a row leave an empty line.
    assertArrayEquals(new String[]{"a", "", "b"}, Utils.wrapText("a||b", 100));
    String[] lines = Utils.wrapText("one two three four five six seven", 60);
    assertTrue(lines.length > 1);
    for (int i = 0; i < lines.length; i++) {
      // Each wrapped line must fit in 60 pixels of font 0.
      assertTrue(Utils.stringWidth(0, lines[i]) <= 60);
    }
  }
}
