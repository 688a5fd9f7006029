package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Interface para leitura/escrita de pacotes de dados.
 */
public interface Packet {
    /**
     * Lê um pacote de dados do fluxo especificado.
     *
     * @param inputStream O fluxo de entrada para leitura de dados.
     * @throws IOException                    Erro de leitura/escrita ao realizar operações de I/O.
     * @throws MalformedPacketException Erro durante a decodificação do pacote.
     */
    void read(InputStream inputStream) throws IOException, MalformedPacketException;

    /**
     * Escreve um pacote de dados no fluxo especificado.
     *
     * @param outputStream O fluxo de saída para escrever os dados do pacote.
     * @throws IOException Erro de leitura/escrita ao realizar operações de I/O.
     */
    void write(OutputStream outputStream) throws IOException;
}
