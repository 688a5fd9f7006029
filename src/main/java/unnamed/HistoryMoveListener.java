package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

/**
 * Событие выбора хода в истории ходов. Записывает ход на текущую позицию истории и отбрасывает последующие ходы.
 * 
 */
final class HistoryMoveListener implements ActionListener {
	/**
	 * Сделанный ход.
	 */
	private final GameRecord move;

	@Override
	public final void actionPerformed(ActionEvent event) {
		AppContext appContext = AppContext.getInstance();
		Board board = appContext.getBoard();
		List list = board.getPath();
		// Overwrites the entry at the current index, then drops every later entry. For example,
		// index 2 in a list of 5 leaves 3 entries, ending with this move.
		list.set(board.getCurrentIndex(), move);
		Preconditions.truncate(list, board.getCurrentIndex() + 1);
		appContext.execute(GameCommand.HISTORY_MOVE, Integer.valueOf(0));
	}

	/**
	 * Конструктор.
	 * 
	 * @param move
	 *            сделанный ход
	 */
	HistoryMoveListener(GameRecord move) {
		this.move = move;
	}
}
