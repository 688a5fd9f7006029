package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Closes the current view.
 * 
 */
final class NewGameListener implements ActionListener {

    /**
     * The main window.
     */
    private MainFrame owner;

    /**
     * Constructs the listener.
     * 
     * @param mainFrame
     *            the main window.
     * @param mainController
     *            the main controller (not used).
     */
    NewGameListener(final MainFrame mainFrame, final MainController mainController) {
        super();
        owner = mainFrame;
    }

    /**
     * Closes the current view.
     * 
     * @param event
     *            an action event.
     */
    @Override
    public final void actionPerformed(final ActionEvent event) {
        owner.owner.setView(null);
    }
}
