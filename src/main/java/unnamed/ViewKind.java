package unnamed;

/**
 * Defines view kinds.
 *
 */
public enum ViewKind {
    /**
     * The game history panel.
     */
    HISTORY,

    /**
     * The possible moves list.
     */
    MOVES_LIST,

    /**
     * The position editor.
     */
    EDIT_POSITION,

    /**
     * The chat network panel.
     */
    NETWORK;

    /**
     * Returns a copy of the values.
     * 
     * @return a copy of the values.
     */
    public static ViewKind[] copyValues() {
        // Callers may modify the returned array without affecting the enum. Its length sizes the
        // view button panel in MainFrame.
        return values().clone();
    }
}
