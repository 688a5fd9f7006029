/*
 * Mutable record of one game, which reset returns to its empty starting state.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Partida
 * 
 */
public final class GameRecord
{
	public MoveNode rootNode;
	public final List moves = new ArrayList();
	/**
	 * Starts as UNKNOWN, the same value reset restores.
	 */
	public GameResult result = GameResult.UNKNOWN;
	public String comment;

	public final void reset()
	{
		rootNode = null;
		moves.clear();
		result = GameResult.UNKNOWN;
		comment = null;
	}
}
