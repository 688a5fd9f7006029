/*
 * Builds a new SettingsFrame every time it fires; MenuActions disables it during network games.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class SettingsAction extends AbstractAction {

	SettingsAction(MenuActions menuActions) {}

	public final void actionPerformed(ActionEvent e) {
		new SettingsFrame();
	}

}
