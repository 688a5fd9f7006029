/*
 * Reads text from the system clipboard, parses it as PDN and loads it as the current game. It
 * accepts the result only when the text yields exactly one game. Clipboard and parse failures are
 * shown to the user. An IOException is only logged.
 */
package unnamed;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.List;

import javax.swing.AbstractAction;

final class PasteGameAction extends AbstractAction {

	PasteGameAction(MenuActions menuActions) {}

	public final void actionPerformed(ActionEvent e) {
		final MainFrame mf = MainController.getInstance().mainFrame;

		final String pdnGame;
		try {
			Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
			// Any failure here, including clipboard text that is not available as a string, is
			// reported through the same error message.
			pdnGame = (String)clipboard.getData(DataFlavor.stringFlavor);
		} catch (Exception ex) {
			GuiUtils.showError(mf, "frame.main.menu.edit.item.pastegame.error.exception.text", ex);
			return;
		}

		final Game game;
		try {
			List games = PdnParser.parse(new BufferedReader(new StringReader(pdnGame)));
			// Zero games or more than one game both leave game null and produce the "single game
			// needed" notice.
			if (games.size() == 1) {
				game = (Game)games.get(0);
				game.parse();
			} else
				game = null;
		} catch (IOException ex) {
			// Reading from a StringReader is not expected to fail, so this case is logged rather
			// than shown.
			Logger.logError("Unexpected error", ex);
			return;
		} catch (ParseException ex) {
			GuiUtils.showError(mf, "frame.main.menu.edit.item.pastegame.error.exception.text", ex);
			return;
		}

		if (game == null) {
			GuiUtils.showInfo(mf, "frame.main.menu.edit.item.pastegame.error.singlegameneeded.text");
			return;
		}

		AppContext.getInstance().execute(GameCommand.SET_PDN_GAME, game);
	}

}
