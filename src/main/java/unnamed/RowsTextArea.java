/*
 * Text area whose scroll viewport asks for a height that fits its set number of rows, at a fixed
 * width of 150.
 */
package unnamed;

import java.awt.Dimension;

import javax.swing.JTextArea;

final class RowsTextArea extends JTextArea {
	//==========================================================================================================================================================
	
	public final Dimension getPreferredScrollableViewportSize() {
		int height = 100;
		final int rows = getRows();
		if (rows > 0) {
			// For example, 3 rows with a font line height of 16 give 48 pixels, while 0 rows keeps
			// the 100-pixel default.
			height = rows * getFontMetrics(getFont()).getHeight();
		}
		return new Dimension(150, height);
	};
	
	//==========================================================================================================================================================
}
