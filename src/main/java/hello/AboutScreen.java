/*
 * Shows an About page over the shared menu artwork: the logo, a label panel with the vendor, name
 * and version read from the MIDlet's application properties, and a privacy policy button. Images
 * are loaded once in the constructor, and paint only draws them at fixed positions. Key code 109
 * or the 0 key returns to the main menu screen passed in. The 5 key, key code 103 or a tap in the
 * button's band opens the policy page through the MIDlet.
 */
package hello;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.midlet.MIDlet;

public class AboutScreen extends GameCanvas {

    private LayerManager layerManager = new LayerManager();
    private Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL);
    private Image bgImage
            ,logo
            ,infoBar
            ,aboutBG // background under labels
            ,policy // privacy policy button
            ;
    private MainMenuScreen mmScreen;
    private MIDlet midlet;
    private Sprite bgSprite;
    private static final String privacyURL = "http://www.gamemaker.example/privacypolicy.html";

    public AboutScreen(MIDlet midlet, MainMenuScreen mmScreen) {
        super(false);
        setFullScreenMode(true);
        this.midlet = midlet;
        this.mmScreen = mmScreen;
        // All five images load in one try block, so the first failing load skips every later image
        // and the sprite setup.
        try {
            //Menu background
            bgImage = Image.createImage("/MENU_HIGHSCORES_BG.png");
            //Common menu info bar
            infoBar = Image.createImage("/MENU_INFO_BAR.png");
            //Background under labels
            aboutBG = Image.createImage("/ABOUT_BG.png");
            logo = Image.createImage("/LOGO.png");
            //Privacy policy button
            policy = Image.createImage("/privacy_btn.png");
            bgSprite = new Sprite(bgImage);

            layerManager = new LayerManager();
            layerManager.append(bgSprite);
        } catch (Exception e) {
            System.out.println("Record Store Exception in the ctor." + e);
        }
    }

    protected void pointerPressed(int x, int y) {
        super.pointerPressed(x, y);
        // The band covers y 220 to 270 at any x; the button is drawn from y 250, so taps a little
        // above it also count.
        if (y >= 220 && y <= 270) {
            openPolicy();
        }
    }

    protected void keyPressed(int keyCode) {
        System.out.println("Main menu screen Pressed key " + keyCode);
        // Switches back to the menu instance given to the constructor, so no new menu is built.
        if (keyCode == 109
         || keyCode == Canvas.KEY_NUM0) {
            Display.getDisplay(midlet).setCurrent(mmScreen);
        } else if (keyCode == 103
                || keyCode == Canvas.KEY_NUM5) { // go to privacy policy
            openPolicy();
        }
    }

    public void paint(Graphics g) {
        // set background color
        g.setColor(0x2C1406);
        g.fillRect(0, 0, getWidth(), getHeight());
        //Draw background image
        g.drawImage(bgImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        g.drawImage(aboutBG,5, 120, Graphics.TOP | Graphics.LEFT);
        g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_LARGE));
        g.drawImage(logo,120, 20, Graphics.TOP | Graphics.HCENTER);
        //Paint common menu info bar
        g.drawImage(infoBar, 0, 304, Graphics.TOP | Graphics.LEFT);
        g.drawImage(policy, 30, 250, Graphics.TOP | Graphics.LEFT);
        g.setColor(0);
        g.setFont(font);
        g.drawString("Developer name:", 40, 130, Graphics.TOP | Graphics.LEFT);
        // getAppProperty reads these attributes from the application descriptor or manifest;
        // drawString rejects null, so each attribute must be defined.
        g.drawString(midlet.getAppProperty("MIDlet-Vendor"), 40, 145, Graphics.TOP | Graphics.LEFT);
        g.drawString("Application name:", 40, 165, Graphics.TOP | Graphics.LEFT);
        g.drawString(midlet.getAppProperty("MIDlet-Name"), 40, 180, Graphics.TOP | Graphics.LEFT);
        g.drawString("Application version:", 40, 200, Graphics.TOP | Graphics.LEFT);
        g.drawString(midlet.getAppProperty("MIDlet-Version"), 40, 215, Graphics.TOP | Graphics.LEFT);
    }

    private void openPolicy() {
        try {
            // platformRequest hands the page to the device's browser or other handler; a
            // ConnectionNotFoundException or any other failure is only printed and the screen
            // stays as it is.
            midlet.platformRequest(privacyURL);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
