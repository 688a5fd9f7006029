package unnamed;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders aligned table cells.
 *
 */
final class AlignedCellRenderer extends DefaultTableCellRenderer {

    /**
     * Returns a cell renderer.
     * 
     * @param table
     *            a table
     * @param value
     *            a table value
     * @param isSelected
     *            whether the component is selected
     * @param hasFocus
     *            whether the component has focus
     * @param row
     *            the row number
     * @param col
     *            the column number
     * @return a table cell rendering component.
     * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(JTable,
     *      Object, boolean, boolean, int, int)
     */
    @Override
    public final Component getTableCellRendererComponent(final JTable table,
                                                         final Object value,
                                                         final boolean isSelected,
                                                         final boolean hasFocus,
                                                         final int row,
                                                         final int col) {
        DefaultTableCellRenderer label = (DefaultTableCellRenderer) super
                .getTableCellRendererComponent(table, value, isSelected,
                                               hasFocus, row, col);
        int align = value instanceof Integer ? SwingConstants.RIGHT
                : SwingConstants.LEFT;
        label.setHorizontalAlignment(align);
        return label;
    }
}
