package Class;

/**
 * Ends the level when its last star is taken.
 */
public class Star {

    public static boolean is_End_0f_Star = false;

    public static void SetClass() {
        is_End_0f_Star = false;
    }

    public static void end_0f_star() {
        GameCanvas.screen = GameCanvas.Full_Add_Screen;
    }
}
