/*
 * Removes the games selected in the list tab from the owning database once the user confirms. The
 * confirmation message includes the number selected, and the list is refreshed afterwards.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

final class DeleteGamesAction implements ActionListener {
	
	private GameListTab panel;
	
	
	public DeleteGamesAction(GameListTab panel) {
		this.panel = panel;
	}
	
	
	public final void actionPerformed(ActionEvent e) {
		List<Game> selectedGames = panel.getSelectedGames();
		// Confirm deletion
		if (!GuiUtils.confirm(panel, "frame.gamedb.tab.gameslist.question.deletegames.text",
				Integer.toString(selectedGames.size())))
			return;
		
		// Delete selected rows
		GameDatabase owner = panel.owner;
		// The refresh on the next line runs only after the removal, so the list shows the reduced
		// set.
		owner.games.removeAll(selectedGames);
		panel.owner.refreshGames(true);
	}
	
}
