/*
 * Builds a one-column panel with the statistics table, backed by a new GameTableModel, in a scroll
 * pane, and a close button under it. One AlignedCellRenderer is registered for String and Integer,
 * the two classes the model reports, so every column goes through it and Integer values are
 * right-aligned.
 */
package unnamed;

import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * The game table panel.
 *
 */
final class GameTablePanel extends FormPanel {
    /**
     * The statistics table.
     */
    final JTable table;

    /**
     * The close button.
     */
    final JButton closeButton;

    /**
     * Constructs a table panel.
     */
    GameTablePanel() {
        super(1);
        table = ComponentFactory.createTable();
        closeButton = ComponentFactory.createButton();
        table.setModel(new GameTableModel());
        table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        table.setPreferredScrollableViewportSize(new Dimension(350, 200));
        TableColumnModel tableModel = table.getColumnModel();
        for (int col = 0; col < tableModel.getColumnCount(); col++) {
            TableColumn column = tableModel.getColumn(col);
            // COLUMN_WIDTHS is indexed by each column the model reports, so it needs at least as
            // many entries as there are statistics keys, or this throws
            // ArrayIndexOutOfBoundsException.
            column.setPreferredWidth(InternetDialog.COLUMN_WIDTHS[col]);
        }
        addComponent(ComponentFactory.createScrollPane(table))
            .addComponent(closeButton, Alignment.LAST);
        setPadding(10);
        AlignedCellRenderer renderer = new AlignedCellRenderer();
        table.setDefaultRenderer(String.class, renderer);
        table.setDefaultRenderer(Integer.class, renderer);
    }
}
