package unnamed;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

// The state of the program: the one game on the board, its PDN record, whose move it is, and the
// commands that change them. Every member runs on the event thread.
public final class AppContext {

	/*----------------------------- VARIABLES -----------------------------*/

	private static AppContext instance;

	/**
	 * The history holds the position and the move tree; game only carries the tags, refreshed from
	 * it by getGame.
	 */
	private final GameHistory history = new GameHistory();
	private Game game;
	private GameState state = GameState.MAN;
	private final SettingsSnapshot snapshot = new SettingsSnapshot();

	// counts the searches, so that the answer of a stopped one is dropped
	private volatile int searchCount;
	/**
	 * Called on the search's thread when a search ends. The count is read there, and on the event
	 * thread the answer is used only if no newer search began and the computer is still to move.
	 */
	private final ParallelSearch search = new ParallelSearch(new Runnable() {
		public void run() {
			final int count = searchCount;
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					if (count == searchCount && state == GameState.COMPUTER)
						computerMoved();
				}
			});
		}
	});

	// runs the pause before a move and the steps of its animation
	private final Timer timer = new Timer(0, new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			step();
		}
	});
	private boolean animating;
	// the move being made, in full, and whether the opponent on the internet made it
	private String movingText;
	private boolean remoteMove;

	/*----------------------------- PUBLIC -----------------------------*/

	public static synchronized AppContext getInstance() {
		// Created on first use; synchronized so that two threads cannot make two instances.
		return instance == null ? (instance = new AppContext()) : instance;
	}

	public GameHistory getBoard() {
		return history;
	}

	public GameState getState() {
		return state;
	}

	// the computer or the opponent on the internet is to move
	public boolean isBusy() {
		return state == GameState.COMPUTER || state == GameState.NETWORK;
	}

	// the game on the board, with the moves played
	public Game getGame() {
		// Every call rewrites the type, FEN, moves and result from the history, so changes to the
		// history show up here.
		game.setGameType(history.getGameType());
		if (history.getTreeString() == null)
			game.getTags().remove("FEN");
		else
			game.getTags().put("FEN", history.getTreeString());
		game.setMoveText(history.renderTree(false));
		game.getTags().put("Result", history.getMainLineResult().toString());
		return game;
	}

	public Game newGame() {
		final Game newGame = new Game();
		newGame.setGameType(Settings.getInstance().gameType);
		return newGame;
	}

	public BoardRenderer getRenderer() {
		final Settings settings = Settings.getInstance();
		return new BoardRenderer(history, SkinRegistry.getSkin(settings.theme), settings.rotateBoard, settings.coordinatesMode, settings.showHighlights);
	}

	public BufferedImage getBoardImage() {
		return GuiUtils.renderToImage(getRenderer());
	}

	// carries out a command; a refused position edit or game returns its error
	public ParseException execute(GameCommand command, Object argument) {
		final Settings settings = Settings.getInstance();
		// The flags broadcast at the end; nextTurn may add 0x20 when the game is over.
		int flags = 0x13;

		switch (command) {
			case NEW_GAME:
				stop();
				history.setGameType(settings.gameType);
				history.reset();
				game = newGame();
				flags |= snapshot.diffFlags() | nextTurn();
				break;

			case UPDATE_SETTINGS:
				flags = snapshot.diffFlags() | 0x11;
				// A move being shown, a network turn and a finished game keep their state; only a
				// waiting person or a searching computer get the turn decided again.
				if (state == GameState.MAN || state == GameState.COMPUTER) {
					stop();
					flags |= nextTurn();
				}
				break;

			case SET_PDN_GAME:
				stop();
				final Game pdnGame = (Game) argument;
				history.setGameType(pdnGame.getGameType());
				try {
					history.loadTree(pdnGame.getTags().get("FEN"), pdnGame.getMovetext());
				} catch (ParseException e) {
					// Returns before game is replaced and before any broadcast.
					return e;
				}
				game = new Game();
				game.copyFrom(pdnGame);
				flags |= nextTurn();
				break;

			case HISTORY_MOVE:
				stop();
				final int count = ((Integer) argument).intValue();
				if (count == 0)
					history.rebuild();
				// Both loops stop at the end of the tree, so a count larger than the moves
				// available goes as far as it can.
				for (int i = 0; i < -count && history.canUndo(); i++)
					history.undo();
				for (int i = 0; i < count && history.canRedo(); i++)
					history.redo();
				// nextTurn is not called here, so stepping through the history never starts a
				// search.
				state = isNetworkTurn() ? GameState.NETWORK : GameState.MAN;
				break;

			case HISTORY_PLAY_MOVE:
				stop();
				history.setMoveString(history.getCurrentMoveText());
				startMove(false);
				break;

			case ADD_POINTER:
				// Clicks count only while a person is to move; during a search or an animation
				// they are ignored.
				if (state != GameState.MAN)
					return null;
				history.tryMove((Point) argument, settings.quickMoveInput, settings.captureShortening);
				if (history.getMoveString() != null)
					startMove(true);
				flags = 0x11;
				break;

			case MAKE_MOVE:
				if (argument == null) {
					// a click on the board makes the entered move at once
					if (state == GameState.MOVE_READY && !animating)
						step();
					return null;
				}
				if (state != GameState.MAN && state != GameState.NETWORK)
					return null;
				// Remembered so that step() does not send the opponent's own move back to it.
				remoteMove = state == GameState.NETWORK;
				history.setMoveString((String) argument);
				startMove(false);
				break;

			case CHANGE_POSITION:
				// The position cannot be edited while the computer or the opponent on the internet
				// is to move.
				if (isBusy())
					return null;
				stop();
				final GameAction action = (GameAction) argument;
				ParseException error = null;
				switch (action.type) {
					case CLEAR:
						history.clearBoard();
						break;
					case CHANGE_WHITE_MOVE:
						history.setWhiteToMove(action.whiteMove.booleanValue());
						break;
					case SET_TOWER:
						try {
							history.playMove(action.coordinates.x, action.coordinates.y, action.towerType);
						} catch (ParseException e) {
							error = e;
						}
						break;
				}
				history.restartGame();
				state = isNetworkTurn() ? GameState.NETWORK : GameState.MAN;
				// Broadcast here, as this branch returns its error instead of leaving the switch.
				WindowRegistry.getInstance().broadcastUpdate(flags);
				return error;
		}

		WindowRegistry.getInstance().broadcastUpdate(flags);
		return null;
	}

	/*----------------------------- PRIVATE -----------------------------*/

	private AppContext() {
		game = newGame();
		// The timer fires once per start; step() restarts it for each further step.
		timer.setRepeats(false);
	}

	private boolean isNetworkTurn() {
		final GameSession session = GameSession.getInstance();
		// The network has the turn when connected and the side to move is not the local player's.
		return session.isConnected() && history.isWhiteTurn() != session.isLocalWhite();
	}

	// decides who moves next; returns 0x20 when the game is over
	private int nextTurn() {
		final PlayerMode mode = Settings.getInstance().playerMode;

		// Checked first, so no search or network turn starts on a finished game.
		if (history.getResult() != 0) {
			state = GameState.FINISHED;
			return 0x20;
		} else if (isNetworkTurn()) {
			state = GameState.NETWORK;
		} else if (!GameSession.getInstance().isConnected()
				&& (mode == PlayerMode.PLAYER_WHITE && !history.isWhiteTurn() || mode == PlayerMode.PLAYER_BLACK && history.isWhiteTurn())) {
			state = GameState.COMPUTER;
			// Raised before the search starts, so the answer of any earlier search fails the count
			// check.
			searchCount++;
			final int level = Settings.getInstance().difficulty;
			search.startSearch(history, level, level);
		} else {
			state = GameState.MAN;
		}
		return 0;
	}

	private void computerMoved() {
		history.setMoveString(history.formatMove(search.getBestMove(), Settings.getInstance().captureShortening));
		startMove(true);
		WindowRegistry.getInstance().broadcastUpdate(0x11);
	}

	// the move string of the history is complete: wait the ready pause, if any, then show it
	private void startMove(boolean pause) {
		// Formatted before any step is played, while the move's index still refers to the current
		// position.
		movingText = history.formatMove(history.indexOfMove(history.getMoveString()), false);
		state = GameState.MOVE_READY;
		// The ready pause applies only to moves entered by click or found by the search; moves
		// given as text start at once.
		timer.setInitialDelay(pause ? Settings.getInstance().pauseDelay : 0);
		timer.start();
	}

	// one step of the move on the board; the last one ends the move
	private void step() {
		timer.stop();
		animating = true;
		// A false result means more steps follow: the next one comes after moveDelay.
		if (!history.stepForward()) {
			timer.setInitialDelay(Settings.getInstance().moveDelay);
			timer.start();
			WindowRegistry.getInstance().broadcastUpdate(1);
			return;
		}

		animating = false;
		SoundPlayer.play(SoundEffect.MOVE);
		final GameSession session = GameSession.getInstance();
		if (session.isConnected() && !remoteMove)
			session.sendMove(movingText, history.getResult());
		remoteMove = false;
		// nextTurn may start the next search or end the game.
		WindowRegistry.getInstance().broadcastUpdate(0x13 | nextTurn());
	}

	private void stop() {
		timer.stop();
		animating = false;
		remoteMove = false;
		search.stop();
		// A stopped search or an unplayed move hands the turn back to the person; NETWORK and
		// FINISHED are kept.
		if (state == GameState.COMPUTER || state == GameState.MOVE_READY)
			state = GameState.MAN;
		history.setMoveString(null);
	}
}
