package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

final class RemoveEntryAction implements ActionListener 
{
	private GameListTab owner;
	
	//--------------------------------------------------------------		
	
	/**
	 * Creates a new action.
	 */
	RemoveEntryAction(GameListTab owner)
	{
		this.owner = owner;
	}
	
	//--------------------------------------------------------------
	
	@Override
	public final void actionPerformed(final ActionEvent ev)
	{
		Game game = this.owner.getSelectedGame();
		
		// A selected game must exist before the dialog is built.
		Preconditions.check(game != null);
		
		List<Game> games = this.owner.owner.games;
		EditGameDialog dialog = new EditGameDialog(
			this.owner.owner.dialog, 
			games, 
			game
		);
		if (dialog.changed)
		{
			// Passes false here, whereas the add action passes true after appending its game.
			this.owner.owner.refreshGames(false);
		}
	}
	
}
