package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Reacts to anonymous / login radio button selection.
 *
 */
final class RadioSelectionListener implements ActionListener {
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
    RadioSelectionListener(final ConnectionTab panel) {
        super();
        owner = panel;
    }

    /**
     * Reacts to an user click on a radio button.
     * 
     * @param event
     *            an action event of the button.
     */
    @Override
    public final void actionPerformed(final ActionEvent event) {
        owner.updateButtons();
    }
}
