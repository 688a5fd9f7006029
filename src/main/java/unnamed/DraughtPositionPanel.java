/*
 * Puts a BoardPreview inside a titled form panel so the position editor can pick a draughts piece;
 * the position it reports is the preview's selected square, which is null for the empty square.
 */
package unnamed;

import javax.swing.JComponent;
import javax.swing.border.TitledBorder;

/**
 * Implementation of <code>EditPanel</code> for draughts.
 */
final class DraughtPositionPanel extends FormPanel implements EditPanel
{
	private final BoardPreview board;
	private final TitledBorder border;
	
	//--------------------------------------------------------------    
	
	/**
	 * Creates a new panel.
	 */
	DraughtPositionPanel()
	{
		super(1);
		this.board = new BoardPreview();
		this.border = ComponentFactory.createTitledBorder();
		setBorder(this.border);
		addComponent(this.board, ComponentFactory.PADDED_INSETS);
  	}  
  	
	//--------------------------------------------------------------    
  	
	@Override
  	public final void updateText()
  	{
		// Only the border title is localized here.
		GuiUtils.setTitles(
			new String[] 
			{
				"frame.editposition.label.draught.text"
			},
			new Object[] 
			{
				this.border
			}
		);
  	}
  	
	//--------------------------------------------------------------    
  	
	@Override
  	public final void updateLayout()
  	{
  		// After a board change, a chosen flagged piece may no longer be allowed, so the selection
  		// falls back to index 0, the plain white piece.
  		if (!BoardPreview.isSelectable(board.getSelected()))
  		{
  			board.selectedIndex = 0;
  		}
  		// The preferred size depends on the current skin's cell size, so it is reapplied here each
  		// time.
  		board.setSize(board.getPreferredSize());
  		board.repaint();
	}
	
	//--------------------------------------------------------------    
  	
	@Override
  	public final CellState getPosition()
  	{
  		return this.board.getSelected();
  	}

	//--------------------------------------------------------------    
  	
	@Override
  	public final JComponent getComponent() 
  	{
		return this;
	}
	
}
