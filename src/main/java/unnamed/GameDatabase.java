/*
 * Holds the single shared list of games that the database dialog shows, and keeps the dialog in
 * step with it. loadFile parses a file with PdnParser and replaces the list, then calls
 * refreshGames. When opened from the main frame, a file with exactly one valid game starts that
 * game instead of showing the dialog. refreshGames renumbers the games, reloads the visible tab at
 * once and marks the hidden tabs dirty. updateInfoPanel fills the detail labels from the selected
 * game's tags. The constructor builds the dialog, so getInstance must first be reached after
 * MainController has its main frame.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JMenu;

public final class GameDatabase extends ManagedWindow {
  public final GameDatabaseDialog dialog;
  final GameInfoPanel infoPanel = new GameInfoPanel(this);
  /**
   * The shared game list: loadFile replaces it, PasteListener appends to it, and the tabs read it;
   * each game's number is its 1-based position here.
   */
  final List games = new ArrayList();

  private static GameDatabase instance;
  /**
   * Creates the instance on first use; synchronized so concurrent first callers cannot build two
   * dialogs.
   */
  public static synchronized GameDatabase getInstance() {
    if (instance == null) {
      return instance = new GameDatabase();
    } else {
      return instance;
    }
  }

  @Override
  protected final void refreshFlags(int flags) {
    super.refreshFlags(flags);
    // The info panel is refilled only when bit 0x10 is set, and only after the superclass has
    // handled the flags.
    if ((flags & 0x10) != 0) {
      updateInfoPanel();
    }
  }

  /**
   * Parsing happens before the list is touched, so a parse error shows a message (chosen by
   * triggeredByGame) and leaves the current games as they were.
   */
  public final void loadFile(boolean triggeredByGame, String filePath) {
    // Parse file contents.
    List parsed;
    File file = new File(filePath);
    try {
      parsed = PdnParser.readFile(file);
    } catch (Exception e) {
      GuiUtils.showError(dialog.getOwner(), triggeredByGame ?
          "frame.main.menu.game.item.loadgame.error.exception.text" :
          "frame.gamedb.menu.database.item.load.error.exception.text", e);
      return;
    }

    // Update game database with the newly loaded games.
    games.clear();
    games.addAll(parsed);
    refreshGames(true);
    // The file is added to the recent list only after a successful parse.
    Settings.getInstance().addRecentFile(file.getAbsolutePath());

    // If opening from the main frame and the file contains a single valid
    // game, immediately start that game. Otherwise, show the database viewer.
    if (triggeredByGame) {
      // For example, from the main frame a file with one valid game sets two-player mode and
      // starts it without showing the dialog, while two games or one invalid game open the dialog.
      // A load from the database menu never changes the dialog's visibility here.
      if (games.size() == 1) {
        Game game = (Game) games.get(0);
        if (game.isValid()) {
          Settings.getInstance().setPlayerMode(PlayerMode.TWO_PLAYERS);
          // execute must return null; any other result makes checkState throw.
          Preconditions.checkState(AppContext.getInstance().execute(GameCommand.SET_PDN_GAME, game) == null);
          return;
        }
      }
      dialog.setVisible(true);
    }
  }

  public final void fillRecentMenu(JMenu menu, boolean triggeredByGame) {
    // Reload the "Recent files" menu; enable the menu only if there exists
    // at least one recent file.
    menu.removeAll();
    List recentFiles = Settings.getInstance().recentFiles;
    // With no recent files the submenu is disabled and left empty.
    menu.setEnabled(!recentFiles.isEmpty());
    for (Iterator it = recentFiles.iterator(); it.hasNext();) {
      String filePath = (String) it.next();
      menu.add(new RecentFileAction(this, filePath, triggeredByGame, filePath));
    }
  }

  private GameDatabase() {
    MainController controller = MainController.getInstance();
    dialog = new GameDatabaseDialog(this, controller.mainFrame, true);
    localizeLabels();
    GuiUtils.packWindow(dialog);
    // The packed size becomes the minimum, then the window is enlarged by 100×50 so the user can
    // shrink it back to, but not below, its packed layout; a null parent centers it on screen.
    dialog.setMinimumSize(dialog.getSize());
    dialog.setSize(dialog.getWidth() + 100, dialog.getHeight() + 50);
    dialog.setLocationRelativeTo(null);
  }

  @Override
  protected final void localizeLabels() {
    // The keys and components are paired by index, so both arrays must keep the same order and
    // length.
    GuiUtils.setTitles(new String[] {
        "frame.gamedb.title",
        "frame.gamedb.menu.database.text",
        "frame.gamedb.menu.database.item.load.text",
        "frame.gamedb.menu.database.item.save.text",
        "frame.gamedb.menu.database.item.recentfiles.text",
        "frame.gamedb.menu.database.item.clear.text",
        "frame.gamedb.button.load.text",
        "frame.gamedb.label.gametype.text",
        "frame.gamedb.label.event.text",
        "frame.gamedb.label.site.text",
        "frame.gamedb.label.date.text",
        "frame.gamedb.label.round.text",
        "frame.gamedb.label.white.text",
        "frame.gamedb.label.black.text",
        "frame.gamedb.label.result.text" }, new Object[] {
        dialog,
        dialog.fileMenu,
        dialog.loadItem,
        dialog.saveItem,
        dialog.recentMenu,
        dialog.clearItem,
        infoPanel.loadButton,
        infoPanel.gameTypeTitle,
        infoPanel.eventTitle,
        infoPanel.siteTitle,
        infoPanel.dateTitle,
        infoPanel.roundTitle,
        infoPanel.whiteTitle,
        infoPanel.blackTitle,
        infoPanel.resultTitle });
    // Tab titles are set by index, which assumes tabPanels[i] is the component at tabs index i;
    // refresh relocalizes each tab's own labels.
    for (int index = 0; index < dialog.tabPanels.length; index++) {
      GameDbTab tab = dialog.tabPanels[index];
      dialog.tabs.setTitleAt(index, tab.getTitle());
      tab.refresh();
    }
  }
  @Override
  protected final void unregister() {
    // The dialog is closed before the superclass unregisters this window.
    dialog.closeDialog();
    super.unregister();
  }

  final void updateInfoPanel() {
    // With no selection every label is set to null (blank). Missing tags also give null for their
    // label.
    Game game = dialog.selectedTab().getSelectedGame();
    boolean selectionExists = (game != null);
    String number;
    String event;
    String site;
    String date;
    String round;
    String white;
    String black;
    String result;
    if (!selectionExists) {
      number = null;
      event = null;
      site = null;
      date = null;
      round = null;
      white = null;
      black = null;
      result = null;
    } else {
      Map tags = game.getTags();
      int gameType = game.getGameType();
      // A game type of -1 leaves the number label blank.
      number = (gameType == -1 ? null : GuiUtils.formatGameType(gameType));
      event = (String) tags.get("Event");
      site = (String) tags.get("Site");
      date = (String) tags.get("Date");
      round = (String) tags.get("Round");
      white = (String) tags.get("White");
      black = (String) tags.get("Black");
      // An unknown or missing Result symbol gives null and a blank result label.
      GameResult gameResult = GameResult.fromSymbol((String) tags.get("Result"));
      result = (gameResult == null ? null : Texts.resultNotation(gameResult));
    }
    infoPanel.numberLabel.setText(number);
    infoPanel.eventLabel.setText(event);
    infoPanel.siteLabel.setText(site);
    infoPanel.dateLabel.setText(date);
    infoPanel.roundLabel.setText(round);
    infoPanel.whiteLabel.setText(white);
    infoPanel.blackLabel.setText(black);
    infoPanel.resultLabel.setText(result);
    // Loading requires a selected, valid game and an application that is not busy.
    infoPanel.loadButton.setEnabled(selectionExists && game.isValid() &&
        !AppContext.getInstance().isBusy());
  }

  final void refreshGames(boolean changed) {
    // Mark the hidden tabs for reload on activation; reload the visible one now.
    if (changed) {
      // Numbers follow list order: after pasting two games onto three, the new ones get numbers 4
      // and 5.
      for (int i = 0; i < games.size(); i++) {
        ((Game) games.get(i)).setNumber(i + 1);
      }
      // Disable saving / clearing the game list if it is empty,
      // otherwise re-enable it.
      boolean enabled = !games.isEmpty();
      dialog.saveItem.setEnabled(enabled);
      dialog.clearItem.setEnabled(enabled);
    }
    // This runs even when changed is false, so the tabs reload without renumbering or touching the
    // menu items.
    int activeIndex = dialog.tabs.getSelectedIndex();
    for (int i = 0; i < dialog.tabDirty.length; i++) {
      if (i != activeIndex) {
        dialog.tabDirty[i] = true;
      }
    }
    dialog.selectedTab().onActivate();
  }
}
