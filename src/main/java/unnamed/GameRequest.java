/*
 * Holds a game request: credentials, a time limit, an optional opponent, a color mode and a list
 * of move strings. write encodes the fields in exactly the order read decodes them, so a change to
 * one must be matched in the other. reset clears the game settings but keeps login and password,
 * so one instance can be reused for a later request.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class GameRequest implements Packet {
    public String login;
    public String password;
    public int timeLimit;
    public String opponent;
    public int color = 0;
    public List moves;

    public GameRequest() {
        moves = new ArrayList();
    }

    @Override
    public final void read(InputStream stream) throws IOException, MalformedPacketException {
        login = StreamCodec.readString(stream);
        password = StreamCodec.readString(stream);
        timeLimit = StreamCodec.readUnsigned(stream, 4);
        opponent = StreamCodec.readString(stream);
        // The byte cast sign-extends, so a wire value of 255 becomes -1 and must still pass
        // isValidMode.
        color = (byte) StreamCodec.readUnsigned(stream, 1);
        moves = StreamCodec.readList(stream, String.class);

        // These checks run only after every field is read, so the whole packet has been consumed
        // from the stream even when it is rejected. A null opponent is allowed.
        if (!StreamCodec.isValidMode(color) || login == null || password == null) {
            throw new MalformedPacketException();
        }
    }

    @Override
    public final void write(OutputStream stream) throws IOException {
        StreamCodec.writeString(stream, login);
        StreamCodec.writeString(stream, password);
        StreamCodec.writeUnsigned(stream, timeLimit, 4);
        StreamCodec.writeString(stream, opponent);
        StreamCodec.writeUnsigned(stream, (byte) color, 1);
        StreamCodec.writeList(stream, moves, String.class);
    }

    public final void reset() {
        timeLimit = 0;
        opponent = null;
        color = 0;
        moves.clear();
    }
}
