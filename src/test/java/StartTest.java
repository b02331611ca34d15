import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {

  @Test
  public void theHostStartsTheMidletOnTheTitleScreenAndAPauseKeepsIt() throws Exception
  {
    Phone.start();
    assertTrue(Resources.currentScreen instanceof TitleScreen);
    BaseScreen title = Resources.currentScreen;
    GloftSOAD.instance.pauseApp();
    GloftSOAD.instance.startApp();
    assertSame(title, Resources.currentScreen);
    assertEquals(1, GloftSOAD.startCount);
  }
}
