/*
 * Flips the rotateBoard setting and broadcasts an update through the window registry.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class RotateBoardAction extends AbstractAction {

	RotateBoardAction(MenuActions menuActions) {}

	public final void actionPerformed(ActionEvent e) {
		final Settings settings = Settings.getInstance();
		settings.rotateBoard = !settings.rotateBoard;
		WindowRegistry.getInstance().broadcastUpdate(4);
	}

}
