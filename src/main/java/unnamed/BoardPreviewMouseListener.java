/*
 * Turns left-button presses on the preview into a new selection. It hit-tests each square's cell
 * rectangle and accepts a hit only if it differs from the current index and the square is
 * selectable, then repaints.
 */
package unnamed;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class BoardPreviewMouseListener extends MouseAdapter
{
	private BoardPreview owner;

	//--------------------------------------------------------------    
	
	/**
	 * Creates a new listener.
	 */
	BoardPreviewMouseListener(BoardPreview owner)
	{
		super();
		this.owner = owner;
	}

	//--------------------------------------------------------------    
  	
	@Override
  	public final void mousePressed(final MouseEvent ev)
  	{
  		final int x = ev.getX();
  		final int y = ev.getY();
  		int selection = -1;
  		switch (ev.getButton())
  		{
  			// Any other button leaves selection at -1, so nothing changes.
  			case MouseEvent.BUTTON1:
  			{
  				Skin skin = BoardPreview.getSkin();
  				StreamCodec cellSize = skin.cellSize;
  				for (int i = 0; i < this.owner.squares.size(); i++)
  				{
  					Point origin = BoardPreview.squareOrigin(i);
  					// The bounds exclude origin + cell size, so presses in the 5-pixel gaps
  					// between cells select nothing.
  					if (x >= origin.x && x < origin.x + cellSize.first &&
  						y >= origin.y && y < origin.y + cellSize.second)
  					{
  						selection = i;
  						break;
  					}
  				}
  			}
  		}
  		if (selection >= 0)
  		{
  			if (selection != this.owner.selectedIndex)
  			{
	  			CellState position = (CellState)this.owner.squares.get(selection);
	  			if (BoardPreview.isSelectable(position))
	  			{
	  				this.owner.selectedIndex = selection;
	  				this.owner.repaint();
	  			}
  			}
  		}
  	}
	
}
