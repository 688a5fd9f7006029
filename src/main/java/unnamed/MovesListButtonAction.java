/*
 * This also sets the view to ViewKind.MOVES_LIST, and refreshFlags never disables it, unlike the
 * history and edit-position buttons.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class MovesListButtonAction extends AbstractAction {

	MovesListButtonAction(MenuActions menuActions) {}

	public final void actionPerformed(ActionEvent e) {
		MainController.getInstance().setView(ViewKind.MOVES_LIST);
	}

}
