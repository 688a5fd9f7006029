/*
 * Forwards every change event it receives to the tab, which then re-evaluates what is enabled.
 */
package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class PdnTabChangeListener implements ChangeListener
{
    private PdnTab tab;

    PdnTabChangeListener(final PdnTab tab)
    {
        super();
        this.tab = tab;
    }

    @Override
    public final void stateChanged(final ChangeEvent changeEvent)
    {
        tab.updateEnabled();
    }
}
