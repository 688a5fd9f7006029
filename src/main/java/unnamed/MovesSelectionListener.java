package unnamed;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Reacts to list selection changes.
 */
final class MovesSelectionListener implements ListSelectionListener {

    /**
     * The possible moves list panel.
     */
    private MovesListPanel owner;

    /**
     * Creates the selection listener.
     * 
     * @param listPanel
     *            the moves list panel.
     */
    MovesSelectionListener(final MovesListPanel listPanel) {
        super();
        owner = listPanel;
    }

    /**
     * Updates the "Make move" button when the list selection is changed.
     * 
     * @param event
     *            a selection event.
     */
    @Override
    public final void valueChanged(final ListSelectionEvent event) {
        String value = (String) owner.list.getSelectedValue();
        owner.makeMoveButton.setEnabled(value != null);
    }
}
