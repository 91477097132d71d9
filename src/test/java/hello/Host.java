package hello;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.game.GameCanvas;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.j2se.J2SEDisplayGraphics;
import org.microemu.device.ui.CommandUI;

/**
 * Starts the game once in MicroEmulator without a window, on the large touch device with the
 * jar's descriptor, and works it as a user would: keys, taps, soft keys and what the screen shows.
 */
final class Host {

    /**
     * One MIDlet for the whole JVM. Static state such as the analytics setting and the record
     * store carries over from test to test.
     */
    private static MainApp midlet;

    /**
     * synchronized so that concurrent first calls start the emulator only once.
     */
    static synchronized MainApp midlet() {
        if (midlet == null) {
            // The descriptor properties, such as CatchMe-Key and the vendor, are read from
            // MANIFEST.MF.
            Headless.main(new String[]{"--usesystemclassloader", "--device", "org/microemu/device/large/device.xml",
                "--propertiesjad", "src/main/manifest/MANIFEST.MF", "hello.MainApp"});
            midlet = (MainApp) MIDletBridge.getCurrentMIDlet();
        }
        return midlet;
    }

    private static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess(midlet()).getDisplayAccess();
    }

    /** Waits up to five seconds for a screen of that type to be the current one. */
    static Displayable waitFor(Class type) throws InterruptedException {
        // 100 polls of 50 ms each make the five seconds.
        for (int i = 0; i < 100; i++) {
            Displayable current = Display.getDisplay(midlet()).getCurrent();
            if (type.isInstance(current)) {
                return current;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("not shown: " + type.getName() + ", but " + Display.getDisplay(midlet()).getCurrent());
    }

    static Displayable show(Displayable screen) throws InterruptedException {
        Display.getDisplay(midlet()).setCurrent(screen);
        // setCurrent may take effect later, so this waits for the screen's own class.
        return waitFor(screen.getClass());
    }

    static void key(int keyCode) throws InterruptedException {
        // Press and release are both sent; the 100 ms pause lets the screen handle them before the
        // test checks the effect.
        display().keyPressed(keyCode);
        display().keyReleased(keyCode);
        Thread.sleep(100);
    }

    static void gameKey(Canvas canvas, int gameAction) throws InterruptedException {
        // The canvas maps the game action to a key code, so this works with any device key layout.
        key(canvas.getKeyCode(gameAction));
    }

    static void tap(int x, int y) throws InterruptedException {
        display().pointerPressed(x, y);
        display().pointerReleased(x, y);
        Thread.sleep(100);
    }

    /** Presses the soft key of the current screen that carries this label. */
    static void softKey(String label) throws InterruptedException {
        Displayable current = display().getCurrent();
        // The first soft key whose label matches exactly is used.
        for (Object ui : display().getCurrentUI().getCommandsUI()) {
            Command command = ((CommandUI) ui).getCommand();
            if (command.getLabel().equals(label)) {
                display().commandAction(command, current);
                Thread.sleep(100);
                return;
            }
        }
        throw new AssertionError("no soft key " + label);
    }

    /** The strings that a paint of this canvas draws, one a line. */
    static String text(GameCanvas canvas) {
        final StringBuffer text = new StringBuffer();
        // A 240 by 320 offscreen image with a full clip, so paint runs as it would on the device
        // screen. Only strings are recorded.
        Graphics2D screen = new BufferedImage(240, 320, BufferedImage.TYPE_INT_RGB).createGraphics();
        screen.setClip(0, 0, 240, 320);
        canvas.paint(new J2SEDisplayGraphics(screen, null) {
            public void drawString(String str, int x, int y, int anchor) {
                // One line per drawString, in drawing order, so tests can match "text\n".
                text.append(str).append('\n');
                super.drawString(str, x, y, anchor);
            }
        });
        return text.toString();
    }
}
