final class menuAnimation extends scrollTarget {
    private boolean isOpen = false;
    private int openY;
    public static GameImage shatterImage;

    protected menuAnimation(int kind, int x, int y, int width, int height, int imageIndex, int unused) {
        super(kind, x, y, width, height, imageIndex, unused);
        this.isOpen = false;
        // openY sits 3072 units (512 * 6) above the spawn Y. Closing writes u back to openY +
        // 3072, which is exactly the spawn Y.
        this.openY = this.u - 512 * 6;
        if (shatterImage == null) {
            try {
                shatterImage = GameImage.create(Resources.loadImage("/gimmick/shatter.png"));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }

    public final void paint(GraphicsContext g) {
        if (this.isOpen) {
            a(g, shatterImage, 17);
        }

        k(g);
    }

    public final void interact(ee character, int side) {
        if (!this.isOpen) {
            this.isOpen = true;
            this.u = this.openY;
            this.updateBounds(this.t_2, this.u);
        } else if (side == 2 || side == 3) {
            character.a(side, this);
        } else {
            character.a(2, this);
        }

    }

    public final void clearTriggers() {
        // Stays open while l() reports true, so it can only close once that clears.
        if (this.isOpen && !this.l()) {
            this.isOpen = false;
            this.u = this.openY + 512 * 6;
            this.updateBounds(this.t_2, this.u);
        }

    }

    public final void update() {
        if (this.isOpen) {
            int prevY = this.u;
            // Drops 600 per update and clamps at the spawn Y. From openY that takes 6 updates,
            // since 3072 / 600 is about 5.1.
            this.u += 600;
            if (this.u >= this.openY + 512 * 6) {
                this.u = this.openY + 512 * 6;
            }

            this.d(this.t_2, prevY, this.t_2, this.u);
        }

    }

    public final void updateBounds(int x, int y) {
        if (!this.isOpen) {
            this.c_2.b(x + 32 * 16, y, this.v, this.w_2);
        } else {
            // While open, the box is 1024 wide, starts 512 left of x, and is 3072 tall.
            this.c_2.b(x - 32 * 16, y, 32 * 32, 512 * 6);
        }

    }

    public final void onRemove() {
    }
}
