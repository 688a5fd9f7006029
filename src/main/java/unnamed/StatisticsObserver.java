package unnamed;

import java.util.Observable;
import java.util.Observer;

/**
 * Обрабатывает ответ на запрос статистики.
 * 
 */
final class StatisticsObserver implements Observer {
	/**
	 * Событие получения статистики. Активирует событие {@link EventType#STATISTICS} у объекта {@link GameSession}.
	 */
	@Override
	public final void update(Observable observable, Object message) {
		BoardListing listing = (BoardListing) message;
		GameSession.getInstance().fireEvent(EventType.STATISTICS, listing);
	}

	StatisticsObserver(NetworkClient networkClient) {
	}
}
