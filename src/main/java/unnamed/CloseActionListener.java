/*
 * Closes the game edit window without saving by unregistering the pane's owner; unlike
 * SaveGameListener, it never sets the owner's changed flag.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseActionListener implements ActionListener {
	private EditGamePane owner;

	CloseActionListener(EditGamePane pane, EditGameDialog dialog) {
		super();
		this.owner = pane;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		owner.owner.unregister();
	}
}
