/**
 * The enemies, made by a(id, x, y). Of them only enemy 0 is here, and as a plain stand-in: the
 * bat, a box that hangs still and drops a bat bullet (a subState) onto the player below it.
 */
final class bg extends ef {
    private int a;

    private bg(int x, int y) {
        this.t_2 = x;
        this.u = y;
        this.v = 16 * 64;
        this.w_2 = 16 * 64;
        this.c_2.b(x - (this.v >> 1), y - (this.w_2 >> 1), this.v, this.w_2);
    }

    /**
     * Makes enemy id at pixel (x, y); null for an id that is not here.
     */
    public static bg a(int id, int x, int y) {
        return id == 0 ? new bg(x << 6, y << 6) : null;
    }

    /**
     * Drops a bullet when the player is below within 32 pixels to either side, then waits 40
     * frames.
     */
    public final void update() {
        if (this.a > 0) {
            --this.a;
        } else if (Math.abs(ef.a_3.t_2 - this.t_2) < 32 * 64 && ef.a_3.u > this.u) {
            GameWorld.objects.addElement(new subState(this.t_2, this.u, 0, 0));
            this.a = 40;
        }

    }

    public final void paint(GraphicsContext g) {
        g.setColor(0x6030a0);
        g.fillRect(this.c_2.a >> 6, this.c_2.b >> 6, this.v >> 6, this.w_2 >> 6);
    }
}
