package unnamed;

import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JTabbedPane;

/**
 * Диалог сетевой игры.
 * 
 */
public final class InternetDialog extends ManagedWindow {
	/**
	 * Вкладка подключения к серверу.
	 */
	final ConnectionTab connectionTab = new ConnectionTab();

	/**
	 * Вкладка статистики.
	 */
	final GameTablePanel statisticsTab = new GameTablePanel();

	/**
	 * Диалог сетевой игры.
	 */
	final BoundedDialog dialog;

	/**
	 * Вкладки.
	 */
	private final JTabbedPane tabbedPane = ComponentFactory.createTabbedPane();

	/**
	 * Обработчик сетевых событий. Обновляет состояние вкладки {@link #connectionTab} и таблицу вкладки
	 * {@link #statisticsTab}.
	 */
	private final Callback networkListener = new NetworkEventHandler(this);

	/**
	 * Запрос обновления статистики. При нажатии кнопки блокирует кнопки обновления до получения ответа.
	 */
	final ActionListener refreshListener = new RefreshListener(this);

	/**
	 * Возвращает окно диалога сетевой игры. Создает окно, если оно отсутствует.
	 * 
	 * @return окно диалога сетевой игры.
	 */
	public static InternetDialog getInstance() {
		// Created on the first call and reused by later calls.
		if (instance != null) {
			return instance;
		}
		return instance = new InternetDialog();
	}

	@Override
	protected final void unregister() {
		// Stops network events first, so no event updates a dialog that is closing.
		GameSession.getInstance().removeListener(networkListener);
		dialog.closeDialog();
		super.unregister();
	}

	/**
	 * Конструктор. Настраивает вкладки и диалог.
	 */
	private InternetDialog() {
		// Tab order must match TAB_TITLE_KEYS: index 0 is the connection tab, index 1 is
		// statistics.
		tabbedPane.addTab("", this.connectionTab);
		tabbedPane.addTab("", this.statisticsTab);
		// cancelButton and closeButton carry the refresh labels (see localizeLabels). They share
		// one listener that disables both until a reply comes.
		connectionTab.cancelButton.addActionListener(refreshListener);
		statisticsTab.closeButton.addActionListener(refreshListener);
		dialog = new BoundedDialog(null, true);
		dialog.setContentPane(tabbedPane);
		dialog.addWindowListener(new DialogCloseListener(this));
		dialog.addComponentListener(new DialogShownListener(this));
		// Registered once per instance. unregister removes it.
		GameSession.getInstance().addListener(networkListener);
		localizeLabels();
		// Packed after the labels are translated, so the size fits the text. That size then
		// becomes the minimum.
		GuiUtils.packWindow(dialog);
		dialog.setMinimumSize(dialog.getSize());
		dialog.setLocationRelativeTo(null);
	}

	/**
	 * Возвращает окно диалога.
	 * 
	 * @return окно диалога.
	 */
	public final JDialog getDialog() {
		return dialog;
	}

	/**
	 * Ключи заголовков вкладок.
	 */
	private static final String[] TAB_TITLE_KEYS = { "frame.internet.tab.connection.title", "frame.internet.tab.statistics.title" };

	/**
	 * Локализует заголовок диалога, заголовки вкладок, тексты надписей и кнопок вкладок. Обновляет вкладку
	 * {@link #connectionTab} и заголовки таблицы {@link #statisticsTab}.
	 */
	@Override
	protected final void localizeLabels() {
		int index = 0;
		while (index < TAB_TITLE_KEYS.length) {
			String key = TAB_TITLE_KEYS[index];
			tabbedPane.setTitleAt(index, GuiUtils.translate(key));
			++index;
		}
		// keys and components pair up by position, 11 entries each. Adding to one array without
		// the other shifts every label after that point.
		String[] keys = { "frame.internet.title", "frame.internet.tab.connection.rbutton.guest.text", "frame.internet.tab.connection.rbutton.user.text", "frame.internet.tab.connection.label.login.text", "frame.internet.tab.connection.label.password.text", "frame.internet.tab.connection.label.timecontrol.text", "frame.internet.tab.connection.label.lastmessage.text", "frame.internet.tab.connection.button.refresh.text", "frame.internet.tab.connection.button.start.text", "frame.internet.tab.connection.button.stop.text", "frame.internet.tab.statistics.button.refresh.text" };
		Object[] components = { dialog, connectionTab.anonymousRadio, connectionTab.loginRadio, connectionTab.nameLabel, connectionTab.passwordLabel, connectionTab.serverLabel, connectionTab.messageLabel, connectionTab.cancelButton, connectionTab.connectButton, connectionTab.disconnectButton, statisticsTab.closeButton };
		GuiUtils.setTitles(keys, components);
		// Reapplies the stored state code after the texts change.
		connectionTab.setState(connectionTab.stateCode);
		connectionTab.fillServerList(null);
		GuiUtils.updateColumnHeaders(statisticsTab.table);
	}

	/**
	 * Ключи заголовков таблицы статистики.
	 */
	static final String[] STATISTICS_KEYS = { "frame.internet.tab.statistics.table.statistics.column.gametype.text", "frame.internet.tab.statistics.table.statistics.column.unoccupiedboards.text", "frame.internet.tab.statistics.table.statistics.column.totalboards.text" };

	/**
	 * Ширины колонок в таблице статистики в пикселях.
	 */
	static final int[] COLUMN_WIDTHS = { 150, 100, 100 };

	/**
	 * Окно диалога сетевой игры.
	 */
	private static InternetDialog instance;
}
