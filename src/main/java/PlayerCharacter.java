/**
 * The player: plain state that the level objects act on. Its position x/y is the middle of its
 * box. What an object only asks of the player is kept in requests (a bit a request, cleared by the
 * play screen each frame) or in the field the comment names.
 */
final class PlayerCharacter extends LevelObject {
    /** 0 on the ground, 1 in the air. */
    public int airState;
    /** The ground speed. */
    public int groundSpeed;
    /** The height the player is held to. */
    public int holdY;
    private int speedX;
    private int speedY;
    /** The state id given by setState. */
    public int state;
    /** The path layer given by setPathLayer. */
    public int pathLayer;
    /** The x given by l. */
    public int l_4;
    /** The flag given by b_8. */
    public boolean m_4;
    /** The object whose hold was accepted by hold(). */
    public scrollTarget heldBy;
    /** Requests: 1 f_2, 2 g_2, 4 u, 8 B, 16 C, 32 o_2, 64 l_3, 128 a hit by a projectile. */
    public int requests;

    PlayerCharacter(int x, int y) {
        this.x = x;
        this.y = y;
        // The box is 20 by 32 pixels, in world units of 64 to a pixel.
        this.boxWidth = 20 * 64;
        this.boxHeight = 32 * 64;
        this.initBounds();
    }

    public final void updateBounds(int x, int y) {
        // The box is centred on (x, y): with x 6400 and width 1280, its left is 5760.
        this.box.set(x - (this.boxWidth >> 1), y - (this.boxHeight >> 1), this.boxWidth, this.boxHeight);
    }

    public final int getX() {
        return this.x;
    }

    public final int getY() {
        return this.y;
    }

    /** The feet. */
    public final int getFeetY() {
        // Read from the box, so it is only current after updateBounds.
        return this.box.bottom;
    }

    /** The x speed. */
    public final int getSpeedX() {
        return this.speedX;
    }

    public final void setSpeedX(int speed) {
        this.speedX = speed;
    }

    /** The y speed. */
    public final int getSpeedY() {
        return this.speedY;
    }

    public final void setSpeedY(int speed) {
        this.speedY = speed;
    }

    public final void setHoldY(int y) {
        this.holdY = y;
    }

    public final void setState(int state) {
        this.state = state;
    }

    public final void setPathLayer(int layer) {
        this.pathLayer = layer;
    }

    public final void l(int x) {
        this.l_4 = x;
    }

    public final void b_8(boolean flag) {
        this.m_4 = flag;
    }

    /** Whether the player is on the ground. */
    public final boolean isOnGround() {
        return this.airState == 0;
    }

    /**
     * Pushes the player with speed along side: 0 up, 1 down, 2 left, 3 right.
     */
    public final void push(int speed, int side) {
        // Any other side leaves the speeds as they are.
        switch(side) {
            // Up is negative y, since y grows downward.
            case 0 -> this.speedY = -speed;
            case 1 -> this.speedY = speed;
            case 2 -> this.speedX = -speed;
            case 3 -> this.speedX = speed;
        }
    }

    /**
     * Stops the player at side of the object: on its top, under its bottom, or against its left
     * or right.
     */
    public final void stopAt(int side, scrollTarget object) {
        // Each case puts the player's box against that edge of the object and keeps only speed
        // moving away from it: on top, a rise (negative speedY) stays and a fall becomes 0.
        switch(side) {
            case 0 -> {
                this.y = object.box.top - (this.boxHeight >> 1);
                this.speedY = Math.min(this.speedY, 0);
                // Only landing on top puts the player on the ground.
                this.airState = 0;
            }
            case 1 -> {
                this.y = object.box.bottom + (this.boxHeight >> 1);
                this.speedY = Math.max(this.speedY, 0);
            }
            case 2 -> {
                this.x = object.box.left - (this.boxWidth >> 1);
                this.speedX = Math.min(this.speedX, 0);
            }
            case 3 -> {
                this.x = object.box.right + (this.boxWidth >> 1);
                this.speedX = Math.max(this.speedX, 0);
            }
        }

        // The box follows the new position so later checks in the same frame see it.
        this.updateBounds(this.x, this.y);
    }

    /**
     * Accepts the hold of object when the player's box meets box, which may have no height.
     */
    public final boolean hold(Box box, int width, int height, scrollTarget object) {
        // Tops and bottoms count when they only touch (<=), so a box of no height on the player's
        // top or bottom edge still meets; left and right must overlap.
        if (this.box.left < box.right && box.left < this.box.right && this.box.top <= box.bottom && box.top <= this.box.bottom) {
            // heldBy keeps the last object whose hold was accepted, and a refused hold leaves it
            // as it was.
            this.heldBy = object;
            return true;
        }

        return false;
    }

    public final void f_2() {
        // Requests only add bits; clearing them is left to the play screen.
        this.requests |= 1;
    }

    public final void g_2() {
        this.requests |= 2;
    }

    public final void u() {
        this.requests |= 4;
    }

    public final void B() {
        this.requests |= 8;
    }

    public final void C() {
        this.requests |= 16;
    }

    public final void o_2() {
        this.requests |= 32;
    }

    public final void l_3() {
        this.requests |= 64;
    }
}
