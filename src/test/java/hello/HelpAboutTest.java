/*
 * Drives HelpScreen and AboutScreen in the emulator and reads back the strings their paint draws.
 * Help must page both by game keys and by taps just inside its arrow areas, and both screens must
 * return to the menu on key 0.
 */
package hello;

import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class HelpAboutTest {

    @Test
    public void helpTurnsSixPagesByKeysAndTapsWithTheGameName() throws Exception {
        HelpScreen help = (HelpScreen) Host.show(new HelpScreen(Host.midlet(), new MainMenuScreen(Host.midlet())));
        assertTrue(Host.text(help).startsWith("1/6\nHow to play\n"));
        Host.gameKey(help, Canvas.RIGHT);
        Host.gameKey(help, Canvas.RIGHT);
        String page3 = Host.text(help);
        // Page 3 must contain the game's name and not the literal text GAME_NAME.
        assertTrue(page3, page3.startsWith("3/6\n") && page3.contains("Jewel") && !page3.contains("GAME_NAME"));
        // From page 3, four taps on the right arrow end on page 6, so paging stops at the last
        // page.
        for (int i = 0; i < 4; i++) {
            Host.tap(HelpScreen.RIGHT_X_INITIAL + 10, HelpScreen.RIGHT_Y_INITIAL + 10);
        }
        assertTrue(Host.text(help).startsWith("6/6\n"));
        Host.tap(HelpScreen.LEFT_X_INITIAL + 10, HelpScreen.LEFT_Y_INITIAL + 10);
        // One tap and one key on the left each go back a page, so 6 becomes 4.
        Host.gameKey(help, Canvas.LEFT);
        assertTrue(Host.text(help).startsWith("4/6\n"));
        Host.key(Canvas.KEY_NUM0);
        Host.waitFor(MainMenuScreen.class);
    }

    @Test
    public void aboutShowsTheDescriptorsVendorNameAndVersion() throws Exception {
        AboutScreen about = (AboutScreen) Host.show(new AboutScreen(Host.midlet(), new MainMenuScreen(Host.midlet())));
        String text = Host.text(about);
        // Host loads the manifest as the descriptor, so these strings are the vendor, name and
        // version it holds.
        assertTrue(text, text.contains("Jewel Pairs developers\n") && text.contains("Jewel Pairs\n") && text.contains("1.0.0\n"));
        Host.key(Canvas.KEY_NUM0);
        Host.waitFor(MainMenuScreen.class);
    }
}
