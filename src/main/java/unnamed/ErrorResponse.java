/*
 * Carries an error reply as a response code plus a message string. write emits the fields in the
 * same order that read consumes them.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class ErrorResponse implements Packet {
    public ResponseCode code;
    public String message;

    @Override
    public final void read(InputStream stream) throws IOException, MalformedPacketException {
        code = (ResponseCode) StreamCodec.readEnum(stream, ResponseCode.copyValues());
        message = StreamCodec.readString(stream);
        // A MESSAGE code needs its text, so a null string with that code is rejected. Other codes
        // may leave the message null.
        if (code == ResponseCode.MESSAGE && message == null)
            throw new MalformedPacketException();
    }

    @Override
    public final void write(OutputStream stream) throws IOException {
        StreamCodec.writeEnum(stream, code, ResponseCode.copyValues());
        StreamCodec.writeString(stream, message);
    }
}
