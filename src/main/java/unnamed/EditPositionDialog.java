/*
 * Hosts EditPositionContent inside a closable panel, localizes its labels and both game panels,
 * and refreshes the content when certain flag bits arrive; getPosition forwards to whichever edit
 * panel is active.
 */
package unnamed;

import java.awt.Component;

/**
 * A closable dialog that allows to define a new position
 * in draughts or tower.
 */
public final class EditPositionDialog extends ClosablePanel
{
	private final EditPositionContent positionContent;
		
	//--------------------------------------------------------------    
	
	/**
	 * Creates a new dialog.
	 */
	public EditPositionDialog()
	{
		super();
		this.positionContent = new EditPositionContent();
		this.content.addComponent(this.positionContent, ComponentFactory.PADDED_INSETS);
		localizeLabels();
  	}
  	
	//--------------------------------------------------------------

	/**
	 * Localizes all labels in current language.
	 */
	@Override
	protected final void localizeLabels()
	{
		GuiUtils.setTitles(
			new String[] 
			{
				"frame.editposition.title",
				"frame.editposition.rbutton.whitecolor.text",
				"frame.editposition.rbutton.blackcolor.text",
				"frame.editposition.button.clear.text"
			},
			new Component[] 
			{
				this.titleLabel,
				this.positionContent.whiteRadio,
				this.positionContent.blackRadio,
				this.positionContent.clearButton
			}
		);
		// Both panels are localized, not just the one shown, so switching panels later needs no
		// new text.
		this.positionContent.towerPanel.updateText();
		this.positionContent.boardPanel.updateText();
	}

	//--------------------------------------------------------------
	
	@Override
	protected final void refreshFlags(final int flags)
	{
		super.refreshFlags(flags);
		// Mask 0x12 tests bits 0x10 and 0x02; either one set triggers a refresh.
		if ((flags & 0x12) != 0)
		{
			this.positionContent.updatePanel();
		}
  	}
  	
  	//--------------------------------------------------------------
  	
  	/**
  	 * Returns the position edited in the dialog.
  	 */
  	public final CellState getPosition()
  	{
  		EditPanel current = this.positionContent.current;
  		// Returns null when no panel is installed; the active panel can also return null, for the
  		// empty draughts square or a tower that cannot be placed.
  		if (current == null)
  		{
  			return null;
  		}
  		return current.getPosition();
	}
	
}
