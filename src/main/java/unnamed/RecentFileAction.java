/*
 * Menu action for one recent-file entry: the menu shows fileName, and choosing the entry loads
 * filePath through the owner's loadFile, passing along the stored fromGame flag.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class RecentFileAction extends AbstractAction {
  private boolean fromGame;
  private String filePath;

  private GameDatabase owner;

  RecentFileAction(GameDatabase owner, String fileName, boolean fromGame, String filePath) {
    super(fileName);
    this.owner = owner;
    this.fromGame = fromGame;
    this.filePath = filePath;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    owner.loadFile(fromGame, filePath);
  }
}
