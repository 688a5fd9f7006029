/*
 * Menu action that puts the current board image on the system clipboard, wrapped in an
 * ImageTransferable that copies its pixels at copy time.
 */
package unnamed;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class CopyDiagramAction extends AbstractAction
{
	CopyDiagramAction( MenuActions menuActions )
	{
		super();
	}
	
	
	@Override
	public final void actionPerformed( ActionEvent e )
	{
		Toolkit toolkit = Toolkit.getDefaultToolkit();
		Clipboard clipboard = toolkit.getSystemClipboard();
		// A null owner means nothing is told when another program replaces the clipboard contents.
		clipboard.setContents(
				new ImageTransferable(
						AppContext.getInstance().
						getBoardImage()),
				null);
	}
}
