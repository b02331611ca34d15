// Stand-in: this gimmick's own code is not in this project; it is a plain trigger area here.
final class ff extends scrollTarget {
    public static AnimationPlayer a;
    public static AnimationPlayer b;
    public static AnimationPlayer c;
    public static AnimationPlayer d;

    protected ff(int kind, int x, int y, int width, int height, int imageIndex, int unused) {
        super(kind, x, y, width, height, imageIndex, unused);
    }
}
