package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EditMoveListener implements ActionListener {
	private TreeNode move;
	private TreeNode variation;
	
	
	EditMoveListener(HistoryClickListener parent, TreeNode parentVariation, TreeNode curMove) {
		move = parentVariation;
		variation = curMove;
	}
	
	
	public final void actionPerformed(ActionEvent e) {
		new EditMoveController(move, variation);
	}
	
}
