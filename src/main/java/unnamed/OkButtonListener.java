/*
 * Handles the settings dialog's OK button. It checks every page in tab order: a Component from
 * checkInput marks bad input, and a returned Integer adds change-event bits. When all pages pass
 * and any needed confirmation is given, it saves every page and tells the application context
 * either to start a new game or to apply the updated settings.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OkButtonListener implements ActionListener
{
    private SettingsDialog dialog;

    OkButtonListener(final SettingsDialog dialog, final SettingsFrame owner)
    {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(final ActionEvent actionEvent)
    {
        final AppContext context = AppContext.getInstance();
        int changeEvents = 0;
        for (int i = 0; i < dialog.tabs.length; i++)
        {
            // The loop stops at the first page that returns a Component, so later pages are not
            // checked and no page is saved.
            final Object error = dialog.tabs[i].checkInput();
            if (error instanceof Component)
            {
                GuiUtils.selectItem(dialog.optionList, i);
                ((Component) error).requestFocusInWindow();
                return;
            }
            else if (error instanceof Integer)
            {
                // Bits from all pages are ORed together. For example, pages returning 0 and 1 give
                // 1, which asks for a new game.
                changeEvents |= ((Integer) error).intValue();
            }
        }
        // bit 1 marks a change that needs the user's consent and starts a new game
        if ((changeEvents & 1) == 0 || GuiUtils.confirm(dialog, "frame.settings.question.resetposgametype.text"))
        {
            // The flag is taken from the combined bits, so the command that runs after saving
            // depends on every page.
            final boolean newGame = (changeEvents & 1) != 0;
            for (final SettingsPage tab : dialog.tabs)
            {
                tab.save();
            }
            dialog.owner.unregister();
            if (newGame)
            {
                context.execute(GameCommand.NEW_GAME, null);
            }
            else
            {
                context.execute(GameCommand.UPDATE_SETTINGS, null);
            }
        }
    }
}
