/*
 * Opens the edit dialog for the current game and, if the dialog reports a change, resubmits that
 * same game object as the PDN game.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;

final class EditGameAction extends AbstractAction {

	EditGameAction(MenuActions menuActions) {}

	public final void actionPerformed(ActionEvent e) {
		final AppContext ctx = AppContext.getInstance();
		final Game game = ctx.getGame();
		EditGameDialog dialog = new EditGameDialog(MainController.getInstance().mainFrame,
		        new ArrayList(), game);
		if (dialog.changed) ctx.execute(GameCommand.SET_PDN_GAME, game);
	}

}
