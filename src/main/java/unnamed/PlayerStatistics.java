/*
 * Carries a player's login, name, email and subscription flag, encoded as three strings and then a
 * boolean, in the same order for read and write.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class PlayerStatistics implements Packet {
    public String login;
    public String name;
    public String email;
    public boolean subscribed;

    @Override
    public final void read(InputStream stream) throws IOException, MalformedPacketException {
        // No field is validated after reading, so any of the three strings may be left null if the
        // stream encodes it that way.
        login = StreamCodec.readString(stream);
        name = StreamCodec.readString(stream);
        email = StreamCodec.readString(stream);
        subscribed = StreamCodec.readBoolean(stream);
    }

    @Override
    public final void write(OutputStream stream) throws IOException {
        StreamCodec.writeString(stream, login);
        StreamCodec.writeString(stream, name);
        StreamCodec.writeString(stream, email);
        StreamCodec.writeBoolean(stream, subscribed);
    }
}
