/*
 * Shown first: once visible it starts a thread that builds both canvases and loads the menu world,
 * then switches to the menu, while paint shows the loading text.
 */
package Class;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Shows a loading text while the canvases and the menu world are made, then shows the menu.
 */
public class LoadingCanvas extends Canvas implements Runnable {

    public static boolean isTouchSupport;

    public LoadingCanvas() {
        setFullScreenMode(true);
        isTouchSupport = hasPointerEvents();
    }

    protected void showNotify() {
        // The thread keeps this work off the event thread, so the loading text can be painted
        // meanwhile.
        new Thread(this).start();
    }

    protected void paint(Graphics g) {
        g.setColor(0);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(0xffffff);
        g.drawString("Loading...", getWidth() / 2, getHeight() / 2, Graphics.TOP | Graphics.HCENTER);
    }

    public void run() {
        GameMidlet.menuCanvas = new MenuCanvas();
        GameMidlet.gameCanvas = new GameCanvas();
        // The menu world must exist before the menu appears, since the menu's paint draws
        // WorldInfo.world.
        LoadLavel.loadLevel("/Lavel/menu.phy");
        LoadLavel.DisplayGameMenuCanva();
    }
}
