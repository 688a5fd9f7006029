/*
 * Builds the main window: the menu bar, a map of one closable view panel per ViewKind, the clock
 * and board area, and a column of view buttons. The fields are package-visible because
 * MainController and the listeners use them directly. MainController sets the menu and window
 * titles after this constructor returns, and its setView adds or removes a view's content in
 * bodyPanel using currentView and panels. The recent-files submenu starts empty and is filled each
 * time the game menu opens.
 */
package unnamed;

import java.awt.Insets;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;

/**
 * The main frame of the program.
 */
public final class MainFrame extends JFrame {

    /**
     * The current view.
     */
    ViewKind currentView;

    /**
     * The root form panel.
     */
    private final FormPanel rootPanel;

    /**
     * The body form panel.
     */
    final FormPanel bodyPanel;

    /**
     * The game menu.
     */
    final JMenu gameMenu;

    /**
     * The "Recent Files" submenu.
     */
    final JMenu recentFilesMenu;

    /**
     * The edit menu.
     */
    final JMenu editMenu;

    /**
     * The options menu.
     */
    final JMenu optionsMenu;

    /**
     * The opponents submenu.
     */
    final JMenu opponentsMenu;

    /**
     * The window menu.
     */
    final JMenu windowMenu;

    /**
     * The help menu.
     */
    final JMenu helpMenu;

    /**
     * The map of content panels.
     */
    final Map panels;

    /**
     * The content panel.
     */
    private final BoardPanel contentPanel;

    /**
     * The parent controller.
     */
    final MainController owner;

    /**
     * Creates a main frame and add all the necessary listeners.
     * 
     * @param mainController
     *            the main controller.
     */
    MainFrame(final MainController mainController) {
        super();
        // Assigned first because the listeners created below receive this frame and read owner, as
        // NewGameListener does when it calls setView.
        owner = mainController;
        rootPanel = new FormPanel(1);
        bodyPanel = new FormPanel(3, 0);
        gameMenu = new JMenu();
        recentFilesMenu = new JMenu();
        editMenu = new JMenu();
        optionsMenu = new JMenu();
        opponentsMenu = new JMenu();
        windowMenu = new JMenu();
        helpMenu = new JMenu();
        // MainController.setView calls getContent on the panel it looks up here, so every kind
        // passed to it needs an entry in this map.
        panels = Strings.createTypedMap(ViewKind.class, ClosablePanel.class,
                                        new Object[][] {
                                                { ViewKind.HISTORY,
                                                        new HistoryPanel() },
                                                { ViewKind.MOVES_LIST,
                                                        new MovesListView() },
                                                { ViewKind.EDIT_POSITION,
                                                        new EditPositionDialog() },
                                                { ViewKind.NETWORK,
                                                        new NetworkView() } });
        // One listener serves as the close listener of all four panels. It calls setView(null):
        // the shown view's content is removed, and since null never equals a non-null currentView,
        // currentView becomes null.
        NewGameListener newGameListener = new NewGameListener(this,
                                                              mainController);
        for (Iterator i = panels.values().iterator(); i.hasNext();) {
            ClosablePanel panel = (ClosablePanel) i.next();
            panel.setCloseListener(newGameListener);
        }
        contentPanel = new BoardPanel(new EditPositionTool(this, mainController));
        // The third argument is the number of view kinds, four, matching the four action buttons
        // added next, with an empty cell after them.
        FormPanel buttonsPanel =
            new FormPanel(1, -1, ViewKind.copyValues().length);
        buttonsPanel.addComponent(ComponentFactory
            .createActionButton(MenuActions.getAction(Command.HISTORY_BUTTON)));
        buttonsPanel.addComponent(ComponentFactory
            .createActionButton(MenuActions.getAction(Command.MOVES_LIST_BUTTON)));
        buttonsPanel.addComponent(ComponentFactory
            .createActionButton(MenuActions.getAction(Command.EDIT_POSITION_BUTTON)));
        buttonsPanel.addComponent(ComponentFactory
            .createActionButton(MenuActions.getAction(Command.NETWORK_BUTTON)));
        buttonsPanel.addEmpty();
        // Each menu item takes its text and behaviour from the shared action returned by
        // MenuActions, so the same command looks and acts the same in every menu and button that
        // uses it.
        opponentsMenu.add(new JRadioButtonMenuItem(MenuActions
            .getAction(Command.OPPONENTS_PLAYER_WHITE)));
        opponentsMenu.add(new JRadioButtonMenuItem(MenuActions
            .getAction(Command.OPPONENTS_PLAYER_BLACK)));
        opponentsMenu.add(new JRadioButtonMenuItem(MenuActions
            .getAction(Command.OPPONENTS_TWO_PLAYERS)));
        gameMenu.add(new JMenuItem(MenuActions.getAction(Command.NEW_GAME)));
        gameMenu.add(new JMenuItem(MenuActions.getAction(Command.INTERNET)));
        gameMenu.addSeparator();
        gameMenu.add(new JMenuItem(MenuActions.getAction(Command.LOAD_GAME)));
        // Added empty; FileMenuListener, registered below, refills it each time the game menu is
        // selected and disables its items during a network game.
        gameMenu.add(recentFilesMenu);
        gameMenu.add(new JMenuItem(MenuActions.getAction(Command.SAVE_GAME)));
        gameMenu.addSeparator();
        gameMenu.add(new JMenuItem(MenuActions.getAction(Command.COPY_DIAGRAM)));
        gameMenu
            .add(new JMenuItem(MenuActions.getAction(Command.SAVE_DIAGRAM)));
        gameMenu.addSeparator();
        gameMenu.add(new JMenuItem(MenuActions.getAction(Command.EXIT)));
        editMenu.add(new JMenuItem(MenuActions.getAction(Command.UNDO)));
        editMenu.addSeparator();
        editMenu.add(new JMenuItem(MenuActions.getAction(Command.COPY_GAME)));
        editMenu.add(new JMenuItem(MenuActions.getAction(Command.PASTE_GAME)));
        editMenu.addSeparator();
        editMenu.add(new JMenuItem(MenuActions.getAction(Command.EDIT_GAME)));
        editMenu.addSeparator();
        editMenu.add(new JMenuItem(MenuActions.getAction(Command.GAMES_DB)));
        optionsMenu.add(new JMenuItem(MenuActions
            .getAction(Command.ROTATE_BOARD)));
        optionsMenu.add(opponentsMenu);
        optionsMenu.addSeparator();
        optionsMenu.add(new JMenuItem(MenuActions.getAction(Command.SETTINGS)));
        windowMenu.add(new JMenuItem(MenuActions.getAction(Command.HISTORY)));
        windowMenu.add(new JMenuItem(MenuActions
            .getAction(Command.MOVES_LIST)));
        windowMenu.add(new JMenuItem(MenuActions
            .getAction(Command.EDIT_POSITION)));
        windowMenu.add(new JMenuItem(MenuActions.getAction(Command.NETWORK)));
        helpMenu.add(new JMenuItem(MenuActions.getAction(Command.ABOUT)));
        JMenuBar menuBar = new JMenuBar();
        menuBar.add(gameMenu);
        menuBar.add(editMenu);
        menuBar.add(optionsMenu);
        menuBar.add(windowMenu);
        menuBar.add(helpMenu);
        setJMenuBar(menuBar);
        FormPanel boardPanel = new FormPanel(1, 0, 1);
        boardPanel.setTopGap(0);
        // Places the clock above the board view, with 10 pixels above and below it.
        boardPanel
            .addComponent(new ClockPanel().getClockPanel(),
                new Insets(10, 0, 10, 0))
            .addComponent(contentPanel.boardView, Alignment.CENTER,
                Alignment.LAST);
        bodyPanel.setLeftGap(0);
        // setView later adds a chosen view's content to this same panel after the board and
        // buttons, then repacks the frame.
        bodyPanel
            .addComponent(boardPanel)
            .addComponent(buttonsPanel, ComponentFactory.PADDED_INSETS);
        rootPanel.setTopGap(0);
        rootPanel.addComponent(bodyPanel);
        setContentPane(rootPanel);
        // With resizing turned off, the size comes only from pack, so setView and
        // MainController.afterRefresh repack whenever the content changes.
        setResizable(false);
        // Closing the window runs the EXIT action, the same one the game menu's exit item uses.
        addWindowListener(new MainWindowCloseListener(this, mainController));
        gameMenu.addMenuListener(new FileMenuListener(this, mainController));
        setIconImage(GuiUtils.createIcon(1).getImage());
        // Packing before positioning gives the frame its final size, so
        // setLocationRelativeTo(null) centres the real window on the screen.
        pack();
        Settings settings = Settings.getInstance();
        // The saved position is used only when both coordinates are non-negative; for example,
        // windowX 100 and windowY -1 make the frame centred instead.
        if (settings.windowX >= 0 && settings.windowY >= 0) {
            setLocation(settings.windowX, settings.windowY);
        } else {
            setLocationRelativeTo(null);
        }
    }
}
