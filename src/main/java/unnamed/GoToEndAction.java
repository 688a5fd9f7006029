/*
 * Sends the same command as the forward button, but with an offset of 10000 instead of 1.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class GoToEndAction implements ActionListener {
	
	public final void actionPerformed(ActionEvent e) {
		AppContext.getInstance().execute(GameCommand.HISTORY_MOVE, new Integer(10000));
	}
	
}
