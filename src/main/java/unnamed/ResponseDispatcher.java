package unnamed;

/**
 * Событие получения ответа. Уведомляет уведомитель и устанавливает следующий этап.
 * 
 */
final class ResponseDispatcher implements Runnable {
	private SenderThread sender;

	private Packet response;

	@Override
	public final void run() {
		NetworkClient client = sender.client;
		if (!client.stopped) {
			sender.observer.update(null, response);
		}
		sender.client.state = sender.nextState;
		sender.client.pollTimer.start();
	}

	/**
	 * Конструктор.
	 * 
	 * @param sender
	 *            поток отправки
	 * @param response
	 *            ответ
	 */
	ResponseDispatcher(SenderThread sender, Packet response) {
		this.sender = sender;
		this.response = response;
	}
}
