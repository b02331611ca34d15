import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {

  @Test
  public void theHostStartsTheMidletOnTheTitleScreen() throws Exception
  {
    Phone.start();
    assertTrue(Resources.currentScreen instanceof TitleScreen);
    assertTrue(GloftSOAD.instance != null);
  }
}
