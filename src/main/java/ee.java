/**
 * The player: plain state that the level objects act on. Its position t_2/u is the middle of its
 * box. What an object only asks of the player is kept in n_4 (a bit a request, cleared by the
 * play screen each frame) or in the field the comment names.
 */
final class ee extends ef {
    /** 0 on the ground, 1 in the air. */
    public int a_14;
    /** The ground speed. */
    public int g;
    /** The height the player is held to. */
    public int h;
    private int b_9;
    private int c_9;
    /** The state id given by j. */
    public int j_4;
    /** The path layer given by d_4. */
    public int k_4;
    /** The x given by l. */
    public int l_4;
    /** The flag given by b_8. */
    public boolean m_4;
    /** The object whose hold a() accepted. */
    public scrollTarget o_4;
    /** Requests: 1 f_2, 2 g_2, 4 u, 8 B, 16 C, 32 o_2, 64 l_3, 128 a hit by a projectile. */
    public int n_4;

    ee(int x, int y) {
        this.t_2 = x;
        this.u = y;
        this.v = 20 * 64;
        this.w_2 = 32 * 64;
        this.m_2();
    }

    public final void updateBounds(int x, int y) {
        this.c_2.b(x - (this.v >> 1), y - (this.w_2 >> 1), this.v, this.w_2);
    }

    public final int f() {
        return this.t_2;
    }

    public final int g() {
        return this.u;
    }

    /** The feet. */
    public final int i() {
        return this.c_2.d;
    }

    /** The x speed. */
    public final int b() {
        return this.b_9;
    }

    public final void a(int speed) {
        this.b_9 = speed;
    }

    /** The y speed. */
    public final int c() {
        return this.c_9;
    }

    public final void b_4(int speed) {
        this.c_9 = speed;
    }

    public final void h(int y) {
        this.h = y;
    }

    public final void j(int state) {
        this.j_4 = state;
    }

    public final void d_4(int layer) {
        this.k_4 = layer;
    }

    public final void l(int x) {
        this.l_4 = x;
    }

    public final void b_8(boolean flag) {
        this.m_4 = flag;
    }

    /** Whether the player is on the ground. */
    public final boolean f_3() {
        return this.a_14 == 0;
    }

    /**
     * Pushes the player with speed along side: 0 up, 1 down, 2 left, 3 right.
     */
    public final void d_6(int speed, int side) {
        switch(side) {
            case 0 -> this.c_9 = -speed;
            case 1 -> this.c_9 = speed;
            case 2 -> this.b_9 = -speed;
            case 3 -> this.b_9 = speed;
        }
    }

    /**
     * Stops the player at side of the object: on its top, under its bottom, or against its left
     * or right.
     */
    public final void a(int side, scrollTarget object) {
        switch(side) {
            case 0 -> {
                this.u = object.c_2.b - (this.w_2 >> 1);
                this.c_9 = Math.min(this.c_9, 0);
                this.a_14 = 0;
            }
            case 1 -> {
                this.u = object.c_2.d + (this.w_2 >> 1);
                this.c_9 = Math.max(this.c_9, 0);
            }
            case 2 -> {
                this.t_2 = object.c_2.a - (this.v >> 1);
                this.b_9 = Math.min(this.b_9, 0);
            }
            case 3 -> {
                this.t_2 = object.c_2.c + (this.v >> 1);
                this.b_9 = Math.max(this.b_9, 0);
            }
        }

        this.updateBounds(this.t_2, this.u);
    }

    /**
     * Accepts the hold of object when the player's box meets box, which may have no height.
     */
    public final boolean a(v box, int width, int height, scrollTarget object) {
        if (this.c_2.a < box.c && box.a < this.c_2.c && this.c_2.b <= box.d && box.b <= this.c_2.d) {
            this.o_4 = object;
            return true;
        }

        return false;
    }

    public final void f_2() {
        this.n_4 |= 1;
    }

    public final void g_2() {
        this.n_4 |= 2;
    }

    public final void u() {
        this.n_4 |= 4;
    }

    public final void B() {
        this.n_4 |= 8;
    }

    public final void C() {
        this.n_4 |= 16;
    }

    public final void o_2() {
        this.n_4 |= 32;
    }

    public final void l_3() {
        this.n_4 |= 64;
    }
}
