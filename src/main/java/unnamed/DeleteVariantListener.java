/*
 * Removes one alternative continuation from its parent record's move list and, if it was there,
 * refreshes the history view.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DeleteVariantListener implements ActionListener {
	private GameRecord move;
	private GameRecord variation;
	
	
	DeleteVariantListener(HistoryClickListener parent, GameRecord parentVariation, GameRecord curMove) {
		move = parentVariation;
		variation = curMove;
	}
	
	
	public final void actionPerformed(ActionEvent e) {
		// The highlight clear and the refresh run only when the list actually held this record.
		if (move.moves.remove(variation)) {
			GuiUtils.clearHighlight(move);
			AppContext.getInstance().execute(GameCommand.HISTORY_MOVE, 0);
		}
	}
	
}
