/*
 * Shows the dialog of the GameDatabase singleton; MenuActions binds it to a bare F9 and disables
 * it during network games.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class GamesDbAction extends AbstractAction {

	GamesDbAction(MenuActions menuActions) {}

	public final void actionPerformed(ActionEvent e) {
		GameDatabase gdb = GameDatabase.getInstance();
		gdb.dialog.setVisible(true);
	}

}
