package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Reacts to an user click on the "Connect" button.
 *
 */
final class ConnectListener implements ActionListener {
    /**
     * The connection tab.
     */
    private ConnectionTab owner;

    /**
     * Constructs the listener.
     * 
     * @param panel
     *            the connection tab.
     */
    ConnectListener(final ConnectionTab panel) {
        super();
        owner = panel;
    }

    /**
     * Reacts to an user click on the button and tries to connect to the
     * server.
     * 
     * @param event
     *            an action event of the button.
     */
    @Override
    public final void actionPerformed(final ActionEvent event) {
        // The name is checked only for credential login. An invalid name moves focus back to the
        // name field and nothing is sent.
        if (owner.loginRadio.isSelected()) {
            String name = owner.nameField.getText();
            if (!GuiUtils.isValidName(name)) {
                owner.nameField.requestFocusInWindow();
                return;
            }
        }
        // This is the time control number of the selected item, not its row. A value of -1 means
        // nothing is selected, and focus then goes to the list.
        final int timeControl = owner.getSelectedIndex();
        if (timeControl < 0) {
            owner.serverList.requestFocusInWindow();
            return;
        }
        Settings settings = Settings.getInstance();
        // The typed name is saved even for anonymous login. In that case both the name and the
        // password passed to connect are null.
        settings.internetLogin = owner.nameField.getText();
        GameSession session = GameSession.getInstance();
        session.connect(timeControl, owner.anonymousRadio.isSelected() ? null 
                : settings.internetLogin, owner.anonymousRadio.isSelected() ? null 
                : new String(owner.passwordField.getPassword()));
    }
}
