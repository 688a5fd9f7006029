package unnamed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Событие открытия диалога сетевой игры. Запрашивает обновление статистики.
 * 
 */
final class DialogShownListener extends ComponentAdapter {
	private InternetDialog dialog;

	@Override
	public final void componentShown(ComponentEvent event) {
		dialog.refreshListener.actionPerformed(null);
	}

	/**
	 * Конструктор.
	 * 
	 * @param dialog
	 *            диалог сетевой игры
	 */
	DialogShownListener(InternetDialog dialog) {
		super();
		this.dialog = dialog;
	}
}
