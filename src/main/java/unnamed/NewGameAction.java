/*
 * Starts a new game; confirmation is asked only when the board's current index is 0, and any other
 * index proceeds immediately.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class NewGameAction extends AbstractAction {

	NewGameAction(MenuActions menuActions) {}

	public final void actionPerformed(ActionEvent e) {
		final AppContext ctx = AppContext.getInstance();
		if (ctx.getBoard().getCurrentIndex() != 0 ||
		        GuiUtils.confirm(MainController.getInstance().mainFrame,
		                "frame.main.menu.game.item.newgame.question.restartgame.text")) {
			ctx.execute(GameCommand.NEW_GAME, null);
		}
	}

}
