package Class;

/**
 * The world that is loaded now.
 */
public class WorldInfo {

    public static GraphicsWorld world;
}
