/*
 * Lays components out in a GridBagLayout grid with a fixed number of columns, filling cells row by
 * row in the order they are added. Each add works out its cell from the current component count.
 * It picks anchor, fill and weight from the component's kind or from the given alignments, and
 * computes gaps that skip the first row and column. A fixed column or row, when set, takes all the
 * extra space in its direction; otherwise the filling components share it. Because positions come
 * from the count, replaceComponent and every later add depend on components entering only through
 * addComponent.
 */
package unnamed;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class FormPanel extends JPanel {
	//==========================================================================================================================================================
	
	public final int columns;
	/**
	 * The column that gets all horizontal weight; -1 means none, and then every horizontally
	 * filling component gets weight.
	 */
	private int fixedColumn = -1;
	/**
	 * The row that gets all vertical weight; -1 means vertically filling components share it
	 * instead.
	 */
	private int fixedRow = -1;
	/**
	 * Gaps above and to the left of each cell outside the first row and column; a negative value
	 * stands for 5 pixels.
	 */
	public int topGap = -1;
	public int leftGap = -1;
	
	//----------------------------------------------------------------------------------------------------------------------------------------------------------
	
	public FormPanel(final int columnCount) {
		this(columnCount, -1, -1);
	}
	
	public FormPanel(final int columnCount, final int fixedColumn) {
		this(columnCount, fixedColumn, -1);
	}
	
	public FormPanel(final int columnCount, final int fixedColumn, final int fixedRow) {
		super(new GridBagLayout());
		
		// Rejects a column count below 1, a fixed column outside -1..columnCount-1 and a fixed row
		// below -1.
		Preconditions.checkArgument(columnCount > 0);
		Preconditions.checkArgument((fixedColumn >= -1) && (fixedColumn < columnCount));
		Preconditions.checkArgument(fixedRow >= -1);
		
		this.columns = columnCount;
		this.fixedColumn = fixedColumn;
		this.fixedRow = fixedRow;
		
		ComponentFactory.initComponent(this);
	}
	
	//----------------------------------------------------------------------------------------------------------------------------------------------------------
	
	public final void setTopGap(final int topGap) {
		// The gap is read at add time, so only components added afterwards use it.
		this.topGap = topGap;
	}
	
	public final void setLeftGap(final int leftGap) {
		this.leftGap = leftGap;
	}
	
	//----------------------------------------------------------------------------------------------------------------------------------------------------------
	
	public final FormPanel addEmpty() {
		// Fills the cell with a blank label, so the components that follow keep their grid
		// positions.
		return addComponent(null, getHorizontalAnchor(null), getVerticalAnchor(null), null);
	}
	
	public final FormPanel addComponent(final Component component) {
		return addComponent(component, getHorizontalAnchor(component), getVerticalAnchor(component), null);
	}
	
	public final FormPanel addComponent(final Component component, final Alignment anchor) {
		return addComponent(component, anchor, getVerticalAnchor(component), null);
	}
	
	public final FormPanel addComponent(final Component component,
			final Alignment horizontalAnchor, final Alignment verticalAnchor) {
		return addComponent(component, horizontalAnchor, verticalAnchor, null);
	}
	
	public final FormPanel addComponent(final Component component, final Insets insets) {
		// Explicit insets fully replace the computed gaps, even in the first row and column.
		Preconditions.checkArgument(insets != null);
		return addComponent(component, getHorizontalAnchor(component), getVerticalAnchor(component),
				insets);
	}
	
	public final FormPanel addComponent(final Component component,
			final Alignment horizontalAnchor, final Alignment verticalAnchor, final Insets insets) {
		final int componentCount = getComponentCount();
		// Row-major position from the number of components already present: with 3 columns and 4
		// components, the new one goes to x=1, y=1.
		final int x = (componentCount % columns);
		final int y = (componentCount / columns);
		// A fixed column gets weight whatever its alignment, and then no other column gets any;
		// with no fixed column, each FILL component gets weight 1.
		final int weightX = ((x == fixedColumn) || (fixedColumn < 0 && horizontalAnchor == Alignment.FILL)) ? 1
				: 0;
		final int weightY = ((y == fixedRow) || (fixedRow < 0 && verticalAnchor == Alignment.FILL)) ? 1
				: 0;
		final Insets usedInsets;
		if (insets != null) {
			usedInsets = insets;
		} else {
			// The first row gets no top gap and the first column no left gap, and bottom and right
			// are always 0. For example, topGap -1 and leftGap 8 at x=0, y=2 give Insets(5, 0, 0,
			// 0).
			final int t = (y == 0) ? 0 : topGap;
			final int l = (x == 0) ? 0 : leftGap;
			usedInsets = new Insets((t < 0) ? 5 : t, (l < 0) ? 5 : l, 0, 0);
		}
		// A null component still takes up a cell as an empty label, which keeps the count in step
		// with the grid.
		final Component compToAdd = (component != null) ? component : new JLabel();
		
		// The anchor table is indexed by vertical alignment, then horizontal. FILL in a direction
		// turns on fill in that direction, so horizontal FILL with vertical CENTER gives
		// HORIZONTAL.
		add(compToAdd, new GridBagConstraints(x, y, 1, 1, weightX, weightY,
				ANCHOR_TABLE[anchorIndex(verticalAnchor)][anchorIndex(horizontalAnchor)],
				(horizontalAnchor == Alignment.FILL) ? ((verticalAnchor == Alignment.FILL) ? GridBagConstraints.BOTH
						: GridBagConstraints.HORIZONTAL)
						: ((verticalAnchor == Alignment.FILL) ? GridBagConstraints.VERTICAL
								: GridBagConstraints.NONE), usedInsets, 0, 0));
		return this;
	}
	
	// puts the component in the place of the one in column x, row y, with its constraints
	public static void replaceComponent(final FormPanel panel, final Component component, final int x, final int y) {
		// Uses the same row-major index as addComponent, so it holds only while components were
		// added one per cell in order. Removing the old component and adding the new one at that
		// index with the old constraints keeps the grid position and weights.
		final int index = y * panel.columns + x;
		final GridBagConstraints constraints = ((GridBagLayout) panel.getLayout()).getConstraints(panel.getComponent(index));
		panel.remove(index);
		panel.add(component, constraints, index);
	}
	
	//----------------------------------------------------------------------------------------------------------------------------------------------------------
	
	private static ResizeMode getResizeMode(final Component component) {
		// Labels and buttons keep their size, combo boxes and text fields stretch only sideways,
		// and any other component, such as a scroll pane, stretches both ways. Null, used for
		// empty cells, counts as fixed.
		if (component != null) {
			if ((component instanceof JLabel) || (component instanceof JRadioButton)
					|| (component instanceof JCheckBox) || (component instanceof JButton)) {
				return ResizeMode.NO_RESIZABLE;
			}
			if ((component instanceof JComboBox) || (component instanceof JTextField)) {
				return ResizeMode.HORIZONTAL_FILL;
			}
			return ResizeMode.FULL;
		}
		return ResizeMode.NO_RESIZABLE;
	}
	
	private static Alignment getHorizontalAnchor(final Component component) {
		// Fixed-size components sit at the leading edge; anything resizable fills the width.
		if (getResizeMode(component) == ResizeMode.NO_RESIZABLE) {
			return Alignment.FIRST;
		} else {
			return Alignment.FILL;
		}
	}
	
	private static Alignment getVerticalAnchor(final Component component) {
		// Only fully resizable components fill the height; the rest are centered vertically.
		if (getResizeMode(component) == ResizeMode.FULL) {
			return Alignment.FILL;
		} else {
			return Alignment.CENTER;
		}
	}
	
	//----------------------------------------------------------------------------------------------------------------------------------------------------------
	
	private static final int[][] ANCHOR_TABLE = new int[][] {
			{ GridBagConstraints.NORTHWEST, GridBagConstraints.NORTH, GridBagConstraints.NORTHEAST },
			{ GridBagConstraints.WEST, GridBagConstraints.CENTER, GridBagConstraints.EAST },
			{ GridBagConstraints.SOUTHWEST, GridBagConstraints.SOUTH, GridBagConstraints.SOUTHEAST } };
	
	private static int anchorIndex(final Alignment anchor) {
		// CENTER maps to the middle index and LAST to the end; FIRST, FILL and any other value map
		// to 0, so a filling component is anchored north or west.
		if (anchor == Alignment.CENTER) {
			return 1;
		} else if (anchor == Alignment.LAST) {
			return 2;
		} else {
			return 0;
		}
	}
	
	//----------------------------------------------------------------------------------------------------------------------------------------------------------
	
	public final void setPadding(final int gap) {
		// An empty border of gap pixels on every side, outside all cell insets.
		setBorder(BorderFactory.createEmptyBorder(gap, gap, gap, gap));
	}
	
	//==========================================================================================================================================================
}
