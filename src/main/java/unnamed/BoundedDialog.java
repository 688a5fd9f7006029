/*
 * Dialog with overridable size limits; a listener added at construction reads them and snaps the
 * dialog back within them after each resize.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.JDialog;

public class BoundedDialog extends JDialog {

    private Dimension minimumSizeOverride;

    private Dimension maximumSizeOverride;

    public BoundedDialog(Frame parent, boolean modal) {
        super(parent, modal);
        addComponentListener(new DialogResizeListener(this));
        // Closing from the window frame does nothing by itself; callers must call closeDialog to
        // hide and dispose.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    }

    public final void closeDialog() {
        setVisible(false);
        dispose();
    }

    public Dimension getMinimumSize() {
        if (minimumSizeOverride != null)
            return minimumSizeOverride;
        return super.getMinimumSize();
    }

    public void setMinimumSize(Dimension minimumSize) {
        // Stored only here, not passed to the superclass; null restores the inherited minimum.
        this.minimumSizeOverride = minimumSize;
    }

    public Dimension getMaximumSize() {
        if (maximumSizeOverride != null)
            return maximumSizeOverride;
        return super.getMaximumSize();
    }

    public void setMaximumSize(Dimension maximumSize) {
        this.maximumSizeOverride = maximumSize;
    }

}
