package hello;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

/**
 * Black screen shown when analytics are declined; once shown, it tells the user they are off.
 */
public class BlackCanvas extends Canvas {

    private MainApp midlet;

    public BlackCanvas(MainApp midlet) {
        this.midlet = midlet;
        // Full screen also hides any soft keys, so this canvas offers no command of its own.
        setFullScreenMode(true);
    }

    /**
     * As soon as this canvas becomes current it hands the screen to the PromptOK message, so the
     * black fill shows only briefly.
     */
    protected void showNotify() {
        Display.getDisplay(midlet).setCurrent(new PromptOK(midlet).getDisplayable());
    }

    protected void paint(Graphics g) {
        g.setColor(0);
        g.fillRect(0, 0, getWidth(), getHeight());
    }
}
