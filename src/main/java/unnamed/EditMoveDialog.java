/*
 * Lays out the move-edit form and fills it from the controller's records. The form holds a
 * main-variant checkbox, a variant comment, a strength choice, a move comment and OK/Cancel
 * buttons. The checkbox decides whether the variant comment is editable. The strength choice and
 * move comment come from the parent's root node, and are disabled when there is none. The
 * listeners on the checkbox and both buttons each receive this dialog and the controller. A static
 * helper rejects braces in an enabled comment area.
 */
package unnamed;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextArea;

final class EditMoveDialog extends BoundedDialog {
	final JCheckBox mainVariantCheckBox = ComponentFactory.createCheckBox();

	final JLabel strengthLabel = ComponentFactory.createLabel();

	final JComboBox strengthCombo = ComponentFactory.createComboBox(false);

	final JLabel variantCommentLabel = ComponentFactory.createLabel();

	final JTextArea variantCommentArea = ComponentFactory.createTextArea(false);

	final JLabel commentLabel = ComponentFactory.createLabel();

	final JTextArea commentArea = ComponentFactory.createTextArea(false);

	final JButton okButton = ComponentFactory.createButton();

	final JButton cancelButton = ComponentFactory.createButton();

	final EditMoveController controller;

	EditMoveDialog(EditMoveController controller) {
		super(null, true);
		this.controller = controller;
		this.variantCommentArea.setRows(3);
		this.commentArea.setRows(3);
		final FormPanel strengthPanel = (new FormPanel(2, 1))
				.addComponent(this.strengthLabel)
				.addComponent(this.strengthCombo);
		final ColumnPanel buttonPanel = (new ColumnPanel(2))
				.addComponent(this.okButton).addComponent(this.cancelButton);
		final FormPanel contentPanel = new FormPanel(1, 0, 5);
		contentPanel.setPadding(10);
		contentPanel.addComponent(this.mainVariantCheckBox)
				.addComponent(this.variantCommentLabel)
				.addComponent(ComponentFactory.createScrollPane(this.variantCommentArea))
				.addComponent(strengthPanel)
				.addComponent(this.commentLabel)
				.addComponent(ComponentFactory.createScrollPane(this.commentArea))
				.addComponent(buttonPanel, Alignment.LAST);
		this.setContentPane(contentPanel);
		this.getRootPane().setDefaultButton(this.okButton);
		// For the first variant the box is checked and locked. Otherwise it starts unchecked and
		// the user may tick it.
		this.mainVariantCheckBox.setSelected(controller.isFirstVariant);
		this.mainVariantCheckBox.setEnabled(!controller.isFirstVariant);
		// This must follow the checkbox setup, because updateEnabled reads the box's selected
		// state.
		this.updateEnabled();
		this.variantCommentArea.setText(controller.parent.comment);
		// The empty item stands for "no annotation"; a null annotation on the node is shown as
		// this item.
		this.strengthCombo.addItem("");
		this.strengthCombo.addItem(MoveAnnotation.STRONG);
		this.strengthCombo.addItem(MoveAnnotation.WEAK);
		this.strengthCombo.addItem(MoveAnnotation.STAR);
		MoveNode node;
		// With no root node there is no move to annotate, so both move fields are disabled, and
		// validateComment then passes the disabled comment area.
		if ((node = controller.parent.rootNode) == null) {
			this.strengthLabel.setEnabled(false);
			this.strengthCombo.setEnabled(false);
			this.commentLabel.setEnabled(false);
			this.commentArea.setEnabled(false);
		}
		else {
			this.strengthCombo.setSelectedItem(node.annotation == null ? "" : node.annotation);
			this.commentArea.setText(node.moveComment);
		}
		this.mainVariantCheckBox.addActionListener(
				new CommentToggleListener(this, controller));
		this.okButton.addActionListener(new ApplyEditAction(this, controller));
		this.cancelButton.addActionListener(new ResetEditAction(this, controller));
	}

	final void updateEnabled() {
		// The variant comment stays editable for the board's root record, or when the box is
		// unchecked. For example, a non-root record with the box ticked gets both variant-comment
		// controls disabled.
		final boolean enabled = this.controller.isMainVariant ||
				!this.mainVariantCheckBox.isSelected();
		this.variantCommentLabel.setEnabled(enabled);
		this.variantCommentArea.setEnabled(enabled);
	}

	// Rejects '{' and '}' in an enabled comment area and moves the caret to the first one found.
	static boolean validateComment(EditMoveDialog dialog, JTextArea area) {
		// Disabled areas are not checked, so their text never blocks the edit.
		if (!area.isEnabled()) {
			return true;
		}
		final String text = area.getText();
		int position = text.indexOf('{');
		final int closing = text.indexOf('}');
		// Picks whichever brace comes first. For "a}b{", '{' is at 3 and '}' is at 1, so the
		// position becomes 1. With no braces at all, the position stays -1 and the text is
		// accepted.
		if (position < 0 || closing >= 0 && closing < position) {
			position = closing;
		}
		if (position < 0) {
			return true;
		}
		GuiUtils.showError(dialog, "frame.editmove.error.invalidcommentchars.text", (String) null);
		area.setCaretPosition(position);
		area.requestFocusInWindow();
		return false;
	}
}
