// Stand-in: this gimmick's own code is not in this project; it is a plain trigger area here.
final class en extends scrollTarget {
    /**
     * Hands every argument to scrollTarget unchanged; the static release method has nothing to
     * free.
     */
    protected en(int kind, int x, int y, int width, int height, int widthInBlocks, int heightInBlocks) {
        super(kind, x, y, width, height, widthInBlocks, heightInBlocks);
    }

    /**
     * Releases this kind's shared resources; the stand-in loads none.
     */
    public static void release() {
    }
}
