/*
 * Sends the history-play-move command, with no argument, when the play button fires.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PlayAction implements ActionListener {
	
	public final void actionPerformed(ActionEvent e) {
		AppContext.getInstance().execute(GameCommand.HISTORY_PLAY_MOVE, null);
	}
	
}
