/**
 * A gimmick that, on first contact, jumps 3072 units up and then falls back 600 units per update
 * while open, until it rests at its spawn height again. It closes once clearTriggers finds it out
 * of view. Its collision box changes with its state, and while open it blocks the player. The
 * shatter image is loaded once into a static field and is painted only while the gimmick is open.
 */
final class menuAnimation extends scrollTarget {
    private boolean isOpen = false;
    private int openY;
    public static GameImage shatterImage;

    protected menuAnimation(int kind, int x, int y, int width, int height, int widthInBlocks, int heightInBlocks) {
        super(kind, x, y, width, height, widthInBlocks, heightInBlocks);
        this.isOpen = false;
        // openY sits 3072 units (512 * 6) above the spawn Y. Closing writes y back to openY +
        // 3072, which is exactly the spawn Y.
        this.openY = this.y - 512 * 6;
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
            drawImage(g, shatterImage, 17);
        }

        drawBox(g);
    }

    public final void interact(PlayerCharacter character, int side) {
        if (!this.isOpen) {
            this.isOpen = true;
            this.y = this.openY;
            this.updateBounds(this.x, this.y);
        } else if (side == 2 || side == 3) {
            character.stopAt(side, this);
        } else {
            character.stopAt(2, this);
        }

    }

    public final void clearTriggers() {
        // Stays open while isInView() reports true, so it can only close once that clears.
        if (this.isOpen && !this.isInView()) {
            this.isOpen = false;
            this.y = this.openY + 512 * 6;
            this.updateBounds(this.x, this.y);
        }

    }

    public final void update() {
        if (this.isOpen) {
            int prevY = this.y;
            // From openY it reaches the spawn height on the sixth update: five steps give 3000,
            // and the sixth would reach 3600, so it is clamped to 3072.
            this.y += 600;
            if (this.y >= this.openY + 512 * 6) {
                this.y = this.openY + 512 * 6;
            }

            this.moved(this.x, prevY, this.x, this.y);
        }

    }

    public final void updateBounds(int x, int y) {
        if (!this.isOpen) {
            this.box.set(x + 32 * 16, y, this.boxWidth, this.boxHeight);
        } else {
            this.box.set(x - 32 * 16, y, 32 * 32, 512 * 6);
        }

    }

    public final void onRemove() {
    }
}
