/*
 * Makes white the side to move by sending a position-change command carrying Boolean.TRUE, only
 * for events whose id is ACTION_FIRST, which is the id of ordinary action events.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class WhiteSideAction implements ActionListener 
{
	private EditPositionContent owner;
	
	//--------------------------------------------------------------		
	
	/**
	 * Creates a new action.
	 */
	WhiteSideAction(EditPositionContent owner)
	{
		this.owner = owner;
	}
	
	//--------------------------------------------------------------
	
	@Override
	public final void actionPerformed(final ActionEvent ev)
	{
		if (ev.getID() == ActionEvent.ACTION_FIRST)
		{
			AppContext.getInstance().execute(
				GameCommand.CHANGE_POSITION,
				new GameAction(Boolean.TRUE)
			);
		}
	} 
	
}
