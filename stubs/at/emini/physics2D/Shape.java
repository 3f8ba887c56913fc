/* Stand-in for the 2D physics engine (no registry serves it): a circle or a box, in pixels. */
package at.emini.physics2D;

public class Shape {

    private final int width, height;
    private final boolean circle;

    private Shape(int width, int height, boolean circle) {
        this.width = width;
        this.height = height;
        this.circle = circle;
    }

    public static Shape createCircle(int radius) {
        return new Shape(2 * radius, 2 * radius, true);
    }

    public static Shape createRectangle(int width, int height) {
        return new Shape(width, height, false);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getBoundingRadiusSquare() {
        return circle ? width * width / 4 : (width * width + height * height) / 4;
    }
}
