/*
 * Starts a new game from the history panel. It asks for confirmation first, but only when the
 * board's current index is 0.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

final class NewGameButtonListener implements ActionListener {
	private HistoryControls controls;
	
	
	NewGameButtonListener(HistoryControls historyControls) {
		controls = historyControls;
	}
	
	
	public final void actionPerformed(ActionEvent e) {
		AppContext ctl = AppContext.getInstance();
		if (ctl.getBoard().getCurrentIndex() == 0 &&
				!GuiUtils.confirm(SwingUtilities.getWindowAncestor(controls),
					"frame.main.menu.game.item.newgame.question.restartgame.text"))
			return;
		ctl.execute(GameCommand.NEW_GAME, null);
	}
	
}
