package unnamed;

import java.awt.Component;

import javax.swing.SwingUtilities;

/**
 * The main frame controller.
 */
public final class MainController extends ManagedWindow {

    /**
     * The controller instance.
     */
    private static MainController instance;

    /**
     * The main frame.
     */
    public final MainFrame mainFrame;

    /**
     * Returns the controller instance.
     * 
     * @return the main frame controller.
     */
    public static synchronized MainController getInstance() {
        // This creates the instance lazily on first call. Synchronization ensures that concurrent
        // first calls build only one controller and one frame.
        if (instance == null) {
            instance = new MainController();
        }
        return instance;
    }

    /**
     * Constructs the controller and its main frame.
     */
    private MainController() {
        mainFrame = new MainFrame(this);
        // The frame must exist first, because localization sets titles on its components.
        localizeLabels();
    }

    /**
     * Localizes the window.
     */
    @Override
    protected final void localizeLabels() {
        // Keys and components are parallel arrays: key i titles component i. Keep their lengths
        // and order equal.
        String[] keys = {
                "frame.main.title",
                "frame.main.menu.game.text",
                "frame.main.menu.game.item.recentfiles.text",
                "frame.main.menu.edit.text",
                "frame.main.menu.options.text",
                "frame.main.menu.options.menu.opponents.text",
                "frame.main.menu.window.text",
                "frame.main.menu.help.text" };
        Component[] components = { mainFrame, mainFrame.gameMenu,
                mainFrame.recentFilesMenu, mainFrame.editMenu,
                mainFrame.optionsMenu, mainFrame.opponentsMenu,
                mainFrame.windowMenu, mainFrame.helpMenu };
        GuiUtils.setTitles(keys, components);
    }

    /**
     * Handles an update; with flag 0x10 the recent files items are enabled
     * only outside a network game.
     * 
     * @param oldFlags
     *            the update flags.
     */
    @Override
    protected final void refreshFlags(final int oldFlags) {
        super.refreshFlags(oldFlags);
        // Flag 0x10 recomputes whether recent file items are usable. They are disabled during a
        // network game.
        if ((oldFlags & 0x10) != 0) {
            boolean network = GameSession.getInstance().isNetworkGame();
            for (int i = 0; i < mainFrame.recentFilesMenu.getMenuComponentCount(); i++) {
                Component item = mainFrame.recentFilesMenu.getMenuComponent(i);
                item.setEnabled(!network);
            }
        }
    }

    /**
     * Updates the program state after refresh.
     * 
     * @param flags
     *            the original update flags.
     * @see ManagedWindow#afterRefresh(int)
     */
    @Override
    public final void afterRefresh(final int flags) {
        // Any of the three lowest flag bits triggers a relayout. pack resizes the frame, which
        // users cannot resize themselves.
        if ((flags & 7) != 0) {
            mainFrame.validate();
            mainFrame.pack();
            mainFrame.repaint();
        }
        if ((flags & 0x20) != 0) {
            AppContext appContext = AppContext.getInstance();
            GameHistory tree = appContext.getBoard();
            // The result is read now. The dialog appears later on the event thread, so this
            // refresh finishes before the message box blocks.
            final int result = tree.getResult();
            Runnable runnable = new StatusUpdateTask(this, result);
            SwingUtilities.invokeLater(runnable);
        }
    }

    /**
     * Sets a new content view.
     * 
     * @param view
     *            a view or null to remove the current view.
     */
    public final void setView(final ViewKind view) {
        // The current view's content is removed before switching.
        if (mainFrame.currentView != null) {
            mainFrame.bodyPanel.remove(((ClosablePanel) mainFrame.panels.get(
                    mainFrame.currentView)).getContent());
        }
        // Passing the view already shown toggles it off, and passing null removes the current
        // view. For example, if HISTORY is shown, setView(HISTORY) leaves no view while
        // setView(NETWORK) swaps to NETWORK.
        mainFrame.currentView = mainFrame.currentView == view ? null : view;
        if (mainFrame.currentView != null) {
            // panels must hold an entry for every ViewKind, or the lookup yields null and this
            // throws.
            mainFrame.bodyPanel.addComponent(((ClosablePanel) mainFrame.panels.get(
                    mainFrame.currentView)).getContent());
        }
        mainFrame.validate();
        mainFrame.pack();
        mainFrame.repaint();
    }
}
