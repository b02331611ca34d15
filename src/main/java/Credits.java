/**
 * The staff lines of the about screen, loaded from "/staff" when it first opens.
 */
public final class Credits {

  /**
   * Shared static; null until the about screen fills it.
   */
  public static String[] staffLines;
}
