/*
 * Reloads the tower panel's radios and count fields from the tower board's position; the board
 * runs it after a click changes that position.
 */
package unnamed;

final class RefreshRunnable implements Runnable 
{
	private TowerEditPanel owner;

    //--------------------------------------------------------------	
	
	/**
	 * Creates a new runnable.
	 */
	RefreshRunnable(TowerEditPanel owner)
	{
		this.owner = owner;
	}
	
    //--------------------------------------------------------------
	
	@Override
	public final void run()
	{
  		this.owner.refreshFields();
	}
	
}
