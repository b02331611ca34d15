import java.util.Random;

/**
 * The game's random numbers.
 */
public final class RandomUtil {

  private static Random random = new Random();

  /**
   * Returns a number from 0 to bound - 1.
   */
  public static int nextInt(int bound)
  {
    // Masking the sign bit keeps the remainder from 0 to bound - 1; bound must be above 0.
    return (random.nextInt() & 0x7fffffff) % bound;
  }
}
