package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Reacts to an user click on the "Disconnect" button.
 *
 */
final class DisconnectListener implements ActionListener {
    /**
     * Constructs the listener.
     * 
     * @param panel
     *            the connection tab.
     */
    DisconnectListener(final ConnectionTab panel) {
        super();
    }

    /**
     * Reacts to an user click on the button and disconnects from the
     * server.
     * 
     * @param event
     *            an action event of the button.
     */
    @Override
    public final void actionPerformed(final ActionEvent event) {
        GameSession session = GameSession.getInstance();
        session.disconnect();
    }

}
