/*
 * Handles clicks on the move cells of the history list. It walks up from the clicked component to
 * the enclosing MoveCell and compares that cell's index with the board's current position. It then
 * either moves to that cell or, on the current cell, offers a popup of sibling variations. A right
 * click also opens a menu to edit the move, set a game result or delete the variation at the
 * current position.
 */
package unnamed;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

final class HistoryClickListener extends MouseAdapter {
	
	public final void mouseClicked(MouseEvent e) {
		// Find MoveCell that contains the event source
		Object obj = e.getSource();
		// Labels inside a cell also carry this listener, so the event source may be a child
		// component rather than the MoveCell itself.
		while (obj != null && !(obj instanceof MoveCell))
			if (obj instanceof Component)
				obj = ((Component)obj).getParent();
			else
				obj = null;
		Preconditions.check(obj != null);
		MoveCell cell = (MoveCell)obj;
		
		AppContext ctl = AppContext.getInstance();
		GameHistory game = ctl.getBoard();
		int diff = cell.index - game.getCurrentIndex();
		// Cell indices count a leading "..." cell when the game has a start node, so one is
		// subtracted. For example, cell 5 with current index 3 gives diff 1.
		if (game.hasStartNode())
			diff--;
		if (diff == 0) {  // If click on the current position, bring up a menu of variations of the move
			if (SwingUtilities.isLeftMouseButton(e)) {
				List<GameRecord> vars;
				// At index 0 the alternatives hang off the root; otherwise they are the moves of
				// the previous path record.
				if (game.getCurrentIndex() == 0)
					vars = game.getRoot().moves;
				else
					vars = ((GameRecord)game.getPath().get(game.getCurrentIndex() - 1)).moves;
				if (vars.size() <= 1)
					return;
				
				GameRecord curNode = (GameRecord)game.getPath().get(game.getCurrentIndex());
				JPopupMenu menu = new JPopupMenu();
				for (int i = 0; i < vars.size(); i++) {
					GameRecord node = vars.get(i);
					JMenuItem item = new JMenuItem(node.rootNode.moveText);
					if (i == 0)  // Main variation is shown in bold
						item.setFont(item.getFont().deriveFont(Font.BOLD));
					if (node == curNode)
						item.setEnabled(false);
					item.addActionListener(new HistoryMoveListener(node));
					menu.add(item);
				}
				menu.show(cell, 0, cell.getHeight());
			}
		} else {  // If click on another position, move to it with the click
			ctl.execute(GameCommand.HISTORY_MOVE, diff);
		}
		
		if (SwingUtilities.isRightMouseButton(e)) {
			JMenuItem editMoveItem = new JMenuItem();
			JMenu gameResultMenu = new JMenu();
			JMenuItem deleteVariantItem = new JMenuItem();
			
			// The index is read again after the move command above, so a right click on another
			// cell builds its menu from whatever position the board reports now.
			int curIndex = game.getCurrentIndex();
			GameRecord curMove = (GameRecord)game.getPath().get(curIndex);
			GameRecord parentVariation = curIndex == 0 ?
				game.getRoot() : (GameRecord)game.getPath().get(curIndex - 1);
			gameResultMenu.add(new ResultMenuItem(parentVariation, curMove, GameResult.FIRST_WINS));
			gameResultMenu.add(new ResultMenuItem(parentVariation, curMove, GameResult.DRAW));
			gameResultMenu.add(new ResultMenuItem(parentVariation, curMove, GameResult.SECOND_WINS));
			gameResultMenu.add(new ResultMenuItem(parentVariation, curMove, GameResult.UNKNOWN));
			editMoveItem.setEnabled(curIndex == 0 || curMove.rootNode != null);
			deleteVariantItem.setEnabled(parentVariation.moves.size() > 1);
			
			GuiUtils.setTitles(new String[] {
				"frame.history.menu.editmove.text",
				"frame.history.menu.gameresult.text",
				"frame.history.menu.deletevariant.text",
			}, new Object[] {
				editMoveItem,
				gameResultMenu,
				deleteVariantItem
			});
			editMoveItem.addActionListener(new EditMoveListener(this, parentVariation, curMove));
			deleteVariantItem.addActionListener(new DeleteVariantListener(this, parentVariation, curMove));
			
			JPopupMenu menu = new JPopupMenu();
			menu.add(editMoveItem);
			menu.add(gameResultMenu);
			menu.addSeparator();
			menu.add(deleteVariantItem);
			menu.show(cell, 0, cell.getHeight());
		}
	}
	
}
