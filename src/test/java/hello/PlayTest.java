/*
 * Plays the first level in the emulator by tapping cards, reading Board and its PairGenerator
 * through reflection and public fields. It checks a mismatch and its reset, a full win, and the
 * move to a larger level. It also checks that running out of time shows the final score and sends
 * it to the high-score list.
 */
package hello;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class PlayTest {

    private Board board;
    private PairGenerator game;

    private Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** Taps the right and lower part of the card, which must still turn that card. */
    private Piece tapCard(Piece card) throws Exception {
        // The tap lands 35 pixels past the cell's top-left corner, inside the cell.
        Host.tap(board.offset_x + card.x * Piece.cellw + 35, board.offset_y + card.y * Piece.cellh + 35);
        return card;
    }

    /** The card other than this one that holds its jewel. */
    private Piece twin(Piece card) {
        for (int i = 0; i < game.columns; i++) {
            for (int j = 0; j < game.rows; j++) {
                if (game.grid[i][j] != card && game.grid[i][j].value == card.value) {
                    return game.grid[i][j];
                }
            }
        }
        throw new AssertionError("no twin");
    }

    @Test
    public void aLevelIsPlayedThroughToTheNextLargerLevelAndTimeUpSavesTheScore() throws Exception {
        MainMenuScreen menu = (MainMenuScreen) Host.show(new MainMenuScreen(Host.midlet()));
        Host.tap(120, 110);
        board = (Board) Host.waitFor(Board.class);
        game = (PairGenerator) field(board, "pairGame");
        // The first level has 2 pairs, so 4 cards.
        assertEquals(2, game.getColumns() * game.getRows() / 2);

        Piece first = game.grid[0][0];
        // With two pairs in four cards, if grid[1][0] matches grid[0][0] then grid[0][1] cannot,
        // so other never matches first.
        Piece other = game.grid[0][0].value == game.grid[1][0].value ? game.grid[0][1] : game.grid[1][0];
        tapCard(first);
        assertTrue(first.selected && !first.show);
        tapCard(other);
        assertTrue(first.show && other.show);
        // The key must hide both mismatched cards and clear their selection. It must also leave
        // the player in the row other is not in, which is row 1 - other.y.
        Host.gameKey(board, other.y == 0 ? Canvas.UP : Canvas.DOWN);
        assertFalse(first.show || other.show || first.selected || other.selected);
        assertEquals(1 - other.y, game.getPlayerPosition()[1]);

        tapCard(first);
        tapCard(twin(first));
        tapCard(other);
        tapCard(twin(other));
        assertTrue(first.show && twin(first).show);
        // Two matched pairs must give STATE_WIN and a shown score of 2.
        assertEquals(PairGenerator.STATE_WIN, game.getState());
        assertTrue(Host.text(board).contains("Score 2\n"));

        Host.gameKey(board, Canvas.FIRE);
        Host.text(board);
        assertEquals(PairGenerator.STATE_PLAYING, game.getState());
        // Fire starts the next level with 2 by 3 = 6 cards.
        assertEquals(2 * 3, game.getColumns() * game.getRows());

        Field time = PairGenerator.class.getDeclaredField("time");
        time.setAccessible(true);
        // Setting the private time field to 1 and waiting 1.5 s must end the level in STATE_LOSE.
        time.setInt(game, 1);
        Thread.sleep(1500);
        assertEquals(PairGenerator.STATE_LOSE, game.getState());
        assertTrue(Host.text(board).contains("FINAL SCORE:2\n"));
        // Key 1 on the lost board must lead to the high-score screen, which must list the saved
        // score of 2.
        Host.key(Canvas.KEY_NUM1);
        assertTrue(Host.text((RMSGameScores) Host.waitFor(RMSGameScores.class)).contains(".  2\n"));
    }
}
