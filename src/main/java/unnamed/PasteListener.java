package unnamed;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.List;

final class PasteListener implements ActionListener {
  private GameListTab tab;

  PasteListener(GameListTab tab) {
    this.tab = tab;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    // Obtain the clipboard contents.
    String clipboard;
    try {
      Clipboard systemClipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
      clipboard = (String) systemClipboard.getData(DataFlavor.stringFlavor);
    } catch (Exception ex) {
      GuiUtils.showError(tab,
          "frame.gamedb.tab.gameslist.button.paste.error.exception.text", ex);
      return;
    }

    // Parse the PDN text in the clipboard and add it to the database.
    List parsed;
    try {
      parsed = PdnParser.parse(new BufferedReader(new StringReader(clipboard)));
    } catch (IOException ioe) {
      // Reading from an in-memory string is not expected to fail.
      Logger.logError("Unexpected error", ioe);
      return;
    } catch (ParseException te) {
      GuiUtils.showError(tab,
          "frame.gamedb.tab.gameslist.button.paste.error.exception.text", te);
      return;
    }
    if (parsed.size() == 0) {
      GuiUtils.showInfo(tab,
          "frame.gamedb.tab.gameslist.button.paste.error.emptyclipboard.text");
      return;
    }
    tab.owner.games.addAll(parsed);

    // Make the first imported game the selected game, and refresh.
    tab.pendingSelection = ((Game) parsed.get(0));
    tab.owner.refreshGames(true);
  }
}
