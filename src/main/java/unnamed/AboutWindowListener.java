/*
 * Routes the about dialog's close-box request to AboutWindow.unregister, so closing that way
 * follows the same path as the OK button.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class AboutWindowListener extends WindowAdapter {
	private AboutWindow controller;

	AboutWindowListener(AboutWindow controller) {
		super();
		this.controller = controller;
	}

	@Override
	public final void windowClosing(WindowEvent e) {
		controller.unregister();
	}
}
