/*
 * Shows and toggles one static analytics flag over the menu background, and returns to the menu
 * instance it was built with. Because the flag is static, every OptionsScreen and any caller of
 * setAnalyticsState or getAnalyticsState see the same value. The start-flow test expects a Yes at
 * the start prompt to leave it true.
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

/**
 * Options screen: shows the analytics setting that the start prompt chose; fire or a tap switches
 * it, key 109 or 0 returns to the main menu.
 */
public class OptionsScreen extends GameCanvas {

    /**
     * Starts false until set; toggling it here changes it for the whole program, not just for this
     * screen.
     */
    private static boolean analyticsState;
    private Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
    private Image bgImage, infoBar;
    private MIDlet midlet;
    private MainMenuScreen mmScreen;

    public OptionsScreen(MIDlet midlet, MainMenuScreen mmScreen) {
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

    public static void setAnalyticsState(boolean on) {
        analyticsState = on;
    }

    public static boolean getAnalyticsState() {
        return analyticsState;
    }

    protected void keyPressed(int keyCode) {
        // Key code 109 and the 0 key are checked by raw code before the game-action test, so they
        // go back even if they also map to an action.
        if (keyCode == 109
         || keyCode == Canvas.KEY_NUM0) {
            Display.getDisplay(midlet).setCurrent(mmScreen);
        } else if (getGameAction(keyCode) == Canvas.FIRE) {
            analyticsState = !analyticsState;
            repaint();
        }
    }

    /**
     * Any tap anywhere toggles the flag; the position is not checked.
     */
    protected void pointerPressed(int x, int y) {
        analyticsState = !analyticsState;
        repaint();
    }

    public void paint(Graphics g) {
        g.drawImage(bgImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        g.drawImage(infoBar, 0, 304, Graphics.TOP | Graphics.LEFT);
        g.setColor(0xFFFFFF);
        g.setFont(font);
        g.drawString("OPTIONS", getWidth() / 2, 60, Graphics.TOP | Graphics.HCENTER);
        g.drawString("Analytics: " + (analyticsState ? "ON" : "OFF"), getWidth() / 2, 140, Graphics.TOP | Graphics.HCENTER);
        g.drawString("Fire or tap to switch", getWidth() / 2, 180, Graphics.TOP | Graphics.HCENTER);
        g.drawString("0: back to menu", getWidth() / 2, 260, Graphics.TOP | Graphics.HCENTER);
    }
}
