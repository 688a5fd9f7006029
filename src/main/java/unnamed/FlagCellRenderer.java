/*
 * Wraps another list renderer and, when it returns a JLabel, sets a flag icon chosen from the
 * language code held by the item.
 */
package unnamed;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * Exibe um ícone para cada idioma no seletor de idiomas.
 */
final class FlagCellRenderer implements ListCellRenderer {
    private final ListCellRenderer delegate;

    FlagCellRenderer(ListCellRenderer delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        Component component = this.delegate.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

        // Components that are not labels pass through unchanged. The value must be a ComboItem
        // holding a String, or the casts throw ClassCastException.
        if (component instanceof JLabel) {
            ComboItem item = (ComboItem) value;
            // An unknown code gives a null id, which clears the icon so a label the delegate hands
            // back again shows no leftover flag.
            Integer id = Texts.getLanguageId((String) item.value);
            ((JLabel) component).setIcon(id == null ? null : GuiUtils.createIcon(id.intValue()));
        }

        return component;
    }
}
