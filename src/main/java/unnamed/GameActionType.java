/*
 * Kinds of GameAction; copyValues returns a copy of the constants array.
 */
package unnamed;

public enum GameActionType {
    CLEAR, CHANGE_WHITE_MOVE, SET_TOWER;

    public static GameActionType[] copyValues() {
        return values().clone();
    }
}
