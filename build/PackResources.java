import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

// Packs a folder into the resource file that unnamed.ResourceLoader reads: one entry a file, named by
// the file name without its extension (the resource id in hex). Each entry is a 4-byte little-endian
// size (covering itself, the name and its terminator, and the data), the zero-terminated name and the
// data; every byte is XOR-masked with 0x41.
// Usage: java build/PackResources.java <folder> <output file>
public final class PackResources {
	public static void main(String[] args) throws Exception {
		final File[] files = new File(args[0]).listFiles();
		// listFiles gives no fixed order; sorting by name makes the same folder always pack to the
		// same bytes.
		Arrays.sort(files);
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (final File file : files) {
			// Everything from the first dot is dropped, so "1a.dat" and "1a.x.y" both give the
			// name "1a".
			final String name = file.getName().replaceFirst("\\..*$", "");
			final byte[] data = Files.readAllBytes(file.toPath());
			final int size = 4 + name.length() + 1 + data.length;
			for (int i = 0; i < 4; i++)
				out.write((size >>> (i * 8)) & 0xFF ^ 0x41);
			for (final byte b : (name + '\0').getBytes("US-ASCII"))
				out.write(b ^ 0x41);
			for (final byte b : data)
				out.write(b ^ 0x41);
		}
		final File target = new File(args[1]);
		// getAbsoluteFile gives a bare file name a parent folder, which it would otherwise lack.
		target.getAbsoluteFile().getParentFile().mkdirs();
		Files.write(target.toPath(), out.toByteArray());
	}
}
