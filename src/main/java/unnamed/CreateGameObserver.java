package unnamed;

import java.util.Observable;
import java.util.Observer;

/**
 * Обрабатывает ответ на запрос создания игры.
 * 
 */
final class CreateGameObserver implements Observer {
	/**
	 * Событие получения ответа на создание игры. Сохраняет выданные сервером учетные данные и активирует событие
	 * {@link EventType#SERVER_STARTED} или {@link EventType#CONNECTED} у объекта {@link GameSession}.
	 */
	@Override
	public final void update(Observable observable, Object message) {
		// exchange maps a create-game result to PlayerStatistics, so this cast matches that reply.
		PlayerStatistics response = (PlayerStatistics) message;
		// The server's credentials are stored only while the request's username is the same
		// reference as login. This compares references, not text.
		if (client.createGameRequest.username == client.login) {
			client.login = response.login;
			client.password = response.name;
			client.createGameRequest.username = response.login;
			client.createGameRequest.password = response.name;
		}
		String email = response.email;
		// No email means no opponent yet. SERVER_STARTED fires once per new game, because newGame
		// is cleared first.
		if (email == null) {
			if (client.createGameRequest.newGame) {
				client.createGameRequest.newGame = false;
				GameSession.getInstance().fireEvent(
						EventType.SERVER_STARTED,
						new ServerInfo(client.createGameRequest.gameType, client.createGameRequest.timeControl, response.subscribed,
								client.createGameRequest.username, null));
			}
		} else if (client.connectionState == ConnectionState.SERVER_STARTING) {
			// Only a reply with an email that arrives while SERVER_STARTING connects. The play
			// request takes the credentials and is reset before CONNECTED fires.
			client.connectionState = ConnectionState.CONNECTED;
			client.playRequest.login = client.createGameRequest.username;
			client.playRequest.password = client.createGameRequest.password;
			client.playRequest.reset();
			GameSession.getInstance().fireEvent(
					EventType.CONNECTED,
					new ServerInfo(client.createGameRequest.gameType, client.createGameRequest.timeControl, response.subscribed,
							client.createGameRequest.username, email));
		}
	}

	/**
	 * Конструктор.
	 * 
	 * @param client
	 *            клиент сетевой игры
	 */
	CreateGameObserver(NetworkClient client) {
		this.client = client;
	}

	/**
	 * Клиент сетевой игры.
	 */
	private NetworkClient client;
}
