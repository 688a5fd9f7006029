/*
 * Handles the Clear menu action by emptying the owner's game list and then refreshing the owner's
 * views, passing true to refreshGames.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ClearGamesListener implements ActionListener {
  private GameDatabaseDialog window;

  ClearGamesListener(GameDatabaseDialog window, GameDatabase owner) {
    this.window = window;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    window.owner.games.clear();
    window.owner.refreshGames(true);
  }
}
