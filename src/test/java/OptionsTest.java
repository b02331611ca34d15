/*
 * Walks the options screen (state 11) through the toggle, the music volume, sound effects and the
 * data reset with its confirm. Leaving with key 2 writes the settings, which Settings.load must
 * then read back.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class OptionsTest {

  @Test
  public void optionsChangeTheSettingsResetTheDataAndBackSavesThem() throws Exception
  {
    Phone.start();
    TitleScreen.updateMenuLayout();
    Settings.musicVolume = 5;
    Settings.soundEffects = 1;
    Settings.primaryToggle = 0;
    Phone.menu();
    Phone.pick(2);
    Phone.until(11);

    Phone.frame(Input.keyFire);
    assertEquals(1, Settings.primaryToggle);
    Phone.frame(Input.keyDown);
    // The frames let the selection move settle before the right key raises the volume from 5 to 6.
    Phone.frames(20);
    Phone.frame(Input.keyRight);
    assertEquals(6, Settings.musicVolume);
    // Held left for 30 frames, the volume runs down and stops at 0; sound effects are expected at
    // 0 as well.
    Input.keyPressed(Input.keyLeft);
    Phone.frames(30);
    Input.keyReleased(Input.keyLeft);
    assertEquals(0, Settings.musicVolume);
    assertEquals(0, Settings.soundEffects);
    Phone.frame(Input.keyDown);
    Phone.frame(Input.keyFire);
    assertEquals(0, Settings.soundEffects);

    // Saved progress and a best time of 5000 for level 0 are made first, so the reset has
    // something to clear.
    GameData.startNewGame();
    GameData.finishLevel(0, 5000);
    Phone.frame(Input.keyDown);
    Phone.frame(Input.keyDown);
    Phone.frame(Input.keyFire);
    // Fire on the reset entry opens confirm state 19; left then fire confirms it and returns to
    // 11.
    assertEquals(19, TitleScreen.state);
    Phone.frame(Input.keyLeft);
    Phone.frame(Input.keyFire);
    assertEquals(11, TitleScreen.state);
    assertEquals(0, GameData.getSavedProgress());
    assertEquals(0, GameData.getBestTime(0));

    Phone.frame(2);
    // Clearing the toggle in memory first shows that load reads back the saved 1.
    Settings.primaryToggle = 0;
    Settings.load();
    assertEquals(1, Settings.primaryToggle);
    assertEquals(0, Settings.musicVolume);
  }
}
