/*
 * Clamps a BoundedDialog to its minimum and maximum sizes each time it is resized.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class DialogResizeListener extends ComponentAdapter {

    private BoundedDialog dialog;

    DialogResizeListener(BoundedDialog dialog) {
        this.dialog = dialog;
    }

    // Keeps the dialog size within its minimum and maximum sizes.
    public final void componentResized(ComponentEvent e) {
        Dimension size = dialog.getSize();
        Dimension minimumSize = dialog.getMinimumSize();
        size = new Dimension(Preconditions.max(size.width, minimumSize.width),
        Preconditions.max(size.height, minimumSize.height));
        Dimension maximumSize = dialog.getMaximumSize();
        // The maximum is applied last, so the result never exceeds it even if the minimum is
        // larger.
        size = new Dimension(Math.min(size.width, maximumSize.width),
        Math.min(size.height, maximumSize.height));
        // setSize fires another resize event; skipping it when the size is unchanged ends that
        // loop.
        if (!size.equals(dialog.getSize()))
            dialog.setSize(size);
    }

}
