/*
 * Sets the player mode to TWO_PLAYERS in the shared settings, then issues UPDATE_SETTINGS so the
 * context applies it.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class TwoPlayersAction extends AbstractAction {

	TwoPlayersAction(MenuActions menuActions) {}

	public final void actionPerformed(ActionEvent e) {
		Settings.getInstance().setPlayerMode(PlayerMode.TWO_PLAYERS);
		AppContext.getInstance().execute(GameCommand.UPDATE_SETTINGS, null);
	}

}
