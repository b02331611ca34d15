// Stand-in: this gimmick's own code is not in this project; it is a plain trigger area here.
final class bi extends scrollTarget {
    public static int a;

    protected bi(int kind, int x, int y, int width, int height, int imageIndex, int unused) {
        super(kind, x, y, width, height, imageIndex, unused);
    }

    /**
     * Advances the frame that all of this kind show, once a frame through updateSpecials.
     */
    public static void e() {
        ++a;
    }

    /**
     * Releases the shared state.
     */
    public static void f_2() {
        a = 0;
    }
}
