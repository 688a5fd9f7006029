package unnamed;

/**
 * Enumeração para códigos de resposta.
 */
public enum ResponseCode {
    MESSAGE,
    INCOMPATIBLE_VERSION,
    INVALID_LOGIN_PASSWORD,
    BOARD_DOESNT_EXIST;

    public static ResponseCode[] copyValues() {
        return values().clone();
    }
}
