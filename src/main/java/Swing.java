/**
 * The swing shared by the swinging kinds: updateSpecials runs swingStep from 0 to 34 and back
 * (swingRising set while it rises) and sets swing to swingStep - 17.
 */
final class Swing {
    /**
     * From -17 to 17, with 0 at the middle of the swing.
     */
    public static int swing;
    public static int swingStep;
    public static boolean swingRising;
}
