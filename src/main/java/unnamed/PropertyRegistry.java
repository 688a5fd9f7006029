/*
 * Parses streams into PropertyFile objects and keeps them in one static map keyed by name, shared
 * by the whole program.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class PropertyRegistry {

	/*----------------------------- VARIABLES -----------------------------*/

	private static final Map bundles = new HashMap();

	/*----------------------------- PUBLIC -----------------------------*/

	public static void register(String name, InputStream inputStream) throws IOException {
		Preconditions.checkArgument(name != null);
		Preconditions.checkArgument(inputStream != null);

		// Parsing happens before the map is touched, so a malformed stream leaves any earlier file
		// with this name in place.
		final PropertyFile bundle = new PropertyFile(inputStream);
		// Registering a name again replaces the old file.
		bundles.put(name, bundle);
	}

	public static PropertyFile get(String name) {
		Preconditions.checkArgument(name != null);
		return (PropertyFile) bundles.get(name);
	}

	public static Set names() {
		// This is the HashMap's live key view, so later registrations show up in it.
		return bundles.keySet();
	}
}
