/*
 * Builds the position editor: side-to-move radios, a slot for the game-specific panel, and a clear
 * button. updatePanel syncs the radios and the button with the board and context, and shows the
 * tower or draughts panel, whichever the board needs. The listeners send commands to the
 * application context instead of changing the board directly.
 */
package unnamed;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JRadioButton;

final class EditPositionContent extends FormPanel
{
	final JRadioButton whiteRadio;
	final JRadioButton blackRadio;
	final EditPanel towerPanel;
	final EditPanel boardPanel;
	final JButton clearButton;
	/**
	 * The panel shown in the slot; it stays null until updatePanel first runs, which the
	 * constructor does.
	 */
	EditPanel current;
	
	//--------------------------------------------------------------    
	
	/**
	 * Creates a new panel.
	 */
	public EditPositionContent()
	{
		super(1, 0, 2);
		this.whiteRadio = ComponentFactory.createRadioButton();
		this.blackRadio = ComponentFactory.createRadioButton();
		this.towerPanel = new TowerEditPanel();
		this.boardPanel = new DraughtPositionPanel();
		this.clearButton = ComponentFactory.createButton();
		
		this.
		addComponent(this.whiteRadio).
		addComponent(this.blackRadio, ComponentFactory.NO_INSETS).
		addComponent(null, Alignment.FILL, Alignment.FIRST).
		addComponent(this.clearButton, Alignment.LAST);
		
		ButtonGroup group = new ButtonGroup();
		group.add(this.whiteRadio);
		group.add(this.blackRadio);
		
		updatePanel();
		
		this.whiteRadio.addActionListener(
			new WhiteSideAction(this)
		);
		
		this.blackRadio.addActionListener(
			new BlackSideAction(this)
		);
		
		this.clearButton.addActionListener(
			new ClearPositionAction(this)
		);
  	}  
  	
	//--------------------------------------------------------------    
  	
  	public final void updatePanel()
  	{
  		AppContext context = AppContext.getInstance();
		Board board = context.getBoard();

		// setSelected fires no action events, so syncing the radios here sends no side-change
		// command.
		if (board.isWhiteTurn())
		{
			this.whiteRadio.setSelected(true);
		}
		else
		{
			this.blackRadio.setSelected(true);
		}
		// Clearing is disabled while the context reports it is busy.
		this.clearButton.setEnabled(!context.isBusy());
  		EditPanel needed = board.isTowerGame() ? this.towerPanel : this.boardPanel;
  		// The component is swapped and revalidated only when the needed panel changes, but
  		// updateLayout runs on every call so the shown panel follows board changes.
  		if (needed != this.current)
  		{
	  		this.current = needed;
			FormPanel.replaceComponent(this, this.current.getComponent(), 0, 2);
			validate();
  		}
  		this.current.updateLayout();
	}
	
}
