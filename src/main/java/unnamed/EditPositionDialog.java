package unnamed;

import java.awt.Component;

/**
 * A closable dialog that allows to define a new position
 * in draughts or tower.
 */
public final class EditPositionDialog extends ClosablePanel
{
	private final EditPositionContent content2;
		
	//--------------------------------------------------------------    
	
	/**
	 * Creates a new dialog.
	 */
	public EditPositionDialog()
	{
		super();
		this.content2 = new EditPositionContent();
		this.content.addComponent(this.content2, ComponentFactory.PADDED_INSETS);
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
				this.content2.whiteRadio,
				this.content2.blackRadio,
				this.content2.clearButton
			}
		);
		this.content2.towerPanel.updateText();
		this.content2.boardPanel.updateText();
	}

	//--------------------------------------------------------------
	
	@Override
	protected final void refreshFlags(final int flags)
	{
		super.refreshFlags(flags);
		if ((flags & 0x12) != 0)
		{
			this.content2.updatePanel();
		}
  	}
  	
  	//--------------------------------------------------------------
  	
  	/**
  	 * Returns the position edited in the dialog.
  	 */
  	public final CellState getPosition()
  	{
  		EditPanel current = this.content2.current;
  		if (current == null)
  		{
  			return null;
  		}
  		return current.getPosition();
	}
	
}
