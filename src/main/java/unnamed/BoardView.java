/*
 * Swing component that draws the board with the renderer held by the application context and sends
 * mouse presses to a BoardMouseAdapter. That adapter turns a click into a board cell and passes it
 * to the handler, if one is set, or to game commands. The preferred size follows the renderer's
 * size. refreshPainter must be called after the context's renderer changes, so that the view
 * fetches it again, resizes and repaints.
 */
package unnamed;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;

final class BoardView extends JComponent
{
	BoardView()
	{
		super();
		addMouseListener(new BoardMouseAdapter(this));
		
		setOpaque(true);
		setDoubleBuffered(true);
		
		// The renderer may be null; getPreferredSize and paint then fall back to the plain
		// JComponent behaviour.
		painter = AppContext.getInstance().getRenderer();
	}
	
	BoardRenderer painter;
	
	
	EditPositionTool handler;
	
	public final void setHandler( EditPositionTool handler )
	{
		this.handler = handler;
	}
	
	
	@Override
	public final Dimension getPreferredSize()
	{
		if (painter != null)
		{
			StreamCodec size = painter.getSize();
			return new Dimension(size.first, size.second);
		}
		else
		{
			return super.getPreferredSize();
		}
	}
	
	
	@Override
	public final void paint( Graphics g )
	{
		if (painter == null)
		{
			super.paint(g);
			return;
		}
		Graphics2D g2 = (Graphics2D) g;
		GraphicsCanvas canvas = new GraphicsCanvas(g2);
		painter.draw(canvas);
	}
	
	@Override
	public final void update( Graphics g )
	{
		paint(g);
	}
	
	
	public final void refreshPainter()
	{
		painter = AppContext.getInstance().getRenderer();
		
		setSize(getPreferredSize());
		repaint();
	}
	
	
	/**
	 * Shows the wait cursor only while the context is busy and the player mode is not two players.
	 */
	public final void updateCursor()
	{
		Settings settings;
		setCursor(
				AppContext.getInstance().isBusy()
				&& (settings = Settings.getInstance()).playerMode != PlayerMode.TWO_PLAYERS
				? Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)
				: Cursor.getDefaultCursor());
	}
}
