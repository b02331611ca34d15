/*
 * Checks the portal page opened from the menu entry and from the prompt shown after records. While
 * the page is open, Platform.isBusy is true and down moves portalSelection. Key 2 closes it and
 * returns to the menu (3).
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PortalTest {

  @Test
  public void thePortalEntryAndTheRecordsPromptOpenThePageWhoseKeysMoveAndWhoseBackReturns() throws Exception
  {
    Phone.start();
    // Two links separated by a space; entry 3 then sits at index 3.
    Phone.setAppProperty("Portal-Links", "http://localhost/a http://localhost/b");
    TitleScreen.updateMenuLayout();
    TitleScreen title = Phone.menu();
    assertEquals(3, title.menuItems[3]);
    Phone.pick(3);
    assertEquals(8, TitleScreen.state);
    // The page only becomes busy one frame after state 8 is entered.
    Phone.frame(0);
    assertTrue(Platform.isBusy());
    Phone.frame(Input.keyDown);
    assertEquals(1, Phone.get(Platform.class, "portalSelection"));
    Phone.frame(2);
    assertFalse(Platform.isBusy());
    assertEquals(3, TitleScreen.state);

    // With the prompt pending, title state 4 opens 17; fire goes on to 28 and fire again to the
    // portal state 8.
    TitleScreen.portalPromptPending = true;
    Resources.setScreen(new TitleScreen(4));
    assertEquals(17, TitleScreen.state);
    Phone.frame(Input.keyFire);
    assertEquals(28, TitleScreen.state);
    Phone.frame(Input.keyFire);
    assertEquals(8, TitleScreen.state);
    Phone.frame(0);
    assertTrue(Platform.isBusy());
  }
}
