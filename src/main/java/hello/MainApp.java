package hello;

import InneractiveSDK.IADView;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet: asks for analytics consent, with the CatchMe key from the descriptor, and the
 * prompt's answer leads on to the splash screen.
 */
public class MainApp extends MIDlet {

    public void startApp() {
        // The MIDP runtime calls startApp again after every pause, so the ad request and the
        // consent prompt repeat on each resume.
        IADView.displayInterstitialAd(this, new CustomAdListener(this));
        // getAppProperty gives null when the descriptor has no CatchMe-Key; the prompt gets that
        // null as it is.
        Display.getDisplay(this).setCurrent(new Prompt(this, getAppProperty("CatchMe-Key")).getDisplayable());
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    }
}
