package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Событие закрытия диалога сетевой игры. Закрывает соединение у объекта {@link GameSession} и прячет диалог.
 * 
 */
final class DialogCloseListener extends WindowAdapter {
	private InternetDialog dialog;

	@Override
	public final void windowClosing(WindowEvent event) {
		GameSession.getInstance().closeConnection();
		dialog.dialog.setVisible(false);
	}

	/**
	 * Конструктор.
	 * 
	 * @param dialog
	 *            диалог сетевой игры
	 */
	DialogCloseListener(InternetDialog dialog) {
		super();
		this.dialog = dialog;
	}
}
