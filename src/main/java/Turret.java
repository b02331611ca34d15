// Stand-in: this gimmick's own code is not in this project; it is a plain trigger area here.
final class Turret extends scrollTarget {
    public static AnimationPlayer a;
    public static AnimationPlayer b;
    public static AnimationPlayer c;
    public static AnimationPlayer d;

    protected Turret(int kind, int x, int y, int width, int height, int widthInBlocks, int heightInBlocks) {
        super(kind, x, y, width, height, widthInBlocks, heightInBlocks);
        if (animations == null) {
            animations = new AnimationSet("/animation/gimmick");
        }

        // Only a is checked: all four are made together, so a set a means b, c and d are set.
        if (a == null) {
            // The first one of this kind makes the shared animations, which updateSpecials advances.
            a = animations.createPlayer(0, true, 0);
            b = animations.createPlayer(0, true, 0);
            c = animations.createPlayer(0, true, 0);
            d = animations.createPlayer(0, true, 0);
        }

    }

    public final void paint(GraphicsContext g) {
        // Only a is drawn; every Turret shows the same shared frame.
        a.drawFrame(g, this.x >> 6, this.y >> 6);
        this.drawBox(g);
    }
}
