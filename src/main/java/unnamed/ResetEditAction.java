package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ResetEditAction implements ActionListener
{
	private EditMoveDialog owner;

	//--------------------------------------------------------------    
	
	/**
	 * Creates a new action.
	 */
	ResetEditAction(
		EditMoveDialog owner,
		EditMoveController controller
	)
	{
		this.owner = owner;
	}

	//--------------------------------------------------------------
	
	@Override
	public final void actionPerformed(final ActionEvent ev)
	{  	
		// The controller is read from the dialog when the event fires, so it is whichever
		// controller the dialog holds at that moment.
		this.owner.controller.unregister();
	} 
	
}
