/*
 * On each action, creates a new EditMoveController from the two records stored at construction,
 * parentVariation first and curMove second.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EditMoveListener implements ActionListener {
	private GameRecord move;
	private GameRecord variation;
	
	
	EditMoveListener(HistoryClickListener parent, GameRecord parentVariation, GameRecord curMove) {
		move = parentVariation;
		variation = curMove;
	}
	
	
	public final void actionPerformed(ActionEvent e) {
		new EditMoveController(move, variation);
	}
	
}
