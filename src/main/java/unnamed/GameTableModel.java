package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Manages the statistics table.
 *
 */
final class GameTableModel extends BaseTableModel {
    /**
     * The rows of the table.
     */
    final List rows;

    /**
     * Constructs a table model.
     */
    GameTableModel() {
        // Columns come from InternetDialog.STATISTICS_KEYS. getValueAt serves only columns 0 to 2.
        super(InternetDialog.STATISTICS_KEYS);
        rows = new ArrayList();
    }

    /**
     * Returns the number of rows.
     * 
     * @return the number of rows in the table.
     */
    @Override
    public final int getRowCount() {
        return rows.size();
    }

    /**
     * Returns the table value.
     * 
     * @param row
     *            the number of the row addressed
     * @param col
     *            the number of the column addressed
     */
    @Override
    public final Object getValueAt(final int row, final int col) {
        // The row must lie in 0..rows.size()-1, or List.get throws.
        BoardInfo info = (BoardInfo) rows.get(row);
        switch (col) {
        case 0:
            return GuiUtils.formatGameType(info.getGameType());
        case 1:
            return info.getFirstCount();
        case 2:
            // Column 2 is the sum of both counts. For example, a first count of 3 and a second
            // count of 5 give 8.
            return new Integer(info.getSecondCount() + info.getFirstCount());
        default:
            // Any other column index is a precondition failure.
            Preconditions.fail();
            return null;
        }
    }

    /**
     * Returns the cell class.
     * 
     * @param col
     *            a column index
     * @return a class of the cell content.
     */
    @Override
    public final Class getColumnClass(final int col) {
        // Column 0 holds text and every other column holds numbers. These classes choose the
        // renderers registered in GameTablePanel.
        return col == 0 ? String.class : Integer.class;
    }

}
