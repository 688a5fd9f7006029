/*
 * Opens the currently selected database game as a two-player game and hides the database dialog.
 * checkState throws when no game is selected or execute returns a non-null result.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenGameListener implements ActionListener {
  private GameInfoPanel infoPanel;

  OpenGameListener(GameInfoPanel infoPanel, GameDatabase owner) {
    this.infoPanel = infoPanel;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    Game game = infoPanel.owner.dialog.selectedTab().getSelectedGame();
    Preconditions.checkState(game != null);
    Settings.getInstance().setPlayerMode(PlayerMode.TWO_PLAYERS);
    Preconditions.checkState(AppContext.getInstance().execute(GameCommand.SET_PDN_GAME, game) == null);
    infoPanel.owner.dialog.setVisible(false);
  }
}
