import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * The phone platform: time, drawing, the MIDlet, and the promotion portal.
 *
 * The promotion portal is an ad service, and what is here is a plain stand-in for it: a page that
 * lists the links named by the MIDlet's application properties "Portal-Links" (space separated)
 * and "Extra-Portal-Link". Without them the portal is off. The keys move on the page, fire opens
 * the selected link with platformRequest, and back leaves it.
 */
public final class Platform {

  private static MIDlet midlet;
  private static String portalTitle;
  private static String[] portalLinks;
  private static int portalSelection;
  private static boolean portalOpen;

  public static void init(MIDlet owner, Canvas screen, int width, int height)
  {
    midlet = owner;
  }

  public static long currentTimeMillis()
  {
    return System.currentTimeMillis();
  }

  public static void drawImage(Graphics graphics, Image image, int x, int y, int anchor)
  {
    graphics.drawImage(image, x, y, anchor);
  }

  private static String property(String name)
  {
    // Before the MIDlet instance exists every property reads as null, so the portal is off.
    return GloftSOAD.instance == null ? null : GloftSOAD.instance.getAppProperty(name);
  }

  public static boolean isPortalAvailable()
  {
    // Having Portal-Links set turns the portal on.
    return property("Portal-Links") != null;
  }

  public static boolean isExtraPortalAvailable()
  {
    // The extra link counts only when the main portal is on.
    return isPortalAvailable() && property("Extra-Portal-Link") != null;
  }

  /**
   * Shows the portal page with its links, selection on link number first.
   */
  public static void openPortal(String title, int first)
  {
    // splitWords skips runs of spaces, so "a  b" gives two links.
    portalLinks = Utils.splitWords(property("Portal-Links"));
    portalTitle = title;
    // first must be below the number of links, since fire opens portalLinks[portalSelection].
    portalSelection = first;
    portalOpen = true;
  }

  /**
   * Opens the extra portal's link, and shows it on the portal page.
   */
  public static void openExtraPortal()
  {
    portalTitle = BaseScreen.texts[152];
    portalLinks = new String[]{property("Extra-Portal-Link")};
    portalSelection = 0;
    portalOpen = true;
    // The link opens at once, and the page stays up until back is pressed.
    request(portalLinks[0]);
  }

  private static void request(String link)
  {
    // A failed request is only printed, and the page stays open.
    try {
      midlet.platformRequest(link);
    } catch (Exception e) {
      System.out.println("can't open " + link + ": " + e);
    }
  }

  /**
   * Takes a portal key: 21 or 23 moves up, 32 or 24 down, 25 opens the selected link, 26 leaves.
   * Returns true once the portal has closed.
   */
  public static boolean handlePortalKey(int keyCode)
  {
    switch (keyCode)
    {
    case 21:
    case 23:
      // Adding length before the modulo keeps the result from going negative, so up from the first
      // link wraps to the last: with 3 links, (0 + 3 - 1) % 3 = 2.
      portalSelection = (portalSelection + portalLinks.length - 1) % portalLinks.length;
      break;
    case 32:
    case 24:
      // Down from the last link wraps to 0.
      portalSelection = (portalSelection + 1) % portalLinks.length;
      break;
    case 25:
      // Opening a link leaves the portal open.
      request(portalLinks[portalSelection]);
      break;
    case 26:
      portalOpen = false;
      return true;
    default:
      break;
    }
    return false;
  }

  public static boolean isBusy()
  {
    return portalOpen;
  }

  public static void paintPortal(Graphics graphics)
  {
    Font font = FontInfo.font;
    int width = ScreenInfo.width;
    graphics.setFont(font);
    graphics.setColor(0x102040);
    graphics.fillRect(0, 0, width, ScreenInfo.height);
    graphics.setColor(0xffffff);
    graphics.drawString(portalTitle, width >> 1, 8, Graphics.TOP | Graphics.HCENTER);
    for (int i = 0; i < portalLinks.length; i++) {
      // Rows are a font height plus 8 pixels apart, and the highlight reaches 4 pixels above and
      // below the text.
      int y = 40 + i * (font.getHeight() + 8);
      if (i == portalSelection) {
        graphics.setColor(0x3060c0);
        graphics.fillRect(4, y - 4, width - 8, font.getHeight() + 8);
      }
      graphics.setColor(0xffffff);
      graphics.drawString(portalLinks[i], 8, y, Graphics.TOP | Graphics.LEFT);
    }
    graphics.drawString(BaseScreen.texts[12], width - 4, ScreenInfo.height - 2, Graphics.BOTTOM | Graphics.RIGHT);
  }
}
