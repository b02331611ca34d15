/**
 * Base of the objects in a level. Positions are in world units, 64 to a pixel: t_2 and u the
 * position, c_2 the box, v and w_2 its size. q is set while the object is in view.
 */
public class ef {
    /** The player. */
    public static ee a_3;
    /** Outlines the boxes when set. */
    public static boolean c_3 = false;
    /** Gravity, added to a falling speed each frame. */
    public static int y_2 = 50;
    public int t_2;
    public int u;
    public v c_2 = new v();
    public int v;
    public int w_2;
    public boolean q;

    /**
     * Called once after construction: sets the box from the position.
     */
    public void m_2() {
        this.updateBounds(this.t_2, this.u);
    }

    public final void k(GraphicsContext g) {
        this.c_2.a(g, c_3);
    }

    public final void a(GraphicsContext g, GameImage image, int anchor) {
        Utils.drawImage(g, image, this.t_2 >> 6, this.u >> 6, anchor);
    }

    public final void a(GraphicsContext g, AnimationPlayer player) {
        player.draw(g, this.t_2 >> 6, this.u >> 6);
    }

    /**
     * Draws a region of image at a world position.
     */
    public static void a(GraphicsContext g, GameImage image, int sx, int sy, int sw, int sh, int transform, int x, int y, int anchor) {
        Utils.drawRegion(g, image, sx, sy, sw, sh, transform, x >> 6, y >> 6, anchor);
    }

    /**
     * The object moved from (px, py) to (x, y): its box follows.
     */
    public final void d(int px, int py, int x, int y) {
        this.updateBounds(x, y);
    }

    /**
     * Whether the object is in view.
     */
    public final boolean l() {
        return this.q;
    }

    public void paint(GraphicsContext g) {
    }

    public void update() {
    }

    public void interact(ee character, int side) {
    }

    public void updateBounds(int x, int y) {
    }

    public void interactLate(ee character, int side) {
    }

    public void clearTriggers() {
    }

    public void onRemove() {
    }

    public boolean isDone() {
        return false;
    }
}
