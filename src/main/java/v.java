/**
 * A box in world units: a left, b top, c right, d bottom.
 */
final class v {
    public int a;
    public int b;
    public int c;
    public int d;

    v() {
    }

    v(int left, int top, int right, int bottom) {
        this.a = left;
        this.b = top;
        this.c = right;
        this.d = bottom;
    }

    public final void b(int x, int y, int width, int height) {
        this.a = x;
        this.b = y;
        this.c = x + width;
        this.d = y + height;
    }

    public final boolean a(int x, int y) {
        return x >= this.a && x < this.c && y >= this.b && y < this.d;
    }

    /**
     * Whether the two boxes overlap.
     */
    public final boolean a(v other) {
        return this.a < other.c && other.a < this.c && this.b < other.d && other.b < this.d;
    }

    public final int b() {
        return this.d - this.b;
    }

    /**
     * The middle of the box from top to bottom.
     */
    public final int d() {
        return this.b + this.d >> 1;
    }

    /**
     * Outlines the box when show is set.
     */
    public final void a(GraphicsContext g, boolean show) {
        if (show) {
            g.setColor(0xff00ff);
            g.nativeGraphics.drawRect(this.a >> 6, this.b >> 6, this.c - this.a >> 6, this.d - this.b >> 6);
        }
    }
}
