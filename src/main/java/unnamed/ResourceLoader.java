/*
 * Reads one masked class-path resource into a static cache of name-to-bytes entries, which
 * getBytes looks up by id rendered as hex.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class ResourceLoader {

	/*----------------------------- VARIABLES -----------------------------*/

	private static final Map cache = new HashMap();

	/*----------------------------- PARAMETRIC -----------------------------*/

	// Every byte is XOR-masked with 0x41. Each entry: 4-byte little-endian size
	// (covering itself, the name and its terminator), zero-terminated name, data.
	public static boolean load(String resourceName) throws IOException {
		InputStream inputStream;
		if ((inputStream = ResourceLoader.class.getResourceAsStream(resourceName)) == null)
			return false;

		try {
			final InputStream stream = inputStream;
			final StringBuilder buffer;
			// The cache is cleared before reading. A return of false partway through leaves only
			// the entries read so far.
			cache.clear();

			int r;
			buffer = new StringBuilder();

			while ((r = stream.read()) >= 0) {
				int size = r ^ 0x41;

				for (int i = 1; i < 4; i++) {
					if ((r = stream.read()) < 0)
						return false;

					// Each following byte is unmasked and shifted by 8, 16 or 24 bits, assembling
					// the size little-endian.
					size += (r ^ 0x41) << (i << 3);
				}

				buffer.setLength(0);

				while (true) {
					if ((r = stream.read()) < 0)
						return false;

					r ^= 0x41;
					if (r == 0)
						break;

					// Each name byte becomes one char, with no multi-byte decoding.
					buffer.append((char) r);
				}

				// For example, size 10 with the three-char name "abc" gives 10 - 4 - 3 - 1 = 2
				// data bytes.
				final int length = size - 4 - buffer.length() - 1;
				if (length < 0 || length > 200000)
					return false;

				final byte[] bytes = new byte[length];

				for (int i = 0; i < length; i++) {
					if ((r = stream.read()) < 0)
						return false;

					bytes[i] = (byte) (r ^ 0x41);
				}

				cache.put(buffer.toString(), bytes);
			}

			return true;
		} finally {
			inputStream.close();
		}
	}

	public static byte[] getBytes(int id) {
		// Ids map to lowercase hex keys, so 26 looks up "1a". A negative id becomes eight hex
		// digits.
		return (byte[]) cache.get(Integer.toHexString(id));
	}

	/*----------------------------- PRIVATE -----------------------------*/

	private ResourceLoader() {
	}
}
