/*
 * Grid layout whose minimum and preferred sizes give every cell the size of the largest child,
 * widened to at least two and a half times its height. With zero rows it keeps the column count
 * fixed and adds rows as components arrive, with 5-pixel gaps between cells. The actual placement
 * is left to GridLayout, which splits the container's real size evenly among the cells.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;

final class UniformGridLayout extends GridLayout {
	//==========================================================================================================================================================
	
	public UniformGridLayout(final int columnCount) {
		super(0, columnCount, 5, 5);
	}
	
	//----------------------------------------------------------------------------------------------------------------------------------------------------------
	
	public final Dimension minimumLayoutSize(final Container container) {
		return computeLayoutSize(container, true);
	}
	
	public final Dimension preferredLayoutSize(final Container container) {
		return computeLayoutSize(container, false);
	}
	
	//----------------------------------------------------------------------------------------------------------------------------------------------------------
	
	private Dimension computeLayoutSize(final Container container, final boolean mininmum) {
		// The component list is read under the AWT tree lock so that it cannot change while it is
		// measured.
		synchronized (container.getTreeLock()) {
			// get insets
			final Insets insets = container.getInsets();
			
			final int componentCount = container.getComponentCount();
			
			// get rows and columns count
			int rowCount = getRows();
			int columnCount = getColumns();
			if (rowCount > 0) {
				// Ceiling division: with 2 fixed rows and 7 components this gives (7 + 1) / 2 = 4
				// columns.
				columnCount = (componentCount + rowCount - 1) / rowCount;
			} else {
				// For example, 7 components in 3 columns give (7 + 2) / 3 = 3 rows.
				rowCount = (componentCount + columnCount - 1) / columnCount;
			}
			
			// maximum width and height
			int maxWidth = 0;
			int maxHeight = 0;
			
			// for all components compute maximum width and height
			for (int i = 0; i < componentCount; i++) {
				final Component component = container.getComponent(i);
				final Dimension size = mininmum ? component.getMinimumSize() : component.getPreferredSize();
				if (maxWidth < size.width) {
					maxWidth = size.width;
				}
				if (maxHeight < size.height) {
					maxHeight = size.height;
				}
			}
			// The item width is Preconditions.max of the widest child and 2.5 times the tallest
			// height in integer math, so a height of 21 gives 52.
			final int itemWidth = Preconditions.max(maxWidth, maxHeight * 5 / 2);
			
			// return result
			return new Dimension(insets.left + insets.right + (columnCount * itemWidth)
					+ ((columnCount - 1) * getHgap()), insets.top + insets.bottom
					+ (rowCount * maxHeight) + ((rowCount - 1) * getVgap()));
		}
	}
	
	//==========================================================================================================================================================
}
