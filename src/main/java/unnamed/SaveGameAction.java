/*
 * Writes the current game, as a one-element list, to a PDN file chosen in a native save dialog.
 * Write failures are shown in an error dialog.
 */
package unnamed;

import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.util.Collections;

import javax.swing.AbstractAction;

final class SaveGameAction extends AbstractAction
{
	SaveGameAction( MenuActions menuActions )
	{
		super();
	}
	
	
	@Override
	public final void actionPerformed( ActionEvent event )
	{
		MainController mainController = MainController.getInstance();
		FileDialog fd = new FileDialog(mainController.mainFrame,
				GuiUtils.translate("frame.main.menu.game.item.savegame.filedialog.title"),
				FileDialog.SAVE);
		// Blocks until the user picks a file or cancels, since FileDialog is modal by default.
		fd.setVisible(true);
		String filename = fd.getFile();
		String directory = fd.getDirectory();
		// Cancelling gives a null file name, so nothing is written.
		if (filename != null && directory != null)
		{
			try
			{
				Game game = AppContext.getInstance().getGame();
				// GuiUtils.qualify with "pdn" gets the whole path here, directory included, while
				// the diagram save passes it only the file name.
				PdnParser.writeFile(GuiUtils.qualify(directory + filename, "pdn"),
						Collections.singletonList(game));
			}
			catch (IOException ioe)
			{
				MainController mc = MainController.getInstance();
				GuiUtils.showError(mc.mainFrame,
						"frame.main.menu.game.item.savegame.error.ioexception.text",
						ioe);
			}
		}
	}
}
