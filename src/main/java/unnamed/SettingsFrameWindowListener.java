/*
 * Routes a window-closing event on the settings dialog to the frame's unregister, so closing the
 * window takes the same path as cancel.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class SettingsFrameWindowListener extends WindowAdapter
{
    private SettingsFrame frame;

    SettingsFrameWindowListener(final SettingsFrame frame)
    {
        super();
        this.frame = frame;
    }

    @Override
    public final void windowClosing(final WindowEvent e)
    {
        frame.unregister();
    }
}
