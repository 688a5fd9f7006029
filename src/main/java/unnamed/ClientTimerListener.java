/*
 * Advances the network client through a repeating cycle of statistics, game creation and play on
 * each timer tick. In each phase it either skips the step, moving to the next phase and starting
 * the timer again, or serializes a request, switches to the matching waiting phase and passes the
 * request to send. That call also takes the observer for the reply and the phase to resume with.
 * Ticks that arrive during a waiting phase fall through the default branch and change nothing.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Запускает сериализацию, отсылку, получение и обработку ответа в зависимости от текущего этапа
 * {@link NetworkClient#state} клиента.
 * 
 */
final class ClientTimerListener implements ActionListener {
	private NetworkClient client;

	@Override
	public final void actionPerformed(ActionEvent e) {
		// Once cancelled is set (exchange sets it on an incompatible-version reply), every later
		// tick returns here and the cycle stops.
		if (client.cancelled) {
			return;
		}
		switch (client.state) {
		case STATISTICS: {
			if (client.statisticsGameType == -1) {
				client.state = ClientPhase.CREATE_GAME;
				client.pollTimer.start();
			} else {
				StatisticsRequest statisticsRequest = new StatisticsRequest();
				statisticsRequest.gameType = client.statisticsGameType;
				byte[] statistics = NetworkClient.serialize(statisticsRequest);
				// Reset to -1 so these statistics are requested only once, until
				// statisticsGameType is set again.
				client.statisticsGameType = -1;
				client.state = ClientPhase.STATISTICS_REQUEST;
				client.send(statistics, new StatisticsObserver(client), ClientPhase.CREATE_GAME);
			}
			break;
		}
		case CREATE_GAME: {
			if (client.connectionState != ConnectionState.SERVER_STARTING) {
				client.state = ClientPhase.PLAY_GAME;
				client.pollTimer.start();
			} else {
				byte[] createGame = NetworkClient.serialize(client.createGameRequest);
				client.state = ClientPhase.CREATE_GAME_REQUEST;
				client.send(createGame, new CreateGameObserver(client), ClientPhase.PLAY_GAME);
			}
			break;
		}
		case PLAY_GAME: {
			if (client.connectionState != ConnectionState.CONNECTED && client.connectionState != ConnectionState.LAST_MESSAGE) {
				client.state = ClientPhase.STATISTICS;
				client.pollTimer.start();
			} else {
				byte[] play = NetworkClient.serialize(client.playRequest);
				client.playRequest.reset();
				client.state = ClientPhase.PLAY_GAME_REQUEST;
				client.send(play, new PlayObserver(client), ClientPhase.STATISTICS);
			}
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Конструктор.
	 * 
	 * @param owner
	 *            владелец
	 */
	ClientTimerListener(NetworkClient owner) {
		this.client = owner;
	}
}
