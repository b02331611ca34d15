import javax.microedition.midlet.MIDlet;

/**
 * Startup splits across two entry points: the first startApp builds a bq and counts the start, and
 * every later resume goes through startGame instead.
 */
public class GloftSOAD extends MIDlet {
    public static GloftSOAD instance = null;

    public static int startCount = 0;

    public final void destroyApp(boolean unconditional) {
        bd.e();
        System.gc();
    }

    public final void pauseApp() {
        bd.c();
    }

    public final void startApp() {
        // Only the first startApp builds bq. Later calls go to startGame, which runs bd.b() just
        // once, while instance is still unset.
        if (startCount == 0) {
            new bq(this)._e();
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
            bd.b();
        }
    }

    public void onCreateHook() {
        onInit();
    }

    public void onResumeHook() {
        startGame();
    }
}
