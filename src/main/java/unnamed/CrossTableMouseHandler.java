/*
 * Handles mouse presses on the cross-table view. A right click with Ctrl and Shift opens a popup
 * offering to generate absent games. A left click selects or deselects the result cell under the
 * pointer. The selection is stored in the view's selectedRow and selectedColumn, then the view is
 * repainted and the tournament's info panel refreshed.
 */
package unnamed;

import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

final class CrossTableMouseHandler extends MouseAdapter
{
    final CrossTableView panel;

    CrossTableMouseHandler(final CrossTableView panel)
    {
        super();
        this.panel = panel;
    }

    @Override
    public final void mousePressed(final MouseEvent event)
    {
        // This case returns before the left-button check, so it never changes the selection.
        if (SwingUtilities.isRightMouseButton(event) &&
            event.isControlDown() && event.isShiftDown())
        {
            final JPopupMenu popup = new JPopupMenu();
            final JMenuItem item = new JMenuItem("Generate absent games");
            item.addActionListener(new PopupActionListener(this));
            popup.add(item);
            popup.show(panel, event.getX(), event.getY());
            return;
        }

        if (!SwingUtilities.isLeftMouseButton(event))
        {
            return;
        }

        // All rows share column boundaries, so the header row's bounds find the column from x
        // alone; -1 means the pointer lies past the last column.
        int column = -1;
        for (int i = 0; i < panel.cells[0].length; ++i)
        {
            final Rectangle r = panel.getCellBounds(i, 0);
            if (event.getX() >= r.x &&
                event.getX() < r.x + r.width)
            {
                column = i;
                break;
            }
        }

        // In the same way, the first column's bounds give the row from y.
        int row = -1;
        for (int i = 0; i < panel.cells.length; ++i)
        {
            final Rectangle r = panel.getCellBounds(0, i);
            if (event.getY() >= r.y &&
                event.getY() < r.y + r.height)
            {
                row = i;
                break;
            }
        }

        // Only cells holding a game can be selected; headers, names, totals, empty results and the
        // diagonal are ignored.
        if (column < 0 || row < 0 || panel.cells[row][column] == null ||
            panel.cells[row][column].game == null)
        {
            return;
        }

        // Clicking the selected cell again clears the selection.
        if (panel.selectedColumn == column && panel.selectedRow == row)
        {
            panel.selectedColumn = -1;
            panel.selectedRow = -1;
        }
        else
        {
            panel.selectedColumn = column;
            panel.selectedRow = row;
        }

        panel.repaint();
        panel.tournament.updateInfoPanel();
    }
}
