/*
 * Base for read-only Swing table models: it holds the column names and the registered listeners,
 * and subclasses supply the rows and cell values. A subclass calls fireTableChanged after its data
 * changes, which tells every listener that all rows must be read again. Editing is switched off,
 * so a view should never write a value back through the model.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

public abstract class BaseTableModel implements TableModel {
	//==========================================================================================================================================================
	
	private final String[] columnNames;
	/**
	 * A raw list of TableModelListener objects, cast back one by one when an event is fired.
	 */
	private final List listeners = new ArrayList();
	
	//----------------------------------------------------------------------------------------------------------------------------------------------------------
	
	public BaseTableModel(final String[] columnNames) {
		this.columnNames = columnNames;
	}
	
	//----------------------------------------------------------------------------------------------------------------------------------------------------------
	
	public String getColumnName(final int columnIndex) {
		// The stored name is passed through GuiUtils.translate on each call, and an index outside
		// the array throws ArrayIndexOutOfBoundsException.
		return GuiUtils.translate(columnNames[columnIndex]);
	}
	
	public int getColumnCount() {
		return columnNames.length;
	}
	
	//----------------------------------------------------------------------------------------------------------------------------------------------------------
	
	public void setValueAt(final Object aValue, final int rowIndex, final int columnIndex) {
		// A JTable asks isCellEditable before it edits a cell, and that always answers false here,
		// so this path is meant never to run.
		Preconditions.unreachable();
	}
	
	public boolean isCellEditable(final int rowIndex, final int columnIndex) {
		return false;
	}
	
	//----------------------------------------------------------------------------------------------------------------------------------------------------------
	
	public void addTableModelListener(final TableModelListener l) {
		listeners.add(l);
	}
	
	public void removeTableModelListener(final TableModelListener l) {
		listeners.remove(l);
	}
	
	public final void fireTableChanged() {
		// An event built from the source alone says that all row data changed, so views read every
		// row again.
		final TableModelEvent event = new TableModelEvent(this);
		// Walking backwards notifies the newest listener first, and a listener that removes itself
		// does not shift the ones still to be visited.
		for (int i = listeners.size() - 1; i >= 0; i--) {
			final TableModelListener listener = (TableModelListener) listeners.get(i);
			listener.tableChanged(event);
		}
	}
	
	//==========================================================================================================================================================
}
