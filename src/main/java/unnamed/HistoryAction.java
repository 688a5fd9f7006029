/*
 * Switches the main view to ViewKind.HISTORY; MenuActions gives it small icon 110 and disables it
 * in network games.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class HistoryAction extends AbstractAction {

	HistoryAction(MenuActions menuActions) {}

	public final void actionPerformed(ActionEvent e) {
		MainController.getInstance().setView(ViewKind.HISTORY);
	}

}
