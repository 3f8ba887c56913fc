/*
 * Each call tests every coin and star of the current world against the player; a touched one
 * leaves the world and both lists, adds 10 or 50 to GameCanvas.score, and taking the last star
 * raises Star's end flag.
 */
package Class;

import at.emini.physics2D.Body;

import java.util.Vector;

/**
 * Takes the coins and stars that the player touches.
 */
public class Collisi {

    public void Collision() {
        GraphicsWorld world = WorldInfo.world;
        Body player = world.findBodyById(GraphicsWorld.StaticBobyID);
        Vector bodies = world.getBodies();
        // Runs from the end so that, if removing a body shrinks this same vector, the bodies still
        // to visit keep their indices.
        for (int i = bodies.size() - 1; i >= 0; i--) {
            Body body = (Body) bodies.elementAt(i);
            boolean star = world.stars.contains(body);
            if ((star || world.coins.contains(body)) && touches(player, body)) {
                world.removeBody(body);
                world.coins.removeElement(body);
                world.stars.removeElement(body);
                GameCanvas.score += star ? 50 : 10;
                if (star && world.stars.isEmpty()) {
                    Star.is_End_0f_Star = true;
                }
            }
        }
    }

    /** Boxes that overlap or meet count as touching; one pixel is left for rounding. */
    private static boolean touches(Body a, Body b) {
        // Centres are compared: a 20-wide player and a 10-wide coin touch up to dx 16, as 2 * 16 =
        // 32 <= 20 + 10 + 2.
        int dx = Math.abs(a.positionFX().xAsInt() - b.positionFX().xAsInt());
        int dy = Math.abs(a.positionFX().yAsInt() - b.positionFX().yAsInt());
        return 2 * dx <= a.shape().getWidth() + b.shape().getWidth() + 2
                && 2 * dy <= a.shape().getHeight() + b.shape().getHeight() + 2;
    }
}
