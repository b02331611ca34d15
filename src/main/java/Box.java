/**
 * A box in world units.
 */
final class Box {
    public int left;
    public int top;
    public int right;
    public int bottom;

    Box() {
    }

    Box(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public final void set(int x, int y, int width, int height) {
        this.left = x;
        this.top = y;
        this.right = x + width;
        this.bottom = y + height;
    }

    public final boolean contains(int x, int y) {
        // Left and top are inside the box; right and bottom are outside.
        return x >= this.left && x < this.right && y >= this.top && y < this.bottom;
    }

    /**
     * Whether the two boxes overlap.
     */
    public final boolean intersects(Box other) {
        // Boxes that only touch at an edge do not overlap.
        return this.left < other.right && other.left < this.right && this.top < other.bottom && other.top < this.bottom;
    }

    public final int getHeight() {
        return this.bottom - this.top;
    }

    /**
     * The middle of the box from top to bottom.
     */
    public final int getCenterY() {
        // The shift applies after the sum: top 10 and bottom 20 give 15.
        return this.top + this.bottom >> 1;
    }

    /**
     * Outlines the box when show is set.
     */
    public final void draw(GraphicsContext g, boolean show) {
        if (show) {
            g.setColor(0xff00ff);
            // World units to pixels; width and height are shifted after the subtraction.
            g.nativeGraphics.drawRect(this.left >> 6, this.top >> 6, this.right - this.left >> 6, this.bottom - this.top >> 6);
        }
    }
}
