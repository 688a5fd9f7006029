package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class ProtocolVersion implements Packet {
    public int version;

    public ProtocolVersion() {
        version = -1;
    }

    @Override
    public final void read(InputStream stream) throws IOException, MalformedPacketException {
        version = (byte) StreamCodec.readUnsigned(stream, 1);

        if (!StreamCodec.isValidGameType(version))
            throw new MalformedPacketException();
    }

    @Override
    public final void write(OutputStream stream) throws IOException {
        StreamCodec.writeUnsigned(stream, (byte) version, 1);
    }
}
