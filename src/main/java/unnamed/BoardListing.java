/*
 * Carries a game type, a list of board entries and up to eleven board names keyed 1 to 11, encoded
 * in that order. Reading fills the fields from the stream and rejects the packet only after every
 * part has been consumed, because the game-type check runs last.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class BoardListing implements Packet {
    public int type;
    public List boards;
    public Map boardNames;

    public BoardListing() {
        type = -1;
    }

    @Override
    public final void read(InputStream stream) throws IOException, MalformedPacketException {
        // The unsigned byte is cast to a signed byte, so a wire value of 200 becomes -56 before
        // the game-type check.
        type = (byte) StreamCodec.readUnsigned(stream, 1);
        boards = StreamCodec.readList(stream, BoardInfo.class);
        boardNames = new HashMap();

        for (int i = 1; i <= 11; i++) {
            String boardName = StreamCodec.readString(stream);
            if (boardName != null) {
                // Only non-null names are stored, so the map may hold fewer than eleven entries.
                boardNames.put(i, boardName);
            }
        }

        if (!StreamCodec.isValidGameType(type)) {
            throw new MalformedPacketException();
        }
    }

    @Override
    public final void write(OutputStream stream) throws IOException {
        StreamCodec.writeUnsigned(stream, (byte) type, 1);
        StreamCodec.writeList(stream, boards, BoardInfo.class);

        for (int i = 1; i <= 11; ++i) {
            StreamCodec.writeString(stream, (String) boardNames.get(Integer.valueOf(i)));
        }
    }
}
