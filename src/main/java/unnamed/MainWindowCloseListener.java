package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Reacts to a window close event and initiates the program's exit.
 */
final class MainWindowCloseListener extends WindowAdapter {
    /**
     * Constructs a new close listener.
     * 
     * @param mainFrame
     *            the main window.
     * @param mainController
     *            the main controller (not used).
     */
    MainWindowCloseListener(final MainFrame mainFrame, final MainController mainController) {
        // Both arguments are ignored.
        super();
    }

    /**
     * Initiates the program's exit.
     * 
     * @param event
     *            a window close event.
     */
    @Override
    public final void windowClosing(final WindowEvent event) {
        // Closing the window runs the same EXIT action as the menu, with a null event.
        MenuActions.getAction(Command.EXIT).actionPerformed(null);
    }
}
