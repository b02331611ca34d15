/**
 * Base of the projectiles: position and falling speed b_7 in world units, the shared animation
 * set e and this one's animation a_16. The only projectile here falls straight, so the x speed and
 * the flag that the constructor takes are not kept.
 */
class co extends ef {
    public static AnimationSet e;
    public AnimationPlayer a_16;
    public int b_7;

    protected co(int x, int y, int velocityX, int velocityY, boolean fromPlayer) {
        this.t_2 = x;
        this.u = y;
        this.b_7 = velocityY;
    }

    /**
     * The height of the floor under x.
     */
    public final int c(int x, int y) {
        return GameWorld.floorY;
    }

    /**
     * Whether it hits the player now; a hit is kept in the player's requests.
     */
    public final boolean b_6() {
        if (this.c_2.a(ef.a_3.c_2)) {
            ef.a_3.n_4 |= 128;
            return true;
        }

        return false;
    }

    /**
     * Done once it has fallen below the floor.
     */
    public boolean isDone() {
        return this.u > this.c(this.t_2, this.u);
    }
}
