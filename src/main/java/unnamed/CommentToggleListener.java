/*
 * Each action event makes the move edit dialog recompute which of its controls are enabled,
 * through EditMoveDialog.updateEnabled.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CommentToggleListener implements ActionListener {
	private EditMoveDialog panel;

	CommentToggleListener(EditMoveDialog panel, EditMoveController controller) {
		super();
		this.panel = panel;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		this.panel.updateEnabled();
	}
}
