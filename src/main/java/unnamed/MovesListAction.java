/*
 * Switches the main view to ViewKind.MOVES_LIST; MenuActions gives it small icon 111 and leaves it
 * enabled during network games.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class MovesListAction extends AbstractAction {

	MovesListAction(MenuActions menuActions) {}

	public final void actionPerformed(ActionEvent e) {
		MainController.getInstance().setView(ViewKind.MOVES_LIST);
	}

}
