import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

/**
 * The game canvas: full screen, its keys go to Input and its paint to the current screen.
 */
final class GameCanvas extends Canvas {
    private GloftSOAD midlet;

    GameCanvas(GloftSOAD midlet) {
        this.midlet = midlet;
        this.setFullScreenMode(true);
    }

    public final void show() {
        Resources.canvas = this;
        Display.getDisplay(this.midlet).setCurrent(this);
        this.midlet.onCreateHook();
        this.midlet.onResumeHook();
    }

    protected final void paint(Graphics g) {
        Resources.paint(new GraphicsContext(g));
    }

    /**
     * The soft keys are -6 and -7; the number keys 2, 4, 5, 6 and 8 have bits of their own, and
     * the rest go by their game action.
     */
    private int keyMask(int keyCode) {
        // Checked before the game action, so these number keys get their own bits even where the
        // phone also maps them to a direction or fire. Unknown keys give 0.
        switch(keyCode) {
            // 1 and 2 are the bits BaseScreen reads for select and back.
            case -6 -> { return 1; }
            case -7 -> { return 2; }
            case KEY_NUM2 -> { return 256; }
            case KEY_NUM4 -> { return 1024; }
            case KEY_NUM5 -> { return 2048; }
            case KEY_NUM6 -> { return 4096; }
            case KEY_NUM8 -> { return 16384; }
        }

        switch(this.getGameAction(keyCode)) {
            case UP -> { return 4; }
            case DOWN -> { return 8; }
            case LEFT -> { return 16; }
            case RIGHT -> { return 32; }
            case FIRE -> { return 64; }
            default -> { return 0; }
        }
    }

    protected final void keyPressed(int keyCode) {
        Input.keyPressed(this.keyMask(keyCode));
    }

    protected final void keyReleased(int keyCode) {
        Input.keyReleased(this.keyMask(keyCode));
    }

    protected final void hideNotify() {
        Resources.pauseGame();
    }

    protected final void showNotify() {
        // Null before the first screen is set.
        if (Resources.currentScreen != null) {
            Resources.currentScreen.resume();
        }
    }
}
