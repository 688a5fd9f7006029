/*
 * Closes the about dialog on OK by unregistering its owning AboutWindow, which closes the dialog
 * and leaves the registry.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AboutOkListener implements ActionListener {
	private AboutDialog dialog;

	AboutOkListener(AboutDialog dialog, AboutWindow owner) {
		super();
		this.dialog = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		dialog.owner.unregister();
	}
}
