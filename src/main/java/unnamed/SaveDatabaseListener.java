/*
 * Saves the whole game database. It first checks every game, and at the first invalid one it
 * switches to the game list tab, selects that game, shows a message and stops without asking for a
 * file. Otherwise it asks for a target file in a save dialog, writes all games through PdnParser,
 * clears each game's modified flag and refreshes the owner with false.
 */
package unnamed;

import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.Iterator;

final class SaveDatabaseListener implements ActionListener {
  private GameDatabaseDialog window;

  SaveDatabaseListener(GameDatabaseDialog window, GameDatabase owner) {
    this.window = window;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    // Verify that all games in the database are valid.
    for (Iterator it = window.owner.games.iterator(); it.hasNext();) {
      Game game = (Game) it.next();
      if (!game.isValid()) {
        window.tabs.setSelectedIndex(TabKind.GAME_LIST.ordinal());
        // The cast holds because the constructor put a GameListTab at the GAME_LIST index.
        GameListTab listPanel = (GameListTab) window.tabPanels[TabKind.GAME_LIST.ordinal()];
        listPanel.selectGame(game);
        GuiUtils.showInfo(window.owner.dialog,
            "frame.gamedb.menu.database.item.save.error.invalidgame.text");
        return;
      }
    }

    // Write the game database to the target file.
    FileDialog dialog = new FileDialog(
        window.owner.dialog,
        GuiUtils.translate("frame.gamedb.menu.database.item.save.filedialog.title"),
        FileDialog.SAVE);
    // The modal save dialog blocks here; a cancel leaves both strings null, so nothing is written.
    dialog.setVisible(true);
    String fileName = dialog.getFile();
    String filePath = dialog.getDirectory();
    if (fileName != null && filePath != null) {
      try {
        PdnParser.writeFile(GuiUtils.qualify(filePath + fileName, "pdn"), window.owner.games);
        // The flags are cleared only after writeFile returns, so when an IOException is thrown the
        // games stay marked as modified and only the error is shown.
        for (Iterator it = window.owner.games.iterator(); it.hasNext();) {
          ((Game) it.next()).setModified(false);
        }
        window.owner.refreshGames(false);
      } catch (IOException ioe) {
        GuiUtils.showError(window.owner.dialog,
            "frame.gamedb.menu.database.item.save.error.ioexception.text", ioe);
      }
    }
  }
}
