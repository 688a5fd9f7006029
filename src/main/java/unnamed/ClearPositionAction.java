/*
 * Sends a position-change command with the CLEAR action whenever the clear button fires, without
 * checking the event id; the owner argument is not kept.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ClearPositionAction implements ActionListener 
{
	
	/**
	 * Creates a new action.
	 */
	ClearPositionAction(EditPositionContent owner)
	{
		
	}
	
	//--------------------------------------------------------------
	
	@Override
	public final void actionPerformed(final ActionEvent ev)
	{
		AppContext.getInstance().execute(
			GameCommand.CHANGE_POSITION,
			new GameAction(GameActionType.CLEAR)
		);
	} 
	
}
