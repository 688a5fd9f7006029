/*
 * Replaces every continuation of a parent record with one game-ending record that carries the
 * chosen result, then refreshes the history view.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

final class SetResultListener implements ActionListener {
	private GameRecord move;
	private GameRecord variation;
	private GameResult result;
	
	
	SetResultListener(GameRecord parentVariation, GameRecord curMove, GameResult result) {
		move = parentVariation;
		variation = curMove;
		this.result = result;
	}
	
	
	public final void actionPerformed(ActionEvent e) {
		List<GameRecord> vars = move.moves;
		if (vars.contains(variation)) {
			GameRecord moveNode = new GameRecord();
			moveNode.comment = variation.comment;
			moveNode.result = result;
			// All sibling variations are dropped, not just curMove, and only curMove's comment is
			// carried into the new record.
			vars.clear();
			vars.add(moveNode);
			
			AppContext.getInstance().execute(GameCommand.HISTORY_MOVE, 0);
		}
	}
	
}
