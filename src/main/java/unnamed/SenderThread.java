package unnamed;

import java.util.Observer;

import javax.swing.SwingUtilities;

/**
 * Отправляет несжатые данные и пытается получить ответ.
 * 
 */
final class SenderThread extends Thread {
	/**
	 * Клиент сетевой игры.
	 */
	final NetworkClient client;

	/**
	 * Уведомитель.
	 */
	final Observer observer;

	/**
	 * Следующий этап.
	 */
	final ClientPhase nextState;

	/**
	 * Несжатые данные.
	 */
	private byte[] payload;

	/**
	 * Прокси. Если null, прокси не используется.
	 */
	private String proxyHost;

	/**
	 * Порт.
	 */
	private int proxyPort;

	@Override
	public final void run() {
		try {
			Packet response = client.exchange(payload, proxyHost, proxyPort);
			SwingUtilities.invokeLater(new ResponseDispatcher(this, response));
			return;
		} catch (ProtocolException exception) {
			SwingUtilities.invokeLater(new ErrorDispatcher(this, exception));
			return;
		}
	}

	/**
	 * Конструктор.
	 * 
	 * @param client
	 *            клиент сетевой игры
	 * @param uncompressed
	 *            несжатые данные
	 * @param proxyHost
	 *            прокси
	 * @param proxyPort
	 *            порт
	 * @param observer
	 *            уведомитель
	 * @param command
	 *            следующий этап
	 */
	SenderThread(NetworkClient client, byte[] uncompressed, String proxyHost, int proxyPort, Observer observer, ClientPhase command) {
		super();
		this.client = client;
		payload = uncompressed;
		this.proxyHost = proxyHost;
		this.proxyPort = proxyPort;
		this.observer = observer;
		nextState = command;
	}
}
