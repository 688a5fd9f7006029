/*
 * On each action event it rebuilds the panel's cross table first, then asks the panel's database
 * to refresh its info panel.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EventComboListener implements ActionListener {

	private CrossTablePanel panel;

	EventComboListener(CrossTablePanel panel) {
		this.panel = panel;
	}

	public final void actionPerformed(ActionEvent e) {
		panel.refreshTable();
		panel.database.updateInfoPanel();
	}

}
