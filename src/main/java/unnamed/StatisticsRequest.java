/*
 * Statistics request packet holding only a game type, which is written and read as one byte. On
 * read, the packet is rejected if the signed value fails the game-type check.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StatisticsRequest implements Packet {
    public int gameType;

    public StatisticsRequest() {
        gameType = -1;
    }

    @Override
    public final void read(InputStream stream) throws IOException, MalformedPacketException {
        gameType = (byte) StreamCodec.readUnsigned(stream, 1);

        if (!StreamCodec.isValidGameType(gameType))
            throw new MalformedPacketException();
    }

    @Override
    public final void write(OutputStream stream) throws IOException {
        StreamCodec.writeUnsigned(stream, (byte) gameType, 1);
    }
}
