/*
 * Reacts to client events from GameSession by updating the network dialog. It sets numeric states
 * on the connection tab, shows messages, fills the server list and statistics table, and hides the
 * dialog once connected. Every event, handled or not, ends with updateButtons.
 */
package unnamed;

import java.util.List;

/**
 * Обработчик сетевых событий. Обновляет состояние и сообщение вкладки {@link InternetDialog#connectionTab}, прячет диалог
 * при подключении и обновляет таблицу статистики при получении статистики.
 * 
 */
final class NetworkEventHandler implements Callback {
	private InternetDialog dialog;

	@Override
	public final void accept(Object source, Object eventType, Object eventData) {
		EventType network = (EventType) eventType;
		switch (network) {
		// Re-enables the refresh buttons that RefreshListener disables when it sends a request, so
		// a failed request does not leave them locked.
		case EXCEPTION: {
			dialog.connectionTab.cancelButton.setEnabled(true);
			dialog.statisticsTab.closeButton.setEnabled(true);
			ConnectionTab.showMessage(dialog.connectionTab, GuiUtils.describeError((Exception) eventData));
			break;
		}
		case STOPPED: {
			dialog.connectionTab.setState(130);
			break;
		}
		case CONNECTED: {
			MainController controller = MainController.getInstance();
			if (controller.mainFrame.currentView != ViewKind.NETWORK) {
				controller.setView(ViewKind.NETWORK);
			}
			dialog.connectionTab.setState(132);
			ConnectionTab.showMessage(dialog.connectionTab, Strings.format(GuiUtils.translate("network.connectionready"), new Object[] { GameSession.getInstance().getOpponentName() }));
			dialog.dialog.setVisible(false);
			break;
		}
		case SERVER_STARTED: {
			dialog.connectionTab.setState(131);
			ConnectionTab.showMessage(dialog.connectionTab, GuiUtils.translate("network.waitingopponent"));
			// Passing null requests statistics without disabling the refresh buttons, because
			// RefreshListener disables them only for a real event.
			dialog.refreshListener.actionPerformed(null);
			break;
		}
		case STATISTICS: {
			dialog.connectionTab.cancelButton.setEnabled(true);
			dialog.statisticsTab.closeButton.setEnabled(true);
			BoardListing statistics = (BoardListing) eventData;
			Settings settings = Settings.getInstance();
			// Only a listing for the game type currently chosen in settings replaces the server
			// list and table rows. Listings for other types are dropped.
			if (statistics.type == settings.gameType) {
				ConnectionTab tab = dialog.connectionTab;
				tab.fillServerList(statistics.boardNames);
				GameTableModel model = (GameTableModel) dialog.statisticsTab.table.getModel();
				model.rows.clear();
				List rows = model.rows;
				rows.addAll(statistics.boards);
				// The rows were changed directly in the list, so the table is notified here to
				// redraw.
				model.fireTableChanged();
			}
			break;
		}
		default:
			break;
		}
		dialog.connectionTab.updateButtons();
	}

	/**
	 * Конструктор.
	 * 
	 * @param dialog
	 *            диалог сетевой игры
	 */
	NetworkEventHandler(InternetDialog dialog) {
		this.dialog = dialog;
	}
}
