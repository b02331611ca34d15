/**
 * Base of the projectiles: position and falling speed speedY in world units, the shared animation
 * set animations and this one's animation. The only projectile here falls straight, so the x speed and
 * the flag that the constructor takes are not kept.
 */
class Projectile extends LevelObject {
    public static AnimationSet animations;
    public AnimationPlayer animation;
    public int speedY;

    protected Projectile(int x, int y, int velocityX, int velocityY, boolean fromPlayer) {
        this.x = x;
        this.y = y;
        this.speedY = velocityY;
    }

    /**
     * The height of the floor under x.
     */
    public final int groundY(int x, int y) {
        // Every x and y gets the same floor height, GameWorld.floorY.
        return GameWorld.floorY;
    }

    /**
     * Whether it hits the player now; a hit is kept in the player's requests.
     */
    public final boolean hitsPlayer() {
        if (this.box.intersects(LevelObject.player.box)) {
            // The hit bit stays in requests until they are cleared.
            LevelObject.player.requests |= 128;
            return true;
        }

        return false;
    }

    /**
     * Done once it has fallen below the floor.
     */
    public boolean isDone() {
        // Strictly below: a projectile exactly at floor height is not done.
        return this.y > this.groundY(this.x, this.y);
    }
}
