/*
 * Menu action that asks the application context to step the game history back by one move.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class HistoryBackAction extends AbstractAction
{
	HistoryBackAction( MenuActions menuActions )
	{
		super();
	}
	
	
	@Override
	public final void actionPerformed( ActionEvent e )
	{
		AppContext.getInstance().execute(GameCommand.HISTORY_MOVE, new Integer(-1));
	}
}
