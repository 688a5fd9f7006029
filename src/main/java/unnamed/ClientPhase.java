/*
 * Lists six client phases, three with request forms; copyValues returns a cloned array.
 */
package unnamed;

public enum ClientPhase {
    STATISTICS,
    STATISTICS_REQUEST,
    CREATE_GAME,
    CREATE_GAME_REQUEST,
    PLAY_GAME,
    PLAY_GAME_REQUEST;

    public static ClientPhase[] copyValues() {
        return values().clone();
    }
}
