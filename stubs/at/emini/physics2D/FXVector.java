/* Stand-in for the 2D physics engine (no registry serves it): a position kept in 1/256 pixel. */
package at.emini.physics2D;

public class FXVector {

    int xFX, yFX;

    FXVector(int xFX, int yFX) {
        this.xFX = xFX;
        this.yFX = yFX;
    }

    public int xAsInt() {
        return xFX >> 8;
    }

    public int yAsInt() {
        return yFX >> 8;
    }
}
