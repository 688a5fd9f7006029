/*
 * Forwards close-button clicks of a ClosablePanel to the panel's current close listener, and does
 * nothing more when none is set.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ClosablePanelButtonListener implements ActionListener
{
    private ClosablePanel panel;
    
    ClosablePanelButtonListener(final ClosablePanel panel) {
        super();
        this.panel = panel;
    }
    
    @Override
    public final void actionPerformed(final ActionEvent e) {
        // Rollover is reset before the listener runs, so the reset happens even if the listener
        // throws or hides the panel.
        this.panel.closeButton.getModel().setRollover(false);
        if (this.panel.closeListener != null) {
            this.panel.closeListener.actionPerformed(e);
        }
    }
}
