/* Stand-in for the 2D physics engine (no registry serves it): gravity, velocity and static bodies
 * that dynamic ones can't pass, both taken as axis-aligned boxes. */
package at.emini.physics2D;

import java.util.Vector;

public class World {

    static final int GRAVITY_FX = 77;
    private final Vector bodies = new Vector();
    private int nextId;

    public void addBody(Body body) {
        body.id = nextId++;
        bodies.addElement(body);
    }

    public void removeBody(Body body) {
        bodies.removeElement(body);
    }

    public Vector getBodies() {
        return bodies;
    }

    public Body findBodyById(int id) {
        for (int i = 0; i < bodies.size(); i++) {
            Body body = (Body) bodies.elementAt(i);
            if (body.id == id) {
                return body;
            }
        }
        return null;
    }

    /** Works on a copy of the bodies, so that a body taken out meanwhile does no harm. */
    public void tick() {
        Body[] all;
        synchronized (bodies) {
            all = new Body[bodies.size()];
            bodies.copyInto(all);
        }
        for (int i = 0; i < all.length; i++) {
            Body body = all[i];
            if (!body.dynamic) {
                continue;
            }
            body.velocityY += GRAVITY_FX;
            body.velocityX -= body.velocityX / 32;
            body.velocityY -= body.velocityY / 32;
            body.position.xFX += body.velocityX;
            body.position.yFX += body.velocityY;
            for (int j = 0; j < all.length; j++) {
                if (!all[j].dynamic) {
                    pushOut(body, all[j]);
                }
            }
        }
    }

    /** Moves the body out of the block along the shallower overlap and stops it on that axis. */
    private static void pushOut(Body body, Body block) {
        int dx = body.position.xFX - block.position.xFX;
        int dy = body.position.yFX - block.position.yFX;
        int overlapX = (body.shape.getWidth() + block.shape.getWidth()) * 128 - Math.abs(dx);
        int overlapY = (body.shape.getHeight() + block.shape.getHeight()) * 128 - Math.abs(dy);
        if (overlapX <= 0 || overlapY <= 0) {
            return;
        }
        if (overlapX < overlapY) {
            body.position.xFX += dx < 0 ? -overlapX : overlapX;
            body.velocityX = 0;
        } else {
            body.position.yFX += dy < 0 ? -overlapY : overlapY;
            body.velocityY = 0;
        }
    }
}
