/*
 * Runs the in-game screens of a physics game on a full-screen MIDP canvas: the help screen (0),
 * play, game over, level complete, a full-screen ad and a final congratulations screen, selected
 * by the shared static screen. A thread started in showNotify steps the physics world about every
 * millis ms and repaints; paint then draws the world centred on one body, the HUD, ads and the
 * buttons for the current screen, and counts down the level timer. Key handlers turn input into
 * player forces or screen changes, and touch zones are mapped onto the same key codes, so both
 * paths share keyPressed.
 */
package Class;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.midlet.MIDlet;

import smapps.Advertisements;
import smapps.AdvertisementsListner;

public class GameCanvas extends Canvas implements Runnable, AdvertisementsListner {

    /**
     * Here only checked for null and used for drawing; stepping and the camera go through
     * WorldInfo.world.
     */
    public GraphicsWorld world;
    /**
     * Target frame period in ms for run; the loop sleeps whatever is left of it after each tick.
     */
    public static int millis = 35;
    public Collisi collisi;
    /**
     * running thread
     */
    private Thread thread;
    /**
     * reference to midlet
     */
    private GameMidlet gameMidlet;
    /**
     * Set once in the constructor from the full-screen size and used for all layout.
     */
    public static int screenH;
    public static int screenW;
    public static int score = 0;
    public static Advertisements advertisements;
    public static MIDlet Midlet;
    /**
     * Compared against gameScreen and the screen constants below; 0 is the help screen shown
     * before play.
     */
    public static int screen = 0;//for screen conter
    /**
     * Starts at 1 and names the level file, so level 2 loads /Lavel/2.phy.
     */
    public static int lavelConter = 1;//for lavel conter
    public static Image bg, bg2, bg3, Game_Over, level_comp, Congrats, coin_1, pause,
            tryAgain, nextLevel, ok, TuchImage, left, Right;
    public static int life = 3;
    public static byte gameScreen = 1;
    /**
     * The run loop continues only while this is true; returning to the menu clears it.
     */
    public static boolean rungame = false;
    private ScrollableTextFieldExt fieldExt;
    public static int lavelCapletScreen = 4;//for lavel caplate screen
    public static int Game_OverScreen = 3;//for game over screen
    public static int CongerulationScreen = 5;//for last screen congratulation page
    public static int Full_Add_Screen = 2;
    /**
     * Counted in painted frames, not seconds: each paint of the game screen takes one off.
     */
    public static int MaxTime = 1000;
    /**
     * Paints so far with the touch hints visible; they stop at 150, and setGame resets it to 0.
     */
    public static int tochButtonConter;
    SoundHandler soundHandler;

    /**
     * The size is read after switching to full screen, and loodimage runs last because it lays out
     * the help text box from screenW.
     */
    public GameCanvas() {
        setFullScreenMode(true);
        screenH = getHeight();

        screenW = getWidth();
        advertisements = Advertisements.getInstanse(MenuCanvas.midlet, screenW, screenH, this, this, GameMidlet.isRFWP);

        collisi = new Collisi();
        soundHandler = new SoundHandler();
        soundHandler.loadSound("/sound/1up.mid");
        loodimage();
    }

    /*
     * This method for Set game
     */
    private void setGame() {
        // Resets state for each attempt: hint counter, lives, timer back to 1000, and makes play
        // the current screen.
        tochButtonConter = 0;
        life = 3;
        screen = gameScreen;
        MaxTime = 1000;
        GraphicsWorld.SetClass();
    }

    /*
     * This method will go on next lavel
     */
    private void GoNExtLavel() {
        // Levels 1 to 3, 4 to 6 and 7 upward each have their own branch for the background and
        // player sprite images.
        if (lavelConter <= 3) {

            try {
                bg = Image.createImage("/res/game/bg.png");
                Player.Spriteimage = Image.createImage("/res/game/snow-efffect.png");
            } catch (IOException ex) {
                ex.printStackTrace();
            }

        }
        if (lavelConter > 3 && lavelConter <= 6) {
            try {
                bg = Image.createImage("/res/game/bg.png");
                Player.Spriteimage = Image.createImage("/res/game/snow-efffect.png");
            } catch (IOException ex) {
                ex.printStackTrace();
            }

        }
        if (lavelConter > 6) {
            try {
                bg = Image.createImage("/res/game/bg.png");
                Player.Spriteimage = Image.createImage("/res/game/snow-efffect.png");
            } catch (IOException ex) {
                ex.printStackTrace();
            }

        }
        // The player sheet is cut into 75 by 25 frames, and the reloaded background is scaled to
        // the canvas again.
        Player.sprite = new Sprite(Player.Spriteimage, 75, 25);
        bg = CommanFunctions.scale(bg, getWidth(), getHeight());
        // Serves both retry and advance: after game over lavelConter is unchanged, so the same
        // level file reloads, while after a win advertisementsCallBack has already raised it.
        LoadLavel.loadLevel("/Lavel/" + lavelConter + ".phy");
        LoadLavel.StartGame();
        LoadLavel.DisplayGame();
        soundHandler.playSound(-1);
        setGame();
        GraphicsWorld.SetClass();
        Player.setClass();
        Star.SetClass();
    }

    /*
     * This method for Return on menu screen
     */
    private void Go_on_Menu() {
        // Stops play and hands control to the menu: clearing rungame ends the run loop, the score
        // is cleared and the menu scene loads from /Lavel/menu.phy.
        LoadLavel.pauseGame();
        rungame = false;
        MenuCanvas.runybal = true;
        LoadLavel.Displayed = false;
        LoadLavel.running = false;
        MenuCanvas.lavelSectionScreen = false;
        MenuCanvas.screen = 1;
        MenuCanvas.is_need_traslete = true;
        score = 0;
        MenuCanvas.lavelSectionScreen = false;
        Player.setClass();
        Star.SetClass();
        setGame();
        MenuCanvas.screen = 1;
        LoadLavel.loadLevel("/Lavel/menu.phy");
        LoadLavel.DisplayGameMenuCanva();
    }

    /*
     * This method load image
     * 
     */
    private void loodimage() {
        // All loads share one try block, so if one image fails, the images after it and fieldExt
        // stay unset.
        try {
            bg = Image.createImage("/res/game/bg.png");

            bg = CommanFunctions.scale(bg, getWidth(), getHeight());
            Game_Over = Image.createImage("/res/game/Game-Over.png");
            Congrats = Image.createImage("/res/game/Congrats.png");
            level_comp = Image.createImage("/res/game/level-comp.png");
            pause = Image.createImage("/res/menu/pause.png");
           nextLevel = Image.createImage("/res/game/nextLevel.png");
            tryAgain = Image.createImage("/res/game/tryAgain.png");
            ok = Image.createImage("/res/game/ok.png");
            TuchImage = Image.createImage("/res/game/TuchImage.png");
            left = Image.createImage("/res/game/left.png");
            Right = Image.createImage("/res/game/right.png");
            fieldExt = new ScrollableTextFieldExt();
            fieldExt.setWidthHeight(CommanFunctions.getPercentage(screenW, 70), screenW - 50);
            fieldExt.setXYCordinate(CommanFunctions.getPercentage(screenW, 10), MenuCanvas.topaddHight);
            fieldExt.setText(Constants.help);
        } catch (IOException ex) {
            ex.printStackTrace();
        }

    }

    /**
     * The offset applied by traslet, kept so trasletBack can undo exactly the same shift.
     */
    private int transy, transx;

    /**
     * Centres the view on the body with id GraphicsWorld.StaticBobyID by moving the origin so that
     * body lands mid-clip. Example: a body at (500, 200) with a 240 by 320 clip gives transx =
     * -500 + 120 = -380 and transy = -200 + 160 = -40, so it is drawn at (120, 160).
     */
    public void traslet(Graphics g) {
        transy = -WorldInfo.world.findBodyById(GraphicsWorld.StaticBobyID).positionFX().yAsInt() + g.getClipHeight() / 2;
        transx = -WorldInfo.world.findBodyById(GraphicsWorld.StaticBobyID).positionFX().xAsInt() + g.getClipWidth() / 2;
        g.translate(transx, transy);
    }

    /**
     * This undoes the offset that traslet applied and must follow it. Otherwise the HUD, ads and
     * buttons are drawn shifted.
     */
    public void trasletBack(Graphics g) {
        g.translate(-transx, -transy);
    }

    /**
     * Runs on every repaint, so the collision check, the timer step and the high-score check below
     * happen once per painted frame.
     */
    protected void paint(Graphics g) {
      
        advertisements.setAdvertisementsListner(this);

        g.drawImage(bg, screenW / 2, screenH / 2, Graphics.VCENTER | Graphics.HCENTER);
        // On the help screen the world is drawn behind the help text, with the camera offset
        // removed before the text box is painted.
        if (screen == 0) {
            traslet(g);
            world.draw(g);
            g.setColor(0);
            trasletBack(g);
            fieldExt.paint(g);
        }
        if (screen == gameScreen) {
            // The collision check runs once per painted frame, before the world is drawn.
            collisi.Collision();
            traslet(g);
            world.draw(g);
            trasletBack(g);

            if (Star.is_End_0f_Star) {
               Star.end_0f_star();
            }
        }
        // Hints appear only on touch devices and only for the first 150 paints after setGame.
        if (LoadingCanvas.isTouchSupport) {
            if (tochButtonConter < 150) {

                g.drawImage(TuchImage, screenW / 2, (screenH - (MenuCanvas.topaddHight + TuchImage.getHeight() / 2)), Graphics.VCENTER | Graphics.HCENTER);
                g.drawImage(left, 0, (screenH / 2), Graphics.TOP | Graphics.LEFT);
                g.drawImage(Right, screenW, (screenH / 2), Graphics.TOP | Graphics.RIGHT);
                tochButtonConter++;
            }
        }
        if (screen == gameScreen) {
            g.setColor(0);
            // Levels 4 to 6 draw the HUD text in white instead of black.
            if (lavelConter > 3 && lavelConter <= 6) {
                g.setColor(0xffffff);
            }
            g.drawString("score:" + score, (screenW - 100), advertisements.getTopAddHeight(), 0);
            g.drawString("Time:" + MaxTime, (screenW - 100), advertisements.getTopAddHeight() + 15, 0);
            // Starting at 1000, the timer shows 1000 down to 0 and switches to game over on the
            // 1001st paint, when it reaches -1.
            MaxTime--;
            if (MaxTime == -1) {
                screen = Game_OverScreen;
            }
            // The best score is kept under "score"; an empty stored value counts as 0, and it is
            // rewritten only when the current score is higher, e.g. stored 40 and score 55 saves
            // 55.
            String savedScore=Configuration.Get("score");
                  int highScore=0;
            if(savedScore.length()>0){
               highScore=Integer.parseInt(savedScore);}
            if(highScore<score){
              Configuration.Set("score", score+"");
                }
        }


        // The bottom ad is drawn on every screen except the full-screen ad, with the clip first
        // reset to the whole canvas.
        if (screen != Full_Add_Screen) {
            g.setClip(0, 0, screenW, screenH);
            advertisements.setShowFullScreenAdd(false);
            advertisements.setShowBottomAdd(true);
            advertisements.drawAdds(g, 0, screenH);
        }

        if (screen == 0) {
            g.drawImage(ok, 0, screenH, Graphics.BOTTOM | Graphics.LEFT);
        }

        // Game over clears the score and stops play; the tryAgain button sits on the left soft
        // key, which reloads the same level through GoNExtLavel.
        if (screen == Game_OverScreen) {
            score = 0;
            soundHandler.stopSound();
            LoadLavel.running = false;
            g.drawImage(Game_Over, screenW / 2, screenH / 2, Graphics.VCENTER | Graphics.HCENTER);
            g.drawImage(tryAgain, 0, screenH, Graphics.BOTTOM | Graphics.LEFT);
            g.drawImage(MenuCanvas.backButton, screenW, screenH, Graphics.BOTTOM | Graphics.RIGHT);
        }
        // While play is stopped the left soft key shows tryAgain, and while running it shows
        // pause; both go to the same LEFT_SOFT_KEY case, which toggles.
        if (screen == gameScreen) {
            if (LoadLavel.running == false) {
                g.drawImage(tryAgain, 0, screenH, Graphics.BOTTOM | Graphics.LEFT);
                g.drawImage(MenuCanvas.backButton, screenW, screenH, Graphics.BOTTOM | Graphics.RIGHT);
            } else if (LoadLavel.running == true && rungame) {
                g.drawImage(pause, 0, screenH, Graphics.BOTTOM | Graphics.LEFT);
                g.drawImage(MenuCanvas.backButton, screenW, screenH, Graphics.BOTTOM | Graphics.RIGHT);
            }
        }
        // lavelConter has already advanced by now, so nextLevel on the left soft key loads the
        // following level.
        if (screen == lavelCapletScreen) {
            soundHandler.stopSound();
            LoadLavel.running = false;
            g.drawImage(level_comp, screenW / 2, screenH / 2, Graphics.VCENTER | Graphics.HCENTER);
            g.drawImage(nextLevel, 0, screenH, Graphics.BOTTOM | Graphics.LEFT);
           g.drawImage(MenuCanvas.backButton, screenW, screenH, Graphics.BOTTOM | Graphics.RIGHT);
        }

        if (screen == CongerulationScreen) {
            soundHandler.stopSound();
            g.drawImage(Congrats, screenW / 2, screenH / 2, Graphics.VCENTER | Graphics.HCENTER);
            g.drawImage(MenuCanvas.backButton, screenW, screenH, Graphics.BOTTOM | Graphics.RIGHT);
            LoadLavel.running = false;
        } else if (screen == Full_Add_Screen) {
            soundHandler.stopSound();
            advertisements.setShowFullScreenAdd(true);
            // With no full-screen ad to show, the ad is skipped at once through the callback,
            // which moves on to level complete or congratulations.
            boolean hasAdd = advertisements.drawFullScreenAdd(g);
            if (!hasAdd) {
                advertisementsCallBack(Advertisements.skipAddCode);
            }

        }
    }

    /**
     * A non-null world is needed before the loop runs; run and the arrow keys check for it.
     */
    public void setWorld(GraphicsWorld world) {
        this.world = world;
    }

    /**
     * Starts a new loop thread each time the canvas is shown. The loop runs only while world is
     * set, rungame is true and it is the latest thread, so an earlier one ends.
     */
    protected void showNotify() {
        thread = new Thread(this);
        thread.start();
    }

    protected void hideNotify() {
    }

    /**
     * Each pass ticks only while LoadLavel reports running, then sleeps what is left of millis.
     * E.g. a 10 ms tick sleeps 25 ms, while a 50 ms tick gives -15, clamped to 0, so the next pass
     * starts at once.
     */
    public void run() {
        long sleep = 0;
        long start = 0;
        while (world != null && rungame == true && thread == Thread.currentThread()) {
            start = System.currentTimeMillis();
            if (LoadLavel.IsRunning()) {
                tick();
            }
            sleep = millis - (System.currentTimeMillis() - start);
            sleep = Math.max(sleep, 0);
            try {
                Thread.sleep(sleep);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public void tick() {
        if (world != null) {
            // Steps WorldInfo.world; the world field only guards the call.
            WorldInfo.world.tick();
        }
        repaint();
    }

    /**
     * Ads see every key first; the key then acts on the current screen, and a repaint always
     * follows.
     */
    protected void keyPressed(int keyCode) {

        advertisements.keyPressed(keyCode);
        switch (keyCode) {


            // From any screen but the full-screen ad and the help screen, stops sound and returns
            // to the menu.
            case Constants.RIGHT_SOFT_KEY:
                if (screen != Full_Add_Screen) {
                    if (screen == 0) {
                        return;
                    }
                    soundHandler.stopSound();
                    advertisements.selectAdds(false, false);
                    Go_on_Menu();
                }
                break;
            // On game over and level complete this key means retry or next level; elsewhere it
            // starts play from the help screen or toggles pause during play, and on the full-ad
            // and congratulations screens it does nothing.
            case Constants.LEFT_SOFT_KEY:
                if (screen != Game_OverScreen && screen != lavelCapletScreen) {
                    if (screen == 0) {
                        // selectIndex is zero-based while level files start at 1, so index 0 loads
                        // /Lavel/1.phy.
                        int lavel = LevelSelection.selectIndex + 1;
                        GameMidlet.menuCanvas.startGame("/Lavel/" + lavel + ".phy");
                        soundHandler.playSound(-1);
                        screen = gameScreen;
                        LoadLavel.StartGame();
                        break;
                    } else if (screen == gameScreen) {
                        if (LoadLavel.running) {
                            soundHandler.stopSound();
                            LoadLavel.pauseGame();
                        } else if (!LoadLavel.running) {
                            LoadLavel.StartGame();
                          soundHandler.playSound(-1);
                        }
                    }
                } else {
                    // Raises the saved unlock to lavelConter if it is lower; after a win that is
                    // the next level, after game over the current one.
                    if (LevelSelection.getUnlockedLevel() < lavelConter) {
                        LevelSelection.setUnlockedLevel(lavelConter);
                    }
                    
                    GoNExtLavel();
                }
                break;
            case Constants.RIGHT_KEY:
                // Arrow keys reach the world too, but force is applied only while the level is
                // running.
                if (world != null) {
                    world.keypressed(Constants.RIGHT_KEY);
                }
                if (LoadLavel.running == true) {
                    Player.applyForceRight();
                    repaint();
                }
                break;
            case Constants.LEFT_KEY:

                if (world != null) {
                    world.keypressed(Constants.LEFT_KEY);
                }
                if (LoadLavel.running == true) {
                    Player.applyForceLfet();
                    repaint();
                }
                break;

            case Constants.DOWN_KEY:
                // Pushes the player down during play and scrolls the help text on screen 0; ad
                // selection is updated in either case.
                if (LoadLavel.running == true && screen == gameScreen) {
                    Player.applyForceDown();

                } else if (screen == 0) {
                    fieldExt.scrollDown();
                }
                advertisements.selectAdds(false, true);
                break;
            case Constants.UP_KEY:
                if (LoadLavel.running == true && screen == gameScreen) {
                    Player.applyForceUp();
                } else if (screen == 0) {
                    fieldExt.scrollUp();
                }
                advertisements.selectAdds(true, false);
                break;

        }
        repaint();
    }

    /**
     * Held left, right and up keep acting as on a press; down has no repeat case.
     */
    protected void keyRepeated(int key) {
        switch (key) {
            case Constants.RIGHT_KEY:
                if (LoadLavel.running == true) {
                    Player.applyForceRight();
                    repaint();
                }
                break;
            case Constants.LEFT_KEY:
                if (LoadLavel.running == true) {
                    Player.applyForceLfet();
                    repaint();
                }
                break;

            case Constants.UP_KEY:
                if (LoadLavel.running == true && screen == gameScreen) {
                    Player.applyForceUp();
                } else if (screen == 0) {
                    fieldExt.scrollUp();
                }
                advertisements.selectAdds(true, false);
                break;

        }
        repaint();
    }

    /**
     * The code argument is not examined, so any call, including skipAddCode from paint, moves on:
     * the last level (lavelConter equal to LoadLavel.Maxlavel) leads to congratulations, any other
     * to level complete.
     */
    public void advertisementsCallBack(int code) {

        if (lavelConter == LoadLavel.Maxlavel) {
            screen = CongerulationScreen;
          
           
        } else {
            // Counted here, once per level, not on every paint of level complete.
            lavelConter++;
            screen = lavelCapletScreen;
        }
        repaint();
    }

    public void doRepaint() {
    }
    /**
     * Press position and the count of drag events since it, used by pointerDragged to scroll.
     */
    private int touchYcord = 0;
    private int touchCounter = 0;

    /**
     * Touches become key codes: the bottom-right corner, sized like the back button, acts as the
     * right soft key, and a same-sized bottom-left corner as the left soft key; both return before
     * ads see the press.
     */
    protected void pointerPressed(int x, int y) {

        touchYcord = y;
        touchCounter = 0;

        if(screen!=Full_Add_Screen&&x>screenW-MenuCanvas.backButton.getWidth()&&x<screenW&&y>screenH - MenuCanvas.backButton.getHeight()&&y<screenH){
            keyPressed(Constants.RIGHT_SOFT_KEY);
            return;
        }
         if(x<MenuCanvas.backButton.getWidth()&&y>screenH - MenuCanvas.backButton.getHeight()&&y<screenH){
            keyPressed(Constants.LEFT_SOFT_KEY);
            return;
        }
        // During play the left and right quarters between the ad bands push left or right, and the
        // middle strip just above the bottom band, as tall as the touch hint, pushes up. E.g. on a
        // 240-wide screen x 1 to 59 is left and 181 to 239 is right.
        if (screen == gameScreen) {
            if (x > 0 && x < screenW / 4 && y > MenuCanvas.topaddHight && y < (screenH - MenuCanvas.topaddHight)) {
                keyPressed(Constants.LEFT_KEY);
            } else if (x > (screenW - screenW / 4) && x < screenW && y > MenuCanvas.topaddHight && y < (screenH - MenuCanvas.topaddHight)) {
                keyPressed(Constants.RIGHT_KEY);
            } else if (x > (screenW / 4) && x < (screenW - screenW / 4) && y > (screenH - (MenuCanvas.topaddHight + TuchImage.getHeight())) && y < (screenH - MenuCanvas.topaddHight)) {
               keyPressed(Constants.UP_KEY);
            }
        }
        advertisements.pointerPressed(x, y);
        repaint();
    }

    /**
     * Repeats the press zones, so a tap inside one sends its key twice, on press and again on
     * release.
     */
    protected void pointerReleased(int x, int y) {

        if (screen == gameScreen) {
            if (x > 0 && x < screenW / 4 && y > MenuCanvas.topaddHight && y < (screenH - MenuCanvas.topaddHight)) {
                keyPressed(Constants.LEFT_KEY);
            } else if (x > (screenW - screenW / 4) && x < screenW && y > MenuCanvas.topaddHight && y < (screenH - MenuCanvas.topaddHight)) {
                keyPressed(Constants.RIGHT_KEY);
            } else if (x > (screenW / 4) && x < (screenW - screenW / 4) && y > (screenH - (MenuCanvas.topaddHight + TuchImage.getHeight())) && y < (screenH - MenuCanvas.topaddHight)) {
               keyPressed(Constants.UP_KEY);
            }
        }

    }

    /**
     * Acts on every fourth drag event only, and only on the help screen. Direction is measured
     * from the press point, not the last event: a finger above where it went down scrolls up,
     * otherwise down.
     */
    protected void pointerDragged(int x, int y) {

        touchCounter++;

        if (touchCounter % 4 == 0) {

            if (touchYcord > y) {
                if (screen == 0) {
                    fieldExt.scrollUp();

                }
            } else {
                if (screen == 0) {
                    fieldExt.scrollDown();
                }
            }

            repaint();
        }
    }
}
