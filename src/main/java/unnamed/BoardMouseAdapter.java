package unnamed;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Turns mouse presses on the board into game commands, giving the view's edit handler the first
 * chance at each click.
 */
final class BoardMouseAdapter extends MouseAdapter
{
	BoardMouseAdapter( BoardView boardView )
	{
		super();
		view = boardView;
	}
	
	private BoardView view;
	
	
	@Override
	public final void mousePressed( MouseEvent mouseEvent )
	{
		AppContext context = AppContext.getInstance();
		
		BoardRenderer renderer = view.painter;
		
		// Translates the click position into a playable board cell, or null.
		Point point = null;
		{
			int x = mouseEvent.getX();
			int y = mouseEvent.getY();
			// The upper bounds are exclusive, so the pixel just past the board area maps to no
			// cell.
			if (x >= renderer.boardArea.right && x < renderer.boardArea.right + renderer.size.first &&
					y >= renderer.boardArea.top && y < renderer.boardArea.top + renderer.size.second)
			{
				// The (x,y) coordinates start in the upper-left hand corner of the image area,
				// while board rows count from the bottom.
				StreamCodec cellSize = renderer.theme.cellSize;
				int xBoolArrayIndex = (x - renderer.boardArea.right) / cellSize.first;
				// Rows count upward from the bottom: with 8 rows of 50 pixels, a y offset of 0..49
				// gives row 7 and 350..399 gives row 0.
				int yBoolArrayIndex = renderer.board.getRows() - (y - renderer.boardArea.top) / cellSize.second - 1;
				// The board position may be reversed:
				if (renderer.flipped)
				{
					// A flipped board mirrors both axes, so column 0 becomes the last column and
					// the top row becomes row 0.
					xBoolArrayIndex = renderer.board.getColumns() - xBoolArrayIndex - 1;
					yBoolArrayIndex = renderer.board.getRows() - yBoolArrayIndex - 1;
				}
				
				if (renderer.board.isPlayable(xBoolArrayIndex, yBoolArrayIndex))
				{
					point = new Point(xBoolArrayIndex, yBoolArrayIndex);
				}
			}
		}
		
		// The handler also sees clicks off the board, where point is null; a true result ends
		// handling here.
		if (view.handler != null && view.handler.handleClick(mouseEvent, point)) {
			return;
		}
		
		// In MOVE_READY any left click, even off the board, makes the move; other buttons are
		// ignored.
		if (context.getState() == GameState.MOVE_READY)
		{
			if (mouseEvent.getButton() == MouseEvent.BUTTON1)
			{
				context.execute(GameCommand.MAKE_MOVE, null);
			}
			return;
		}
		else if (context.getState() != GameState.MAN)
		{
			return;
		}
		else if (point != null && mouseEvent.getButton() == MouseEvent.BUTTON1)
		{
			context.execute(GameCommand.ADD_POINTER, point);
		}
	}
}
