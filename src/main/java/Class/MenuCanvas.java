/*
 * Runs a loop thread that ticks the current world and repaints, and paints that world, centred
 * once on the player, with either the main list or the level list on top. Keys and taps both end
 * in choose, which opens the level list, exits, or loads an unlocked level and hands over to the
 * game canvas. The ad height from Advertisements shifts every row down.
 */
package Class;

import at.emini.physics2D.FXVector;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import smapps.Advertisements;

/**
 * The main menu (Play, Exit) and the level selection, over the menu world that ticks behind them.
 */
public class MenuCanvas extends Canvas implements Runnable {

    public static MIDlet midlet;
    /**
     * The loop runs while this is true; LoadLavel raises and lowers it when switching canvases.
     */
    public static boolean runybal = false;
    public static boolean lavelSectionScreen = false;
    public static int screen = 1;
    /**
     * The world offset is computed on the next paint only while this is true, then kept.
     */
    public static boolean is_need_traslete = true;
    public static int topaddHight;
    public static Image backButton;
    private static final String[] items = {"Play", "Exit"};
    private static final int ROW_HEIGHT = 24;
    private int selected = 0;
    private int translateX, translateY;
    /**
     * Each showNotify starts a new thread and stores it here, so an older loop ends at its next
     * check.
     */
    private Thread thread;
    private LevelSelection levelSelection = new LevelSelection();

    public MenuCanvas() {
        setFullScreenMode(true);
        // MenuCanvas.midlet must be set before this constructor runs.
        topaddHight = Advertisements.getInstanse(midlet, getWidth(), getHeight(), this, null, GameMidlet.isRFWP).getTopAddHeight();
        try {
            backButton = Image.createImage("/res/menu/back.png");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    protected void showNotify() {
        thread = new Thread(this);
        thread.start();
    }

    public void run() {
        while (runybal && thread == Thread.currentThread()) {
            WorldInfo.world.tick();
            repaint();
            try {
                Thread.sleep(GameCanvas.millis);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    protected void paint(Graphics g) {
        g.setColor(0x87ceeb);
        g.fillRect(0, 0, getWidth(), getHeight());
        if (is_need_traslete) {
            FXVector player = WorldInfo.world.findBodyById(GraphicsWorld.StaticBobyID).positionFX();
            // Puts the player at the screen centre: a 176-wide screen with the player at x 300
            // gives translateX 88 - 300 = -212.
            translateX = getWidth() / 2 - player.xAsInt();
            translateY = getHeight() / 2 - player.yAsInt();
            is_need_traslete = false;
        }
        g.translate(translateX, translateY);
        WorldInfo.world.draw(g);
        // Undone so that the rows and the back button are drawn in screen coordinates.
        g.translate(-translateX, -translateY);
        if (lavelSectionScreen) {
            levelSelection.draw(g, this);
            g.drawImage(backButton, getWidth(), getHeight(), Graphics.BOTTOM | Graphics.RIGHT);
        } else {
            for (int i = 0; i < items.length; i++) {
                drawRow(g, items[i], i, i == selected);
            }
        }
    }

    void drawRow(Graphics g, String text, int row, boolean isSelected) {
        // Row 0 sits one row below the ad: with topaddHight 0 it starts at y 24, and row 1 at y
        // 48.
        int y = topaddHight + ROW_HEIGHT * (row + 1);
        g.setColor(isSelected ? 0xffcc00 : 0xffffff);
        g.fillRect(getWidth() / 8, y, getWidth() * 3 / 4, ROW_HEIGHT - 4);
        g.setColor(0);
        g.drawString(text, getWidth() / 2, y + 2, Graphics.TOP | Graphics.HCENTER);
    }

    protected void keyPressed(int keyCode) {
        int count = lavelSectionScreen ? LoadLavel.Maxlavel : items.length;
        if (keyCode == Constants.UP_KEY || keyCode == Constants.DOWN_KEY) {
            // Moving up adds count - 1, which modulo count steps back one without going negative:
            // with 2 items, 0 goes to 1.
            int step = keyCode == Constants.UP_KEY ? count - 1 : 1;
            if (lavelSectionScreen) {
                LevelSelection.selectIndex = (LevelSelection.selectIndex + step) % count;
            } else {
                selected = (selected + step) % count;
            }
        } else if (keyCode == Constants.OK_KEY || keyCode == Constants.LEFT_SOFT_KEY) {
            choose(lavelSectionScreen ? LevelSelection.selectIndex : selected);
        } else if (keyCode == Constants.RIGHT_SOFT_KEY) {
            lavelSectionScreen = false;
        }
        repaint();
    }

    protected void pointerPressed(int x, int y) {
        // Inverts drawRow's layout: with topaddHight 0, y 53 gives 53 / 24 - 1 = 1.
        int row = (y - topaddHight) / ROW_HEIGHT - 1;
        // The back-button corner is tested first, so it wins over a row beneath it.
        if (lavelSectionScreen && x > getWidth() - backButton.getWidth() && y > getHeight() - backButton.getHeight()) {
            keyPressed(Constants.RIGHT_SOFT_KEY);
        } else if (x > getWidth() / 8 && x < getWidth() * 7 / 8 && y > topaddHight + ROW_HEIGHT
                && row < (lavelSectionScreen ? LoadLavel.Maxlavel : items.length)) {
            choose(row);
        }
        repaint();
    }

    /**
     * Play opens the level selection and Exit ends the MIDlet; an unlocked level opens its help
     * screen, a locked one does nothing.
     */
    private void choose(int index) {
        if (!lavelSectionScreen) {
            if (index == 0) {
                lavelSectionScreen = true;
            } else {
                midlet.notifyDestroyed();
            }
        } else if (index < LevelSelection.getUnlockedLevel()) {
            // The index is 0-based and the unlocked level 1-based, so with level 2 unlocked
            // indices 0 and 1 open.
            LevelSelection.selectIndex = index;
            GameCanvas.lavelConter = index + 1;
            // Screen 0 is the level's help screen; lavelConter holds the 1-based level.
            GameCanvas.screen = 0;
            startGame("/Lavel/" + (index + 1) + ".phy");
        }
    }

    public void startGame(String path) {
        LoadLavel.loadLevel(path);
        LoadLavel.DisplayGame();
    }
}
