// Stand-in: this gimmick's own code is not in this project; it is a plain trigger area here.
final class Wheel extends scrollTarget {
    /**
     * Static, so every instance shows the same frame; it starts at 0 and release returns it there.
     */
    public static int frame;

    /**
     * Hands every argument to scrollTarget unchanged.
     */
    protected Wheel(int kind, int x, int y, int width, int height, int widthInBlocks, int heightInBlocks) {
        super(kind, x, y, width, height, widthInBlocks, heightInBlocks);
    }

    /**
     * Advances the frame that all of this kind show, once a frame through updateSpecials.
     */
    public static void advanceFrame() {
        ++frame;
    }

    /**
     * Releases the shared state.
     */
    public static void release() {
        frame = 0;
    }
}
