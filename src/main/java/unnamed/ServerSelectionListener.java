package unnamed;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Reacts to server list selection changes.
 *
 */
final class ServerSelectionListener implements ListSelectionListener {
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
    ServerSelectionListener(final ConnectionTab panel) {
        super();
        this.owner = panel;
    }

    /**
     * Reacts to a selection change.
     * 
     * @param event
     *            a selection event.
     */
    @Override
    public final void valueChanged(final ListSelectionEvent event) {
        owner.updateButtons();
    }
}
