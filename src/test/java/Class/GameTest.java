/*
 * Boots the game once in a headless emulator and drives it as a user would: key and tap go to
 * whichever canvas is shown, on the emulator's event thread, and waitFor polls a condition while
 * the game loops run. Before each test the game returns to the menu with stored progress reset.
 * Each test then walks one path, reading the game's static fields, the stored settings and painted
 * pixels.
 */
package Class;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Each job driven through the MIDlet that GameMidlet starts. Keys, taps and paints run on the
 * emulator's event thread, as a user's do, while the game's own loops tick.
 */
public class GameTest {

    @BeforeClass
    public static void start() {
        // Record stores live in memory and the app classes come from the test's own class loader;
        // the menu being current means loading has finished.
        Headless.main(new String[]{"--rms", "memory", "--appclassloader", "system", "Class.GameMidlet"});
        waitFor(() -> current() != null && current() == GameMidlet.menuCanvas);
    }

    /** Back to the main menu the way the game goes there, with nothing unlocked and no best score. */
    @Before
    public void toMenu() {
        // The game canvas is put on its play screen first, where the right soft key returns to the
        // menu, whichever screen the last test left.
        GameCanvas.screen = GameCanvas.gameScreen;
        user(() -> game().keyPressed(Constants.RIGHT_SOFT_KEY));
        waitFor(() -> current() == GameMidlet.menuCanvas);
        // Progress lives in the in-memory store for the whole run, so each test resets it.
        Configuration.Set("unlocked", "1");
        Configuration.Set("score", "0");
    }

    static void waitFor(BooleanSupplier condition) {
        // Polls for up to 200 × 50 ms, 10 seconds, then fails through the assertion.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    static void user(Runnable action) {
        // A one-element array lets the lambda report that callSerially has run the action.
        boolean[] done = {false};
        Display.getDisplay(MenuCanvas.midlet).callSerially(() -> {
            action.run();
            done[0] = true;
        });
        waitFor(() -> done[0]);
    }

    static Displayable current() {
        // Null until startApp has set the MIDlet.
        return MenuCanvas.midlet == null ? null : Display.getDisplay(MenuCanvas.midlet).getCurrent();
    }

    static GameCanvas game() {
        return GameMidlet.gameCanvas;
    }

    /** A key to the canvas that is shown. */
    static void key(int keyCode) {
        user(() -> {
            if (current() == game()) {
                game().keyPressed(keyCode);
            } else {
                GameMidlet.menuCanvas.keyPressed(keyCode);
            }
        });
    }

    static void tap(int x, int y) {
        user(() -> {
            if (current() == game()) {
                game().pointerPressed(x, y);
            } else {
                GameMidlet.menuCanvas.pointerPressed(x, y);
            }
        });
    }

    static Image paint() {
        // Paints the game canvas into an offscreen image the size of the game screen.
        Image image = Image.createImage(GameCanvas.screenW, GameCanvas.screenH);
        user(() -> game().paint(image.getGraphics()));
        return image;
    }

    static int playerX() {
        return WorldInfo.world.findBodyById(GraphicsWorld.StaticBobyID).positionFX().xAsInt();
    }

    static int playerY() {
        return WorldInfo.world.findBodyById(GraphicsWorld.StaticBobyID).positionFX().yAsInt();
    }

    /** Play, then a tap on the level's row: its help screen. */
    static void openHelp(int level) {
        key(Constants.OK_KEY);
        // With topaddHight 0, drawRow puts level L's row at y 24L, and y 24L + 5 maps back to
        // index L - 1: level 2 gives 53 / 24 - 1 = 1.
        tap(88, 24 * level + 5);
        waitFor(() -> current() == game());
    }

    static void play(int level) {
        openHelp(level);
        // The left soft key on the help screen starts play.
        key(Constants.LEFT_SOFT_KEY);
    }

    static void walkRightUntil(BooleanSupplier condition) {
        // Up to 300 presses, each followed by four ticks of the game loop.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            key(Constants.RIGHT_KEY);
            sleep(4 * GameCanvas.millis);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Threads in the loop of the named canvas. */
    static long loops(String canvas) {
        // Counts live threads with a frame in that class's run method.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> Arrays.stream(t.getStackTrace())
                .anyMatch(e -> e.getClassName().equals(canvas) && e.getMethodName().equals("run"))).count();
    }

    /** Another screen comes over the canvas, as a call does, and goes; one loop runs after it. */
    static void hideAndShow(Displayable canvas) {
        // Covering the canvas with a Form and showing it again hides and reshows it, so a new loop
        // thread starts; after 200 ms the older loop must have ended.
        user(() -> Display.getDisplay(MenuCanvas.midlet).setCurrent(new Form("")));
        user(() -> Display.getDisplay(MenuCanvas.midlet).setCurrent(canvas));
        waitFor(() -> current() == canvas);
        sleep(200);
        assertEquals(1, loops(canvas.getClass().getName()));
    }

    static boolean musicOn() {
        // True only while the game's music player is in the STARTED state.
        return game().soundHandler.player.getState() == Player.STARTED;
    }

    @Test
    public void startShowsTheMenuOverTheMenuWorldWhichMovesAndRestsOnItsBlock() {
        assertTrue(LoadingCanvas.isTouchSupport);
        // A strong upward push: the player must rise above y 110, fall back to 127 and stay there,
        // resting on the block.
        WorldInfo.world.findBodyById(GraphicsWorld.StaticBobyID).applyMomentum(0, -2048);
        waitFor(() -> playerY() < 110);
        waitFor(() -> playerY() == 127);
        sleep(300);
        assertEquals(127, playerY());
        // Returning to the menu must leave exactly one menu loop.
        hideAndShow(GameMidlet.menuCanvas);
    }

    @Test
    public void playOpensLevelSelectionAndExitEndsTheMidlet() {
        key(Constants.OK_KEY);
        assertTrue(MenuCanvas.lavelSectionScreen);
        // Back to the main list, then down to Exit.
        key(Constants.RIGHT_SOFT_KEY);
        key(Constants.DOWN_KEY);
        key(Constants.OK_KEY);
        waitFor(() -> MIDletBridge.getCurrentMIDlet() != MenuCanvas.midlet);
        // Exit ends the MIDlet, so it is started again for the tests that follow.
        start();
    }

    @Test
    public void levelSelectionOpensOnlyUnlockedLevelsAndKeepsTheUnlockedLevel() {
        key(Constants.OK_KEY);
        // With only level 1 unlocked, OK on level 2 keeps the menu shown.
        key(Constants.DOWN_KEY);
        key(Constants.OK_KEY);
        assertSame(GameMidlet.menuCanvas, current());
        // A tap near the bottom-right corner hits the back button.
        tap(170, 215);
        assertFalse(MenuCanvas.lavelSectionScreen);

        LevelSelection.setUnlockedLevel(2);
        // Dropping the table forces a reread, which shows the unlocked level was stored.
        Configuration.values = null;
        assertEquals(2, LevelSelection.getUnlockedLevel());
        assertEquals("", Configuration.Get("no such key"));
        openHelp(2);
        assertEquals(0, GameCanvas.screen);
        assertEquals(2, GameCanvas.lavelConter);
    }

    @Test
    public void helpScrollsWithinTheTextAndOkStartsPlay() {
        openHelp(1);
        Image top = paint();
        key(Constants.UP_KEY);
        // At the top, moving up leaves the text as it was.
        assertTrue(sameText(top, paint()));
        for (int i = 0; i < 40; i++) {
            user(() -> {
                game().pointerPressed(88, 50);
                for (int j = 0; j < 4; j++) {
                    // Forty press-and-drag gestures scroll the help text as far as it goes.
                    game().pointerDragged(88, 150);
                }
            });
        }
        Image bottom = paint();
        assertFalse(sameText(top, bottom));
        key(Constants.DOWN_KEY);
        // At the end, moving down changes nothing either.
        assertTrue(sameText(bottom, paint()));
        // The right soft key leaves the help screen in place; a tap at the bottom-left then starts
        // play.
        key(Constants.RIGHT_SOFT_KEY);
        assertEquals(0, GameCanvas.screen);
        tap(5, 215);
        assertEquals(1, GameCanvas.screen);
        assertTrue(LoadLavel.running);
    }

    static boolean sameText(Image a, Image b) {
        int[] pa = new int[100 * 100], pb = new int[100 * 100];
        // Compares a 100 by 100 block starting at x 21, y 0.
        a.getRGB(pa, 0, 100, 21, 0, 100, 100);
        b.getRGB(pb, 0, 100, 21, 0, 100, 100);
        return Arrays.equals(pa, pb);
    }

    @Test
    public void playPushesThePlayerKeepsItInViewAndCountsDown() {
        play(1);
        // Exactly one game loop must remain after a hide and show.
        hideAndShow(game());
        int x = playerX();
        int time = GameCanvas.MaxTime;
        key(Constants.RIGHT_KEY);
        // The key and a tap on the right both push right; the left key and a left tap push back.
        tap(170, 100);
        waitFor(() -> playerX() > x + 10);
        key(Constants.LEFT_KEY);
        tap(5, 100);
        key(Constants.LEFT_KEY);
        waitFor(() -> playerX() < x + 10);
        key(Constants.UP_KEY);
        waitFor(() -> playerY() < 160);
        int[] centre = new int[1];
        // One pixel near the middle of the painted frame must have this colour, tying the drawn
        // view to the player.
        paint().getRGB(centre, 0, 1, 88, 110, 1, 1);
        assertEquals(0xc83c28, centre[0] & 0xffffff);
        // The countdown has run during play.
        assertTrue(GameCanvas.MaxTime < time);
    }

    @Test
    public void takingACoinRaisesTheScoreAndOnlyABetterScoreIsStored() {
        play(1);
        // Walking right collects a coin; the next paint stores the score.
        walkRightUntil(() -> GameCanvas.score > 0);
        paint();
        assertEquals(GameCanvas.score + "", Configuration.Get("score"));
        // A stored 500 is higher, so the next paint keeps it.
        Configuration.Set("score", "500");
        paint();
        assertEquals("500", Configuration.Get("score"));
    }

    @Test
    public void leftSoftKeyPausesAndResumesTheWorldAndTheMusic() {
        play(1);
        key(Constants.LEFT_SOFT_KEY);
        assertFalse(LoadLavel.IsRunning());
        assertFalse(musicOn());
        int y = playerY();
        // While paused the world isn't ticked, so the player doesn't move in 200 ms.
        sleep(200);
        assertEquals(y, playerY());
        key(Constants.LEFT_SOFT_KEY);
        assertTrue(LoadLavel.IsRunning());
        assertTrue(musicOn());
    }

    @Test
    public void lastStarEndsTheLevelAndNextLevelIsUnlockedAndPlayedAtOnce() {
        play(1);
        // Walking right takes every star of level 1, which brings the level-complete screen.
        walkRightUntil(() -> GameCanvas.screen == GameCanvas.lavelCapletScreen);
        paint();
        assertFalse(LoadLavel.running);
        assertFalse(musicOn());
        // The left soft key unlocks level 2 and starts it at once.
        key(Constants.LEFT_SOFT_KEY);
        assertEquals(2, LevelSelection.getUnlockedLevel());
        assertEquals(2, GameCanvas.lavelConter);
        assertEquals(1, GameCanvas.screen);
        assertTrue(LoadLavel.running);
        // Level 2 has two plain blocks: all bodies minus coins, stars and the player.
        assertEquals(2, WorldInfo.world.getBodies().size() - WorldInfo.world.coins.size() - WorldInfo.world.stars.size() - 1);
    }

    @Test
    public void lastLevelLeadsToCongratulations() {
        LevelSelection.setUnlockedLevel(7);
        play(7);
        // The star flag is raised directly; on level 7 the next paint goes to congratulations, not
        // to level complete.
        Star.is_End_0f_Star = true;
        paint();
        assertEquals(GameCanvas.CongerulationScreen, GameCanvas.screen);
    }

    @Test
    public void timeRunningOutEndsTheGameAndTryAgainPlaysTheSameLevel() {
        play(1);
        // A timer of zero must bring the game-over screen; a bottom-left tap then plays the same
        // level again with the timer reset.
        GameCanvas.MaxTime = 0;
        waitFor(() -> GameCanvas.screen == GameCanvas.Game_OverScreen);
        paint();
        assertFalse(musicOn());
        tap(5, 215);
        assertEquals(1, GameCanvas.screen);
        assertEquals(1, GameCanvas.lavelConter);
        assertTrue(GameCanvas.MaxTime > 900);
    }

    @Test
    public void rightSoftKeyOrBackButtonReturnsToTheMenuAndStopsTheMusic() {
        // Screen 1 is play; from each screen, even rounds use the right soft key and odd rounds
        // tap the back button.
        int[] screens = {1, GameCanvas.Game_OverScreen, GameCanvas.lavelCapletScreen, GameCanvas.CongerulationScreen};
        for (int i = 0; i < screens.length; i++) {
            play(1);
            assertTrue(musicOn());
            GameCanvas.screen = screens[i];
            if (i % 2 == 0) {
                key(Constants.RIGHT_SOFT_KEY);
            } else {
                tap(170, 215);
            }
            waitFor(() -> current() == GameMidlet.menuCanvas);
            assertFalse(musicOn());
            assertFalse(MenuCanvas.lavelSectionScreen);
        }
    }
}
