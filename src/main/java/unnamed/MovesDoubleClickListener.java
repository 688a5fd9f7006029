package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Makes a move when a list item is double-clicked.
 * 
 */
final class MovesDoubleClickListener extends MouseAdapter {

    /** The possible moves list panel. */
    private MovesListPanel owner;

    /**
     * Constructs the listener.
     * 
     * @param list
     *            the moves list panel.
     */
    MovesDoubleClickListener(final MovesListPanel list) {
        super();
        owner = list;
    }

    /**
     * Handles the double-click.
     * 
     * @param event
     *            a mouse event.
     */
    @Override
    public final void mouseClicked(final MouseEvent event) {
        // This acts only on a left click with a count of exactly 2. The first click has already
        // selected the row, and a triple click does nothing.
        if (event.getClickCount() == 2
                && SwingUtilities.isLeftMouseButton(event)) {
            String value = (String) owner.list.getSelectedValue();
            if (value != null) {
                AppContext appContext = AppContext.getInstance();
                appContext.execute(GameCommand.MAKE_MOVE, value);
            }
        }
    }
}
