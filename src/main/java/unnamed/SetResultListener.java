package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

final class SetResultListener implements ActionListener {
	private TreeNode move;
	private TreeNode variation;
	private GameResult result;
	
	
	SetResultListener(TreeNode parentVariation, TreeNode curMove, GameResult result) {
		move = parentVariation;
		variation = curMove;
		this.result = result;
	}
	
	
	public final void actionPerformed(ActionEvent e) {
		List<TreeNode> vars = move.variations;
		if (vars.contains(variation)) {
			TreeNode moveNode = new TreeNode();
			moveNode.comment = variation.comment;
			moveNode.gameResult = result;
			vars.clear();
			vars.add(moveNode);
			
			GameController.getInstance().send(Command3.HISTORY_MOVE, 0);
		}
	}
	
}
