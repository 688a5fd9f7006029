package unnamed;

final class ApplyTowerCountRunnable implements Runnable 
{
	private TowerEditPanel owner;

    //--------------------------------------------------------------	
	
	/**
	 * Creates a new runnable.
	 */
	ApplyTowerCountRunnable(TowerEditPanel owner)
	{
		this.owner = owner;
	}
	
    //--------------------------------------------------------------
	
	@Override
	public final void run()
	{
  		TowerBoard towerBoard = this.owner.towerBoard;
  		CellState position = towerBoard.position;
  		position.white = this.owner.whiteTowerRadio.isSelected();
  		// Flags are cleared every time the counts are re-applied.
  		position.flags = 0;
  		
  		try
  		{
  			// Non-numeric text such as "3a" gives 0 instead of letting the exception escape, and
  			// secondCount below works the same way.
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
