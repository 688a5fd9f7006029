/*
 * List whose scroll viewport asks for the usual Swing size when it has items and a width of 50
 * when it is empty.
 */
package unnamed;

import java.awt.Dimension;

import javax.swing.JList;

final class ScrollList extends JList {
	//==========================================================================================================================================================
	
	public final Dimension getPreferredScrollableViewportSize() {
		final Dimension result = super.getPreferredScrollableViewportSize();
		if (getModel().getSize() > 0) {
			return result;
		} else {
			// An empty list keeps the height from the superclass, and the width of 50 holds the
			// viewport open instead of letting it collapse.
			return new Dimension(50, result.height);
		}
	};
	
	//==========================================================================================================================================================
}
