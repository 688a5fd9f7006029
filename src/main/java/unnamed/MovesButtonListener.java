package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Makes a move when the user clicks the "Make move" button.
 * 
 */
final class MovesButtonListener implements ActionListener {

    /**
     * The possible moves list panel.
     */
    private MovesListPanel owner;

    /**
     * Constructs the listener.
     * 
     * @param list
     *            the moves list panel.
     */
    MovesButtonListener(final MovesListPanel list) {
        super();
        owner = list;
    }

    /**
     * Tries to make the selected move.
     * 
     * @param event
     *            an action event.
     */
    @Override
    public final void actionPerformed(final ActionEvent event) {
        // Nothing happens when no move is selected. Otherwise the move text exactly as listed is
        // passed to MAKE_MOVE.
        String value = (String) owner.list.getSelectedValue();
        if (value != null) {
            AppContext appContext = AppContext.getInstance();
            appContext.execute(GameCommand.MAKE_MOVE, value);
        }
    }
}
