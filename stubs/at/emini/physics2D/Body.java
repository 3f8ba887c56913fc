/* Stand-in for the 2D physics engine (no registry serves it): a static or dynamic body. */
package at.emini.physics2D;

public class Body {

    final Shape shape;
    final FXVector position;
    final boolean dynamic;
    int velocityX, velocityY, id;

    /** Centre in pixels; a static body never moves. */
    public Body(int x, int y, Shape shape, boolean dynamic) {
        this.shape = shape;
        this.position = new FXVector(x << 8, y << 8);
        this.dynamic = dynamic;
    }

    public Shape shape() {
        return shape;
    }

    public FXVector positionFX() {
        return position;
    }

    public int getId() {
        return id;
    }

    /** Adds to the velocity, in 1/256 pixel a tick. */
    public void applyMomentum(int xFX, int yFX) {
        velocityX += xFX;
        velocityY += yFX;
    }
}
