/*
 * Presents a list of Game objects as table rows. Most columns are read from each game's tag map,
 * and the result tag is formatted for display.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class GameListTableModel extends BaseTableModel {
	
	/**
	 * Holds Game instances, because getValueAt casts each entry to Game.
	 */
	final List rows;
	
	
	GameListTableModel() {
		super(GameListTab.columnTitles);
		rows = new ArrayList();
	}
	
	
	public final int getRowCount() {
		return rows.size();
	}
	
	
	public final Object getValueAt(int rowIndex, int columnIndex) {
		Game game = (Game)rows.get(rowIndex);
		Map tags = game.getTags();
		switch (columnIndex) {
			case 0:
				return game.getNumber();
			case 1:
				return tags.get("White");
			case 2:
				return tags.get("Black");
			case 3:
			{
				// When fromSymbol yields null, the cell stays empty instead of being formatted.
				GameResult result = GameResult.fromSymbol((String)tags.get("Result"));
				if (result == null)
					return null;
				return Texts.resultNotation(result);
			}
			case 4:
				return tags.get("Date");
			case 5:
				return tags.get("Event");
			default:
				Preconditions.fail();
				return null;
		}
	}
	
	
	public final Class getColumnClass(int columnIndex) {
		if (columnIndex == 0) // id
			return Integer.class;
		else
			return String.class;
	}
	
}
