package Class;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The start: shows the loading screen, which builds the menu and the game canvases.
 */
public class GameMidlet extends MIDlet {

    public static boolean isRFWP = false;
    public static MenuCanvas menuCanvas;
    public static GameCanvas gameCanvas;
    private boolean started = false;

    protected void startApp() {
        if (!started) {
            started = true;
            MenuCanvas.midlet = this;
            Display.getDisplay(this).setCurrent(new LoadingCanvas());
        }
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }
}
