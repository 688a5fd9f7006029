package unnamed;

/**
 * Classe que representa uma falha na decodificação de um pacote.
 */
public final class MalformedPacketException extends Exception {
}
