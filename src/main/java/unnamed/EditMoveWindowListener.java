/*
 * Sends a close-box request on the move edit window to EditMoveController.unregister, so the
 * controller handles closing and deregistration.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class EditMoveWindowListener extends WindowAdapter {
	private EditMoveController controller;

	EditMoveWindowListener(EditMoveController controller) {
		super();
		this.controller = controller;
	}

	@Override
	public final void windowClosing(WindowEvent e) {
		this.controller.unregister();
	}
}
