package unnamed;

/**
 * Enumeração para tipos de pacote.
 */
public enum PacketType {
    REQUEST_STATISTICS,
    RESULT_STATISTICS,
    REQUEST_CREATE_GAME,
    RESULT_CREATE_GAME,
    REQUEST_PLAY,
    RESULT_PLAY,
    RESULT_ERROR;

    /**
     * Método utilitário para clonar o conjunto de valores das constantes da
     * classe.
     * @return A cópia dos valores do conjunto de constantes.
     */
    public static PacketType[] copyValues() {
        return values().clone();
    }
}
