/*
 * Draws sample squares two per row and records which one is chosen; the mouse listener changes the
 * index and getSelected returns that square's CellState. A square holding a flagged piece is drawn
 * blank and cannot be chosen when the current board has no promotion row.
 */
package unnamed;

import java.awt.Point;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

/**
 * A panel that shows sample positions and allows
 * to select one of them.
 */
final class BoardPreview extends JComponent
{
	/**
	 * The sample positions.
	 */
	final List squares;
	
	/**
	 * Index of selected square.
	 */
	int selectedIndex = 0;

	//--------------------------------------------------------------	
	
	/**
	 * Creates a new board preview.
	 */
	public BoardPreview()
	{
  		// Five entries: plain white, white with flag 1, plain black, black with flag 1, and null
  		// for an empty square, so getSelected returns null at index 4.
  		this.squares = new ArrayList();
  		this.squares.add(new CellState(true));
  		CellState whiteQueen = new CellState(true);
  		whiteQueen.flags = 1;
  		this.squares.add(whiteQueen);
  		this.squares.add(new CellState(false));
  		CellState blackQueen = new CellState(false);
  		blackQueen.flags = 1;
  		this.squares.add(blackQueen);
  		this.squares.add(null);
		setOpaque(true);
		setDoubleBuffered(true);
		addMouseListener(new BoardPreviewMouseListener(this));
  	}
  	
  //--------------------------------------------------------------

	/**
	 * Returns the current position.
	 */  	
  	public final CellState getSelected()
  	{
  		return (CellState)this.squares.get(this.selectedIndex);
  	}
  	
	//--------------------------------------------------------------
	
	/**
	 * Returns position of <code>i</code>-th square.
	 */
	final static Point squareOrigin(final int i)
	{
		Skin skin = BoardPreview.getSkin();
		StreamCodec cellSize = skin.cellSize;
		// Two columns with a 5-pixel gap and a 3-pixel margin; with a 40x40 cell, index 3 sits at
		// column 1, row 1, giving (48, 48).
		return new Point(
			3 + (i % 2) * (5 + cellSize.first),
			3 + (i / 2) * (5 + cellSize.second)
		);
	}
	
	//--------------------------------------------------------------
	
	/**
	 * Tests if the position is allowed for current board.
	 */
	final static boolean isSelectable(final CellState position)
	{
  		AppContext context = AppContext.getInstance();
  		Board board = context.getBoard();
  		// An empty square (null) or a piece without flag bit 1 is always allowed; a flagged piece
  		// needs a board with a promotion row.
  		return position == null || (position.flags & 1) == 0 || board.hasPromotionRow();
	}

	//--------------------------------------------------------------
	
	// --- Component methods ---
	//--------------------------------------------------------------

	@Override
	public final void paint(final Graphics g)
	{
  		final Skin skin = BoardPreview.getSkin();
  		StreamCodec cellSize = skin.cellSize;
		GraphicsCanvas canvas = new GraphicsCanvas((Graphics2D)g);
  		
		g.setColor(this.getBackground());
		g.fillRect(0, 0, this.getWidth(), this.getHeight());
  		
		for (int i = 0; i < this.squares.size(); i++)
		{
			Point origin = BoardPreview.squareOrigin(i);
			// drawRect spans width+1 pixels, so passing cell+5 gives a frame cell+6 wide reaching
			// 3 pixels past each edge of the cell.
			if (i == this.selectedIndex)
			{
				g.setColor(EditPanel.highlightColor);
				g.drawRect(
					origin.x - 3,
					origin.y - 3,
					3 + 3 + cellSize.first - 1,
					3 + 3 + cellSize.second - 1
				);
			}
			CellState position = (CellState)this.squares.get(i);
  			// An unselectable square gets nothing drawn, not even the cell sprite, while a null
  			// square still gets the empty cell.
  			if (BoardPreview.isSelectable(position))
  			{
				Sprite blackSquare = skin.getSprite(
					SpriteType.BLACK_CELL
				);
				if (blackSquare != null)
				{
					canvas.drawSprite(blackSquare, origin.x, origin.y);
				}
  				if (position != null)
  				{
  					skin.drawPiece(
  						origin.x, 
  						origin.y, 
  						position, 
  						false,
  						canvas
  					);
  				}
			}
		}		
  	}

  //--------------------------------------------------------------
	
	@Override
	public final Dimension getPreferredSize()
	{
		Skin skin = BoardPreview.getSkin();
		StreamCodec cellSize = skin.cellSize;
		// Width holds two columns plus margins, 11 + 2·cellWidth; height holds three rows, 16 +
		// 3·cellHeight, matching the last row's bottom at 13 + 3·cellHeight plus a 3-pixel margin.
		int width = (3 + cellSize.first) * 2 + 5;
		int height = 6 + 3 * cellSize.second + 10;
		return new Dimension(width, height);
	}

	//--------------------------------------------------------------
	//--------------------------------------------------------------
	//--------------------------------------------------------------
  	
	static Skin getSkin()
	{
		// The skin is looked up from the theme setting on every call, so layout and drawing follow
		// a theme change.
		Settings preferences = Settings.getInstance();
		return SkinRegistry.getSkin(preferences.theme);
	}
	
}
