/**
 * A bounce offset: start(angle) starts it along the angle, getX() and getY() give its x and y in
 * world units, and each swing() swings it back the other way, a quarter smaller, until it dies
 * away.
 */
final class Bounce {
    private int angle;
    private int distance;

    public final void start(int angle) {
        this.angle = angle;
        // Eight pixels in world units.
        this.distance = 8 * 64;
    }

    public final int getX() {
        return Utils.cos(this.angle) * this.distance / 100;
    }

    public final int getY() {
        return Utils.sin(this.angle) * this.distance / 100;
    }

    public final void swing() {
        // Flips and shrinks with integer division: 512, -384, 288, -216, and so on down to 0.
        this.distance = -this.distance * 3 / 4;
    }
}
