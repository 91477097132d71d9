/*
 * Runs one board of a pair-matching game: a PairGenerator holds the grid, level, countdown and
 * state, and this canvas draws it and feeds it key and pointer input. Each paint translates the
 * Graphics to the grid offset, so cells draw in grid coordinates while backdrop, clouds and
 * overlays subtract that translation. Input acts by state: in play it moves or picks cells, a win
 * leads to an interstitial ad whose skip or failure callbacks load the next level, and a loss or
 * full clear saves score plus remaining time to the high scores. A background Timer moves four
 * clouds and repaints.
 */
package hello;

import InneractiveSDK.IADView;
import InneractiveSDK.InneractiveAdEventsListener;

import java.io.IOException;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.midlet.MIDlet;

/**
 * Game board canvas: draws the jewel grid over a background with drifting clouds.
 */
class Board extends GameCanvas implements InneractiveAdEventsListener{

    /**
     * Cloud heights are fixed screen y values; CLOUD_TIME is the cloud task's delay and period in
     * milliseconds.
     */
    private static final int CLOUD_1_Y = 245, CLOUD_2_Y = 190, CLOUD_3_Y = 120, CLOUD_4_Y = 12, CLOUD_TIME = 50;
    /**
     * Counts cloud task runs so the slower clouds move only on every second, third or fourth run.
     */
    int cloud_counter = 0;
    private int cloud_1_x, cloud_2_x, cloud_3_x, cloud_4_x;
    /**
     * Translation applied to all drawing in paint; setXYOffset overwrites these defaults in the
     * constructor and again for each new level.
     */
    public int offset_x = 90, offset_y = 120;
    /**
     * Jewel images kept in static fields; the constructor fills the first PairGenerator.MAX_CARDS
     * slots, which must not exceed 40, and each new Board loads them again.
     */
    public static final Image[] IMAGES = new Image[40];
    public static Image HIDDEN, SELECTED, SELECTOR;
    private Image timerBg
                  ,levelSummaryBg
                  ,foreground
                  ,clouds[]
                  ;
    private LayerManager layerManager = new LayerManager();
    private Sprite bgSprite;
    private int score = 0;
    private RMSGameScores highscores;
    private MIDlet midlet;
    private MainMenuScreen mmScreen;
    private Timer timer;
    private PairGenerator pairGame;
    Image[] things;


    /**
     * Creates the level-0 PairGenerator, sets the player position to 0,0 and sizes the offsets
     * before loading images; startClouds runs even if loading failed.
     */
    public Board(MIDlet midlet, MainMenuScreen mmScreen, RMSGameScores highscores) {
        super(false);
        this.highscores = highscores;
        this.midlet = midlet;
        this.mmScreen = mmScreen;
        setFullScreenMode(true);
        pairGame = new PairGenerator(0, this);
        pairGame.setPlayerPosition(0, 0, true);
        setXYOffset();
        layerManager = new LayerManager();
        // One try covers every image, so the first missing file leaves that image and all later
        // ones null.
        try {
            System.out.print("Start");
            for (int i = 0; i < PairGenerator.MAX_CARDS; i++) {
                IMAGES[i] = Image.createImage("/JEWEL_" + (i+1) + ".png");
            }
            HIDDEN = Image.createImage("/JEWEL_HIDE.png");
            SELECTED = Image.createImage("/SELECTED_HIDE_JEWEL.png");
            SELECTOR = Image.createImage("/JEWEL_SELECTOR.png");
            Image bgImage = Image.createImage("/2ND_PLAN_BG.png");
            timerBg = Image.createImage("/SCORE_BAR.png");
            foreground = Image.createImage("/1ST_PLAN_BG.png");
            clouds = new Image[4];
            clouds[0] = Image.createImage("/CLOUD_01.png");
            clouds[1] = Image.createImage("/CLOUD_02.png");
            clouds[2] = Image.createImage("/CLOUD_03.png");
            clouds[3] = Image.createImage("/CLOUD_04.png");
            levelSummaryBg = Image.createImage("/LEVEL_SCORE_BG.png");

            bgSprite = new Sprite(bgImage);
            layerManager.append(bgSprite);
            System.out.println("Success in getting images");
        } catch (IOException e) {
            System.out.println("Unable to locate or read .png file " + e.toString());
            System.out.print("Failed images");
        }
        startClouds();
    }

    /**
     * Each cloud starts at a random x in 0 to 399, and one task is scheduled to run every
     * CLOUD_TIME; a task that scheduled its own successor stalled the emulator's timer.
     */
    private void startClouds() {
        Random rand = new Random();
        cloud_1_x = rand.nextInt(400);
        cloud_2_x = rand.nextInt(400);
        cloud_3_x = rand.nextInt(400);
        cloud_4_x = rand.nextInt(400);
        timer = new Timer();
        timer.schedule(new CloudTimer(this), CLOUD_TIME, CLOUD_TIME);
    }

    private void paintClouds(Graphics g) {
        // Cloud x and the fixed y are screen positions; subtracting the current translation
        // cancels the grid offset set in paint.
        g.drawImage(clouds[0], cloud_1_x - g.getTranslateX(), CLOUD_1_Y - g.getTranslateY(), Graphics.TOP | Graphics.LEFT);
        g.drawImage(clouds[1], cloud_2_x - g.getTranslateX(), CLOUD_2_Y - g.getTranslateY(), Graphics.TOP | Graphics.LEFT);
        g.drawImage(clouds[2], cloud_3_x - g.getTranslateX(), CLOUD_3_Y - g.getTranslateY(), Graphics.TOP | Graphics.LEFT);
        g.drawImage(clouds[3], cloud_4_x - g.getTranslateX(), CLOUD_4_Y - g.getTranslateY(), Graphics.TOP | Graphics.LEFT);
    }

    private void setXYOffset() {
        int col = pairGame.getColumns();
        int row = pairGame.getRows();
        // Centers the grid, counting each cell as its size plus 2 pixels of spacing. For example,
        // a 240-pixel-wide screen, 4 columns and a 40-pixel cell give 120 - 4*42/2 = 36. The extra
        // 3 lifts the grid slightly.
        offset_x = (getWidth() / 2) - (col * (Piece.cellw + 2) / 2);
        offset_y = (getHeight() / 2) - (row * (Piece.cellh + 2) / 2) - 3;
    }

    public void paint(Graphics g) {
        // set background color
        g.setColor(0xffffff);
        g.fillRect(0, 0, getWidth(), getHeight());
        // Sets the absolute translation to the offsets whatever translation the Graphics arrived
        // with; from here (0,0) is the grid's top-left corner.
        g.translate(offset_x - g.getTranslateX(), offset_y - g.getTranslateY());
        //Restore proper view window to all layers
        layerManager.setViewWindow(0, 0, 240, 320);
        layerManager.paint(g, -g.getTranslateX(), -g.getTranslateY());
        paintClouds(g);
        // A bottom-left anchor at the screen's height keeps the foreground flush with the bottom
        // edge for any image height.
        g.drawImage(foreground, -g.getTranslateX(), getHeight() - g.getTranslateY(), Graphics.BOTTOM | Graphics.LEFT);
        switch (pairGame.getState()) {
            case PairGenerator.STATE_WIN: //level complete
                // Screen center minus the offset gives the center in translated coordinates; the
                // three text lines sit 20 pixels apart around it.
                g.drawImage(levelSummaryBg, getWidth() / 2 - offset_x, getHeight() / 2 - offset_y, Graphics.VCENTER | Graphics.HCENTER);
                g.drawString("Level " + pairGame.getLevel() + " completed", getWidth() / 2 - offset_x, getHeight() / 2 - 20 - offset_y, Graphics.BASELINE | Graphics.HCENTER);
                g.drawString("Score " + score, getWidth() / 2 - offset_x, getHeight() / 2 - offset_y, Graphics.BASELINE | Graphics.HCENTER);
                g.drawString("Time Left " + pairGame.getTime(), getWidth() / 2 - offset_x, getHeight() / 2 + 20 - offset_y, Graphics.BASELINE | Graphics.HCENTER);
                break;
            case PairGenerator.STATE_LOSE: //time up
                g.drawString("TIME UP", getWidth() / 2 - offset_x, getHeight() / 2 - 20 - offset_y, Graphics.TOP | Graphics.HCENTER);
                g.drawString("FINAL SCORE:" + score, getWidth() / 2 - offset_x, getHeight() / 2 - offset_y, Graphics.TOP | Graphics.HCENTER);
                g.drawString("Press any key", getWidth() / 2 - offset_x, getHeight() / 2 + 20 - offset_y, Graphics.TOP | Graphics.HCENTER);
                break;
            case PairGenerator.STATE_END_GAME: //all levels cleared
                g.drawString("ALL LEVELS CLEARED", getWidth() / 2 - offset_x, getHeight() / 2 - 20 - offset_y, Graphics.TOP | Graphics.HCENTER);
                // Shows score plus remaining time, the same sum that is saved to the high scores.
                g.drawString("FINAL SCORE:" + (score + pairGame.getTime()), getWidth() / 2 - offset_x, getHeight() / 2 - offset_y, Graphics.TOP | Graphics.HCENTER);
                g.drawString("Press any key", getWidth() / 2 - offset_x, getHeight() / 2 + 20 - offset_y, Graphics.TOP | Graphics.HCENTER);
                break;
            case PairGenerator.STATE_PLAYING: //in level
                g.setColor(0);
                // Every piece is painted before any selector, so no selector is covered by a piece
                // drawn after it.
                for (int i = 0; i < pairGame.columns; i++) {
                    for (int j = 0; j < pairGame.rows; j++) {
                        pairGame.grid[i][j].paint(g);
                    }
                }
                for (int i = 0; i < pairGame.columns; i++) {
                    for (int j = 0; j < pairGame.rows; j++) {
                        pairGame.grid[i][j].paintSelector(g);
                    }
                }
                g.setColor(0xffffff);
                // Score bar centered on the screen's bottom edge; the timer text sits 16 pixels
                // above that edge.
                g.drawImage(timerBg, -offset_x + getWidth() / 2, -offset_y + getHeight(), Graphics.HCENTER | Graphics.BOTTOM);
                g.drawString("Timer: " + pairGame.getTime(), -offset_x + getWidth() / 2, -offset_y + getHeight() - 16,Graphics.HCENTER | Graphics.BOTTOM);
                break;
            case PairGenerator.STATE_ADVERTISEMENT: //interstitial ad
                // The ad is asked for once from inside paint: state 0 draws nothing and takes no
                // input, so later repaints don't ask again. Its skip or failure callbacks start the
                // next level.
                pairGame.setState(0);
                IADView.displayInterstitialAd(midlet,this);
                break;
            default:
                break;
        }

    }

    /**
     * Reached from the ad callbacks: advances the PairGenerator to its next level, then recenters
     * for that level's column and row counts.
     */
    private void newGameAction() {
        pairGame.nextLevel();
        setXYOffset();
    }

    /**
     * FIRE picks the cell under the cursor; setFirstChoice returns true when that pick completes a
     * pair, which adds one point. Any other game action goes to movePlayer, which gets 0 for keys
     * that map to no game action.
     */
    private void inGameAction(int gameAction) {
        if (gameAction == Canvas.FIRE) {
            System.out.println("We should mark chosen " + gameAction);
            boolean pairFound = pairGame.setFirstChoice(pairGame.getPlayerPosition());
            if (pairFound) {
                score++;
            }
            if (pairGame.getState() == PairGenerator.STATE_WIN) {
                System.out.println("All pairs found. Player has won");
            } else {
                System.out.println("Mada, mada desu yo");
            }
        } else {
            System.out.println("We should be moving player " + gameAction);
            pairGame.movePlayer(gameAction);
        }
        repaint();
    }

    protected void pointerPressed(int x, int y) {
        // The superclass gets the tap in grid coordinates: a tap at (100, 200) with offsets (36,
        // 50) becomes (64, 150).
        super.pointerPressed(x - offset_x, y - offset_y);
        switch (pairGame.getState()) {
            case PairGenerator.STATE_WIN:
                // As with keys, any tap on the win summary moves to the ad state, and the next
                // paint requests the interstitial.
                pairGame.setState(PairGenerator.STATE_ADVERTISEMENT);
                break;
            case PairGenerator.STATE_LOSE:
            case PairGenerator.STATE_END_GAME:
                // The remaining time is added to the score when it is saved; the game is over, so
                // the clouds stop.
                timer.cancel();
                highscores.addScore(score + pairGame.getTime());
                Display.getDisplay(midlet).setCurrent(highscores);
                break;
            case PairGenerator.STATE_PLAYING:
                // The tap point in grid coordinates; Piece divides it by the cell size.
                pairGame.setPlayer(x - offset_x, y - offset_y);
                boolean pairFound = pairGame.setFirstChoice(pairGame.getPlayerPosition());
                if (pairFound) {
                    score++;
                }
                if (pairGame.getState() == PairGenerator.STATE_WIN) {
                    System.out.println("All pairs found. Player has won");
                } else {
                    System.out.println("Mada, mada desu yo");
                }
                break;
        }
        repaint();
    }

    protected void keyPressed(int keyCode) {
        if (keyCode == 109
         || keyCode == Canvas.KEY_NUM0) {
            // The menu's Play makes a new board, so this one's timers stop here.
            timer.cancel();
            pairGame.cancelTimer();
            Display.getDisplay(midlet).setCurrent(mmScreen);
        } else {
            int gameaction = getGameAction(keyCode);
            // States without a case here, such as the ad state or 0, ignore the key but still
            // repaint.
            switch (pairGame.getState()) {
                case PairGenerator.STATE_WIN:
                    pairGame.setState(PairGenerator.STATE_ADVERTISEMENT);
                    break;
                case PairGenerator.STATE_LOSE:
                case PairGenerator.STATE_END_GAME:
                    timer.cancel();
                    highscores.addScore(score + pairGame.getTime());
                    Display.getDisplay(midlet).setCurrent(highscores);
                    break;
                case PairGenerator.STATE_PLAYING:
                    inGameAction(gameaction);
                    break;
            }
            repaint();
        }
    }

    /**
     * Task that moves the clouds at different speeds on each run while running is true.
     */
    private static class CloudTimer extends TimerTask {

        /**
         * Checked on each run; set true at construction, and while false the task keeps firing but
         * changes nothing.
         */
        private boolean running;
        private final Board board;

        private CloudTimer(Board board) {
            this.board = board;
            this.running = true;
        }

        public boolean isRunning() {
            return running;
        }

        public void setRunning(boolean running) {
            this.running = running;
        }

        /**
         * Runs on the Timer's thread every CLOUD_TIME ms: cloud 4 moves 1 pixel per run, cloud 3
         * every 2nd run, cloud 2 every 3rd and cloud 1 every 4th, so at 50 ms they move 20, 10,
         * about 6.7 and 5 pixels a second.
         */
        public final void run() {
            if (running) {
                board.cloud_4_x++;
                board.cloud_counter++;
                if (board.cloud_counter % 2 == 0) {
                    board.cloud_3_x++;
                }
                if (board.cloud_counter % 3 == 0) {
                    board.cloud_2_x++;
                }
                if (board.cloud_counter % 4 == 0) {
                    board.cloud_1_x++;
                }
                // Each cloud wraps at its own limit, 400, 350, 300 or 260, back to minus its width
                // so it re-enters fully outside the left edge; cloud 4 at 401 with a 60-pixel
                // image restarts at -60.
                if (board.cloud_4_x > 400) {
                    board.cloud_4_x = -board.clouds[3].getWidth();
                }
                if (board.cloud_3_x > 400 - 50) {
                    board.cloud_3_x = -board.clouds[2].getWidth();
                }
                if (board.cloud_2_x > 400 - 100) {
                    board.cloud_2_x = -board.clouds[1].getWidth();
                }
                if (board.cloud_1_x > 400 - 140) {
                    board.cloud_1_x = -board.clouds[0].getWidth();
                }
                // repaint only queues a paint request, so the redraw happens on the UI thread and
                // reads the x values set above.
                board.repaint();
            }
        }
    }

    public void inneractiveOnClickAd() {
        System.out.println("inneractive sample application - inneractiveOnClickAd event occurs");
    }

    /**
     * Skipping or failing to get the ad both start the next level; click and receive events only
     * log.
     */
    public void inneractiveOnSkipAd() {
        System.out.println("Should start new game");
        newGameAction();
        System.out.println("inneractive sample application - inneractiveOnSkipAd event occurs");
    }

    public void inneractiveOnFailedToReceiveAd() {
        System.out.println("Should start new game");
        newGameAction();
        System.out.println("inneractive sample application - inneractiveOnFailedToReceiveAd event occurs");
    }

    public void inneractiveOnReceiveAd() {
        System.out.println("inneractive sample application - inneractiveOnReceiveAd event occurs");
    }

    public void inneractiveOnReceiveDefaultAd() {
        System.out.println("inneractive sample application - inneractiveOnReceiveDefaultAd event occurs");
    }


}
