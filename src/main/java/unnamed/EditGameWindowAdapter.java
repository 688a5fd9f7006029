/*
 * Window listener that calls unregister on the given edit-game dialog when its window is closing.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class EditGameWindowAdapter extends WindowAdapter {
	
	EditGameWindowAdapter( EditGameDialog editGameDialog )
	{
		super();
		dialog = editGameDialog;
	}
	
	private EditGameDialog dialog;
	
	@Override
	public final void windowClosing( WindowEvent e )
	{
		dialog.unregister();
	}
}
