/*
 * Timer callback that reloads the game list table, passing the tab's currently selected game to
 * reloadTable.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SelectionTimerListener implements ActionListener {
  private GameListTab tab;

  SelectionTimerListener(GameListTab tab) {
    this.tab = tab;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    tab.reloadTable(tab.getSelectedGame());
  }
}
