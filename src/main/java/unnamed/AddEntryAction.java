/*
 * Creates a fresh Game from the application context and opens an EditGameDialog on it with the
 * shared game list. The game is appended to that list only when the dialog reports a change.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

final class AddEntryAction implements ActionListener
{
	private GameListTab owner;

	//--------------------------------------------------------------
	
	/**
	 * Creates a new action.
	 */	
	AddEntryAction(GameListTab owner)
	{
		this.owner = owner;
	}

	//--------------------------------------------------------------
	
	@Override
	public final void actionPerformed(final ActionEvent event)
	{
		List<Game> games = this.owner.owner.games;
		Game game = AppContext.getInstance().newGame();
		EditGameDialog dialog = new EditGameDialog(
			this.owner.owner.dialog, 
			games, 
			game
		);
		// A cancelled or unchanged dialog leaves the list untouched, and the new game is dropped.
		if (dialog.changed)
		{
			games.add(game);
			// Stored on the tab just before the refresh rebuilds the list.
			this.owner.pendingSelection = game;
			this.owner.owner.refreshGames(true);
		}
	}	
	
}
