/*
 * Builds a form panel with a scrollable list of moves and a "Make move" button aligned last, then
 * attaches four listeners, each handed this panel, so they can act on the list and the button.
 */
package unnamed;

import javax.swing.JButton;
import javax.swing.JList;

/**
 * The possible moves list panel.
 */
final class MovesListPanel extends FormPanel {

    /**
     * The moves list.
     */
    final JList list;

    /**
     * The "Make move" button.
     */
    final JButton makeMoveButton;

    /**
     * Constructs the panel.
     */
    public MovesListPanel() {
        super(1, 0, 0);
        list = ComponentFactory.createList();
        makeMoveButton = ComponentFactory.createButton();
        // The scroll pane wraps the list only for display; the listeners below attach to the list
        // itself, and addComponent returns the panel so the calls chain.
        addComponent(ComponentFactory.createScrollPane(list)).addComponent(
                makeMoveButton, Alignment.LAST);
        list.addListSelectionListener(new MovesSelectionListener(this));
        list.addMouseListener(new MovesDoubleClickListener(this));
        list.addKeyListener(new MovesKeyListener(this));
        makeMoveButton.addActionListener(new MovesButtonListener(this));
    }
}
