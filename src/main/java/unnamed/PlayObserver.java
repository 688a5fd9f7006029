package unnamed;

import java.util.Observable;
import java.util.Observer;

/**
 * Обрабатывает ответ на запрос хода.
 * 
 */
final class PlayObserver implements Observer {
	/**
	 * Событие получения ответа на ход. Активирует события {@link EventType#CHAT_MESSAGE}, {@link EventType#STOPPED} и
	 * {@link EventType#GAME_OVER} у объекта {@link GameSession}. Завершает соединение после последнего сообщения или
	 * окончания игры.
	 */
	@Override
	public final void update(Observable observable, Object message) {
		GameResponse response = (GameResponse) message;
		GameSession session = GameSession.getInstance();
		if (!response.entries.isEmpty()) {
			session.fireEvent(EventType.CHAT_MESSAGE, response.entries);
		}
		if (client.connectionState == ConnectionState.LAST_MESSAGE) {
			client.connectionState = ConnectionState.NONE;
			session.fireEvent(EventType.STOPPED, null);
			return;
		}
		String name = response.name;
		if (name != null) {
			GameSession.handlePlayResponse(name, response.gameId);
		}
		int exitCode = response.type;
		if (exitCode != 0) {
			client.connectionState = ConnectionState.NONE;
			session.fireEvent(EventType.STOPPED, null);
			if (response.name == null) {
				session.fireEvent(EventType.GAME_OVER, Integer.valueOf(exitCode));
			}
		}
	}

	/**
	 * Конструктор.
	 * 
	 * @param client
	 *            клиент сетевой игры
	 */
	PlayObserver(NetworkClient client) {
		this.client = client;
	}

	/**
	 * Клиент сетевой игры.
	 */
	private NetworkClient client;
}
