package hello;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;

/**
 * Holds one level of the pairs game: the card layout, the player's cursor, the two picks being
 * compared and a countdown that ticks once a second.
 */
public class PairGenerator {
	private final Board parent;
	public int columns = 2, rows = 2;
	public Piece grid[][];
	private boolean showing = false;
	// states
	private int state = 0;

	private int solvedPairs = 0;
	
	// board initialization
	private int board[][];
	private int playerPosition[] = new int[2];
	/**
	 * firstChoice[0] == -1 means nothing is picked; only index 0 is used as that flag.
	 */
	private int firstChoice[] = new int[2]; // stores x,y coordinates
	private int secondChoice[] = new int[2]; // stores x,y coordinates
	private Timer timer;
	private GameTimerTask gameTimerTask;
	private int time = 0;

	private int level = 1;

	public static final int MAX_CARDS = 15; // max number of pairs on the board

	public static final int STATE_WIN = 1;
	public static final int STATE_LOSE = 2;
	public static final int STATE_END_GAME = 3;
	public static final int STATE_PLAYING = 4;
	public static final int STATE_ADVERTISEMENT = 99;

	private static final int UP = Canvas.UP;
	private static final int DOWN = Canvas.DOWN;
	private static final int LEFT = Canvas.LEFT;
	private static final int RIGHT = Canvas.RIGHT;

	/**
	 * Starting from 2x2, levelUp runs level times, so the level field ends at level + 1; level 1
	 * gives a 2-column, 3-row board.
	 */
	public PairGenerator(int level, Board parent) {
		this.parent = parent;
		this.state = STATE_PLAYING;

		for (int i = 0; i < level; i++) {
			levelUp();
		}

		createBoard();

		// Seconds; STATE_LOSE is set on the tick that takes the count to zero, the 300th.
		time = 300;
		gameTimerTask = new GameTimerTask(this);
		timer = new Timer();
		// The first tick comes after one second, then one every second; ticks only count down
		// while the task is running.
		timer.schedule(gameTimerTask, 1000L, 1000L);
		startTimer();
	}

	private void pauseTimer() {
		gameTimerTask.setRunning(false);
	}

	private void startTimer() {
		gameTimerTask.setRunning(true);
	}

	/**
	 * Stops the countdown for good, for a game that is left before it ends.
	 */
	public void cancelTimer() {
		timer.cancel();
	}

	private void createBoard() {
		String stringBoard = "";
		// generate a new random board.
		board = new int[columns][];
		grid = new Piece[columns][];

		for (int i = 0; i < columns; i++) {
			board[i] = new int[rows];
			grid[i] = new Piece[rows];
		}

		// given a size of board size
		// easily find out what has to be replaced.
		Vector pairs = new Vector();
		Random rand = new Random();
		// Value i/2 goes in twice, each time at a random spot among the i elements already there,
		// so each pair id 0..n/2-1 appears exactly twice; a 2x3 board holds 0,0,1,1,2,2 in random
		// order.
		for (int i = 0; i < columns * rows; i++) {
			// add new pair inside using i/2 insert at random place inside
			int index = rand.nextInt(i + 1);
			pairs.insertElementAt(new Integer(i / 2), index);
			System.out.println("Just inserted " + (i / 2) + " at " + index);
		}

		for (int i = 0; i < columns; i++) {
			for (int j = 0; j < rows; j++) {
				// add to pair generator
				board[i][j] = ((Integer) pairs.lastElement()).intValue();
				grid[i][j] = new Piece("" + board[i][j], i * j + j, i, j, true);
				pairs.removeElementAt(pairs.size() - 1);
				stringBoard += "|" + board[i][j];
			}
			stringBoard += "\n";
		}
		System.out.println(stringBoard);
		// No first pick on a fresh board.
		firstChoice[0] = -1;
	}

	public synchronized void nextLevel() {
		this.state = STATE_PLAYING;

		// levelUp may switch the state to STATE_END_GAME after it was set to playing above.
		levelUp();
		createBoard();
		showing = false;

		// firstTime is true because the new grid has no marked cell to clear.
		setPlayerPosition(0, 0, true);

		this.solvedPairs = 0;

		// Time is not reset here; the countdown resumes from what was left of the previous level.
		startTimer();
	}

	/**
	 * Grows the side that is not longer; if that makes the card count odd, it grows the other side
	 * instead, which always gives an even count. As columns x rows: 2x2, 2x3, 2x4, 3x4, 4x4, 4x5,
	 * 4x6, 5x6 (15 pairs); the next step gives 36 cards, over MAX_CARDS pairs, and ends the game.
	 */
	private void levelUp() {
		level++;
		if (rows <= columns) {
			rows++;
			if (columns * rows % 2 != 0) {
				rows--;
				columns++; // should be ok now
			}
		} else {
			columns++;
			if (rows * columns % 2 != 0) {
				columns--;
				rows++; // should be ok now
			}
		}

		if (columns * rows % 2 != 0 || columns * rows/2 > MAX_CARDS) {
			// END THE GAME
			this.state = STATE_END_GAME;
			timer.cancel();
		}
	}

	public boolean setFirstChoice(int values[]) {
		return this.setFirstChoice(values[0], values[1]);
	}

	/**
	 * Keeps the caller's array itself, so later moves write into it.
	 */
	public void setPlayerPosition(int[] playerPosition) {
		this.playerPosition = playerPosition;
	}

	// handles a click on the board at the x,y coords
	public synchronized boolean setFirstChoice(int x, int y) {
		boolean ret=false;
		// A pair left face up by the previous click is resolved before this click counts.
		if (showing) {
			hidePieces();
			System.out.println("Grid is showing");
		}

		if (!grid[x][y].isShowing()) {
			System.out.println("Grid is not showing, playing");
			System.out.println("Click - "+x+","+y);
			if (firstChoice[0] != -1 && (firstChoice[0] == x)
					&& (firstChoice[1] == y)) {
				System.out.println("Same thing clicked");
				// clicked on same thing as before, so make as not selected
				firstChoice[0] = -1;
				toggleChosen(x, y);
			} else if (firstChoice[0] == -1) {
				// first click
				System.out.println("1st click");
				firstChoice[0] = x;
				firstChoice[1] = y;
				toggleChosen(x, y);
			} else {
				SoundEffects.playSound("show.mp3");
				System.out.println("2nd click");
				// second choice
				secondChoice[0] = x;
				secondChoice[1] = y;
				toggleChosen(x, y); // hide selection

				// Both picks stay face up until the next click or move calls hidePieces.
				toggleShowChoices(); // unhide the 2 choices
				showing = true;
				// check if the pair is valid or not
				ret = checkPairs();
			}
		}else System.out.println("Grid is showing");
		return ret;
	}

	/**
	 * Compares the two picks by card value; a win pauses rather than cancels the timer so
	 * nextLevel can resume it. The last pair found after time ran out is no win.
	 */
	private boolean checkPairs() {
		boolean ret=false;
		// if firstChoice matches second choice
		if (board[firstChoice[0]][firstChoice[1]] == board[secondChoice[0]][secondChoice[1]]) {
			solvedPairs += 1;
			ret=true;
			if (solvedPairs == (rows * columns) / 2 && state == STATE_PLAYING) {
				this.state = STATE_WIN;
				pauseTimer();
			}
		}
		return ret;
	}

	private void toggleChosen(int x, int y) {
		grid[x][y].selected = !grid[x][y].selected;
	}

	private void toggleShowChoices() {
		grid[firstChoice[0]][firstChoice[1]].show = !grid[firstChoice[0]][firstChoice[1]].show;
		grid[secondChoice[0]][secondChoice[1]].show = !grid[secondChoice[0]][secondChoice[1]].show;
	}

	/**
	 * With firstTime false, the marker is taken off the old cell before it is put on the new one.
	 */
	public void setPlayerPosition(int x, int y, boolean firstTime) {
		if (!firstTime)
			reverseGridPiece();
		playerPosition[0] = x;
		playerPosition[1] = y;
		reverseGridPiece();
	}

	/**
	 * Pieces start with the selector off, so each toggle marks or unmarks the cursor cell.
	 */
	private void reverseGridPiece() {
		grid[playerPosition[0]][playerPosition[1]].selector_off = !grid[playerPosition[0]][playerPosition[1]].selector_off;
	}

	public void setPlayer(int x, int y) {
		// determine where the touch took place with the cell grid
		System.out.println("Setting player at "+x+","+y);
		System.out.println("That is "+Piece.getPieceColumn(x)+","+Piece.getPieceRow(y));
		int piece_x = Piece.getPieceColumn(x);
		int piece_y = Piece.getPieceRow(y);
		// Touches outside the grid are ignored.
		if (piece_x >=0 && piece_x<columns && piece_y >= 0 && piece_y<rows)
			setPlayerPosition(piece_x, piece_y, false);
	}

	// clears both choices; turns the two pieces back over
	// unless they are a matching pair.
	public void hidePieces() {
		// Needs both picks set. Matched pieces stay face up; a mismatch turns both back and clears
		// their selected flags.
		if (board[firstChoice[0]][firstChoice[1]] == board[secondChoice[0]][secondChoice[1]]) {
			firstChoice[0] = -1;
			secondChoice[0] = -1;
		} else {
			SoundEffects.playSound("hide.mp3");
			toggleShowChoices(); // hide pictures, does not hide selector
			// hide selector
			toggleChosen(firstChoice[0], firstChoice[1]);
			toggleChosen(secondChoice[0], secondChoice[1]);

			firstChoice[0] = -1;
			secondChoice[0] = -1;
		}

		showing = false;

	}

	public void movePlayer(int where) {
		// The old cell is unmarked before the move and the new one marked at the end.
		reverseGridPiece();
		if (showing) {
			hidePieces();
		}
		showing = false;
		// switch players position on the grid
		switch (where) {
		case UP:
			playerPosition[1] -= 1;
			break;
		case DOWN:
			playerPosition[1] += 1;
			break;
		case LEFT:
			playerPosition[0] -= 1;
			break;
		case RIGHT:
			playerPosition[0] += 1;
			break;
		}

		// Moves wrap around: left from column 0 lands in column columns-1, and down from the last
		// row returns to row 0.
		if (playerPosition[0] < 0)
			playerPosition[0] = columns - 1;

		if (playerPosition[0] >= columns)
			playerPosition[0] = 0;

		if (playerPosition[1] < 0)
			playerPosition[1] = rows - 1;

		if (playerPosition[1] >= rows)
			playerPosition[1] = 0;

		reverseGridPiece();
	}

	public int[] getFirstChoice() {
		return firstChoice;
	}

	public int[] getPlayerPosition() {
		return playerPosition;
	}


	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getColumns() {
		return columns;
	}

	public int getRows() {
		return rows;
	}

	public int getTime() {
		return time;
	}

	public int getLevel() {
		return level;
	}



	private static class GameTimerTask extends TimerTask {
		private boolean running;
		private final PairGenerator generator;

		private GameTimerTask(PairGenerator generator) {
			this.generator = generator;
			running = false;
		}

		public boolean isRunning() {
			return running;
		}

		public void setRunning(boolean running) {
			this.running = running;
		}

		/**
		 * Cancelling the Timer stops every later tick, so after a loss startTimer cannot restart
		 * the countdown. A tick holds the generator's lock, as clicks and nextLevel do, so
		 * neither runs in the middle of the other.
		 */
		public final void run() {
			synchronized (generator) {
				if (running) {
					generator.time--;
					if (generator.time<=0){
						generator.setState(STATE_LOSE);
						generator.timer.cancel();
					}
						
					generator.parent.repaint();
				}
			}
		}
	}
}
