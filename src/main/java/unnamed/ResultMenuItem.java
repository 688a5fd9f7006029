package unnamed;

import javax.swing.JMenuItem;

final class ResultMenuItem extends JMenuItem {
	
	public ResultMenuItem(TreeNode move, TreeNode variation, GameResult result) {
		super(Texts.resultNotation(result));
		addActionListener(new SetResultListener(move, variation, result));
	}
	
}
