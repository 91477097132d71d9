/*
 * Draws a fixed list of six items over a background and info bar, keeps the selected index, and
 * swaps the display to the screen an item opens. Keys move the selection with wraparound and fire
 * opens it; a tap both selects and opens the item under it. One RMSGameScores is made in the
 * constructor and reused for the high-score item and handed to each new Board, while the other
 * screens are built fresh on each open and given this menu to return to.
 */
package hello;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.midlet.MIDlet;

/**
 * Main menu: up and down move the choice and fire opens it; a tap on an item opens it at once.
 */
public class MainMenuScreen extends GameCanvas {

    private static final String[] ITEMS = {"Play", "High scores", "Options", "Help", "About", "Exit"};
    /**
     * Item i is drawn in the full-width band from ITEM_Y + i * ITEM_H, and a tap in that band
     * opens it.
     */
    private static final int ITEM_Y = 100, ITEM_H = 30;
    private Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
    private Image bgImage, infoBar;
    private MIDlet midlet;
    private RMSGameScores highscores;
    private int selected = 0;

    public MainMenuScreen(MIDlet midlet) {
        super(false);
        setFullScreenMode(true);
        this.midlet = midlet;
        // Built once here, so the high-score screen and every Board share one instance for the
        // menu's lifetime.
        highscores = new RMSGameScores(midlet, this);
        try {
            bgImage = Image.createImage("/MENU_HIGHSCORES_BG.png");
            infoBar = Image.createImage("/MENU_INFO_BAR.png");
        } catch (IOException e) {
            System.out.println("Unable to locate or read .png file " + e.toString());
        }
    }

    /**
     * The index order matches ITEMS: 0 plays and 4 shows About. Any other value, including 5 for
     * Exit, destroys the MIDlet and returns before setCurrent.
     */
    private void open(int item) {
        Displayable next;
        switch (item) {
            case 0:
                next = new Board(midlet, this, highscores);
                break;
            case 1:
                next = highscores;
                break;
            case 2:
                next = new OptionsScreen(midlet, this);
                break;
            case 3:
                next = new HelpScreen(midlet, this);
                break;
            case 4:
                next = new AboutScreen(midlet, this);
                break;
            default:
                midlet.notifyDestroyed();
                return;
        }
        Display.getDisplay(midlet).setCurrent(next);
    }

    protected void keyPressed(int keyCode) {
        switch (getGameAction(keyCode)) {
            case Canvas.UP:
                // Adding ITEMS.length before subtracting keeps the operand nonnegative, since
                // Java's % keeps the sign. From 0 this gives (0 + 6 - 1) % 6 = 5, which wraps to
                // Exit.
                selected = (selected + ITEMS.length - 1) % ITEMS.length;
                break;
            case Canvas.DOWN:
                selected = (selected + 1) % ITEMS.length;
                break;
            case Canvas.FIRE:
                open(selected);
                break;
        }
        // Repaints after every key, including keys with no game action, so the highlight follows
        // the selection.
        repaint();
    }

    protected void pointerPressed(int x, int y) {
        // Integer division truncates toward zero, so y from 71 to 99 would also give 0, and the y
        // >= ITEM_Y check rejects that. For example, y = 110 gives 10 / 30 = 0 (Play), y = 279
        // gives 5 (Exit), and y = 280 gives 6 and is ignored.
        int item = (y - ITEM_Y) / ITEM_H;
        if (y >= ITEM_Y && item < ITEMS.length) {
            selected = item;
            open(item);
        }
    }

    public void paint(Graphics g) {
        g.drawImage(bgImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        g.drawImage(infoBar, 0, 304, Graphics.TOP | Graphics.LEFT);
        g.setFont(font);
        for (int i = 0; i < ITEMS.length; i++) {
            // The selected item is drawn in gold and the rest in white; each string sits 5 pixels
            // below the top of its band.
            g.setColor(i == selected ? 0xFFD700 : 0xFFFFFF);
            g.drawString(ITEMS[i], getWidth() / 2, ITEM_Y + i * ITEM_H + 5, Graphics.TOP | Graphics.HCENTER);
        }
    }
}
