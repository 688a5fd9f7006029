/*
 * Menu action that stores the main frame's screen position in the shared settings and then ends
 * the program with status zero.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ExitAction extends AbstractAction
{
	ExitAction( MenuActions menuActions )
	{
		super();
	}
	
	
	@Override
	public final void actionPerformed( ActionEvent e )
	{
		Settings settings = Settings.getInstance();
		
		MainController mainController = MainController.getInstance();
		settings.windowX = mainController.mainFrame.getX();
		settings.windowY = mainController.mainFrame.getY();
		
		System.exit(0);
	}
}
