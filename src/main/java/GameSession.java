/**
 * The mode of the game being played: 0 is a normal game, 1 is time attack.
 */
public final class GameSession {

  /**
   * GameWorld reads it to pick where back and the goal lead.
   */
  public static int gameMode;
}
