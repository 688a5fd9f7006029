/*
 * Turns a left double-click on a game-list table cell into a filter: the clicked cell's value
 * becomes the tab's filter text and the table reloads with the currently selected game.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class DoubleClickListener extends MouseAdapter {
  private GameListTab tab;

  DoubleClickListener(GameListTab tab) {
    this.tab = tab;
  }

  @Override
  public final void mouseClicked(MouseEvent e) {
    if (!SwingUtilities.isLeftMouseButton(e) || e.getClickCount() != 2) {
      return;
    }

    int viewCol = tab.table.columnAtPoint(e.getPoint());
    int viewRow = tab.table.rowAtPoint(e.getPoint());
    // A click outside any cell gives -1 for row or column, so the listener stops rather than read
    // the model.
    if (viewCol < 0 || viewRow < 0) {
      return;
    }

    // View indices are converted to model indices because sorting or moved columns can make them
    // differ; a null cell value sets the filter text to null.
    Object value = tab.table.getModel().getValueAt(
        tab.table.convertRowIndexToModel(viewRow), tab.table.convertColumnIndexToModel(viewCol));
    tab.filterField.setText(value == null ? null : value.toString());
    tab.reloadTable(tab.getSelectedGame());
  }
}
