/*
 * Picking entry 1 opens the time attack list (7) in game mode 1. Key 2 then goes back to the menu
 * and restores the selected level kept on entry, 2, even though it was changed to 0 meanwhile.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TimeAttackMenuTest {

  @Test
  public void timeAttackListsTheLevelsAndBackCancelsTheLevelSelect() throws Exception
  {
    Phone.start();
    TitleScreen.updateMenuLayout();
    GameData.selectLevel(2);
    Phone.menu();
    Phone.pick(1);
    Phone.until(7);
    assertEquals(1, GameSession.gameMode);
    GameData.selectLevel(0);
    Phone.frame(2);
    assertEquals(2, GameData.getSelectedLevel());
    Phone.until(3);
  }
}
