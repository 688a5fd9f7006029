/*
 * Lays out the game path as numbered rows of two move cells each, reusing rows across rebuilds.
 * rebuild reads the board's path, adds or removes rows to fit, and fills each cell with its
 * notation and highlight state. It then schedules a scroll to the current move. The Scrollable
 * methods size the viewport and the scroll steps in units of the first cell's height.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.Scrollable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

final class MoveList extends FormPanel implements Scrollable {
	/**
	 * Holds two MoveCells per row; the cells of row i sit at positions 2i and 2i+1, matching their
	 * index.
	 */
	private final List cells = new ArrayList();
	private final List numberLabels = new ArrayList();
	
	
	MoveList() {
		super(2, 1);
		topGap = 0;
	}
	
	
	public final void rebuild() {
		AppContext ctl = AppContext.getInstance();
		GameHistory game = ctl.getBoard();
		List moves = game.getPath();
		int start = game.hasStartNode() ? 1 : 0;
		int curIndex = game.getCurrentIndex();
		int moveCount = moves.size() + start;
		// Rounds up to whole rows. Five moves plus a start node give moveCount 6 and 3 rows; five
		// moves alone also give 3 rows, with the sixth cell hidden.
		int rowCount = (moveCount + 1) / 2;
		
		// Rebuild the widget structure
		if (rowCount < numberLabels.size())
			for (int i = numberLabels.size() - 1; i >= rowCount; i--) {
				// The second cell is removed first so position 2i still refers to the same row's
				// first cell. Removing that cell's parent panel then drops both cells of the row.
				cells.remove((i << 1) + 1);
				// Row of move cells
				MoveCell cell = (MoveCell)cells.remove(i << 1);
				remove(cell.getParent());
				// Column of move numbers
				remove((Component)numberLabels.remove(i));
			}
		else if (rowCount > numberLabels.size())
			for (int i = numberLabels.size(); i < rowCount; i++) {
				// Column of move numbers
				JLabel numberLabel = ComponentFactory.createLabel(Integer.toString(i + 1) + '.');
				numberLabels.add(numberLabel);
				addComponent(numberLabel, Alignment.LAST);
				
				// Column of move cells
				MoveCell cell1 = new MoveCell(i << 1);
				MoveCell cell2 = new MoveCell((i << 1) + 1);
				cells.add(cell1);
				cells.add(cell2);
				FormPanel p = new FormPanel(2);
				p.addComponent(cell1).addComponent(cell2);
				addComponent(p, Alignment.FIRST);
			}
		for (int i = 0; i < cells.size(); i++)
			((MoveCell)cells.get(i)).setVisible(i < moveCount);
		
		// Reset content of all cells
		if (game.hasStartNode()) {
			MoveCell cell = (MoveCell)cells.get(0);
			cell.setContent(null, "...", null, false, false, false);
		}
		MoveCell selectedCell = null;
		GameRecord prevNode = game.getRoot();
		for (int i = 0; i < moves.size(); i++) {
			// With a start node, path entry i shows in cell i+1, after the "..." cell. Cells after
			// the current index are drawn gray.
			MoveCell cell = (MoveCell)cells.get(i + start);
			GameRecord node = (GameRecord)moves.get(i);
			MoveNode move = node.rootNode;
			if (move == null) {
				// Game ending
				cell.setContent(node.comment, Texts.resultNotation(node.result),
					null, false, i == curIndex, i > curIndex);
			} else {
				// Other move types, build text notation from components
				String text;
				MoveAnnotation annotation = move.annotation;
				if (annotation == null)
					text = move.moveText;
				else {
					StringBuilder sb = new StringBuilder();
					text = sb.append(move.moveText).append(' ').append(annotation).toString();
				}
				
				cell.setContent(node.comment, text, move.moveComment,
					prevNode.moves.size() > 1, i == curIndex, i > curIndex);
			}
			if (i == curIndex)
				selectedCell = cell;
			prevNode = node;
		}
		Container parent = selectedCell.getParent();
		// Scroll to the current move
		SwingUtilities.invokeLater(new ScrollToVisibleTask(this, parent));
	}
	
	
	private int cellHeight() {
		// Falls back to 12 before any cell exists.
		if (cells.isEmpty())
			return 12;
		else
			return ((MoveCell)cells.get(0)).getHeight();
	}
	
	
	public final boolean getScrollableTracksViewportHeight() {
		return false;
	}
	
	
	public final boolean getScrollableTracksViewportWidth() {
		return true;
	}
	
	
	public final Dimension getPreferredScrollableViewportSize() {
		return new Dimension(getPreferredSize().width, cellHeight() << 1);
	}
	
	
	public final int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction) {
		// Passes one cell height and the visible height less one cell to Preconditions.max. For
		// example, 20-pixel cells in a 100-pixel view give 20 and 80.
		if (orientation == SwingConstants.VERTICAL)
			return Preconditions.max(cellHeight(), visibleRect.height - cellHeight());
		else
			return visibleRect.width - 1;
	}
	
	
	public final int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction) {
		return cellHeight();
	}
	
}
