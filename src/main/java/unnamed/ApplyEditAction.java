/*
 * Applies the move-edit dialog's changes when its button fires, provided both comment areas pass
 * validation. It may move the edited line to the front of the variant's move list, and it stores
 * the normalized comments and the chosen annotation. It then clears highlighting, runs the history
 * command and unregisters the controller. If either comment fails validation, nothing is changed.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ApplyEditAction implements ActionListener
{
	private EditMoveDialog owner;

	//--------------------------------------------------------------    
	
	/**
	 * Creates a new action.
	 */
	ApplyEditAction(
		EditMoveDialog owner,
		EditMoveController controller
	)
	{
		this.owner = owner;
	}
	
	//--------------------------------------------------------------
	
	@Override
	public final void actionPerformed(final ActionEvent ev)
	{  	
		if (EditMoveDialog.validateComment(this.owner, this.owner.variantCommentArea) && 
			EditMoveDialog.validateComment(this.owner, this.owner.commentArea))
		{
			// A box that is disabled but still checked is ignored, so promotion needs it both
			// enabled and selected.
			if (this.owner.mainVariantCheckBox.isEnabled() && 
				this.owner.mainVariantCheckBox.isSelected())
			{
				// remove returns true only if the line was in the list, so it is re-inserted at
				// index 0 only then; a line that was absent is never added.
				if (this.owner.controller.variant.moves.remove(this.owner.controller.parent))
				{
					this.owner.controller.variant.moves.add(
						0, 
						this.owner.controller.parent
					);
				}
			}
			
			// A disabled area leaves the stored comment as it was; the same holds for the combo
			// and the move comment below.
			if (this.owner.variantCommentArea.isEnabled())
			{
				this.owner.controller.parent.comment = GuiUtils.normalizeText(
					this.owner.variantCommentArea.getText()
				);
			}
			
			MoveNode parent = this.owner.controller.parent.rootNode;
			// Without a root node, only promotion and the line comment are applied.
			if (parent != null)
			{
				if (this.owner.strengthCombo.isEnabled())
				{
					MoveAnnotation annotation = null;
					
					Object selected = this.owner.strengthCombo.getSelectedItem();
					// The empty-string entry is compared by reference; that entry or no selection
					// clears the annotation instead of being cast.
					if (selected != null && selected != "")
					{
						annotation = (MoveAnnotation)selected;
					}
					
					parent.annotation = annotation;
				}
				
				if (this.owner.commentArea.isEnabled())
				{
					parent.moveComment = GuiUtils.normalizeText(
						this.owner.commentArea.getText()
					);
				}
			}
						
			GuiUtils.clearHighlight(this.owner.controller.variant);
			AppContext.getInstance().execute(GameCommand.HISTORY_MOVE, 0);
			this.owner.controller.unregister();
		}
	} 
	
}
