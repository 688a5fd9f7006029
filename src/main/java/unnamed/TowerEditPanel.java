/*
 * Edits a tower: radios choose its colour, two text fields hold the first and second counts, and a
 * TowerBoard shows the stack and lets clicks toggle flags. Field edits and radio actions write
 * into the board's position and repaint; board clicks run RefreshRunnable to copy the position
 * back into the fields, so both views share one CellState owned by the board. getPosition hands
 * out that object only when the tower square is selected and the board accepts the tower.
 */
package unnamed;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * Implementation of <code>EditPanel</code> for tower.
 */
final class TowerEditPanel extends FormPanel implements EditPanel
{
	private final TitledBorder border;
	/**
	 * Package-visible so the tower actions and runnables can read and write these controls.
	 */
	final JRadioButton whiteTowerRadio;
	private final JRadioButton blackTowerRadio;
	final JTextField firstCountField;
	final JTextField secondCountField;
    final TowerBoard towerBoard;
    
	//--------------------------------------------------------------    
	
	/**
	 * Creates a new panel.
	 */
	TowerEditPanel()
	{
		super(1);
		
		this.border = ComponentFactory.createTitledBorder();
		this.whiteTowerRadio = ComponentFactory.createRadioButton();
		this.blackTowerRadio = ComponentFactory.createRadioButton();
		this.firstCountField = ComponentFactory.createTextField(
			new ApplyTowerFieldRunnable(this)
		);
		this.secondCountField = ComponentFactory.createTextField(
			new ApplyTowerCountRunnable(this)
		);
  		this.whiteTowerRadio.addActionListener(new WhiteTowerAction(this));
  		this.blackTowerRadio.addActionListener(new BlackTowerAction(this));
  		// The board reports its changes through RefreshRunnable, which reloads the radios and
  		// fields of this panel.
  		this.towerBoard = new TowerBoard(new RefreshRunnable(this));
  		
		setBorder(this.border);
				
		FormPanel subPanel = new FormPanel(3, 2);
		subPanel.
		addComponent(this.whiteTowerRadio).
		addComponent(this.firstCountField).
		addEmpty().
		addComponent(this.blackTowerRadio).
		addComponent(this.secondCountField);
		
		ButtonGroup group = new ButtonGroup();
		group.add(this.whiteTowerRadio);
		group.add(this.blackTowerRadio);

		this.
		addComponent(subPanel).
		addComponent(this.towerBoard);
		
		// Fills the controls from the board's initial position, built with CellState(true).
		refreshFields();
  	}  
  	
	//--------------------------------------------------------------    
  	
	@Override
  	public final void updateText()
  	{
		GuiUtils.setTitles(
			new String[] 
			{
				"frame.editposition.label.tower.text",
				"frame.editposition.rbutton.whitetower.text",
				"frame.editposition.rbutton.blacktower.text"
			},
			new Object[] 
			{
				this.border,
				this.whiteTowerRadio,
				this.blackTowerRadio
			}
		);
	}
	
	//--------------------------------------------------------------    
  	
	@Override
  	public final void updateLayout()
  	{
  		
  		AppContext context = AppContext.getInstance();
		Board board = context.getBoard();
		Skin skin = TowerBoard.getSkin();

		// Reset to 0 so a smaller board shrinks the area, then take the largest skin square
		// position over indices 1 up to twice the square count minus 1; for example, with 4
		// squares, indices 1 to 7.
		towerBoard.height = 0;
		for (int i = 1; i < board.getSquareCount() << 1; i++)
		{
			towerBoard.height = Preconditions.max(
				towerBoard.height, 
				skin.getSquarePosition(i)
			);
		}
		
  		// The preferred size uses this height, so the height must be computed before resizing.
  		towerBoard.setSize(towerBoard.getPreferredSize());
  		towerBoard.repaint();
  	}
  	
	//--------------------------------------------------------------    
  	
	@Override
  	public final CellState getPosition()
  	{
  		// Null when the owner square is selected or the tower cannot be placed; otherwise the
  		// board's live object is returned, not a copy.
  		if (towerBoard.whiteTower && towerBoard.isPlaceable())
  		{
	  		return towerBoard.position;
  		}
  		return null;
	}
	
	//--------------------------------------------------------------

	@Override
	public final JComponent getComponent()
	{
		return this;
	}
	
	//--------------------------------------------------------------    
  	
  	final void refreshFields()
  	{
  		CellState position = towerBoard.position;
  		if (position != null)
  		{
	  		// Both radios are set explicitly; setSelected fires no action events, so the tower
	  		// actions do not run again here.
	  		this.whiteTowerRadio.setSelected(position.white);
	  		this.blackTowerRadio.setSelected(!position.white);
	  		this.firstCountField.setText(Integer.toString(position.firstCount));
	  		this.secondCountField.setText(Integer.toString(position.secondCount));
  		}
  	}
  	
}
