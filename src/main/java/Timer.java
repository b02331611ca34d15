// Stand-in: this gimmick's own code is not in this project; it is a plain trigger area here.
final class Timer extends scrollTarget {
    public static GameImage image;
    /** Frames until the timer fires again. */
    public static int framesToFire;

    protected Timer(int kind, int x, int y, int width, int height, int widthInBlocks, int heightInBlocks) {
        // image and framesToFire are shared by all timers.
        super(kind, x, y, width, height, widthInBlocks, heightInBlocks);
    }
}
