package unnamed;

/**
 * Enumeração para os tipos de erro.
 */
public enum ErrorType {
    IO,
    INCOMPATIBLE_VERSION,
    INVALID_LOGIN_PASSWORD,
    BOARD_DOESNT_EXIST,
    MESSAGE;

    public static ErrorType[] copyValues() {
        return values().clone();
    }
}
