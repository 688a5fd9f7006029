/*
 * Switches the main view to ViewKind.EDIT_POSITION when fired; MenuActions registers it under
 * Command.EDIT_POSITION.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class EditPositionAction extends AbstractAction {

	EditPositionAction(MenuActions menuActions) {}

	public final void actionPerformed(ActionEvent e) {
		MainController.getInstance().setView(ViewKind.EDIT_POSITION);
	}

}
