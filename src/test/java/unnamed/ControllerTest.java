/*
 * Drives the single AppContext as the windows do, each command passing through
 * SwingUtilities.invokeAndWait, and checks the board, the game record and the state that follow.
 * AppContext and Settings are singletons shared by all tests, so each test sets up its own game
 * first with NEW_GAME or SET_PDN_GAME. Zero delays and difficulty let the computer's answer and
 * the move steps finish quickly, and waitFor polls for the state they end in.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.awt.image.BufferedImage;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

// The commands of AppContext, run on the event thread as the windows run them.
public class ControllerTest {

	@BeforeClass
	public static void loadSkins() throws Exception {
		StartLoadingTest.loadResources();
		// getRenderer looks its skin up by theme name, so both themes the skin test switches
		// between are registered once.
		for (final String name : new String[] { ".default.", ".wood." })
			if (SkinRegistry.getSkin(name) == null)
				SkinRegistry.register(name, new Skin(SkinLoader.loadBuiltinSkin(name), 0, 6, 7, null, null, null, 0));
		final Settings settings = Settings.getInstance();
		settings.setMoveDelay(0);
		settings.setPauseDelay(0);
		settings.setDifficulty(0);
	}

	/**
	 * invokeAndWait runs the FutureTask and waits for it; get then returns the task's value or
	 * rethrows its exception wrapped in an ExecutionException.
	 */
	static <T> T onEventThread(Callable<T> task) throws Exception {
		final FutureTask<T> future = new FutureTask<T>(task);
		SwingUtilities.invokeAndWait(future);
		return future.get();
	}

	static ParseException execute(final GameCommand command, final Object argument) throws Exception {
		return onEventThread(new Callable<ParseException>() {
			public ParseException call() {
				return AppContext.getInstance().execute(command, argument);
			}
		});
	}

	/**
	 * Moves end on timers and the computer searches off the event thread, so this polls up to 200
	 * times 100 ms, 20 seconds, before the assertion fails.
	 */
	static void waitFor(GameState state) throws Exception {
		for (int i = 0; i < 200 && AppContext.getInstance().getState() != state; i++)
			Thread.sleep(100);
		assertEquals(state, AppContext.getInstance().getState());
	}

	static void newGame(int type, PlayerMode mode) throws Exception {
		// The settings come first, as NEW_GAME takes the game type and the player mode from them.
		Settings.getInstance().setGameType(type);
		Settings.getInstance().setPlayerMode(mode);
		execute(GameCommand.NEW_GAME, null);
	}

	@Test
	public void newGameIsOfTheChosenType() throws Exception {
		newGame(6, PlayerMode.TWO_PLAYERS);
		final GameHistory board = AppContext.getInstance().getBoard();
		assertEquals(10, board.getColumns());
		assertEquals(9, board.countMoves());
		assertEquals(6, AppContext.getInstance().getGame().getGameType());
		final BufferedImage image = onEventThread(new Callable<BufferedImage>() {
			public BufferedImage call() {
				return AppContext.getInstance().getBoardImage();
			}
		});
		final int cell = AppContext.getInstance().getRenderer().theme.cellSize.first;
		assertEquals(10 * cell, image.getWidth());
		assertEquals(10 * cell, image.getHeight());
	}

	@Test
	public void enteredMoveIsAnsweredByTheComputer() throws Exception {
		newGame(2, PlayerMode.PLAYER_WHITE);
		// The second click completes the move, made after a zero pause; the computer then answers
		// for Black, so the index is 2 once the state is back to MAN.
		execute(GameCommand.ADD_POINTER, new Point(2, 2));
		execute(GameCommand.ADD_POINTER, new Point(3, 3));
		waitFor(GameState.MAN);
		final GameHistory board = AppContext.getInstance().getBoard();
		assertEquals(2, board.getCurrentIndex());
		assertTrue(AppContext.getInstance().getGame().getMovetext().startsWith("1. c3-d4 "));

		// Going back two moves undoes both, giving the same position as a new GameHistory; one
		// step forward replays c3-d4, leaving a white man on d4.
		execute(GameCommand.HISTORY_MOVE, Integer.valueOf(-2));
		assertEquals(0, board.getCurrentIndex());
		assertEquals(new GameHistory().serializeBoard(), board.serializeBoard());
		execute(GameCommand.HISTORY_MOVE, Integer.valueOf(1));
		assertEquals(1, board.getCurrentIndex());
		assertTrue(board.serializeBoard().contains(" d4#w"));
	}

	@Test
	public void positionEditsAreCheckedAndTaken() throws Exception {
		newGame(2, PlayerMode.TWO_PLAYERS);
		// On the start position this edit of point (4, 4) is refused with error code 1.
		final ParseException refused = execute(GameCommand.CHANGE_POSITION, new GameAction(new Point(4, 4), new CellState(true)));
		assertNotNull(refused);
		assertEquals(1, refused.getCode());

		final Game over = new Game();
		over.setGameType(2);
		over.getTags().put("FEN", "White h8#b");
		over.setMoveText("0-1");
		// The loaded game has a result, so nextTurn sets the state to FINISHED.
		assertNull(execute(GameCommand.SET_PDN_GAME, over));
		assertEquals(GameState.FINISHED, AppContext.getInstance().getState());

		execute(GameCommand.CHANGE_POSITION, new GameAction(GameActionType.CLEAR));
		// On the cleared board the points (4, 4) and (3, 5) are e5 and d6; with Black to move the
		// FEN tag lists both.
		assertNull(execute(GameCommand.CHANGE_POSITION, new GameAction(new Point(4, 4), new CellState(true))));
		assertNull(execute(GameCommand.CHANGE_POSITION, new GameAction(new Point(3, 5), new CellState(false))));
		execute(GameCommand.CHANGE_POSITION, new GameAction(Boolean.FALSE));
		assertEquals("Black e5#w d6#b", AppContext.getInstance().getGame().getTags().get("FEN"));
		assertEquals(1, AppContext.getInstance().getBoard().countMoves());
		// the edited position of a finished game is played on
		assertEquals(GameState.MAN, AppContext.getInstance().getState());
		// CHANGE_POSITION restarted the game in state MAN; after d6xf4 the game is over at index
		// 1.
		execute(GameCommand.MAKE_MOVE, "d6xf4");
		waitFor(GameState.FINISHED);
		assertEquals(1, AppContext.getInstance().getBoard().getCurrentIndex());
	}

	@Test
	public void pdnGameIsCopiedToTheBoard() throws Exception {
		Settings.getInstance().setPlayerMode(PlayerMode.TWO_PLAYERS);
		final Game game = new Game();
		game.setGameType(4);
		game.getTags().put("White", "Ivanov");
		game.setMoveText("1. 9-13 22-18 2. 10-15 {open} *");
		game.parse();
		// SET_PDN_GAME copies the game, so the board's Game is a separate object with the same
		// tags and moves.
		assertNull(execute(GameCommand.SET_PDN_GAME, game));
		final Game back = AppContext.getInstance().getGame();
		assertNotSame(game, back);
		assertEquals("1. 9-13 22-18 2. 10-15 {open} *", back.getMovetext());
		assertEquals(4, back.getGameType());
		assertEquals(4, AppContext.getInstance().getBoard().getGameType());

		// the game it came from, in the games database, stays as it was while the board plays on
		execute(GameCommand.HISTORY_MOVE, Integer.valueOf(3));
		execute(GameCommand.MAKE_MOVE, AppContext.getInstance().getBoard().formatMove(0, false));
		waitFor(GameState.MAN);
		assertEquals(4, AppContext.getInstance().getBoard().getCurrentIndex());
		assertFalse(AppContext.getInstance().getGame().getMovetext().equals(game.getMovetext()));
		assertEquals("1. 9-13 22-18 2. 10-15 {open} *", game.getMovetext());
		assertEquals("*", game.getTags().get("Result"));
	}

	@Test
	public void changedSkinIsAppliedThroughTheSettingsSnapshot() throws Exception {
		final int[] flags = new int[1];
		// refreshFlags collects every broadcast flag; the window is unregistered in the finally
		// block so it does not outlive the test.
		final ManagedWindow window = onEventThread(new Callable<ManagedWindow>() {
			public ManagedWindow call() {
				AppContext.getInstance();
				return new ManagedWindow() {
					protected void localizeLabels() {
					}

					protected void refreshFlags(int f) {
						flags[0] |= f;
					}
				};
			}
		});
		try {
			final Settings settings = Settings.getInstance();
			// A changed theme sets flag 4 in the broadcast; the second UPDATE_SETTINGS, with
			// nothing changed since the snapshot, leaves it clear.
			settings.setTheme(".wood.".equals(settings.theme) ? ".default." : ".wood.");
			execute(GameCommand.UPDATE_SETTINGS, null);
			assertEquals(4, flags[0] & 4);
			assertSame(SkinRegistry.getSkin(settings.theme), AppContext.getInstance().getRenderer().theme);
			flags[0] = 0;
			execute(GameCommand.UPDATE_SETTINGS, null);
			assertEquals(0, flags[0] & 4);
		} finally {
			onEventThread(new Callable<Object>() {
				public Object call() {
					window.unregister();
					return null;
				}
			});
		}
	}
}
