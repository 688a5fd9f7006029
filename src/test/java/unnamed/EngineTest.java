/*
 * Drives GameHistory the way the program does: it sets a game type, loads a position written as
 * the side to move followed by square#pieces entries, lists the legal moves through countMoves and
 * formatMove, plays one through the play helper and compares serializeBoard text before and after.
 * A move only changes the board once setMoveString has been followed by stepForward calls until it
 * reports the end, so every test finishes that loop before it reads the board. The search, the
 * move tree and undo/redo are checked on the same kind of object.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

// The rules of the game types, the search and the move tree, through GameHistory as the program uses it.
public class EngineTest {

	// plays a move step by step, as the board's animation does
	static void play(GamePosition game, String move) {
		// stepForward returns false while steps of the move remain, so the empty loop runs it
		// until the whole move is applied; a chain such as a1xc3xe5 therefore ends with the man on
		// e5.
		game.setMoveString(move);
		while (!game.stepForward())
			;
	}

	/**
	 * The game type is set before the board text is loaded, and a ParseException from loadBoard
	 * goes straight to the test.
	 */
	static GameHistory position(int gameType, String position) throws ParseException {
		final GameHistory game = new GameHistory();
		game.setGameType(gameType);
		game.loadBoard(position);
		return game;
	}

	@Test
	public void everyGameTypeOpensAndPlays() {
		// Types are numbered 1 to 31 here; each must open with at least one legal move, and
		// playing the first listed move must hand the turn to the other side.
		for (int type = 1; type <= 31; type++) {
			final GameHistory game = new GameHistory();
			game.setGameType(type);
			assertTrue("game type " + type, game.countMoves() > 0);
			// Types 2 and 6 are also held to their exact opening counts, 7 and 9 moves.
			if (type == 2 || type == 6)
				assertEquals(type == 2 ? 7 : 9, game.countMoves());
			final boolean white = game.isWhiteTurn();
			play(game, game.formatMove(0, false));
			assertEquals("game type " + type, !white, game.isWhiteTurn());
		}
	}

	@Test
	public void capturesAreForcedAndGoOn() throws ParseException {
		// The white man on a1 can jump b2 to c3 and then d4 to e5, so the only legal move is the
		// whole chain; formatMove with true writes just its first and last squares.
		final GameHistory game = position(2, "White a1#w b2#b d4#b h8#b");
		assertEquals(1, game.countMoves());
		assertEquals("a1xc3xe5", game.formatMove(0, false));
		assertEquals("a1xe5", game.formatMove(0, true));
		play(game, "a1xc3xe5");
		assertEquals("Black e5#w h8#b", game.serializeBoard());
	}

	@Test
	public void checkersCrowns() throws ParseException {
		final GameHistory game = new GameHistory();
		game.setGameType(4);
		// getLabel turns column and row indices into square names, so the white man starts on row
		// 6, one row short of row 7 where the only move takes it.
		game.loadBoard("White " + game.getLabel(0, 6) + "#w " + game.getLabel(7, 1) + "#b");
		play(game, game.formatMove(0, false));
		final CellState cell = new CellState();
		game.fillCellInfo(1, 7, cell);
		assertTrue(cell.white);
		// After the move the piece on (1, 7) is white and has the lowest flag bit set.
		assertEquals(1, cell.flags & 1);
	}

	@Test
	public void towerCaptureBuildsAStack() throws ParseException {
		// In type 1 the captured man stays on the board: e5 afterwards holds the white capturer
		// and the black man in one stack, written wb.
		final GameHistory game = position(1, "White c3#w d4#b h8#b");
		play(game, "c3xe5");
		assertEquals("Black e5#wb h8#b", game.serializeBoard());

		// A position with stacks that mix upper- and lower-case letters must be written back as
		// the same text.
		final String towers = "White c3#wbB e5#Bww";
		game.loadBoard(towers);
		assertEquals(towers, game.serializeBoard());
	}

	@Test
	public void cornersMoveOrthogonallyWithoutKings() {
		final GameHistory game = new GameHistory();
		// Type 19 has no promotion row, and every opening move keeps either the file letter or the
		// rank digit, so each runs along a row or a column.
		game.setGameType(19);
		assertFalse(game.hasPromotionRow());
		for (int i = 0; i < game.countMoves(); i++) {
			final String[] squares = game.formatMove(i, false).split("-");
			assertTrue(squares[0].charAt(0) == squares[1].charAt(0) || squares[0].charAt(1) == squares[1].charAt(1));
		}
	}

	@Test
	public void computerFindsALegalMove() throws InterruptedException {
		final GameHistory game = new GameHistory();
		final CountDownLatch done = new CountDownLatch(1);
		final ParallelSearch search = new ParallelSearch(new Runnable() {
			public void run() {
				done.countDown();
			}
		});
		// startSearch returns at once and the Runnable signals the end; the latch lets the test
		// wait up to 30 s, after which the best move must be a valid index into the current move
		// list.
		search.startSearch(game, 0, 0);
		assertTrue(done.await(30, TimeUnit.SECONDS));
		assertTrue(search.getBestMove() >= 0 && search.getBestMove() < game.countMoves());
	}

	@Test
	public void moveTreeIsWrittenBackUnchanged() throws ParseException {
		final GameHistory game = new GameHistory();
		// The initial position with Black to move, which is why the tree starts with 1. ... .
		final String start = game.serializeBoard().replaceFirst("White", "Black");
		final String text = "1. ... f6-g5 (1. ... f6-e5 {good} 2. c3-d4 *) 2. c3-d4 g5-h4! 3. b2-c3 *";
		game.loadTree(start, text);
		assertTrue(game.hasStartNode());
		// renderTree(false) must give back the variation in parentheses, the comment in braces and
		// the ! mark exactly as read.
		assertEquals(text, game.renderTree(false));
	}

	@Test
	public void playedMoveIsUndoneAndRedone() {
		final GameHistory game = new GameHistory();
		final String before = game.serializeBoard();
		// tryMove takes two board cells: (2, 2) selects c3, the second click on (3, 3) completes
		// c3-d4, which is only recorded in getMoveString until play applies it.
		assertEquals(MoveResult.NORMAL, game.tryMove(new Point(2, 2), false, true));
		game.tryMove(new Point(3, 3), false, true);
		assertEquals("c3-d4", game.getMoveString());
		play(game, game.getMoveString());
		final String after = game.serializeBoard();

		// undo must restore the exact text of the position before the move, and redo the text
		// after it.
		game.undo();
		assertEquals(before, game.serializeBoard());
		game.redo();
		assertEquals(after, game.serializeBoard());
	}
}
