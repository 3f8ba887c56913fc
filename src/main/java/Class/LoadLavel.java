/*
 * Builds a new GraphicsWorld from a level resource, publishes it in WorldInfo, and moves the flags
 * and the display between the game canvas and the menu canvas; running is the pause switch shared
 * by StartGame, pauseGame and IsRunning.
 */
package Class;

import at.emini.physics2D.Body;
import at.emini.physics2D.Shape;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Display;

/**
 * Reads level files and switches between the game and the menu canvas. A level file holds one
 * body a line: its kind (player, block, coin or star), then its centre and size in pixels.
 */
public class LoadLavel {

    public static boolean running = false;
    public static boolean Displayed = false;
    public static int Maxlavel = 7;

    public static void loadLevel(String path) {
        GraphicsWorld world = new GraphicsWorld();
        try {
            InputStream in = LoadLavel.class.getResourceAsStream(path);
            StringBuffer word = new StringBuffer();
            String[] line = new String[5];
            int count = 0;
            int c;
            do {
                c = in.read();
                // Any byte up to a space, line breaks included, ends a word, and so does the end
                // of the stream (-1), so the last word is kept even without a trailing newline.
                if (c > ' ') {
                    word.append((char) c);
                } else if (word.length() > 0) {
                    line[count++] = word.toString();
                    word.setLength(0);
                    // Every five words make one body; fewer than five words left at the end are
                    // dropped.
                    if (count == 5) {
                        addBody(world, line);
                        count = 0;
                    }
                }
            } while (c != -1);
            in.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // Set even when reading failed, so whatever was read before the error becomes the current
        // world.
        WorldInfo.world = world;
    }

    private static void addBody(GraphicsWorld world, String[] line) {
        int w = Integer.parseInt(line[3]);
        boolean round = line[0].equals("coin") || line[0].equals("star");
        // A coin or star is a circle with the fourth word as its diameter; the fifth word is read
        // only for other bodies, yet it must still be there to complete the line.
        Shape shape = round ? Shape.createCircle(w / 2) : Shape.createRectangle(w, Integer.parseInt(line[4]));
        // Only the player body is dynamic.
        Body body = new Body(Integer.parseInt(line[1]), Integer.parseInt(line[2]), shape, line[0].equals("player"));
        world.addBody(body);
        if (line[0].equals("player")) {
            // If a file lists more than one player, the last one's id wins.
            GraphicsWorld.StaticBobyID = body.getId();
        } else if (line[0].equals("coin")) {
            world.coins.addElement(body);
        } else if (line[0].equals("star")) {
            world.stars.addElement(body);
        }
    }

    public static void StartGame() {
        running = true;
    }

    public static void pauseGame() {
        running = false;
    }

    public static boolean IsRunning() {
        return running;
    }

    public static void DisplayGame() {
        GameMidlet.gameCanvas.setWorld(WorldInfo.world);
        GameCanvas.rungame = true;
        // Lowering runybal makes the menu loop leave at its next check.
        MenuCanvas.runybal = false;
        Displayed = true;
        Display.getDisplay(MenuCanvas.midlet).setCurrent(GameMidlet.gameCanvas);
    }

    public static void DisplayGameMenuCanva() {
        // Raised before the menu is shown, so the loop that its showNotify starts doesn't exit at
        // once.
        MenuCanvas.runybal = true;
        Display.getDisplay(MenuCanvas.midlet).setCurrent(GameMidlet.menuCanvas);
    }
}
