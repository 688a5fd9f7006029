/*
 * Copies the games selected in the list tab to the system clipboard as one PDN string built by
 * PdnParser, replacing the previous clipboard contents.
 */
package unnamed;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CopyGamesAction implements ActionListener {
	
	private GameListTab panel;
	
	
	public CopyGamesAction(GameListTab panel) {
		this.panel = panel;
	}
	
	
	public final void actionPerformed(ActionEvent e) {
		Toolkit tk = Toolkit.getDefaultToolkit();
		Clipboard cb = tk.getSystemClipboard();
		// With a null owner, no callback is made when another program later replaces the clipboard
		// contents.
		cb.setContents(new StringSelection(PdnParser.toPdnString(panel.getSelectedGames())), null);
	}
	
}
