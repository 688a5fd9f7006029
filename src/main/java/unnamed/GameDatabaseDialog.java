/*
 * Builds the game database window: a tabbed pane with one panel per tab kind, placed above the
 * owner's shared info panel, plus a File menu for save, load, recent files and clear. Menu items,
 * tab switches and window closing each go to their own listener, which reaches back through this
 * dialog's package-visible fields and its owner. The panels must exist before buildMenu runs,
 * because buildMenu reads tabPanels to create the tabs. Save and clear start disabled, and nothing
 * in this class enables them.
 */
package unnamed;

import java.awt.Frame;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;

final class GameDatabaseDialog extends BoundedDialog {
  final JTabbedPane tabs = ComponentFactory.createTabbedPane();
  private final JMenuBar menuBar = new JMenuBar();

  final JMenu fileMenu = new JMenu();
  final JMenuItem loadItem = new JMenuItem();
  final JMenuItem saveItem = new JMenuItem();
  final JMenu recentMenu = new JMenu();
  final JMenuItem clearItem = new JMenuItem();

  /**
   * Both arrays are indexed by TabKind ordinal; tabDirty marks a tab whose onActivate must run the
   * next time it is selected (see TabChangeListener).
   */
  final GameDbTab[] tabPanels = new GameDbTab[TabKind.all().length];
  final boolean[] tabDirty = new boolean[TabKind.all().length];

  final GameDatabase owner;

  GameDatabaseDialog(GameDatabase owner, Frame frame, boolean modal) {
    super(frame, modal);
    this.owner = owner;

    // Create tab panels.
    tabPanels[TabKind.GAME_LIST.ordinal()] = new GameListTab(owner);
    tabPanels[TabKind.CROSSTABLE.ordinal()] = new CrossTablePanel(owner);

    // Build GUI.
    buildMenu();

    // Add handlers for menu items and tab changes.
    loadItem.addActionListener(new LoadGameListener(this, owner));
    saveItem.addActionListener(new SaveDatabaseListener(this, owner));
    clearItem.addActionListener(new ClearGamesListener(this, owner));
    tabs.addChangeListener(new TabChangeListener(this, owner));

    // Set window close handler.
    addWindowListener(new WindowCloseListener(this, owner));
  }

  /**
   * Tab index equals array index because buildMenu adds the tabs in array order.
   */
  public final GameDbTab selectedTab() {
    return tabPanels[tabs.getSelectedIndex()];
  }

  private void buildMenu() {
    // Build the File menu.
    saveItem.setEnabled(false);
    clearItem.setEnabled(false);
    fileMenu.add(saveItem);
    fileMenu.add(loadItem);
    fileMenu.add(recentMenu);
    fileMenu.addSeparator();
    fileMenu.add(clearItem);
    fileMenu.addMenuListener(new RecentMenuListener(this));
    menuBar.add(fileMenu);

    // Set up the tabs.
    GameDbTab[] panels;
    // Adding tabs in array order keeps tab index and TabKind ordinal in step, which selectedTab
    // and the listeners rely on.
    for (int count = (panels = tabPanels).length, i = 0; i < count; i++) {
      GameDbTab panel = panels[i];
      tabs.addTab(panel.getTitle(), panel.getComponent());
    }

    // Build the dialog.
    FormPanel borderPanel = new FormPanel(1, 0, 0);
    // The info panel belongs to the owner, so the dialog only places it below the tabs.
    borderPanel.addComponent(tabs).addComponent(owner.infoPanel);
    setContentPane(borderPanel);
    setJMenuBar(menuBar);
  }
}
