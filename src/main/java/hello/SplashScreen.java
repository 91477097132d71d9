/*
 * Shows the background with a centred logo, then replaces itself with a new MainMenuScreen. This
 * happens when a one-shot timer fires SPLASH_TIME ms after the screen is shown, or on the first
 * key or tap. The timer task runs on the Timer's own thread.
 */
package hello;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * Logo on the menu background; opens the main menu after SPLASH_TIME milliseconds, or at once on
 * a key or a tap.
 */
public class SplashScreen extends GameCanvas {

    private static final int SPLASH_TIME = 2000;
    private MainApp midlet;
    private Image bgImage, logo;
    private Timer timer = new Timer();

    public SplashScreen(MainApp midlet) {
        super(false);
        setFullScreenMode(true);
        this.midlet = midlet;
        try {
            bgImage = Image.createImage("/MENU_HIGHSCORES_BG.png");
            logo = Image.createImage("/LOGO.png");
        } catch (IOException e) {
            System.out.println("Unable to locate or read .png file " + e.toString());
        }
    }

    protected void showNotify() {
        timer.schedule(new TimerTask() {
            public void run() {
                showMenu();
            }
        }, SPLASH_TIME);
    }

    private void showMenu() {
        // Cancelling first stops the pending task, so a key or tap before 2000 ms does not also
        // open a second menu when the timer would have fired.
        timer.cancel();
        Display.getDisplay(midlet).setCurrent(new MainMenuScreen(midlet));
    }

    protected void keyPressed(int keyCode) {
        showMenu();
    }

    protected void pointerPressed(int x, int y) {
        showMenu();
    }

    public void paint(Graphics g) {
        g.drawImage(bgImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        g.drawImage(logo, getWidth() / 2, getHeight() / 2, Graphics.VCENTER | Graphics.HCENTER);
    }
}
