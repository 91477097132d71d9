/*
 * Stores each score as its own record in the HighScores record store and shows up to SHOWN_SCORES
 * of them. addScore appends a record. showNotify reloads the sorted list through getScores each
 * time the screen is shown, so scores added while it was hidden appear on the next visit. The
 * class is also the RecordComparator for that enumeration and orders records highest first; key
 * 109 or 0 goes back to the menu it was built with.
 */
package hello;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordComparator;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * High scores: each score is a record of its decimal digits in a record store, so it lasts
 * between runs; the screen lists the best SHOWN_SCORES, highest first.
 */
public class RMSGameScores extends GameCanvas implements RecordComparator {

    private static final String STORE_NAME = "HighScores";
    private static final int SHOWN_SCORES = 10;
    private Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
    private Image bgImage, infoBar;
    private MIDlet midlet;
    private MainMenuScreen mmScreen;
    /**
     * Empty until the first showNotify, so a paint before then draws only the title.
     */
    private int[] scores = new int[0];

    public RMSGameScores(MIDlet midlet, MainMenuScreen mmScreen) {
        super(false);
        setFullScreenMode(true);
        this.midlet = midlet;
        this.mmScreen = mmScreen;
        try {
            bgImage = Image.createImage("/MENU_HIGHSCORES_BG.png");
            infoBar = Image.createImage("/MENU_INFO_BAR.png");
        } catch (IOException e) {
            System.out.println("Unable to locate or read .png file " + e.toString());
        }
    }

    public void addScore(int score) {
        try {
            // The true argument creates the store on first use; the store is closed after each
            // write.
            RecordStore store = RecordStore.openRecordStore(STORE_NAME, true);
            // The digits are stored as bytes in the platform's default encoding, so 130 becomes
            // the three bytes of "130".
            byte[] data = Integer.toString(score).getBytes();
            store.addRecord(data, 0, data.length);
            store.closeRecordStore();
        } catch (RecordStoreException e) {
            System.out.println("Unable to save the score " + e);
        }
    }

    /**
     * All stored scores, highest first.
     */
    int[] getScores() {
        try {
            RecordStore store = RecordStore.openRecordStore(STORE_NAME, true);
            // This passes no filter, this object as comparator, and no live updates, so the
            // enumeration is sorted once. For example, records 17, 130, 45 come back as 130, 45,
            // 17.
            RecordEnumeration records = store.enumerateRecords(null, this, false);
            int[] result = new int[records.numRecords()];
            for (int i = 0; i < result.length; i++) {
                result[i] = Integer.parseInt(new String(records.nextRecord()));
            }
            // destroy frees the enumeration before the store is closed.
            records.destroy();
            store.closeRecordStore();
            return result;
        } catch (RecordStoreException e) {
            System.out.println("Unable to read the scores " + e);
            // On a store error the list is empty and the screen shows only its title.
            return new int[0];
        }
    }

    public int compare(byte[] rec1, byte[] rec2) {
        int score1 = Integer.parseInt(new String(rec1));
        int score2 = Integer.parseInt(new String(rec2));
        if (score1 == score2) {
            return RecordComparator.EQUIVALENT;
        }
        // Returning PRECEDES for the larger score is what puts the highest first.
        return score1 > score2 ? RecordComparator.PRECEDES : RecordComparator.FOLLOWS;
    }

    protected void showNotify() {
        scores = getScores();
    }

    protected void keyPressed(int keyCode) {
        if (keyCode == 109
         || keyCode == Canvas.KEY_NUM0) {
            Display.getDisplay(midlet).setCurrent(mmScreen);
        }
    }

    public void paint(Graphics g) {
        g.drawImage(bgImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        g.drawImage(infoBar, 0, 304, Graphics.TOP | Graphics.LEFT);
        g.setColor(0xFFFFFF);
        g.setFont(font);
        g.drawString("HIGH SCORES", getWidth() / 2, 30, Graphics.TOP | Graphics.HCENTER);
        for (int i = 0; i < scores.length && i < SHOWN_SCORES; i++) {
            // Row i is numbered i + 1 and drawn 22 pixels below the one before it, starting from y
            // 70, so the tenth and last row lands at 268.
            g.drawString((i + 1) + ".  " + scores[i], getWidth() / 2, 70 + i * 22, Graphics.TOP | Graphics.HCENTER);
        }
    }
}
