final class subState extends Projectile {
    private boolean landed;

    protected subState(int x, int y, int velocityX, int velocityY) {
        super(x, y, velocityX, velocityY, false);
        if (Projectile.animations == null) {
            // The shared animation is loaded on first construction and reused afterwards.
            Projectile.animations = new AnimationSet("/animation/bat_bullet");
        }

        this.animation = Projectile.animations.createPlayer(0, true, 0);
        this.landed = false;
    }

    public final void update() {
        int prevX = this.x;
        int prevY = this.y;
        // speedY grows by gravity each update.
        this.speedY += gravity;
        this.y += this.speedY;
        // Lands 768 above groundY(), snaps to that height and stops.
        if (this.y >= this.groundY(this.x, this.y) - 12 * 64) {
            this.y = this.groundY(this.x, this.y) - 12 * 64;
            this.animation.setAnimation(1);
            this.animation.setLooping(false);
            this.landed = true;
            this.speedY = 0;
        } else if (this.hitsPlayer()) {
            this.animation.setAnimation(1);
            this.animation.setLooping(false);
            this.landed = true;
            // On a hitsPlayer() hit it also marks itself landed, but keeps speedY at 20, so it still
            // moves.
            this.speedY = 20;
        }

        this.moved(prevX, prevY, this.x, this.y);
    }

    public final boolean isDone() {
        // Done when the parent reports done or the animation has finished.
        return super.isDone() || this.animation.isFinished();
    }

    public final void paint(GraphicsContext g) {
        if (!this.animation.isFinished()) {
            this.drawAnimation(g, this.animation);
        }

        this.box.draw(g, LevelObject.showBoxes);
    }

    public final void updateBounds(int tileX, int tileY) {
        // After landing the box is no longer updated and stays where it was.
        if (!this.landed) {
            this.box.set(tileX - 12 * 64, tileY - 12 * 64, 24 * 64, 24 * 64);
        }

    }
}
