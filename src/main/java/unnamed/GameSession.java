package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Timer;

// Internet play: the connection to the game's server, the listeners of its events and the clocks
// of the game. Every member runs on the event thread.
public final class GameSession {

	/*----------------------------- VARIABLES -----------------------------*/

	private static GameSession instance;

	// the minutes and the seconds added a move of time controls 1..11 (1: no limit)
	private static final int[] minutes = { 0, 1, 2, 3, 5, 10, 20, 3, 5, 5, 10 };
	private static final int[] bonuses = { 0, 0, 0, 0, 0, 0, 0, 2, 2, 5, 5 };

	final NetworkClient client = new NetworkClient();
	private final List listeners = new ArrayList();
	// the last SERVER_STARTED or CONNECTED data
	private ServerInfo info;

	// the clocks, in milliseconds; Integer.MAX_VALUE when there is none
	private int whiteTime = Integer.MAX_VALUE;
	private int blackTime = Integer.MAX_VALUE;
	private int bonus;
	private boolean running;
	private long lastTick;
	private final StopGameListener timeOver = new StopGameListener(this);
	/**
	 * A Swing timer fires on the event thread. The one-second period only sets how often the
	 * display updates, because elapsed time is measured from lastTick.
	 */
	private final Timer clockTimer = new Timer(1000, new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			tick(AppContext.getInstance().getBoard().isWhiteTurn());
		}
	});

	/*----------------------------- PUBLIC -----------------------------*/

	public static GameSession getInstance() {
		return instance == null ? (instance = new GameSession()) : instance;
	}

	public void addListener(Callback listener) {
		listeners.add(listener);
	}

	public void removeListener(Callback listener) {
		listeners.remove(listener);
	}

	/**
	 * State changes come first, so listeners already see the new server data and clocks.
	 */
	public void fireEvent(EventType type, Object data) {
		switch (type) {
			case SERVER_STARTED:
				info = (ServerInfo) data;
				break;

			case CONNECTED:
				info = (ServerInfo) data;
				startGame();
				SoundPlayer.play(SoundEffect.NETWORK_CONNECTED);
				break;

			case STOPPED:
				running = false;
				clockTimer.stop();
				if (AppContext.getInstance().getState() == GameState.NETWORK)
					AppContext.getInstance().execute(GameCommand.HISTORY_MOVE, Integer.valueOf(0));
				break;

			default:
				break;
		}

		// This is an indexed loop, so a listener may add or remove listeners from accept without a
		// ConcurrentModificationException.
		for (int i = 0; i < listeners.size(); i++)
			((Callback) listeners.get(i)).accept(this, type, data);

		if (type == EventType.SERVER_STARTED || type == EventType.CONNECTED || type == EventType.STOPPED)
			WindowRegistry.getInstance().broadcastUpdate(0x50);
	}

	// login and password are null for a guest
	public void connect(int timeControl, String login, String password) {
		client.login = login;
		client.password = password;
		client.createGameRequest.gameType = Settings.getInstance().gameType;
		client.createGameRequest.username = login;
		client.createGameRequest.password = password;
		client.createGameRequest.timeControl = timeControl;
		client.createGameRequest.newGame = true;
		client.stopped = false;
		client.connectionState = ConnectionState.SERVER_STARTING;
	}

	// the Stop button: during a game it is lost, once a move being made on the board, and an own move
	// that still waits to be sent, is out
	public void disconnect() {
		// While the opponent's request or an own move is pending, a one-shot timer calls this
		// again after one poll delay until nothing is pending.
		if (client.connectionState == ConnectionState.CONNECTED
				&& (client.playRequest.opponent != null || AppContext.getInstance().getState() == GameState.MOVE_READY)) {
			final Timer retry = new Timer(client.pollTimer.getDelay(), new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					disconnect();
				}
			});
			retry.setRepeats(false);
			retry.start();
		} else if (client.connectionState == ConnectionState.CONNECTED)
			client.setLastMessage(null, isLocalWhite() ? 2 : 1, getOwnTime());
		else
			client.stop();
	}

	// the window of the internet dialog is closed: a player still waiting for an opponent stops
	public void closeConnection() {
		// This applies only to a player still waiting. A started game ends through disconnect.
		if (client.connectionState == ConnectionState.SERVER_STARTING)
			client.stop();
	}

	public void requestStatistics() {
		client.statisticsGameType = Settings.getInstance().gameType;
	}

	public boolean isAvailable() {
		return client.connectionState == ConnectionState.NONE;
	}

	public boolean isConnected() {
		return client.connectionState == ConnectionState.CONNECTED;
	}

	public boolean isNetworkGame() {
		// This is true from SERVER_STARTING on, before any opponent joins.
		return !isAvailable();
	}

	// a chat line, sent with the next request
	public void send(String text) {
		client.playRequest.moves.add(text);
	}

	public String getOpponentName() {
		return info == null ? null : info.description;
	}

	public int getWhiteTime() {
		return whiteTime;
	}

	public int getBlackTime() {
		return blackTime;
	}

	public boolean isRunning() {
		return running;
	}

	public void setRunning(boolean running) {
		this.running = running;
	}

	// the opponent's move, with the time left on the opponent's clock
	static void handlePlayResponse(String move, int time) {
		final GameSession session = getInstance();
		// The opponent's elapsed time is charged first. The server's clock value then replaces it,
		// unless there is no limit.
		session.tick(!session.isLocalWhite());
		if (session.isLocalWhite())
			session.blackTime = session.bonus < 0 ? Integer.MAX_VALUE : time;
		else
			session.whiteTime = session.bonus < 0 ? Integer.MAX_VALUE : time;
		AppContext.getInstance().execute(GameCommand.MAKE_MOVE, move);
	}

	/*----------------------------- PACKAGE VISIBLE -----------------------------*/

	// the server's flag: this player has White
	boolean isLocalWhite() {
		return info != null && info.hasOpponent;
	}

	// the local player's move; result is not 0 when the move ends the game
	void sendMove(String move, int result) {
		// Own time is charged before the bonus is added. A bonus of -1 marks no limit, and 0 adds
		// nothing.
		tick(isLocalWhite());
		if (bonus > 0) {
			if (isLocalWhite())
				whiteTime += bonus;
			else
				blackTime += bonus;
		}
		client.setLastMessage(move, result, getOwnTime());
	}

	/*----------------------------- PRIVATE -----------------------------*/

	private GameSession() {
	}

	// the game with the opponent starts on the board
	private void startGame() {
		// Controls 2..11 use entry id - 1, so control 9 gives 5 * 60000 = 300000 ms and a 2000 ms
		// bonus. Any other id, 1 included, means no limit.
		final int timeControl = info.id;
		if (timeControl > 1 && timeControl <= minutes.length) {
			whiteTime = blackTime = minutes[timeControl - 1] * 60000;
			bonus = bonuses[timeControl - 1] * 1000;
		} else {
			whiteTime = blackTime = Integer.MAX_VALUE;
			bonus = -1;
		}

		final AppContext context = AppContext.getInstance();
		context.execute(GameCommand.NEW_GAME, null);
		context.getGame().getTags().put(isLocalWhite() ? "White" : "Black", info.name);
		context.getGame().getTags().put(isLocalWhite() ? "Black" : "White", info.description);

		// Without a limit the clocks never run, so MAX_VALUE is never decreased.
		running = bonus >= 0;
		lastTick = System.currentTimeMillis();
		clockTimer.start();
		WindowRegistry.getInstance().broadcastUpdate(0x42);
	}

	private int getOwnTime() {
		final int time = isLocalWhite() ? whiteTime : blackTime;
		// An unlimited clock goes to the server as 0.
		return time == Integer.MAX_VALUE ? 0 : time;
	}

	// the clock of the side that was to move runs; a time that runs out stops both
	private void tick(boolean white) {
		final long now = System.currentTimeMillis();
		if (running) {
			final int elapsed = (int) (now - lastTick);
			if (white)
				whiteTime -= elapsed;
			else
				blackTime -= elapsed;
			if ((white ? whiteTime : blackTime) <= 0)
				timeOver.actionPerformed(null);
			WindowRegistry.getInstance().broadcastUpdate(0x40);
		}
		// This is set even when the clocks are stopped, so a paused interval is never charged
		// later.
		lastTick = now;
	}
}
