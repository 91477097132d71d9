/*
 * Writes three scores through one RMSGameScores and reads them through a fresh one, so the list
 * must come from the record store.
 */
package hello;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class HighScoresTest {

    @Test
    public void scoresAreKeptInTheRecordStoreAndListedHighestFirst() throws Exception {
        MainMenuScreen menu = new MainMenuScreen(Host.midlet());
        RMSGameScores scores = new RMSGameScores(Host.midlet(), menu);
        scores.addScore(17);
        scores.addScore(130);
        scores.addScore(45);
        RMSGameScores shown = (RMSGameScores) Host.show(new RMSGameScores(Host.midlet(), menu));
        String text = Host.text(shown);
        // The store may hold scores from other tests, so only relative order is checked. The
        // leading space keeps " 17\n" from matching inside a longer number such as "117".
        assertTrue(text, text.indexOf(" 130\n") < text.indexOf(" 45\n"));
        assertTrue(text, text.indexOf(" 45\n") < text.indexOf(" 17\n"));
        assertTrue(text, text.indexOf(" 17\n") > 0);
    }
}
