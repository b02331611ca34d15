/*
 * Opens the records, help and about screens from the main menu and returns from each with key 2.
 * Phone.until waits for each state to be reached and idle. Help turns a page on keyRight. About
 * builds its credits text with the app version and a staff line, and scrolls one step a frame.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import org.junit.Test;

public class InfoScreensTest {

  @Test
  public void recordsHelpAndAboutOpenAndGoBackToTheMenu() throws Exception
  {
    Phone.start();
    TitleScreen.updateMenuLayout();
    Phone.menu();
    Phone.pick(3);
    Phone.until(10);
    Phone.frame(2);
    Phone.until(3);

    Phone.pick(4);
    Phone.until(12);
    Phone.frame(Input.keyRight);
    // helpPage is private and static, so it is read by reflection after one right key.
    assertEquals(1, Phone.get(BaseScreen.class, "helpPage"));
    Phone.frame(2);
    Phone.until(3);

    Phone.pick(5);
    Phone.until(13);
    String about = Arrays.toString(BaseScreen.creditsLines);
    assertTrue(about.contains(AppInfo.version));
    assertTrue(about.contains(Credits.staffLines[29]));
    int scroll = Utils.scrollY;
    Phone.frame(0);
    // One idle frame scrolls the credits by exactly one.
    assertEquals(scroll + 1, Utils.scrollY);
    Phone.frame(2);
    Phone.until(3);
  }
}
