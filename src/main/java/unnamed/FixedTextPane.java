/*
 * Text pane whose scroll viewport always asks for 150 by 100 pixels, whatever text it holds.
 */
package unnamed;

import java.awt.Dimension;

import javax.swing.JTextPane;

final class FixedTextPane extends JTextPane {
	//==========================================================================================================================================================
	
	public final Dimension getPreferredScrollableViewportSize() {
		return new Dimension(150, 100);
	}
	
	//==========================================================================================================================================================
}
