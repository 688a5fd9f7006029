package unnamed;

/**
 * Событие на исключение при отсылке запроса. Активирует событие {@link EventType#EXCEPTION} у объекта {@link GameSession} и
 * останавливает клиент.
 * 
 * @see NetworkClient#stop()
 */
final class ErrorDispatcher implements Runnable {
	private SenderThread sender;

	private ProtocolException error;

	@Override
	public final void run() {
		NetworkClient client = sender.client;
		if (!client.stopped) {
			GameSession.getInstance().fireEvent(EventType.EXCEPTION, error);
			sender.client.stop();
		}
		sender.client.state = sender.nextState;
		sender.client.pollTimer.start();
	}

	/**
	 * Конструктор.
	 * 
	 * @param sender
	 *            поток отправки
	 * @param error
	 *            исключение
	 */
	ErrorDispatcher(SenderThread sender, ProtocolException error) {
		this.sender = sender;
		this.error = error;
	}
}
