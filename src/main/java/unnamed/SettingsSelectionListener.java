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
        final SettingsDialog d = dialog;
        final int index = d.optionList.getSelectedIndex();
        if (index >= 0)
        {
            final int dividerLocation = d.splitPane.getDividerLocation();
            d.splitPane.setRightComponent(d.tabs[index].getComponent());
            d.splitPane.setDividerLocation(dividerLocation);
        }
    }
}
