// Stand-in: this gimmick's own code is not in this project; it is a plain trigger area here.
final class Spark extends scrollTarget {
    public static AnimationPlayer animation;

    protected Spark(int kind, int x, int y, int width, int height, int widthInBlocks, int heightInBlocks) {
        super(kind, x, y, width, height, widthInBlocks, heightInBlocks);
        // Loaded by the first object that needs it and then reused.
        if (animations == null) {
            animations = new AnimationSet("/animation/gimmick");
        }

        if (animation == null) {
            // The first one of this kind makes the shared animation, which updateSpecials advances.
            animation = animations.createPlayer(0, true, 0);
        }

    }

    public final void paint(GraphicsContext g) {
        // Each Spark draws the shared frame at its own position.
        animation.drawFrame(g, this.x >> 6, this.y >> 6);
        this.drawBox(g);
    }
}
