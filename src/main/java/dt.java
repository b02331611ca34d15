/**
 * The shared hop of the timer kind: when the timer fires it sets b, the speed a and f hops, and
 * e() moves it on once a frame: a falls by gravity, and each time the hop lands it starts again
 * until f hops are done.
 */
final class dt {
    public static boolean b;
    public static int a;
    public static int f;
    /** The hop's shared height, in world units above the rest position. */
    public static int c;
    public static AnimationPlayer a_16;

    public static void e() {
        if (b) {
            c -= a;
            a += ef.y_2;
            if (c <= 0) {
                c = 0;
                a = -1400;
                if (--f <= 0) {
                    b = false;
                    a = 0;
                }
            }
        }

    }
}
