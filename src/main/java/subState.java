final class subState extends co {
    private boolean landed;

    protected subState(int x, int y, int velocityX, int velocityY) {
        super(x, y, velocityX, velocityY, false);
        if (co.e == null) {
            // The shared animation is loaded on first construction and reused afterwards.
            co.e = new AnimationSet("/animation/bat_bullet");
        }

        this.a_16 = co.e.createPlayer(0, true, 0);
        this.landed = false;
    }

    public final void update() {
        int prevX = this.t_2;
        int prevY = this.u;
        // b_7 grows by y_2 each update.
        this.b_7 += y_2;
        this.u += this.b_7;
        // Lands 768 above c(), snaps to that height and stops.
        if (this.u >= this.c(this.t_2, this.u) - 12 * 64) {
            this.u = this.c(this.t_2, this.u) - 12 * 64;
            this.a_16.setAnimation(1);
            this.a_16.setLooping(false);
            this.landed = true;
            this.b_7 = 0;
        } else if (this.b_6()) {
            this.a_16.setAnimation(1);
            this.a_16.setLooping(false);
            this.landed = true;
            // On a b_6() hit it also marks itself landed, but keeps b_7 at 20, so it still moves.
            this.b_7 = 20;
        }

        this.d(prevX, prevY, this.t_2, this.u);
    }

    public final boolean isDone() {
        // Done when the parent reports done or the animation has finished.
        return super.isDone() || this.a_16.isFinished();
    }

    public final void paint(GraphicsContext g) {
        if (!this.a_16.isFinished()) {
            this.a(g, this.a_16);
        }

        this.c_2.a(g, ef.c_3);
    }

    public final void updateBounds(int tileX, int tileY) {
        // After landing the box is no longer updated and stays where it was.
        if (!this.landed) {
            this.c_2.b(tileX - 12 * 64, tileY - 12 * 64, 24 * 64, 24 * 64);
        }

    }
}
