/*
 * Loads language property files from a folder, checks integer settings against fixed ranges, and
 * encodes and decodes a binary protocol over streams. Every protocol value is built on
 * readUnsigned and writeUnsigned: little-endian integers of 1 to 4 bytes. On top of these sit
 * one-byte booleans, length-prefixed strings with a null marker, enums sent as a one-byte index,
 * and lists with a two-byte element count. A packet starts with a fixed string followed by the
 * packet type, and each reader mirrors its writer's field order. Instances only carry two
 * immutable ints.
 */
package unnamed;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class StreamCodec {

    /*
	 * Загрузка языков (StreamCodec)
	 */

    public static void loadLanguages(String path) {
        Preconditions.check(path != null);

        File folder = new File(path);

        if (folder.exists() && folder.isDirectory()) {
            for (File file : folder.listFiles()) {
                String fileName = file.getName();

                // A valid name is exactly 18 characters: "i18n_" (5), a two-letter code, and
                // ".properties" (11), such as i18n_de.properties. Any other entry, including
                // subfolders, is logged and skipped.
                if (!file.isFile() || fileName.length() != 5 + 2 + 11 || !fileName.startsWith("i18n_") || !fileName.endsWith(".properties")) {
                    Logger.error("Error while loading language file: " + fileName);
                } else {
                    // Takes characters 5 and 6, the code between the prefix and the suffix.
                    String language = fileName.substring(5, 5 + 2);

                    if (!Strings.isLanguageCode(language)) {
                        Logger.error("Error while loading language file: " + fileName);
                    } else {
                        // Автор берется из ранее загруженного языка (или имя по умолчанию) и не заменяется файлом

                        String author = PropertyRegistry.get(language) == null
                                ? "Ivan Petrov"
                                : PropertyRegistry.get(language).getValue("frame.about.label.authorname.text");

                        try {
                            FileInputStream inputStream = new FileInputStream(file);

                            try {
                                // Registers the file's entries under the code; the author entry is
                                // written afterwards, so it overrides whatever the file supplied.
                                PropertyRegistry.register(language, inputStream);

                                PropertyRegistry.get(language).entries.put("frame.about.label.authorname.text", author);
                            } finally {
                                // The stream is closed even when registration throws, and the
                                // IOException then reaches the catch below.
                                inputStream.close();
                            }

                            // Logged only when registration and close both succeeded.
                            Logger.info("Language file loaded successfully: " + fileName);
                        } catch (FileNotFoundException e) {
                            // Игнорируем такой файл и продолжаем загрузку остальных
                        } catch (IOException e) {
                            Logger.logError("Error while loading language file: " + fileName, e);
                        }
                    }
                }
            }
        }
    }

    /*
	 * Проверки диапазонов значений
	 */

    public static boolean isValidGameType(int i) {
        // Accepts 1 to 31; zero and negative values are rejected.
        return i > 0 && i <= 31;
    }

    public static boolean isValidLevel(int i) {
        // Accepts 0 to 7 inclusive.
        return i >= 0 && i <= 7;
    }

    public static boolean isPositive(int i) {
        return i > 0;
    }

    public static boolean isValidMode(int i) {
        // Accepts exactly the four values 0, 1, 2 and 3.
        return i == 0
                || i == 1
                || i == 2
                || i == 3;
    }

    /*
	 * Элементы протокола
	 */

    public static PacketType readPacketHeader(InputStream inputStream) throws IOException, MalformedPacketException {
        // The header string must match exactly; a different string, or the null marker that
        // readString turns into null, makes the packet malformed.
        if (!"3.9.4".equals(StreamCodec.readString(inputStream))) {
            throw new MalformedPacketException();
        }

        // The packet type is a one-byte index into PacketType.copyValues().
        return (PacketType) readEnum(inputStream, PacketType.copyValues());
    }

    public static void writePacketHeader(OutputStream outputStream, PacketType type) throws IOException {
        // Writes the same two fields in the order readPacketHeader expects.
        writeString(outputStream, "3.9.4");
        writeEnum(outputStream, type, PacketType.copyValues());
    }

    public static List readList(InputStream inputStream, Class elementClass) throws IOException, MalformedPacketException {
        // bytesCount holds the number of elements, not bytes, read as 2 unsigned bytes, so 0 to
        // 65535.
        int bytesCount = readUnsigned(inputStream, 2);

        List list = new ArrayList();

        for (int i = bytesCount; i > 0; i--) {
            if (elementClass == String.class) {
                list.add(readString(inputStream));
            } else if (elementClass == BoardInfo.class) {
                // Java evaluates arguments left to right, so the fields are read in the order
                // writeList writes them: game type (4 bytes), then two 2-byte counts.
                BoardInfo boardInfo = new BoardInfo(readInt(inputStream), readUnsigned(inputStream, 2), readUnsigned(inputStream, 2));

                // The counts come from 2-byte reads and are never negative, so in practice only
                // the game type can fail here. A 4-byte value at or above 2^31 comes back negative
                // and is rejected as well.
                if (!isValidGameType(boardInfo.getGameType()) || boardInfo.getFirstCount() < 0 || boardInfo.getSecondCount() < 0) {
                    throw new MalformedPacketException();
                }

                list.add(boardInfo);
            } else {
                // Only String and BoardInfo elements are supported.
                Preconditions.fail();
            }
        }

        return list;
    }

    public static void writeList(OutputStream outputStream, List list, Class elementClass) throws IOException {
        Preconditions.check(list != null);

        // The count field is 2 bytes, so the list must hold at most 65535 elements for readList to
        // see the same count.
        writeUnsigned(outputStream, list.size(), 2);

        for (Object element : list) {
            if (elementClass == String.class) {
                writeString(outputStream, (String) element);
            } else if (elementClass == BoardInfo.class) {
                BoardInfo boardInfo = (BoardInfo) element;

                writeUnsigned(outputStream, boardInfo.getGameType(), 4);
                writeUnsigned(outputStream, boardInfo.getFirstCount(), 2);
                writeUnsigned(outputStream, boardInfo.getSecondCount(), 2);
            } else {
                Preconditions.fail();
            }
        }
    }

    /**
     * Reads 4 bytes into an int; values of 2^31 and above come back negative.
     */
    public static int readInt(InputStream inputStream) throws IOException {
        return readUnsigned(inputStream, 4);
    }

    public static boolean readBoolean(InputStream inputStream) throws IOException, MalformedPacketException {
        int i = readUnsigned(inputStream, 1);

        // Only 0 and 1 are accepted; any other byte marks the packet malformed.
        if (i != 0 && i != 1) {
            throw new MalformedPacketException();
        }

        return i != 0;
    }

    public static void writeBoolean(OutputStream outputStream, boolean b) throws IOException {
        writeUnsigned(outputStream, b ? 1 : 0, 1);
    }

    public static String readString(InputStream inputStream) throws IOException, MalformedPacketException {
        // The first byte is a length of 0 to 199 for one byte per char, 200 for the wide form, or
        // 201 for null; anything above 201 is malformed.
        int len = readUnsigned(inputStream, 1);

        if (len > 201) {
            throw new MalformedPacketException();
        }

        // 201 означает null, 200 - строку из двухбайтовых символов с отдельной длиной
        if (len == 201) {
            return null;
        }

        StringBuilder result = new StringBuilder();

        if (len == 200) {
            // In the wide form, a 2-byte length is followed by 2 bytes per char.
            len = readUnsigned(inputStream, 2);

            for (int i = 0; i < len; i++) {
                result.append((char) readUnsigned(inputStream, 2));
            }
        } else {
            for (int i = 0; i < len; i++) {
                // Short form: each byte becomes one char in the range 0 to 255. For example, 02 6F
                // 6B decodes to "ok".
                result.append((char) readUnsigned(inputStream, 1));
            }
        }

        return result.toString();
    }

    public static void writeString(OutputStream outputStream, String s) throws IOException {
        if (s == null) {
            // A single byte of 201 encodes null, which readString returns as null.
            writeUnsigned(outputStream, 201, 1);

            return;
        }

        // Lengths from 200 up cannot use the one-byte length, because 200 and 201 are marker
        // values, so they force the wide form.
        boolean unicode = s.length() >= 200;

        if (!unicode) {
            for (int i = 0; i < s.length(); i++) {
                // Any char above 0xff cannot fit in one byte, so it forces the wide form.
                if (s.charAt(i) > 0xff) {
                    unicode = true;

                    break;
                }
            }
        }

        if (unicode) {
            writeUnsigned(outputStream, 200, 1);
            // Wide strings must stay at or below 65535 chars to fit the 2-byte length.
            writeUnsigned(outputStream, s.length(), 2);

            for (int i = 0; i < s.length(); i++) {
                writeUnsigned(outputStream, s.charAt(i), 2);
            }
        } else {
            writeUnsigned(outputStream, s.length(), 1);

            for (int i = 0; i < s.length(); i++) {
                writeUnsigned(outputStream, s.charAt(i), 1);
            }
        }
    }

    public static Enum readEnum(InputStream inputStream, Enum[] values) throws IOException, MalformedPacketException {
        // The index is one unsigned byte, 0 to 255; an index at or beyond the array length is
        // malformed.
        int ordinal = readUnsigned(inputStream, 1);

        if (ordinal < 0 || ordinal >= values.length) {
            throw new MalformedPacketException();
        }

        return values[ordinal];
    }

    public static void writeEnum(OutputStream outputStream, Enum value, Enum[] values) throws IOException {
        // The index is sent as one byte, so the values array must hold at most 255 entries.
        Preconditions.check(values.length <= 0xff);

        for (int i = 0; i < values.length; i++) {
            // Compared by identity; a value not found in the array, including null, ends in
            // Preconditions.fail().
            if (values[i] == value) {
                writeUnsigned(outputStream, i, 1);

                return;
            }
        }

        Preconditions.fail();
    }

    /*
	 * Рабочие методы
	 */

    public static int readUnsigned(InputStream stream, int byteNo) throws IOException {
        // Widths from 1 to 4 bytes are accepted, the most that fits in an int.
        Preconditions.check(byteNo > 0 && byteNo <= 4);

        byte[] buf = new byte[byteNo];

        for (int i = 0; i < buf.length; i++) {
            int b = stream.read();

            // read() returns -1 at end of stream, so a short stream throws EOFException.
            if (b < 0) throw new EOFException();

            buf[i] = (byte) b;
        }

        int value = 0;

        // Little-endian: buf[0] is the least significant byte. For example, bytes 0x34 0x12 give
        // 0x1234, which is 4660.
        for (int i = byteNo - 1; i >= 0; i--) {
            value = (value << 8) | (buf[i] & 0xff);
        }

        return value;
    }

    public static void writeUnsigned(OutputStream stream, int value, int byteNo) throws IOException {
        Preconditions.check(byteNo > 0 && byteNo <= 4);

        byte[] buf = new byte[byteNo];

        for (int i = 0; i < buf.length; i++) {
            // Emits the low byte first, matching readUnsigned. For example, 4660 in 2 bytes
            // becomes 0x34 0x12; bits beyond byteNo bytes are dropped.
            buf[i] = (byte) value;
            value >>= 8;
        }

        stream.write(buf);
    }

    public final int first;
    public final int second;

    public StreamCodec(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
