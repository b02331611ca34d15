/*
 * Follows the start of the title screen: the splash (0) gives way to the sound prompt (1) within
 * 3.5 seconds of real time. Key 1 turns music up to 9 and leads to the intro (4); key 1 again
 * skips it to press start (2), and fire opens the menu. Key 2 at the sound prompt with a system
 * prompt open sets both volumes to 0.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TitleStartTest {

  @Test
  public void splashThenSoundPromptThenTheSkippedIntroThenPressStartOpensTheMenu() throws Exception
  {
    Phone.start();
    long start = System.currentTimeMillis();
    // Sleeps between frames, since the splash is timed by the clock rather than by frame count.
    while (TitleScreen.state == 0 && System.currentTimeMillis() - start < 5000) {
      Phone.frame(0);
      Thread.sleep(50);
    }
    assertEquals(1, TitleScreen.state);
    assertTrue(System.currentTimeMillis() - start < 3500);

    Settings.musicVolume = 0;
    Phone.frame(1);
    assertEquals(9, Settings.musicVolume);
    Phone.frame(0);
    assertEquals(4, TitleScreen.state);

    Phone.frames(5);
    Phone.frame(1);
    Phone.until(2);
    Phone.frame(Input.keyFire);
    Phone.until(3);

    SystemPrompt.open(27);
    Settings.soundEffects = 1;
    TitleScreen.state = 1;
    Phone.frame(2);
    assertEquals(0, Settings.musicVolume);
    assertEquals(0, Settings.soundEffects);
  }
}
