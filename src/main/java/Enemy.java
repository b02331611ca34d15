/**
 * The enemies, made by create(id, x, y). Of them only enemy 0 is here, and as a plain stand-in: the
 * bat, a box that hangs still and drops a bat bullet (a subState) onto the player below it.
 */
final class Enemy extends LevelObject {
    private int cooldown;

    private Enemy(int x, int y) {
        this.x = x;
        this.y = y;
        // Sixteen pixels in world units, 64 to a pixel.
        this.boxWidth = 16 * 64;
        this.boxHeight = 16 * 64;
        // The box is centred on (x, y).
        this.box.set(x - (this.boxWidth >> 1), y - (this.boxHeight >> 1), this.boxWidth, this.boxHeight);
    }

    /**
     * Makes enemy id at pixel (x, y); null for an id that is not here.
     */
    public static Enemy create(int id, int x, int y) {
        return id == 0 ? new Enemy(x << 6, y << 6) : null;
    }

    /**
     * Drops a bullet when the player is below within 32 pixels to either side, then waits 40
     * frames.
     */
    public final void update() {
        if (this.cooldown > 0) {
            --this.cooldown;
        } else if (Math.abs(LevelObject.player.x - this.x) < 32 * 64 && LevelObject.player.y > this.y) {
            // GameWorld.update reads size() on each pass, so this bullet is updated in the same
            // frame.
            GameWorld.objects.addElement(new subState(this.x, this.y, 0, 0));
            this.cooldown = 40;
        }

    }

    public final void paint(GraphicsContext g) {
        g.setColor(0x6030a0);
        g.fillRect(this.box.left >> 6, this.box.top >> 6, this.boxWidth >> 6, this.boxHeight >> 6);
    }
}
