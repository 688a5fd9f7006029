/*
 * Shows the InternetDialog singleton's dialog; MenuActions.refreshFlags never changes its enabled
 * state, so network games leave it active.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class InternetAction extends AbstractAction {

	InternetAction(MenuActions menuActions) {}

	public final void actionPerformed(ActionEvent e) {
		InternetDialog.getInstance().getDialog().setVisible(true);
	}

}
