import javax.microedition.midlet.MIDlet;

/**
 * Startup splits across two entry points: the first startApp builds a GameCanvas and counts the
 * start, and every later resume goes through startGame instead.
 */
public class GloftSOAD extends MIDlet {
    public static GloftSOAD instance = null;

    public static int startCount = 0;

    public final void destroyApp(boolean unconditional) {
        Resources.destroyGame();
        System.gc();
    }

    public final void pauseApp() {
        Resources.pauseGame();
    }

    public final void startApp() {
        // Only the first startApp builds the GameCanvas. Later calls go to startGame, which runs
        // Resources.startGame() just once, while instance is still unset.
        if (startCount == 0) {
            new GameCanvas(this).show();
            startCount++;
        } else {
            startGame();
        }
    }

    public void onInit() {
    }

    public void startGame() {
        if (instance == null) {
            instance = this;
            Resources.startGame();
        }
    }

    public void onCreateHook() {
        onInit();
    }

    public void onResumeHook() {
        startGame();
    }
}
