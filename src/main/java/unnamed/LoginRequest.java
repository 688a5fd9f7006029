package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class LoginRequest implements Packet {
    public int version;
    public String username;
    public String password;
    public int boardNumber;
    public boolean newGame;

    public LoginRequest() {
        version = -1;
        boardNumber = -1;
    }

    public final void read(InputStream stream) throws IOException, MalformedPacketException {
        version = (byte) StreamCodec.readUnsigned(stream, 1);
        username = StreamCodec.readString(stream);
        password = StreamCodec.readString(stream);
        boardNumber = (byte) StreamCodec.readUnsigned(stream, 1);
        newGame = StreamCodec.readBoolean(stream);

        if (!StreamCodec.isValidGameType(version) || !(boardNumber > 0 && boardNumber <= 11)) {
            throw new MalformedPacketException();
        }
    }

    public final void write(OutputStream stream) throws IOException {
        StreamCodec.writeUnsigned(stream, (byte) version, 1);
        StreamCodec.writeString(stream, username);
        StreamCodec.writeString(stream, password);
        StreamCodec.writeUnsigned(stream, (byte) boardNumber, 1);
        StreamCodec.writeBoolean(stream, newGame);
    }
}
