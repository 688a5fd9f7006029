/*
 * Asks the user for a database file with a native load dialog parented to the owner's dialog, and
 * passes the chosen path to the owner's loadFile with false as the first argument.
 */
package unnamed;

import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LoadGameListener implements ActionListener {
  private GameDatabaseDialog window;

  LoadGameListener(GameDatabaseDialog window, GameDatabase owner) {
    this.window = window;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    FileDialog dialog = new FileDialog(
        window.owner.dialog,
        GuiUtils.translate("frame.gamedb.menu.database.item.load.filedialog.title"),
        FileDialog.LOAD);
    // An AWT FileDialog is modal, so this call blocks until the user picks a file or cancels; a
    // cancel leaves the name and directory null, and nothing is loaded.
    dialog.setVisible(true);
    String fileName = dialog.getFile();
    String filePath = dialog.getDirectory();
    if (fileName != null && filePath != null) {
      window.owner.loadFile(false, filePath + fileName);
    }
  }
}
