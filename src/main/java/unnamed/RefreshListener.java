package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Запрос обновления статистики у объекта {@link GameSession}. При нажатии кнопки блокирует кнопки обновления до получения
 * ответа.
 * 
 */
final class RefreshListener implements ActionListener {
	private InternetDialog dialog;

	@Override
	public final void actionPerformed(ActionEvent event) {
		if (event != null) {
			dialog.connectionTab.cancelButton.setEnabled(false);
			dialog.statisticsTab.closeButton.setEnabled(false);
		}
		GameSession.getInstance().requestStatistics();
	}

	/**
	 * Конструктор.
	 * 
	 * @param dialog
	 *            диалог сетевой игры
	 */
	RefreshListener(InternetDialog dialog) {
		this.dialog = dialog;
	}
}
