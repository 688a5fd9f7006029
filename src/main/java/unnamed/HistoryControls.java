/*
 * Builds the history panel: a row of navigation buttons above a scrollable move list. Each button
 * is wired to a listener that issues a board command. updateEnabled keeps the buttons in step with
 * whether the board can step back or forward.
 */
package unnamed;

import javax.swing.JButton;
import javax.swing.JScrollPane;

final class HistoryControls extends FormPanel {
	
	final MoveList moveList = new MoveList();
	final JButton beginButton = ComponentFactory.createIconButton(100);
	final JButton backButton = ComponentFactory.createIconButton(101);
	final JButton playButton = ComponentFactory.createIconButton(104);
	final JButton forwardButton = ComponentFactory.createIconButton(102);
	final JButton endButton = ComponentFactory.createIconButton(103);
	final JButton newGameButton = ComponentFactory.createIconButton(120);
	
	
	public HistoryControls() {
		super(1, 0, 1);
		FormPanel p = new FormPanel(7, 5);
		p.addComponent(beginButton).addComponent(backButton).addComponent(playButton).
			addComponent(forwardButton).addComponent(endButton).addEmpty().
			addComponent(newGameButton);
		addComponent(p);
		JScrollPane scrollPane = ComponentFactory.createScrollPane(moveList);
		scrollPane.setBorder(null);
		addComponent(scrollPane);
		
		beginButton.addActionListener(new GoToBeginAction());
		backButton.addActionListener(new BackAction());
		playButton.addActionListener(new PlayAction());
		forwardButton.addActionListener(new ForwardAction());
		endButton.addActionListener(new GoToEndAction());
		newGameButton.addActionListener(new NewGameButtonListener(this));
		
		// Called once here so the initial button state matches the board; AppContext must already
		// supply a board at this point.
		updateEnabled();
	}
	
	
	/**
	 * Begin and back follow canUndo, while play, forward and end follow canRedo. The new-game
	 * button is left untouched.
	 */
	public final void updateEnabled() {
		GameHistory game = AppContext.getInstance().getBoard();
		boolean prevEnabled = game.canUndo();
		boolean nextEnabled = game.canRedo();
		beginButton.setEnabled(prevEnabled);
		backButton.setEnabled(prevEnabled);
		playButton.setEnabled(nextEnabled);
		forwardButton.setEnabled(nextEnabled);
		endButton.setEnabled(nextEnabled);
	}
	
}
