package unnamed;

import java.awt.Point;
import java.awt.event.MouseEvent;

public class EditPositionTool
{
	public EditPositionTool( MainFrame mainFrame, MainController mainController )
	{
		super();
		view = mainFrame;
	}
	
	public final MainFrame view;
	
	
	/**
	 * Returns true when the click is consumed; false outside the edit-position view or while busy.
	 */
	public boolean handleClick( MouseEvent e, Point point )
	{
		AppContext ac = AppContext.getInstance();
		Board board = ac.getBoard();
		
		if (view.currentView != ViewKind.EDIT_POSITION ||
				ac.isBusy())
		{
			return false;
		}
		
		if (point == null) {
			// Clicks outside the board are consumed without effect.
			return true;
		}
		
		CellState cellState;
		switch (e.getButton()) {
		case MouseEvent.BUTTON1:
			cellState = ((EditPositionDialog) view.panels.
					get(ViewKind.EDIT_POSITION)).getPosition();
			break;
		case MouseEvent.BUTTON3:
			// Right click erases, so it does not pick a state from the dialog.
			cellState = null; // To handle as an Erase click.
			break;
		default:
			// Other buttons are consumed without changing the position.
			return true;
		}
		
		if (cellState != null)
		{
			// Cloning so the command gets its own copy of the selected state.
			CellState inPointState = cellState;
			cellState = new CellState();
			cellState.white = inPointState.white;
			cellState.firstCount = inPointState.firstCount;
			cellState.secondCount = inPointState.secondCount;
			cellState.flags = inPointState.flags;
			// Marks a piece placed on its promotion row.
			if (board.hasPromotionRow() &&
					(cellState.white && point.y == board.getRows() - 1 ||
					!cellState.white && point.y == 0))
			{
				cellState.flags |= 1;
			}
		}
		
		ParseException error = ac.execute(GameCommand.CHANGE_POSITION,
				new GameAction(point, cellState));
		
		// On error the click still counts as handled.
		if (error != null)
		{
			GuiUtils.showError(view,
					"frame.editposition.error.changeposition.text",
					error);
		}
		
		return true;
	}
}
