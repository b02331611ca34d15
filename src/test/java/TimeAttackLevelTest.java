/*
 * Starts a time attack level, leaves with key 2 to the time attack list (7), then starts again and
 * runs right to the goal. The goal must open the records (17) with level 0 marked as a new record,
 * a best time stored, the portal prompt pending and shatterImage released.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TimeAttackLevelTest {

  @Test
  public void backLeavesToTheListAndTheGoalShowsTheNewBestTimeInTheRecords() throws Exception
  {
    Phone.start();
    GameData.resetScores();
    // Title state 3 takes two fire presses to enter the game world.
    Resources.setScreen(new TitleScreen(3));
    Phone.frame(Input.keyFire);
    Phone.frame(Input.keyFire);
    assertTrue(Resources.currentScreen instanceof GameWorld);
    Phone.frame(2);
    assertEquals(7, TitleScreen.state);

    Phone.frame(Input.keyFire);
    Phone.frame(Input.keyFire);
    for (int i = 0; i < 2000 && Resources.currentScreen instanceof GameWorld; i++) {
      Input.keyPressed(Input.keyRight);
      Phone.frame(i % 25 == 0 ? Input.keyFire : 0);
    }
    Input.reset();
    assertEquals(17, TitleScreen.state);
    assertEquals(0, GameData.newRecordLevel);
    assertTrue(GameData.getBestTime(0) > 0);
    assertTrue(TitleScreen.portalPromptPending);
    assertEquals(null, menuAnimation.shatterImage);
  }
}
