/*
 * This has the same effect as EditPositionAction and sets the view to ViewKind.EDIT_POSITION. It
 * is registered under Command.EDIT_POSITION_BUTTON with a large icon and a tooltip.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class EditPositionButtonAction extends AbstractAction {

	EditPositionButtonAction(MenuActions menuActions) {}

	public final void actionPerformed(ActionEvent e) {
		MainController.getInstance().setView(ViewKind.EDIT_POSITION);
	}

}
