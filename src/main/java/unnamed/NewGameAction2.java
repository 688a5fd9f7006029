package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

final class NewGameAction2 implements ActionListener {
	private HistoryControls controls;
	
	
	NewGameAction2(HistoryControls historyControls) {
		controls = historyControls;
	}
	
	
	public final void actionPerformed(ActionEvent e) {
		GameController ctl = GameController.getInstance();
		Settings.getInstance();
		if (ctl.getNavigator().getDepth() == 0 &&
				!GuiUtils.confirm(SwingUtilities.getWindowAncestor(controls),
					"frame.main.menu.game.item.newgame.question.restartgame.text"))
			return;
		ctl.send(Command3.NEW_GAME, null);
	}
	
}
