package unnamed;

import java.awt.Insets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * The connection tab panel.
 *
 */
final class ConnectionTab extends FormPanel {
    
    /**
     * Time format for log messages.
     */
    final SimpleDateFormat timeFormat;

    /**
     * The "anonymous login" radio button.
     */
    final JRadioButton anonymousRadio;

    /**
     * The "login with credentials" radio button.
     */
    final JRadioButton loginRadio;

    /**
     * The player name label.
     */
    final JLabel nameLabel;

    /**
     * The player name field.
     */
    final JTextField nameField;

    /**
     * The player password label.
     */
    final JLabel passwordLabel;

    /**
     * The player password field.
     */
    final JPasswordField passwordField;

    /**
     * The server label.
     */
    final JLabel serverLabel;

    /**
     * The server list.
     */
    final JList serverList;

    /**
     * The message label.
     */
    final JLabel messageLabel;

    /**
     * The log field.
     */
    final JTextField logField;

    /**
     * The state label.
     */
    private final JLabel stateLabel;

    /**
     * The cancel button.
     */
    final JButton cancelButton;

    /**
     * The connect button.
     */
    final JButton connectButton;

    /**
     * The disconnect button.
     */
    final JButton disconnectButton;

    /**
     * The current state code.
     */
    int stateCode;

    /**
     * Maps state codes to text keys.
     */
    private final Map stateTexts = Strings.createTypedMap(
            Integer.class, String.class,
            new Object[][] {
                    { Integer.valueOf(130),
                            "frame.internet.tab.connection.label.state.disconnected.text" },
                    { Integer.valueOf(131),
                            "frame.internet.tab.connection.label.state.waiting.text" },
                    { Integer.valueOf(132),
                            "frame.internet.tab.connection.label.state.connected.text" } });

    /**
     * Constructs a connection tab panel.
     */
    ConnectionTab() {
        super(1, 0, 0);
        // Log times use a 24-hour clock, such as 14:05:09. SimpleDateFormat is not thread-safe, so
        // this instance should be used from one thread only.
        timeFormat = new SimpleDateFormat("HH:mm:ss");
        anonymousRadio = ComponentFactory.createRadioButton();
        loginRadio = ComponentFactory.createRadioButton();
        nameLabel = ComponentFactory.createLabel();
        nameField = ComponentFactory.createTextField(false);
        passwordLabel = ComponentFactory.createLabel();
        passwordField = ComponentFactory.createPasswordField();
        serverLabel = ComponentFactory.createLabel();
        serverList = ComponentFactory.createList();
        messageLabel = ComponentFactory.createLabel();
        logField = ComponentFactory.createTextField(true);
        stateLabel = ComponentFactory.createLabel();
        cancelButton = ComponentFactory.createButton();
        connectButton = ComponentFactory.createButton();
        disconnectButton = ComponentFactory.createButton();
        FormPanel serverGroup = new FormPanel(1, 0, 1)
            .addComponent(serverLabel)
            .addComponent(serverList);
        // Grouping makes the anonymous and credential radio buttons mutually exclusive.
        ButtonGroup buttonGroup = new ButtonGroup();
        buttonGroup.add(anonymousRadio);
        buttonGroup.add(loginRadio);
        FormPanel credGrid = new FormPanel(2, 1);
        nameField.setColumns(10);
        passwordField.setColumns(10);
        credGrid.addComponent(nameLabel)
            .addComponent(nameField)
            .addComponent(passwordLabel)
            .addComponent(passwordField);
        // The credential grid is indented 20 pixels under the radio buttons and has a 10-pixel gap
        // below it.
        FormPanel loginGroup =
            new FormPanel(1, 0, 2)
                .addComponent(anonymousRadio)
                .addComponent(loginRadio)
                .addComponent(credGrid, Alignment.FILL, Alignment.FIRST,
                              new Insets(0, 20, 10, 0));
        FormPanel top = new FormPanel(2, 0);
        top.leftGap = 10;
        top.addComponent(serverGroup)
            .addComponent(loginGroup);
        FormPanel statusPanel = new FormPanel(2, 1);
        statusPanel.addComponent(messageLabel).addComponent(logField);
        ColumnPanel buttons = new ColumnPanel(3);
        buttons.add(cancelButton);
        buttons.add(connectButton);
        buttons.add(disconnectButton);
        FormPanel stateRow = new FormPanel(2, 0);
        stateRow.addComponent(stateLabel).addComponent(buttons);
        addComponent(top).addComponent(statusPanel).addComponent(stateRow);
        setPadding(10);
        // Listeners are added only after every component they reach through this tab exists.
        connectButton.addActionListener(new ConnectListener(this));
        disconnectButton.addActionListener(new DisconnectListener(this));
        serverList.addListSelectionListener(new ServerSelectionListener(this));
        Settings settings = Settings.getInstance();
        // The name is prefilled from settings. ConnectListener writes it back on each connect.
        nameField.setText(settings.internetLogin);
        // Anonymous login is the default. Because the login radio starts unselected, updateButtons
        // below disables the credential fields.
        anonymousRadio.setSelected(true);
        RadioSelectionListener radioListener = 
            new RadioSelectionListener(this);
        anonymousRadio.addActionListener(radioListener);
        loginRadio.addActionListener(radioListener);
        // The tab starts in code 130, which maps to the disconnected text.
        setState(130);
        updateButtons();
    }

    /**
     * Fills the server list with the time controls and the given
     * information.
     * 
     * @param info
     *            maps time control numbers to additional texts, or null.
     */
    public final void fillServerList(final Map info) {
        // The cast requires the list to use a DefaultListModel. Any other model throws
        // ClassCastException.
        DefaultListModel model = (DefaultListModel) serverList.getModel();
        model.clear();
        final Settings settings = Settings.getInstance();
        final String language = settings.language;
        // All eleven time controls are always listed, and info only adds text. For example, with
        // info {3 -> "x"}, item 3 shows its translated name plus ", x". Missing entries, or a null
        // info, give the plain name.
        for (int timeControl = 1; timeControl <= 11; timeControl++) {
            String label = null;
            if (info == null) {
                label = null;
            } else {
                label = (String) info.get(Integer.valueOf(timeControl));
            }
            if (label == null) {
                label = "";
            } else {
                label = ", " + label;
            }
            String text = Texts.translateTimeControl(language, timeControl)
                          + label;
            // The item keeps the time control number, so getSelectedIndex returns 3 for the third
            // row, not 2.
            ComboItem record = new ComboItem(timeControl, text);
            model.addElement(record);
        }
    }

    /**
     * Returns the number of the server list selection.
     * 
     * @return the number of the selection, or -1 if no selection exists.
     */
    public final int getSelectedIndex() {
        // This returns -1 when nothing is selected. Otherwise it returns the number stored in the
        // item.
        ComboItem record = (ComboItem) serverList.getSelectedValue();
        if (record == null) {
            return -1;
        }
        return record.getIntValue();
    }

    /**
     * Sets a new state.
     * 
     * @param code
     *            a state code.
     */
    final void setState(final int code) {
        // The code also selects the icon. Only 130, 131 and 132 have text keys; any other code
        // looks up a null key.
        stateCode = code;
        stateLabel.setIcon(GuiUtils.createIcon(code));
        String key = (String) stateTexts.get(Integer.valueOf(code));
        String text = GuiUtils.translate(key);
        stateLabel.setText(text);
    }

    /**
     * Updates the button states.
     */
    final void updateButtons() {
        GameSession session = GameSession.getInstance();
        // The tab treats an available session as disconnected. Radio buttons and connect are
        // enabled only then, and disconnect only otherwise.
        boolean disconnected = session.isAvailable();
        anonymousRadio.setEnabled(disconnected);
        loginRadio.setEnabled(disconnected);
        // Credential fields are editable only when credential login is chosen and no session is
        // active.
        boolean login = loginRadio.isSelected() && disconnected;
        nameLabel.setEnabled(login);
        nameField.setEnabled(login);
        passwordLabel.setEnabled(login);
        passwordField.setEnabled(login);
        // Connect also needs a selected time control.
        connectButton.setEnabled(disconnected && getSelectedIndex() >= 0);
        disconnectButton.setEnabled(!disconnected);
    }

    /**
     * Shows a message with the current time in the log field.
     * 
     * @param tab
     *            the connection tab.
     * @param message
     *            the message text.
     */
    static void showMessage(final ConnectionTab tab, final String message) {
        // This replaces the previous log text instead of appending to it. Example result:
        // "[14:05:09] message".
        tab.logField.setText("[" + tab.timeFormat.format(new Date()) + "] "
                             + message);
    }

}
