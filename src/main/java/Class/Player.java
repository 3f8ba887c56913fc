/*
 * Holds the one sprite, loaded in the static initializer and cut into 75 by 25 frames, and turns
 * each key push into momentum added to the body with GraphicsWorld.StaticBobyID in the current
 * world, so a level must be loaded first.
 */
package Class;

import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * The player's sprite and the pushes the keys give its body.
 */
public class Player {

    public static Image Spriteimage;
    public static Sprite sprite;

    static {
        try {
            Spriteimage = Image.createImage("/res/game/snow-efffect.png");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        sprite = new Sprite(Spriteimage, 75, 25);
    }

    public static void setClass() {
        sprite.setFrame(0);
    }

    public static void applyForceRight() {
        push(512, 0);
    }

    public static void applyForceLfet() {
        push(-512, 0);
    }

    public static void applyForceUp() {
        // Negative y is upward on screen; the jump is three times a sideways push.
        push(0, -1536);
    }

    public static void applyForceDown() {
        push(0, 512);
    }

    private static void push(int xFX, int yFX) {
        WorldInfo.world.findBodyById(GraphicsWorld.StaticBobyID).applyMomentum(xFX, yFX);
    }
}
