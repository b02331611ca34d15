/**
 * The shared hop of the timer kind: when the timer fires it sets hopping, the speed and hopsLeft, and
 * update() moves it on once a frame: gravity slows the rise and speeds the fall, and when the hop is
 * back down it starts again until no hops are left.
 */
final class TimerHop {
    public static boolean hopping;
    public static int speed;
    public static int hopsLeft;
    public static AnimationPlayer animation;

    public static void update() {
        if (hopping) {
            speed += LevelObject.gravity;
            // Past 1400 the hop is over and the speed flips to -1400; with gravity 50, a hop from
            // -1400 takes 57 updates.
            if (speed > 1400) {
                speed = -1400;
                // A hopsLeft of 1 or less ends the hopping after this hop.
                if (--hopsLeft <= 0) {
                    hopping = false;
                    speed = 0;
                }
            }
        }

    }
}
