/*
 * Login packet carrying a game type, user name, password, time control and new-game flag, read and
 * written in that field order.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class LoginRequest implements Packet {
    public int gameType;
    public String username;
    public String password;
    public int timeControl;
    public boolean newGame;

    public LoginRequest() {
        gameType = -1;
        timeControl = -1;
    }

    public final void read(InputStream stream) throws IOException, MalformedPacketException {
        gameType = (byte) StreamCodec.readUnsigned(stream, 1);
        username = StreamCodec.readString(stream);
        password = StreamCodec.readString(stream);
        timeControl = (byte) StreamCodec.readUnsigned(stream, 1);
        newGame = StreamCodec.readBoolean(stream);

        // Both byte fields are cast to signed bytes, so wire values above 127 become negative.
        // Validation runs only after all fields are read and accepts time controls 1 to 11 only.
        if (!StreamCodec.isValidGameType(gameType) || !(timeControl > 0 && timeControl <= 11)) {
            throw new MalformedPacketException();
        }
    }

    public final void write(OutputStream stream) throws IOException {
        StreamCodec.writeUnsigned(stream, (byte) gameType, 1);
        StreamCodec.writeString(stream, username);
        StreamCodec.writeString(stream, password);
        StreamCodec.writeUnsigned(stream, (byte) timeControl, 1);
        StreamCodec.writeBoolean(stream, newGame);
    }
}
