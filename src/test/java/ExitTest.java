/*
 * Checks that picking menu entry 6 and firing reaches title state 14 and then runs on, and that
 * picking it again with left then fire reaches state 15, after which two frames leave a different
 * MIDlet current than the game's instance.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

  @Test
  public void exitConfirmsThenItsPromptEndsTheMidlet() throws Exception
  {
    Phone.start();
    TitleScreen.updateMenuLayout();
    Phone.menu();
    Phone.pick(6);
    assertEquals(14, TitleScreen.state);
    Phone.frame(Input.keyFire);
    Phone.until(3);

    Phone.pick(6);
    Phone.frame(Input.keyLeft);
    Phone.frame(Input.keyFire);
    assertEquals(15, TitleScreen.state);
    Phone.frame(0);
    Phone.frame(1);
    assertNotSame(GloftSOAD.instance, MIDletBridge.getCurrentMIDlet());
  }
}
