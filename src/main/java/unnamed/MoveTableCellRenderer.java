/*
 * Renders game-list cells in a colour taken from the row's game: red if the game is invalid, blue
 * if it is valid and modified, otherwise the default. Alignment comes from a table indexed by
 * model column.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * A renderer for cells in game table.
 */
final class MoveTableCellRenderer extends DefaultTableCellRenderer
{
	
	MoveTableCellRenderer(GameListTab owner)
	{
		
	}
	
	//--------------------------------------------------------------
	
	@Override
	public final Component getTableCellRendererComponent(
		final JTable table, 
		final Object value, 
		final boolean isSelected, 
		final boolean hasFocus, 
		final int row, 
		final int column
	)
	{
		GameListTableModel model = (GameListTableModel)table.getModel();
		// The view row is mapped to the model row so that sorting or filtering still finds the
		// right game.
		Game game = (Game)model.rows.get(table.convertRowIndexToModel(row));
		// The default label is set up first, so the colour and alignment applied afterwards
		// override it; the model column index keeps alignment with its column after the user
		// reorders columns.
		Component renderer = super.getTableCellRendererComponent(
			table, 
			value, 
			isSelected, 
			hasFocus, 
			row, 
			column
		);		
		((DefaultTableCellRenderer)renderer).setForeground(
			game.isValid() ? (game.isModified() ? Color.BLUE : null) : Color.RED
		);
		((DefaultTableCellRenderer)renderer).setHorizontalAlignment(
			GameListTab.columnAlignments[table.convertColumnIndexToModel(column)]
		);
		return renderer;
	}
	
}
