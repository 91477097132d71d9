/*
 * Opens each of the first five menu items, first by a key and then by a tap, and returns with key
 * 0 each time. Exit is left out because it destroys the MIDlet.
 */
package hello;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class MenuTest {

    private static final Class[] OPENS = {Board.class, RMSGameScores.class, OptionsScreen.class, HelpScreen.class, AboutScreen.class};

    @Test
    public void itemsOpenTheirScreensByKeysAndTapsAndKeyZeroComesBack() throws Exception {
        MainMenuScreen menu = (MainMenuScreen) Host.show(new MainMenuScreen(Host.midlet()));
        for (int i = 0; i < OPENS.length; i++) {
            if (i > 0) {
                Host.gameKey(menu, Canvas.DOWN);
            }
            Host.gameKey(menu, Canvas.FIRE);
            Host.waitFor(OPENS[i]);
            Host.key(Canvas.KEY_NUM0);
            Host.waitFor(MainMenuScreen.class);
            // The y value 110 + 30i is 10 pixels into item i's band; for i = 4, (230 - 100) / 30 =
            // 4. The tap also sets selected to i, so the next DOWN reaches i + 1.
            Host.tap(120, 110 + i * 30);
            Host.waitFor(OPENS[i]);
            Host.key(Canvas.KEY_NUM0);
            Host.waitFor(MainMenuScreen.class);
        }
    }
}
