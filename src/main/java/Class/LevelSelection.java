package Class;

import javax.microedition.lcdui.Graphics;

/**
 * Levels 1..Maxlavel; those above the unlocked level are locked. The unlocked level is kept with
 * Configuration.
 */
public class LevelSelection {

    public static int selectIndex = 0;

    public static int getUnlockedLevel() {
        String unlocked = Configuration.Get("unlocked");
        return unlocked.length() > 0 ? Integer.parseInt(unlocked) : 1;
    }

    public static void setUnlockedLevel(int lavel) {
        Configuration.Set("unlocked", lavel + "");
    }

    public void draw(Graphics g, MenuCanvas menu) {
        int unlocked = getUnlockedLevel();
        for (int i = 0; i < LoadLavel.Maxlavel; i++) {
            menu.drawRow(g, "Level " + (i + 1) + (i < unlocked ? "" : " (locked)"), i, i == selectIndex);
        }
    }
}
