/*
 * Combo box model backed by either a List or an array, never both; size and element lookups read
 * whichever one the constructor set, and the selection is kept separately.
 */
package unnamed;

import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;

public final class ListComboBoxModel extends AbstractListModel
implements ComboBoxModel {

    private final List items;

    private final Object[] arrayItems;

    private Object selectedItem;

    public ListComboBoxModel(List items) {
        this.items = items;
        this.arrayItems = null;
    }

    public ListComboBoxModel(Object[] items) {
        this.items = null;
        this.arrayItems = items;
    }

    public final int getSize() {
        return items == null ? arrayItems.length : items.size();
    }

    public final Object getElementAt(int index) {
        return items == null ? arrayItems[index] : items.get(index);
    }

    public final void setSelectedItem(Object anObject) {
        // Only a real change, by equals, updates the selection and notifies listeners; reselecting
        // an equal item or null over null does nothing.
        if ((selectedItem != null && !selectedItem.equals(anObject))
        || selectedItem == null && anObject != null) {
            selectedItem = anObject;
            fireContentsChanged(this, -1, -1);
        }
    }

    public final Object getSelectedItem() {
        return selectedItem;
    }

}
