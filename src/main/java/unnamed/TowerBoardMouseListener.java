/*
 * Handles presses on the tower board. Inside either cell, the left button selects the tower square
 * or the owner square; the right button on the selected tower square resets the tower to one
 * piece, flipping its colour if it already was one plain piece. A left press in the column above
 * the tower cell toggles the flag bit of the piece drawn at that height. Position changes run the
 * board's onChange so the panel fields follow, and any change repaints.
 */
package unnamed;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class TowerBoardMouseListener extends MouseAdapter 
{
	private TowerBoard owner;
	
	//--------------------------------------------------------------		
	
	/**
	 * Creates a new listener.
	 */
	TowerBoardMouseListener(TowerBoard owner)
	{
		super();
		this.owner = owner;
	}
	
	//--------------------------------------------------------------
  	
	@Override
  	public final void mousePressed(final MouseEvent ev)
  	{
  		Skin skin = TowerBoard.getSkin();
  		StreamCodec cellSize = skin.cellSize;
  		final int x = ev.getX();
  		final int y = ev.getY();
  		for (int i = 0; i < 2; i++)
  		{
  			Point origin = this.owner.squareOrigin(i);
			if ( x >= origin.x && x < origin.x + cellSize.first && 
				 y >= origin.y && y < origin.y + cellSize.second)
			{
  				switch (ev.getButton())
  				{
  					case MouseEvent.BUTTON1:
					{
						boolean changed = false;
						boolean whiteTower = (i == 0);
						if (this.owner.whiteTower != whiteTower)
						{
							this.owner.whiteTower = whiteTower;
							changed = true;
						}
						// A left press on the square already selected falls through, after the
						// loop, to the piece-toggling code below.
						if (changed)
						{
							this.owner.repaint();
							return;
						}
					} break;
					case MouseEvent.BUTTON3:
					{
						boolean changed = false;
						if (i == 0 && this.owner.whiteTower)
						{
							// Only a lone unflagged piece changes colour; otherwise the tower just
							// resets to one piece of its current colour, for example firstCount 1,
							// secondCount 0 when white.
							if ((this.owner.position.height() == 1) && 
								((this.owner.position.flags & 1) == 0))
							{
								this.owner.position.white = !this.owner.position.white;
								changed = true;
							}
							changed |= (this.owner.position.flags != 0);
							this.owner.position.flags = 0;
							if (this.owner.position.white)
							{
								this.owner.position.firstCount = 1;
								this.owner.position.secondCount = 0;
							}
							else
							{
								this.owner.position.firstCount = 0;
								this.owner.position.secondCount = 1;
							}
							this.owner.onChange.run();
							// Counted as changed even if the position was already one plain piece,
							// so this path always repaints.
							changed = true;
						}
						if (changed)
						{
							this.owner.repaint();
							return;
						}
					} break;
  				}				
			}
  		}
		Point origin = this.owner.squareOrigin(0);
		int dx = x - origin.x;
		// The hit area is the tower cell's column from y 0 down to the board height, not only the
		// cell.
		if ((dx >= 0) && (dx < cellSize.first) && 
			(y >= 0) && (y < this.owner.height))
		{
			boolean changed = false;
  			switch (ev.getButton())
  			{
  				case MouseEvent.BUTTON1:
  				{
					if (this.owner.isPlaceable())
					{
						// dy is how far above the cell's top edge the press lies.
						int dy = origin.y - y;
						changed = false;
						CellState position = this.owner.position;
						//compute the level of slot at given screen coordinates
						int topY = skin.cellOffsets[position.height()] + skin.topOffset - dy - cellSize.second;
	
						Sprite draught = (Sprite)skin.sprites.get(SpriteType.WHITE_DRAUGHT);
						// Margin that centres the draught sprite; with a 40-pixel cell and a
						// 32-pixel sprite it is 4, so dx from 4 to 35 can hit a piece.
						int draughtX = (cellSize.first - draught.getWidth()) / 2;
						// Scanning starts at the top piece, index height-1, and moves down.
						int i = position.height() - 1;
							
						if ((dx >= draughtX) && (dx < (cellSize.first - draughtX)) && (topY >= 0))
						{
							while (true)
							{
								// Once topY falls within a sprite's height, that piece is hit;
								// otherwise the spacing to the next lower piece is subtracted and
								// the scan goes on down to piece 0.
								if (topY < draught.getHeight())
								{
									// Bits count from the top: the top piece is bit 0, and with
									// height 3, piece 0 is bit 2.
									int flag = position.height() - i - 1;
									position.flags ^= 1 << flag;
									changed = true;
									break;
								}
								if (i == 0)
								{
									// A press that matches no sprite, down to the bottom piece,
									// changes nothing.
									changed = false;
									break;
								}
								i--;
								topY -= skin.getSpacing(i, position.height());
							}
						}
						if ((changed))
						{
							// Lets the panel reload its fields from the changed position.
							this.owner.onChange.run();
							changed = true;
						}
					}
				} break;
  			}
	  		if (changed)
	  		{
	  			this.owner.repaint();
	  		}
  		}
  	}
  	
	//--------------------------------------------------------------
	
}
