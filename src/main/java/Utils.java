import java.io.InputStream;
import java.util.Vector;
import javax.microedition.lcdui.Graphics;

/**
 * Drawing, text and easing helpers shared by the screens.
 */
public final class Utils {

  /**
   * Text colours of the styles that setTextStyle selects: 0 plain, 1 ticker, 2 warning, 3 dim,
   * 4 highlighted menu entry.
   */
  private static final int[] styleColors = {0xffffff, 0xffff00, 0xff4040, 0x808080, 0xffa000};
  private static int textStyle;
  private static int savedStyle;
  /**
   * One scroll position for all scrolling text; beginTextLayout resets it.
   */
  public static int scrollY;
  public static int scrollTextHeight;

  public static int scaleDimension(int size)
  {
    // Sizes are given for a 240-wide screen: 20 becomes 30 on a 360-wide one, with the remainder
    // dropped.
    return size * ScreenInfo.width / 240;
  }

  public static int scaleSpacing(int size)
  {
    return scaleDimension(size);
  }

  /**
   * Rounds an image size to the even size that drawRegion takes as a source size: down when down
   * is true, else up.
   */
  public static int alignWidth(int size, boolean down)
  {
    // Clears the low bit: 7 gives 6 down and 8 up.
    return down ? size & ~1 : size + 1 & ~1;
  }

  /**
   * Moves value toward target by num/den of the distance, at least 1, and lands on it.
   */
  public static int easeTo(int value, int target, int num, int den)
  {
    return easeToStep(value, target, num, den, 1);
  }

  public static int easeToStep(int value, int target, int num, int den, int minStep)
  {
    // Integer division drops fractions, so a short distance gives 0, which minStep lifts: value 0,
    // target 3 at 1/4 gives 0, then steps 1.
    int step = (target - value) * num / den;
    if (Math.abs(step) < minStep) {
      step = target > value ? minStep : -minStep;
    }
    // Lands on target when the step would reach or pass it; when value already equals target,
    // target is returned.
    if (Math.abs(step) >= Math.abs(target - value)) {
      return target;
    }
    return value + step;
  }

  /**
   * Moves value away from start toward target, faster the farther it has gone, and lands on
   * target.
   */
  public static int easeBetween(int value, int start, int target, int num, int den)
  {
    // The step is at least 1, so it can leave start: value 100, start 100, target 200 at 1/2 gives
    // 101.
    int step = Math.max(1, Math.abs(value - start) * num / den);
    if (step >= Math.abs(target - value)) {
      return target;
    }
    return target > value ? value + step : value - step;
  }

  /**
   * Cosine and sine of an angle in degrees, in hundredths.
   */
  public static int cos(int angle)
  {
    // Rounded to the nearest hundredth: cos(60) is 50 and sin(90) is 100.
    return (int) Math.floor(Math.cos(Math.toRadians(angle)) * 100 + 0.5);
  }

  public static int sin(int angle)
  {
    return (int) Math.floor(Math.sin(Math.toRadians(angle)) * 100 + 0.5);
  }

  public static void setTextStyle(int style)
  {
    textStyle = style;
  }

  public static int stringWidth(int font, String text)
  {
    return FontInfo.font.stringWidth(text);
  }

  /**
   * Draws text in the current style, which then goes back to style 0. VCENTER (2) in the anchor
   * centres the text on y.
   */
  public static void drawString(GraphicsContext graphics, String text, int x, int y, int anchor)
  {
    Graphics g = graphics.nativeGraphics;
    g.setFont(FontInfo.font);
    // textStyle must be 0..4, the range of styleColors.
    g.setColor(styleColors[textStyle]);
    if ((anchor & Graphics.VCENTER) != 0) {
      // MIDP drawString does not take VCENTER, so it becomes TOP with y raised by half a font
      // height.
      anchor = anchor & ~Graphics.VCENTER | Graphics.TOP;
      y -= FontInfo.fontHeight >> 1;
    }
    if ((anchor & (Graphics.LEFT | Graphics.RIGHT)) == 0) {
      // Without LEFT or RIGHT the text is centred on x.
      anchor |= Graphics.HCENTER;
    }
    g.drawString(text, x, y, anchor);
    // A style lasts for one drawString, so set it just before each call.
    textStyle = 0;
  }

  public static void drawImage(GraphicsContext graphics, GameImage image, int x, int y, int anchor)
  {
    graphics.drawImage(image, x, y, anchor);
  }

  public static void drawRegion(GraphicsContext graphics, GameImage image, int sx, int sy, int sw, int sh, int transform, int x, int y, int anchor)
  {
    if (image != null && sw > 0 && sh > 0) {
      // The source size is cut to what lies inside the image, so a region past the right or bottom
      // edge is shortened.
      graphics.nativeGraphics.drawRegion(image.image, sx, sy, Math.min(sw, image.getWidth() - sx), Math.min(sh, image.getHeight() - sy), transform, x, y, anchor);
    }
  }

  public static void clip(GraphicsContext graphics, int x, int y, int width, int height)
  {
    graphics.setClip(x, y, width, height);
  }

  /**
   * Splits text into lines no wider than width. '|' starts a new line.
   */
  public static String[] wrapText(String text, int width)
  {
    Vector lines = new Vector();
    int start = 0;
    // <= runs once more after a final '|', so "a|" gives "a" and ""; an empty text gives one empty
    // line.
    while (start <= text.length()) {
      int end = text.indexOf('|', start);
      if (end < 0) {
        end = text.length();
      }
      String line = "";
      String rest = text.substring(start, end);
      while (rest.length() > 0) {
        int space = rest.indexOf(' ');
        // A word keeps its trailing space for joining, and trim drops it when measuring and
        // storing.
        String word = space < 0 ? rest : rest.substring(0, space + 1);
        rest = space < 0 ? "" : rest.substring(space + 1);
        // A word is never broken: one wider than width gets a line of its own.
        if (line.length() > 0 && stringWidth(0, (line + word).trim()) > width) {
          lines.addElement(line.trim());
          line = "";
        }
        line += word;
      }
      lines.addElement(line.trim());
      start = end + 1;
    }
    String[] result = new String[lines.size()];
    lines.copyInto(result);
    return result;
  }

  /**
   * The words of text, split at spaces.
   */
  public static String[] splitWords(String text)
  {
    Vector words = new Vector();
    // The added space lets the loop take the last word, and end > 0 skips the empty parts between
    // repeated spaces.
    String rest = text.trim() + " ";
    for (int end; (end = rest.indexOf(' ')) >= 0; rest = rest.substring(end + 1)) {
      if (end > 0) {
        words.addElement(rest.substring(0, end));
      }
    }
    String[] result = new String[words.size()];
    words.copyInto(result);
    return result;
  }

  /**
   * Reads a resource of UTF-8 lines, one string a line.
   */
  public static String[] loadStrings(String path)
  {
    try {
      InputStream in = Utils.class.getResourceAsStream(path);
      byte[] data = new byte[in.available()];
      int read = 0;
      while (read < data.length) {
        read += in.read(data, read, data.length - read);
      }
      in.close();
      String text = new String(data, "UTF-8");
      Vector lines = new Vector();
      int start = 0;
      // A "\r" before "\n" stays at the end of its line.
      for (int end; (end = text.indexOf('\n', start)) >= 0; start = end + 1) {
        lines.addElement(text.substring(start, end));
      }
      // A last line without "\n" is kept, and a final "\n" adds no empty line.
      if (start < text.length()) {
        lines.addElement(text.substring(start));
      }
      String[] result = new String[lines.size()];
      lines.copyInto(result);
      return result;
    } catch (Exception e) {
      e.printStackTrace();
      // Any failure, a missing resource included, gives no lines.
      return new String[0];
    }
  }

  /**
   * Replaces "%0" in template with value.
   */
  public static String formatText(String template, String value)
  {
    // Only the first "%0" is replaced: "%0 of %0" with "3" gives "3 of %0".
    int at = template.indexOf("%0");
    return at < 0 ? template : template.substring(0, at) + value + template.substring(at + 2);
  }

  /**
   * Text laid out between these two calls is measured in style 0, and the scrolling text starts
   * again from below its area.
   */
  public static void beginTextLayout()
  {
    savedStyle = textStyle;
    textStyle = 0;
    // Starting one visible height down makes the text scroll in from the bottom of its area.
    scrollY = -ScreenInfo.visibleHeight;
  }

  public static void endTextLayout()
  {
    textStyle = savedStyle;
  }

  /**
   * Draws lines scrolling up inside the box, one pixel a frame, in colour with an outline in
   * outlineColor, lineGap pixels apart; after the last line it starts again from below the box.
   */
  public static void drawScrollingText(GraphicsContext graphics, String[] lines, int x, int y, int width, int height, int color, int outlineColor, int lineGap)
  {
    Graphics g = graphics.nativeGraphics;
    int pitch = ScreenInfo.lineHeight + lineGap;
    scrollTextHeight = lines.length * pitch;
    g.setClip(x, y, width, height);
    g.setFont(FontInfo.font);
    for (int i = 0; i < lines.length; i++) {
      // A negative scrollY puts the lines below the box top, and raising it moves them all up
      // together.
      int lineY = y + i * pitch - scrollY;
      // Lines wholly outside the box are skipped; one partly above the top still draws and is
      // clipped.
      if (lineY > y - ScreenInfo.lineHeight && lineY < y + height) {
        int lineX = x + (width >> 1);
        g.setColor(outlineColor);
        // The outline is a copy one pixel right and down, drawn first so the text covers it.
        g.drawString(lines[i], lineX + 1, lineY + 1, Graphics.TOP | Graphics.HCENTER);
        g.setColor(color);
        g.drawString(lines[i], lineX, lineY, Graphics.TOP | Graphics.HCENTER);
      }
    }
    // The clip goes back to the full screen, not to the clip that was set before the call.
    g.setClip(0, 0, ScreenInfo.width, ScreenInfo.height);
    // After the last line leaves the top, scrolling restarts below the box: with 10 lines of pitch
    // 20 and visibleHeight 234, one pass takes 435 frames.
    if (++scrollY > scrollTextHeight) {
      scrollY = -ScreenInfo.visibleHeight;
    }
  }
}
