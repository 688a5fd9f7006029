/*
 * Swaps the selected page into the right side of the dialog's split pane whenever the list
 * selection changes, and keeps the divider where it was.
 */
package unnamed;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class SettingsSelectionListener implements ListSelectionListener
{
    private SettingsDialog dialog;

    SettingsSelectionListener(final SettingsDialog dialog, final SettingsFrame owner)
    {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void valueChanged(final ListSelectionEvent listSelectionEvent)
    {
        final int index = dialog.optionList.getSelectedIndex();
        // The index is -1 when the selection is cleared, for example by listModel.clear in
        // refresh; the current page then stays shown.
        if (index >= 0)
        {
            // The divider position is saved before the swap and restored after it.
            final int dividerLocation = dialog.splitPane.getDividerLocation();
            dialog.splitPane.setRightComponent(dialog.tabs[index].getComponent());
            dialog.splitPane.setDividerLocation(dividerLocation);
        }
    }
}
