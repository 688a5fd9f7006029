/*
 * Shows the legal moves in a closable view that wraps a MovesListPanel. On a matching refresh the
 * list is rebuilt from the current game as sorted move strings, or left empty while the context is
 * busy or already in the MOVE_READY state. The rebuilt list starts with no move selected.
 */
package unnamed;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A view for the list of legal moves.
 */
public final class MovesListView extends ClosablePanel {
    private final MovesListPanel panel;

    /**
     * Creates the moves list view.
     */
    public MovesListView() {
        super();
        panel = new MovesListPanel();
        content.addComponent(panel, ComponentFactory.PADDED_INSETS);
        localizeLabels();
    }

    /**
     * Localizes the panel.
     */
    @Override
    protected final void localizeLabels() {
        String[] keys = { "frame.moveslist.title",
                "frame.moveslist.button.makemove.text" };
        Component[] components = { titleLabel, panel.makeMoveButton };
        GuiUtils.setTitles(keys, components);
    }

    /**
     * Performs the panel update when necessary.
     * 
     * @param flags
     *            the update flags.
     */
    @Override
    protected final void refreshFlags(final int flags) {
        super.refreshFlags(flags);
        // Any one of the bits 0x01, 0x04 or 0x10 is enough to rebuild the list.
        if ((flags & 0x15) != 0) {
            AppContext appContext = AppContext.getInstance();
            List moves = new ArrayList();
            if (!appContext.isBusy()
                    && appContext.getState() != GameState.MOVE_READY) {
                GameHistory tree = appContext.getBoard();
                final Settings settings = Settings.getInstance();
                final boolean smooth = settings.captureShortening;
                for (int i = 0; i < tree.countMoves(); i++) {
                    moves.add(tree.formatMove(i, smooth));
                }
                // Plain string order: a move text starting with "10" sorts before one starting
                // with "9".
                Collections.sort(moves);
            }
            // A new model replaces the old one each time, so moves from an earlier position never
            // remain.
            panel.list.setModel(new ListComboBoxModel(moves));
            if (!moves.isEmpty()) {
                // Puts the lead (focus) index on the first move and then clears the selection. The
                // listeners act only on a non-null selection, so no move is made until the user
                // picks one.
                panel.list.getSelectionModel().setLeadSelectionIndex(0);
                panel.list.clearSelection();
            }
        }
    }
}
