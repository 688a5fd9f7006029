package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Makes a move when the user presses the Enter or space key.
 * 
 */
final class MovesKeyListener extends KeyAdapter {

    /**
     * The possible moves list panel.
     */
    private MovesListPanel owner;

    /**
     * Constructs the key listener.
     * 
     * @param list
     *            the moves list panel.
     */
    MovesKeyListener(final MovesListPanel list) {
        super();
        owner = list;
    }

    /**
     * Handles the Enter and space keys.
     * 
     * @param event
     *            a key event.
     */
    @Override
    public final void keyTyped(final KeyEvent event) {
        // keyTyped reports characters, and Enter arrives as '\n'. Both Enter and space act like
        // the make move button.
        if (event.getKeyChar() == ' ' || event.getKeyChar() == '\n') {
            String value = (String) owner.list.getSelectedValue();
            if (value != null) {
                AppContext appContext = AppContext.getInstance();
                appContext.execute(GameCommand.MAKE_MOVE, value);
            }
        }
    }
}
