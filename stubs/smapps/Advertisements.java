/* Stand-in for the ad SDK (no registry serves it): a plain ad service that shows no ads. */
package smapps;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public class Advertisements {

    public static int skipAddCode = 1;
    private static Advertisements instance;

    public static Advertisements getInstanse(MIDlet midlet, int w, int h, Canvas canvas, AdvertisementsListner listner, boolean isRFWP) {
        if (instance == null) {
            instance = new Advertisements();
        }
        return instance;
    }

    public void setAdvertisementsListner(AdvertisementsListner listner) {
    }

    public void setShowFullScreenAdd(boolean show) {
    }

    public void setShowBottomAdd(boolean show) {
    }

    public void drawAdds(Graphics g, int x, int y) {
    }

    public int getTopAddHeight() {
        return 0;
    }

    /** There is no ad to show, so the caller moves on as if it had been skipped. */
    public boolean drawFullScreenAdd(Graphics g) {
        return false;
    }

    public void keyPressed(int keyCode) {
    }

    public void selectAdds(boolean up, boolean down) {
    }

    public void pointerPressed(int x, int y) {
    }
}
