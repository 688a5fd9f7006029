package unnamed;

import java.awt.Point;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;

/**
 * A board for editing tower position. It contains
 * two squares:
 *  - square at index 0 is for tower
 *  - square at index 1 is for control over who owns
 *  the tower
 *
 * Left click on a square selects it. Right click on the
 * selected tower square flips its colour and resets it.
 *
 * Left click on a piece of the tower toggles its flag.
 */
final class TowerBoard extends JComponent
{
	/**
	 * Height of the drawing area in pixels.
	 */
	int height;
	/**
	 * Shared with TowerEditPanel, which reads it into and writes it from its fields. It is never
	 * null.
	 */
	final CellState position = new CellState(true);
	
	/**
	 * If true, the tower square (index 0) is selected.
	 */
	boolean whiteTower = true;
	
	/**
	 * Runnable called when value of <code>position</code>
	 * changes.
	 */
	final Runnable onChange;
	
	//--------------------------------------------------------------    
	
	/**
	 * Creates a new panel.
	 */
	TowerBoard(Runnable onChange)
	{
		this.onChange = onChange;
		setOpaque(true);
		setDoubleBuffered(true);
		addMouseListener(new TowerBoardMouseListener(this));
  	}  
  	
	//--------------------------------------------------------------    
	
	@Override
	public final Dimension getPreferredSize() 
	{
		Skin skin = TowerBoard.getSkin();
		StreamCodec cellSize = skin.cellSize;
		// The width matches two cells plus gaps. The height is the tower area from updateLayout
		// plus a 3 px margin above and below.
		return new Dimension((3 + cellSize.first) * 2 + 5, 3 + this.height + 3);
	}

	//--------------------------------------------------------------
	
	@Override
	public final void paint(final Graphics g)
	{
		Skin skin = TowerBoard.getSkin();
		StreamCodec cellSize = skin.cellSize;

		GraphicsCanvas canvas = new GraphicsCanvas((Graphics2D)g);
		
		g.setColor(this.getBackground());
		g.fillRect(0, 0, this.getWidth(), this.getHeight());
		for (int i = 0; i < 2; i++)
		{
			Point p = squareOrigin(i);
			// Square 0 is highlighted when whiteTower is set, square 1 otherwise.
			if (this.whiteTower == (i == 0))
			{
				g.setColor(EditPanel.highlightColor);
				g.drawRect(
					p.x - 3,
					p.y - 3,
					3 + 3 + cellSize.first - 1,
					3 + 3 + cellSize.second - 1
				);
			}
			Sprite blackSquare = skin.getSprite(
				SpriteType.BLACK_CELL
			);
			if (blackSquare != null)
			{
				canvas.drawSprite(blackSquare, p.x, p.y);
			}
			// The tower is drawn only on square 0, and only while it forms a valid position.
			if (i == 0 && isPlaceable())
			{
  				skin.drawPiece(p.x, p.y, this.position, true, canvas);
  			}
		}
	}
	
  //--------------------------------------------------------------
	
	/**
	 * Tests if an attempt to place a tower at <code>position</code>
	 * is legal.
	 */
	boolean isPlaceable()
	{
		AppContext context = AppContext.getInstance();
		// An empty position is never placeable.
		return !this.position.isEmpty() && context.getBoard().isValidMove(this.position);
  	}
  	
	//--------------------------------------------------------------
	
	final Point squareOrigin(final int i)
	{
		Skin skin = TowerBoard.getSkin();
		StreamCodec cellSize = skin.cellSize;
		// Both cells are aligned to the bottom of the tower area. With 40 px cells, square 1
		// starts at x = 48.
		return new Point(
			3 + i * (3 + cellSize.first + 2),
			3 + this.height - cellSize.second
		);
	}
	
	//--------------------------------------------------------------
	//--------------------------------------------------------------
	//--------------------------------------------------------------
  	
	static Skin getSkin()
	{
		Settings preferences = Settings.getInstance();
		return SkinRegistry.getSkin(preferences.theme);
	}
	
}
