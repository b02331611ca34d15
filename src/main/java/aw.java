/**
 * The swing shared by the swinging kinds: updateSpecials runs b from 0 to 34 and back (a_3 set
 * while it rises) and sets a to b - 17.
 */
final class aw {
    public static int a;
    public static int b;
    public static boolean a_3;
}
