/*
 * Extends the physics world with coin and star lists that the level loader fills, and draws each
 * body by what it is: the player as an animated sprite facing the way of the last left or right
 * key, coins through Coince, stars as yellow circles, all other bodies as green rectangles.
 */
package Class;

import at.emini.physics2D.Body;
import at.emini.physics2D.Shape;
import at.emini.physics2D.World;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * The physics world of one level, with the bodies that are coins and stars, and how it is drawn.
 */
public class GraphicsWorld extends World {

    /**
     * The body the view is centred on: the player.
     */
    public static int StaticBobyID;
    /**
     * Static, so the facing outlives a level reload until SetClass clears it.
     */
    private static boolean faceLeft = false;
    public Vector coins = new Vector();
    public Vector stars = new Vector();
    private Coince coince = new Coince();

    public static void SetClass() {
        faceLeft = false;
    }

    public void keypressed(int keyCode) {
        if (keyCode == Constants.LEFT_KEY) {
            faceLeft = true;
        } else if (keyCode == Constants.RIGHT_KEY) {
            faceLeft = false;
        }
    }

    public void draw(Graphics g) {
        Vector bodies = getBodies();
        for (int i = 0; i < bodies.size(); i++) {
            Body body = (Body) bodies.elementAt(i);
            Shape shape = body.shape();
            // Body positions are centres, so half the size is taken off for the top-left corner.
            int x = body.positionFX().xAsInt() - shape.getWidth() / 2;
            int y = body.positionFX().yAsInt() - shape.getHeight() / 2;
            if (body.getId() == StaticBobyID) {
                Player.sprite.setTransform(faceLeft ? Sprite.TRANS_MIRROR : Sprite.TRANS_NONE);
                // The offsets 37 and 12 are half the 75 by 25 frame that Player gives the sprite,
                // centring the frame on the body.
                Player.sprite.setPosition(body.positionFX().xAsInt() - 37, body.positionFX().yAsInt() - 12);
                Player.sprite.paint(g);
                // The animation advances one frame on every draw.
                Player.sprite.nextFrame();
            } else if (coins.contains(body)) {
                coince.draw(g, body);
            } else if (stars.contains(body)) {
                g.setColor(0xffcc00);
                g.fillArc(x, y, shape.getWidth(), shape.getHeight(), 0, 360);
            } else {
                g.setColor(0x336600);
                g.fillRect(x, y, shape.getWidth(), shape.getHeight());
            }
        }
    }
}
