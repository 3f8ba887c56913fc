/*
 * loadSound creates and realizes a MIDI player from a resource; playSound restarts it with a loop
 * count and stopSound stops it, and every failure is only printed.
 */
package Class;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * Plays one MIDI resource. A device without sound only prints the exception.
 */
public class SoundHandler {

    /**
     * Null if loading failed; the calls then throw, and their catch prints the exception.
     */
    Player player;

    public void loadSound(String path) {
        try {
            player = Manager.createPlayer(getClass().getResourceAsStream(path), "audio/midi");
            player.realize();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void playSound(int loops) {
        try {
            // MMAPI refuses setLoopCount on a started player, so it is stopped first.
            player.stop();
            player.setLoopCount(loops);
            player.start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void stopSound() {
        try {
            player.stop();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
