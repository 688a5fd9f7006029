package unnamed;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class SelectionChangeHandler implements ListSelectionListener 
{
	private GameListTab editor;
	
	//--------------------------------------------------------------		
	
	/**
	 * Creates a new listener.
	 */
	SelectionChangeHandler(GameListTab editor)
	{
		this.editor = editor;
	}

	//--------------------------------------------------------------		
	
	/**
	 * Callback method called when selection in the game
	 * table has changed. 
	 */
	@Override
	public final void valueChanged(final ListSelectionEvent ev) 
	{
		// Skips intermediate events while a selection is still being adjusted, so the update runs
		// once per finished change.
		if (!ev.getValueIsAdjusting()) 
		{
			Game game = this.editor.getSelectedGame();
			boolean selected = game != null;

			this.editor.editButton.setEnabled(selected);
			
			// Delete and copy follow the raw selection model, while edit depends on
			// getSelectedGame returning a game.
			boolean empty = this.editor.table.getSelectionModel().isSelectionEmpty();
			
			this.editor.deleteButton.setEnabled(!empty);
			this.editor.copyButton.setEnabled(!empty); 
			this.editor.owner.updateInfoPanel();
		}
	}
	
}
