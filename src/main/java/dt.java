/**
 * The shared hop of the timer kind: when the timer fires it sets b, the speed a and f hops, and
 * e() moves it on once a frame: gravity slows the rise and speeds the fall, and when the hop is
 * back down it starts again until f hops are done.
 */
final class dt {
    public static boolean b;
    public static int a;
    public static int f;
    public static AnimationPlayer a_16;

    public static void e() {
        if (b) {
            a += ef.y_2;
            if (a > 1400) {
                a = -1400;
                if (--f <= 0) {
                    b = false;
                    a = 0;
                }
            }
        }

    }
}
