/*
 * Sets the player mode to PLAYER_WHITE in the shared settings, then issues UPDATE_SETTINGS so the
 * application context applies it.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class PlayerWhiteAction extends AbstractAction {

	PlayerWhiteAction(MenuActions menuActions) {}

	public final void actionPerformed(ActionEvent e) {
		Settings.getInstance().setPlayerMode(PlayerMode.PLAYER_WHITE);
		AppContext.getInstance().execute(GameCommand.UPDATE_SETTINGS, null);
	}

}
