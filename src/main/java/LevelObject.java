/**
 * Base of the objects in a level. Positions are in world units, 64 to a pixel: x and y the
 * position, box the box, boxWidth and boxHeight its size. inView is set while the object is in
 * view.
 */
public class LevelObject {
    /** The player. */
    public static PlayerCharacter player;
    /** Outlines the boxes when set. */
    public static boolean showBoxes = false;
    /** Gravity, added to a falling speed each frame. */
    public static int gravity = 50;
    public int x;
    public int y;
    public Box box = new Box();
    public int boxWidth;
    public int boxHeight;
    public boolean inView;

    /**
     * Called once after construction: sets the box from the position.
     */
    public void initBounds() {
        // Subclasses set x, y and the box size before this, since updateBounds builds the box from
        // them.
        this.updateBounds(this.x, this.y);
    }

    public final void drawBox(GraphicsContext g) {
        this.box.draw(g, showBoxes);
    }

    public final void drawImage(GraphicsContext g, GameImage image, int anchor) {
        // World units are 64 to a pixel, so >> 6 gives pixels: 640 becomes 10, and -1 becomes -1.
        Utils.drawImage(g, image, this.x >> 6, this.y >> 6, anchor);
    }

    public final void drawAnimation(GraphicsContext g, AnimationPlayer player) {
        player.draw(g, this.x >> 6, this.y >> 6);
    }

    /**
     * Draws a region of image at a world position.
     */
    public static void drawRegion(GraphicsContext g, GameImage image, int sx, int sy, int sw, int sh, int transform, int x, int y, int anchor) {
        Utils.drawRegion(g, image, sx, sy, sw, sh, transform, x >> 6, y >> 6, anchor);
    }

    /**
     * The object moved from (px, py) to (x, y): its box follows.
     */
    public final void moved(int px, int py, int x, int y) {
        this.updateBounds(x, y);
    }

    /**
     * Whether the object is in view.
     */
    public final boolean isInView() {
        return this.inView;
    }

    public void paint(GraphicsContext g) {
    }

    public void update() {
    }

    public void interact(PlayerCharacter character, int side) {
    }

    /**
     * Does nothing here; a subclass with a box overrides it to place the box at (x, y).
     */
    public void updateBounds(int x, int y) {
    }

    public void interactLate(PlayerCharacter character, int side) {
    }

    public void clearTriggers() {
    }

    public void onRemove() {
    }

    /**
     * An object stays until a subclass returns true here.
     */
    public boolean isDone() {
        return false;
    }
}
