/*
 * Closes the settings window when the cancel button fires, by asking the dialog's owner to
 * unregister.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelButtonListener implements ActionListener
{
    private SettingsDialog dialog;

    CancelButtonListener(final SettingsDialog dialog, final SettingsFrame owner)
    {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(final ActionEvent actionEvent)
    {
        dialog.owner.unregister();
    }
}
