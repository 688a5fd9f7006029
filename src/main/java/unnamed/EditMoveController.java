/*
 * Builds and shows the dialog for editing a move's variant, once per controller. The constructor
 * derives two flags before creating the dialog, because the dialog's constructor reads them to set
 * its first state: whether the first record is the board root and whether the second record is the
 * first entry of the first record's moves. The dialog is then labelled, packed, centred and shown.
 */
package unnamed;

public final class EditMoveController extends ManagedWindow {
	final GameRecord variant;
	final GameRecord parent;
	private final EditMoveDialog dialog;
	final boolean isMainVariant;
	final boolean isFirstVariant;

	public EditMoveController(GameRecord gameRecord, GameRecord variant) {
		super();
		// The first argument goes into variant and the second into parent; the dialog reads both
		// fields under these names.
		this.variant = gameRecord;
		this.parent = variant;
		this.isMainVariant = AppContext.getInstance().getBoard().getRoot() == gameRecord;
		this.isFirstVariant = gameRecord.moves.get(0) == variant;
		this.dialog = new EditMoveDialog(this);
		this.dialog.addWindowListener(new EditMoveWindowListener(this));
		this.localizeLabels();
		GuiUtils.packWindow(this.dialog);
		// The packed size becomes the minimum, so the user cannot shrink the dialog below its
		// laid-out contents.
		this.dialog.setMinimumSize(this.dialog.getSize());
		this.dialog.setLocationRelativeTo(null);
		this.dialog.setVisible(true);
	}

	@Override
	protected final void localizeLabels() {
		GuiUtils.setTitles(new String[] {
			"frame.editmove.title",
			"frame.editmove.checkbox.mainvariant.text",
			"frame.editmove.label.strength.text",
			"frame.editmove.label.variantcomment.text",
			"frame.editmove.label.comment.text",
			"frame.editmove.button.ok.text",
			"frame.editmove.button.cancel.text"}, 
				new Object[] {this.dialog, this.dialog.mainVariantCheckBox, 
					this.dialog.strengthLabel, this.dialog.variantCommentLabel, 
					this.dialog.commentLabel, this.dialog.okButton, 
					this.dialog.cancelButton});
	}

	@Override
	public final void unregister() {
		// The dialog is closed before the base class unregisters this window.
		this.dialog.closeDialog();
		super.unregister();
	}
}
