/*
 * Checks the play entry: with no saved progress it goes straight to the level list (16). With a
 * game saved at level 3 it opens the continue confirm (5) with entry 1 preselected. Choosing the
 * entry above instead resets the selected level to 0 before the list opens.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PlayMenuTest {

  @Test
  public void playOpensTheLevelListOrTheContinueConfirmWhoseNewStartsFromLevelZero() throws Exception
  {
    Phone.start();
    TitleScreen.updateMenuLayout();
    GameData.resetProgress();
    Phone.menu();
    Phone.pick(0);
    Phone.until(16);

    GameData.startNewGame();
    GameData.selectLevel(3);
    TitleScreen title = Phone.menu();
    Phone.pick(0);
    assertEquals(5, TitleScreen.state);
    assertEquals(1, title.selectedIndex);
    // Key 1 accepts the preselected entry and starts the game world.
    Phone.frame(1);
    assertTrue(Resources.currentScreen instanceof GameWorld);

    title = Phone.menu();
    Phone.pick(0);
    Phone.frame(Input.keyUp);
    Phone.frame(Input.keyFire);
    assertEquals(0, GameData.getSelectedLevel());
    Phone.until(16);
  }
}
