package unnamed;

public enum Command2 {
    STATISTICS,
    STATISTICS_REQUEST,
    CREATE_GAME,
    CREATE_GAME_REQUEST,
    PLAY_GAME,
    PLAY_GAME_REQUEST;

    public static Command2[] copyValues() {
        return values().clone();
    }
}
