package unnamed;

import java.awt.Point;
import java.util.List;

// The position and the move tree as the windows see them; GameHistory implements it.
public interface Board {

	/*----------------------------- POSITION -----------------------------*/

	int getColumns();

	/**
	 * With getColumns, these bound the x and y that fillCellInfo, isBlack and isPlayable take,
	 * from 0.
	 */
	int getRows();

	void fillCellInfo(int x, int y, CellState out);

	// the square has the dark colour
	boolean isBlack(int x, int y);

	// a piece may stand on the square
	boolean isPlayable(int x, int y);

	// x or y may be -1 or the size of the board, for the labels around it
	String getLabel(int x, int y);

	// true when White is to move
	boolean isWhiteTurn();

	boolean isTowerGame();

	boolean hasPromotionRow();

	// the pieces of one side at the start
	int getSquareCount();

	/*----------------------------- MOVE INPUT -----------------------------*/

	Point getLastMove();

	// the points entered so far
	List getSelection();

	// the points that may be clicked next
	List getLegalMoves();

	/*----------------------------- HISTORY -----------------------------*/

	GameRecord getRoot();

	// the records from the start to the end of the line shown
	List getPath();

	// the number of moves played up to the position shown
	int getCurrentIndex();

	/**
	 * AppContext's HISTORY_MOVE steps back and forward only while these hold.
	 */
	boolean canUndo();

	boolean canRedo();

	// the first move belongs to the side that does not start
	boolean hasStartNode();
}
