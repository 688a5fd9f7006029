/*
 * Menu action that switches the main controller to the network view and ignores its constructor
 * argument.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class SecondaryAction extends AbstractAction
{
	SecondaryAction( MenuActions menuActions )
	{
		super();
	}
	
	@Override
	public final void actionPerformed( ActionEvent e )
	{
		MainController.getInstance().setView(ViewKind.NETWORK);
	}
}
