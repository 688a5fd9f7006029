/*
 * Menu action that turns the current game, as a one-element list, into PDN text and puts it on the
 * system clipboard as a plain string.
 */
package unnamed;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.util.Collections;

import javax.swing.AbstractAction;

final class CopyGameAction extends AbstractAction
{
	CopyGameAction( MenuActions menuActions )
	{
		super();
	}
	
	
	@Override
	public final void actionPerformed( ActionEvent e )
	{
		Game game = AppContext.getInstance().getGame();
		Toolkit toolkit = Toolkit.getDefaultToolkit();
		Clipboard clipboard = toolkit.getSystemClipboard();
		// No clipboard owner is registered, so no callback runs when the contents are later
		// replaced.
		clipboard.setContents(
				new StringSelection(PdnParser.toPdnString(Collections.singletonList(game))),
				null);
	}
}
