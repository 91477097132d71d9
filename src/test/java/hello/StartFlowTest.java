/*
 * Runs the start prompt's two answers from startApp on the shared MIDlet and checks the static
 * analytics flag each answer leaves. It then toggles that flag on the options screen.
 */
package hello;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class StartFlowTest {

    @Test
    public void yesStartsAnalyticsAndOpensSplashThenMenu() throws Exception {
        Host.midlet().startApp();
        Host.waitFor(Alert.class);
        Host.softKey("Yes");
        Host.waitFor(SplashScreen.class);
        assertTrue(OptionsScreen.getAnalyticsState());
        // Host.waitFor allows five seconds, which is enough for the 2000 ms splash timer to open
        // the menu.
        Host.waitFor(MainMenuScreen.class);
    }

    @Test
    public void noSwitchesAnalyticsOffAndSaysSoBeforeSplash() throws Exception {
        Host.midlet().startApp();
        Host.waitFor(Alert.class);
        Host.softKey("No");
        // A No leads to a second alert whose text must say analytics are off, and only its OK
        // reaches the splash.
        Alert told = (Alert) Host.waitFor(Alert.class);
        assertEquals("Analytics have been switched off", told.getString());
        assertFalse(OptionsScreen.getAnalyticsState());
        Host.softKey("OK");
        Host.waitFor(SplashScreen.class);
        Host.waitFor(MainMenuScreen.class);
    }

    @Test
    public void optionsShowAndSwitchAnalytics() throws Exception {
        MainMenuScreen menu = new MainMenuScreen(Host.midlet());
        OptionsScreen.setAnalyticsState(false);
        OptionsScreen options = (OptionsScreen) Host.show(new OptionsScreen(Host.midlet(), menu));
        assertTrue(Host.text(options).contains("Analytics: OFF"));
        Host.gameKey(options, Canvas.FIRE);
        assertTrue(Host.text(options).contains("Analytics: ON"));
        // The tap toggles the flag whatever its position, turning ON back to OFF.
        Host.tap(120, 140);
        assertFalse(OptionsScreen.getAnalyticsState());
        Host.key(Canvas.KEY_NUM0);
        Host.waitFor(MainMenuScreen.class);
    }
}
