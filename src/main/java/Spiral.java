// Stand-in: this gimmick's own code is not in this project; it is a plain trigger area here.
final class Spiral extends scrollTarget {
    /** The spiral phase that updateSpecials steps. */
    public static int phase;

    protected Spiral(int kind, int x, int y, int width, int height, int widthInBlocks, int heightInBlocks) {
        // phase is shared by all spirals, not kept per object.
        super(kind, x, y, width, height, widthInBlocks, heightInBlocks);
    }
}
