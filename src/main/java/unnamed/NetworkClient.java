package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.util.Observer;

import javax.swing.Timer;

/**
 * Клиент сетевой игры.
 * 
 */
public final class NetworkClient {
	/**
	 * Таймер опроса сервера.
	 */
	final Timer pollTimer = new Timer(666, new ClientTimerListener(this));

	/**
	 * Текущий этап опроса сервера.
	 */
	public ClientPhase state = ClientPhase.STATISTICS;

	/**
	 * Состояние подключения.
	 */
	public ConnectionState connectionState = ConnectionState.NONE;

	/**
	 * Запрос на создание сервера.
	 */
	public final LoginRequest createGameRequest = new LoginRequest();

	/**
	 * Ход или ожидание хода.
	 */
	public final GameRequest playRequest = new GameRequest();

	/**
	 * Номер доски для запроса статистики. Если -1, статистика не запрашивается.
	 */
	public int statisticsGameType = -1;

	/**
	 * Признак завершения клиента. Если true, опрос сервера прекращается.
	 */
	public volatile boolean cancelled;

	/**
	 * Имя подключенного игрока.
	 */
	public String login;

	/**
	 * Пароль подключенного игрока.
	 */
	public String password;

	/**
	 * Остановлен ли клиент. Если true, ответы на уже отправленные запросы не обрабатываются.
	 */
	public boolean stopped;

	/**
	 * Конструктор.
	 */
	public NetworkClient() {
		// Polling starts with the constructor, in STATISTICS with nothing requested, so the first
		// tick moves straight to CREATE_GAME.
		pollTimer.start();
	}

	/**
	 * Устанавливает сообщение игрока для отправки.
	 * 
	 * @param message
	 *            текст сообщения
	 * @param lastMessage
	 *            не 0, если это последнее сообщение
	 * @param timeLimit
	 *            лимит времени
	 */
	public final void setLastMessage(String message, int lastMessage, int timeLimit) {
		if (connectionState == ConnectionState.CONNECTED) {
			// Only one message may wait in playRequest. The previous one must have been sent and
			// reset, leaving opponent null.
			boolean overwritten = playRequest.opponent == null;
			Preconditions.checkState(overwritten);
			// A non-zero lastMessage switches to LAST_MESSAGE, in which the timer still sends.
			// Calls in any state other than CONNECTED are ignored.
			if (lastMessage != 0) {
				connectionState = ConnectionState.LAST_MESSAGE;
			}
			playRequest.opponent = message;
			playRequest.timeLimit = timeLimit;
			playRequest.color = lastMessage;
		}
	}

	/**
	 * Обрывает связь с сервером.
	 */
	public final void stop() {
		// Does nothing in NONE or LAST_MESSAGE. Setting stopped makes replies to requests already
		// sent go unhandled.
		if (connectionState != ConnectionState.NONE && connectionState != ConnectionState.LAST_MESSAGE) {
			connectionState = ConnectionState.NONE;
			stopped = true;
			GameSession.getInstance().fireEvent(EventType.STOPPED, null);
		}
	}

	/**
	 * Сообщает, что версия не совпадает.
	 * 
	 */
	public static void reportIncompatibleVersion() {
		ProtocolException exception = new ProtocolException(ErrorType.INCOMPATIBLE_VERSION);
		GameSession.getInstance().fireEvent(EventType.EXCEPTION, exception);
	}

	/**
	 * Сериализует сообщение.
	 * 
	 * @param packet
	 *            пакет
	 * @return сериализованные данные
	 */
	static byte[] serialize(Packet packet) {
		// The packet type comes from the request class. Any other class fails.
		PacketType type;
		if (packet instanceof StatisticsRequest) {
			type = PacketType.REQUEST_STATISTICS;
		} else if (packet instanceof LoginRequest) {
			type = PacketType.REQUEST_CREATE_GAME;
		} else if (packet instanceof GameRequest) {
			type = PacketType.REQUEST_PLAY;
		} else {
			Preconditions.fail();
			return null;
		}
		// If writing throws, the error is logged and whatever bytes were written so far are still
		// returned.
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		try {
			StreamCodec.writePacketHeader(stream, type);
			packet.write(stream);
		} catch (IOException exception) {
			Logger.logUnexpected(exception);
		}
		return stream.toByteArray();
	}

	/**
	 * Асинхронно посылает сообщение.
	 * 
	 * @param uncompressed
	 *            несжатые данные
	 * @param observer
	 *            уведомитель
	 * @param command
	 *            следующий этап
	 */
	void send(byte[] uncompressed, Observer observer, ClientPhase command) {
		Settings settings = Settings.getInstance();
		String host;
		// A null host tells exchange to connect directly. The port is passed anyway and is then
		// unused.
		if (!settings.proxyEnabled) {
			host = null;
		} else {
			host = settings.proxyHost;
		}
		int port = settings.proxyPort;
		// Cleared before each send, so an earlier stop() does not suppress the reply to this
		// request.
		stopped = false;
		Thread thread = new SenderThread(this, uncompressed, host, port, observer, command);
		// Priority 1 is Thread.MIN_PRIORITY, so the exchange yields to the interface thread.
		thread.setPriority(1);
		thread.setName("Internet sender thread");
		thread.start();
	}

	/**
	 * Посылает сообщение.
	 * 
	 * @param uncompressed
	 *            несжатые данные
	 * @param host
	 *            прокси
	 * @param port
	 *            порт
	 * @return присланное сообщение
	 * @throws ProtocolException
	 *             с информацией об ошибке
	 */
	Packet exchange(byte[] uncompressed, String host, int port) throws ProtocolException {
		Packet packet;
		HttpURLConnection connection = null;
		try {
			// The whole message travels as hex text in the query string of a GET request.
			URL url = new URL(new StringBuilder("http://draughts-service.example/service?messages=").append(GuiUtils.toHex(uncompressed)).toString());
			if (host == null) {
				connection = (HttpURLConnection) url.openConnection();
			} else {
				URLConnection proxied = url.openConnection(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(host, port)));
				connection = (HttpURLConnection) proxied;
			}
			connection.setRequestMethod("GET");
			InputStream stream = connection.getInputStream();
			// The header decides which packet class reads the body. An unknown type sets
			// cancelled, which ends polling the same way as a version mismatch.
			PacketType command = StreamCodec.readPacketHeader(stream);
			switch (command) {
			case RESULT_STATISTICS: {
				packet = new BoardListing();
				break;
			}
			case RESULT_CREATE_GAME: {
				packet = new PlayerStatistics();
				break;
			}
			case RESULT_PLAY: {
				packet = new GameResponse();
				break;
			}
			case RESULT_ERROR: {
				packet = new ErrorResponse();
				break;
			}
			default: {
				cancelled = true;
				throw new ProtocolException(ErrorType.INCOMPATIBLE_VERSION);
			}
			}
			packet.read(stream);
		} catch (MalformedPacketException exception) {
			// A malformed body counts as an incompatible version and ends polling. Other I/O
			// errors are rethrown without setting cancelled.
			cancelled = true;
			throw new ProtocolException(ErrorType.INCOMPATIBLE_VERSION);
		} catch (IOException exception) {
			throw new ProtocolException(exception);
		} finally {
			// Runs on every path, including the rethrown failures.
			if (connection != null) {
				connection.disconnect();
			}
		}
		// Server error replies become ProtocolException. Only INCOMPATIBLE_VERSION also sets
		// cancelled.
		if (packet instanceof ErrorResponse) {
			ErrorResponse response = (ErrorResponse) packet;
			switch (response.code) {
			case INCOMPATIBLE_VERSION: {
				cancelled = true;
				throw new ProtocolException(ErrorType.INCOMPATIBLE_VERSION);
			}
			case INVALID_LOGIN_PASSWORD: {
				throw new ProtocolException(ErrorType.INVALID_LOGIN_PASSWORD);
			}
			case BOARD_DOESNT_EXIST: {
				throw new ProtocolException(ErrorType.BOARD_DOESNT_EXIST);
			}
			case MESSAGE: {
				throw new ProtocolException(response.message);
			}
			default: {
				Preconditions.fail();
			}
			}
		}
		return packet;
	}
}
