/*
 * Holds the board's BoardView, given the edit handler at construction, and on a flag refresh
 * updates its cursor or repaints it depending on the bits set.
 */
package unnamed;

/**
 * Represents and handles drawing the current board position.
 */
public final class BoardPanel extends ManagedWindow
{
	public final BoardView boardView;
	
	
	public BoardPanel( EditPositionTool handler )
	{
		super();
		
		boardView = new BoardView();
		
		boardView.setHandler(handler);
	}
	
	
	@Override
	protected final void localizeLabels()
	{
	}
	
	
	@Override
	protected final void refreshFlags( int flags )
	{
		super.refreshFlags(flags);
		
		if ((flags & 0x10) != 0)
		{
			//update mouse cursor
			boardView.updateCursor();
		}
		
		// 0x15 covers bits 0x01, 0x04 and 0x10, so a 0x10 change both updates the cursor and
		// refreshes the painter.
		if ((flags & 0x15) != 0)
		{
			boardView.refreshPainter();
		}
	}
}
