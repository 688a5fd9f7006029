/*
 * A Runnable that scrolls the move list to the given container's bounds and then repaints the
 * list.
 */
package unnamed;

import java.awt.Container;

final class ScrollToVisibleTask implements Runnable {
	private Container parent;
	private MoveList controls;
	
	
	ScrollToVisibleTask(MoveList list, Container c) {
		controls = list;
		parent = c;
	}
	
	
	public final void run() {
		controls.scrollRectToVisible(parent.getBounds());
		controls.repaint();
	}
	
}
