/*
 * Menu action that opens a new AboutWindow each time it fires, without keeping a reference to it.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class NewWindowAction extends AbstractAction
{
	NewWindowAction( MenuActions menuActions )
	{
		super();
	}
	
	
	@Override
	public final void actionPerformed( ActionEvent e )
	{
		new AboutWindow();
	}
}
