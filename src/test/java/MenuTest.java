/*
 * Checks the main menu wheel and which entries updateMenuLayout builds from the app properties. A
 * key held over two frames moves the selection one step while the wheel animates. Stepping up from
 * index 1 twice wraps round to 6.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MenuTest {

  @Test
  public void theWheelTurnsOneItemAStepAndShowsTheItemsThePortalsAllow() throws Exception
  {
    Phone.start();
    TitleScreen.updateMenuLayout();
    TitleScreen title = Phone.menu();
    // Without portal properties the menu has seven entries.
    assertArrayEquals(new int[]{1, 2, 5, 4, 6, 7, 8}, title.menuItems);

    Input.keyPressed(Input.keyDown);
    Phone.frame(0);
    Phone.frame(0);
    Input.keyReleased(Input.keyDown);
    assertEquals(1, title.selectedIndex);
    assertTrue(title.menuAnimating);
    // Phone.until(3) waits for the wheel animation to end before the next key, since a key during
    // the animation is not counted.
    Phone.until(3);
    Phone.frame(Input.keyUp);
    Phone.until(3);
    Phone.frame(Input.keyUp);
    assertEquals(6, title.selectedIndex);

    // Properties only take effect after updateMenuLayout: one link adds entry 3, and an extra link
    // adds entry 152 after it.
    Phone.setAppProperty("Portal-Links", "http://localhost/a");
    TitleScreen.updateMenuLayout();
    assertArrayEquals(new int[]{1, 2, 5, 3, 4, 6, 7, 8}, Phone.menu().menuItems);
    Phone.setAppProperty("Extra-Portal-Link", "http://localhost/b");
    TitleScreen.updateMenuLayout();
    assertArrayEquals(new int[]{1, 2, 5, 3, 152, 4, 6, 7, 8}, Phone.menu().menuItems);
  }
}
