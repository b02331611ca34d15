// Stand-in: this gimmick's own code is not in this project; it is a plain trigger area here.
final class w extends scrollTarget {
    public static AnimationPlayer a;

    protected w(int kind, int x, int y, int width, int height, int imageIndex, int unused) {
        super(kind, x, y, width, height, imageIndex, unused);
        if (animations == null) {
            animations = new AnimationSet("/animation/gimmick");
        }

        if (a == null) {
            // The first one of this kind makes the shared animation, which updateSpecials advances.
            a = animations.createPlayer(0, true, 0);
        }

    }

    public final void paint(GraphicsContext g) {
        a.drawFrame(g, this.t_2 >> 6, this.u >> 6);
        this.k(g);
    }
}
