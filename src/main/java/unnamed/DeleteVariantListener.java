package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DeleteVariantListener implements ActionListener {
	private TreeNode move;
	private TreeNode variation;
	
	
	DeleteVariantListener(HistoryClickListener parent, TreeNode parentVariation, TreeNode curMove) {
		move = parentVariation;
		variation = curMove;
	}
	
	
	public final void actionPerformed(ActionEvent e) {
		if (move.variations.remove(variation)) {
			GuiUtils.clearHighlight(move);
			GameController.getInstance().send(Command3.HISTORY_MOVE, 0);
		}
	}
	
}
