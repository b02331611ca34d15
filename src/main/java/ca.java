/**
 * A bounce offset: a(angle) starts it along the angle, a_3() and b() give its x and y in world
 * units, and each a() swings it back the other way, a quarter smaller, until it dies away.
 */
final class ca {
    private int a;
    private int b_2;

    public final void a(int angle) {
        this.a = angle;
        this.b_2 = 8 * 64;
    }

    public final int a_3() {
        return Utils.cos(this.a) * this.b_2 / 100;
    }

    public final int b() {
        return Utils.sin(this.a) * this.b_2 / 100;
    }

    public final void a() {
        this.b_2 = -this.b_2 * 3 / 4;
    }
}
