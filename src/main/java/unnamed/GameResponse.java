/*
 * Describes a game reply with an id, a name, a mode byte and a list of string entries. write emits
 * the fields in the order read expects them, and only the mode is validated on read.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class GameResponse implements Packet {
    public int gameId;
    public String name;
    public int type = 0;
    public List entries;

    public GameResponse() {
        entries = new ArrayList();
    }

    public final void read(InputStream stream) throws IOException, MalformedPacketException {
        gameId = StreamCodec.readUnsigned(stream, 4);
        name = StreamCodec.readString(stream);
        // The byte cast maps wire values above 127 to negatives, so 200 becomes -56 before
        // isValidMode checks it.
        type = (byte) StreamCodec.readUnsigned(stream, 1);
        entries = StreamCodec.readList(stream, String.class);
        // Unlike GameRequest, a null name is accepted here.
        if (!StreamCodec.isValidMode(type)) {
            throw new MalformedPacketException();
        }
    }

    public final void write(OutputStream stream) throws IOException {
        StreamCodec.writeUnsigned(stream, gameId, 4);
        StreamCodec.writeString(stream, name);
        StreamCodec.writeUnsigned(stream, (byte) type, 1);
        StreamCodec.writeList(stream, entries, String.class);
    }
}
