/*
 * Menu action that asks for a file in a native load dialog and passes the chosen path to the game
 * database.
 */
package unnamed;

import java.awt.FileDialog;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class LoadGameAction extends AbstractAction
{
	LoadGameAction( MenuActions menuActions )
	{
		super();
	}
	
	
	@Override
	public final void actionPerformed( ActionEvent e )
	{
		MainController mainController = MainController.getInstance();
		FileDialog fd = new FileDialog(mainController.mainFrame,
				GuiUtils.translate("frame.main.menu.game.item.loadgame.filedialog.title"),
				FileDialog.LOAD);
		// FileDialog is modal by default, so this blocks until the user picks a file or cancels.
		fd.setVisible(true);
		String filename = fd.getFile();
		String directory = fd.getDirectory();
		// Cancelling leaves the file name null, so nothing is loaded.
		if (filename != null && directory != null)
		{
			GameDatabase.getInstance().loadFile(true, directory + filename);
		}
	}
}
