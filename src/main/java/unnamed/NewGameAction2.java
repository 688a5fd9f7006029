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
		AppContext ctl = AppContext.getInstance();
		Settings.getInstance();
		if (ctl.getBoard().getCurrentIndex() == 0 &&
				!GuiUtils.confirm(SwingUtilities.getWindowAncestor(controls),
					"frame.main.menu.game.item.newgame.question.restartgame.text"))
			return;
		ctl.execute(Command3.NEW_GAME, null);
	}
	
}
