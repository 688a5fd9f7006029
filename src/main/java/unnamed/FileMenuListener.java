package unnamed;

import java.awt.Component;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/**
 * Handles file menu opening to update the list of recent game files.
 * 
 */
final class FileMenuListener implements MenuListener {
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
    FileMenuListener(final MainFrame mainFrame, final MainController mainController) {
        // The controller argument is not kept.
        super();
        owner = mainFrame;
    }

    /**
     * Fills the "Recent files" menu before displaying the file menu.
     * 
     * @param event
     *            a menu event.
     */
    @Override
    public final void menuSelected(final MenuEvent event) {
        // The recent files list is rebuilt each time the menu opens, so it reflects files opened
        // since the last opening.
        GameDatabase database = GameDatabase.getInstance();
        database.fillRecentMenu(owner.recentFilesMenu, true);
        boolean network = GameSession.getInstance().isNetworkGame();
        // The rebuilt items are disabled during a network game. MainController.refreshFlags
        // applies the same rule on flag 0x10 while the menu stays open.
        for (int i = 0; i < owner.recentFilesMenu.getMenuComponentCount(); i++) {
            Component item = owner.recentFilesMenu.getMenuComponent(i);
            item.setEnabled(!network);
        }
    }

    /**
     * Handles the menu's closing (nothing to do).
     * 
     * @param event
     *            a menu event.
     * @see javax.swing.event.MenuListener#menuDeselected(javax.swing.event.MenuEvent)
     */
    @Override
    public final void menuDeselected(final MenuEvent event) {
        // Nothing to do
    }

    /**
     * Handles the menu's closing (nothing to do).
     * 
     * @param event
     *            a menu event.
     * @see javax.swing.event.MenuListener#menuCanceled(javax.swing.event.MenuEvent)
     */
    @Override
    public final void menuCanceled(final MenuEvent event) {
        // Nothing to do
    }
}
