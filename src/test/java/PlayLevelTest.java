/*
 * Plays the first level by holding right and pressing fire every 25 frames until the game world
 * closes or 2000 frames pass. Along the way it records three events, a bounce, an opened gate and
 * a burst, each seen through request bits or object state. At the goal the level list (state 16)
 * must open, with level 1 unlocked and a best time stored for level 0.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PlayLevelTest {

  @Test
  public void theFirstLevelIsPlayedThroughItsGimmicksToTheGoalWhichOpensTheNextLevel() throws Exception
  {
    Phone.start();
    GameData.resetProgress();
    // Title state 5 takes two fire presses to enter the game world.
    Resources.setScreen(new TitleScreen(5));
    Phone.frame(Input.keyFire);
    Phone.frame(Input.keyFire);
    assertTrue(Resources.currentScreen instanceof GameWorld);

    boolean bounced = false;
    boolean opened = false;
    boolean burst = false;
    Input.keyPressed(Input.keyRight);
    for (int i = 0; i < 2000 && Resources.currentScreen instanceof GameWorld; i++) {
      Phone.frame(i % 25 == 0 ? Input.keyFire : 0);
      // Phone.frame releases its keys, so right is pressed again after each frame to keep it held.
      Input.keyPressed(Input.keyRight);
      bounced |= (LevelObject.player.requests & 64) != 0;
      burst |= (LevelObject.player.requests & 128) != 0;
      for (int j = 0; j < GameWorld.objects.size(); j++) {
        Object object = GameWorld.objects.elementAt(j);
        // A menuAnimation object counts as opened once its y leaves 192 << 6 = 12288.
        opened |= object instanceof menuAnimation && ((LevelObject) object).y != 192 << 6;
        burst |= object instanceof subState && ((subState) object).animation.isFinished();
      }
    }
    // Clears the held right key so that it does not carry over after the loop.
    Input.reset();
    assertTrue(bounced && opened && burst);
    assertEquals(16, TitleScreen.state);
    assertEquals(1, GameData.getUnlockedLevel());
    assertTrue(GameData.getBestTime(0) > 0);
  }
}
