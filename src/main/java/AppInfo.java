/**
 * The version shown on the about screen.
 */
public final class AppInfo {

  /**
   * Shown as written on the about screen; nothing here parses it.
   */
  public static String version = "1.0.0";
}
