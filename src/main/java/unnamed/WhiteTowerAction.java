package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class WhiteTowerAction implements ActionListener 
{
	private TowerEditPanel owner;

    //--------------------------------------------------------------	
	
	/**
	 * Creates a new action.
	 */
	WhiteTowerAction(TowerEditPanel owner)
	{
		this.owner = owner;
	}
	
    //--------------------------------------------------------------
	
	@Override
	public final void actionPerformed(final ActionEvent ev)
	{
		// ACTION_FIRST has the same value as ACTION_PERFORMED, so ordinary action events pass this
		// check.
		if (ev.getID() == ActionEvent.ACTION_FIRST)
		{
	  		TowerBoard towerBoard = this.owner.towerBoard;		
	  		CellState position = towerBoard.position;
	  		position.white = this.owner.whiteTowerRadio.isSelected();
	  		position.flags = 0;
  
	  		try
	  		{
	  			// Unparsable text such as "x" sets the count to 0, and secondCount is handled the
	  			// same way.
	  			position.firstCount = Integer.parseInt(this.owner.firstCountField.getText());
	  		}
	  		catch (NumberFormatException nfex)
	  		{
	  			position.firstCount = 0;
	  		}
	  		
	  		try
	  		{
	  			position.secondCount = Integer.parseInt(this.owner.secondCountField.getText());
	  		}
	  		catch (NumberFormatException nfex)
	  		{
	  			position.secondCount = 0;
	  		}
  
			towerBoard.repaint();
		}
	}
	
}
