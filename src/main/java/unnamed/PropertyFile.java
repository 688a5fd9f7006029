/*
 * Parses a UTF-8 name=value text stream into a map, then closes the stream. Blank lines and lines
 * starting with # are skipped. A value ending in a backslash continues onto the next raw lines,
 * joined with newlines.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public final class PropertyFile {

	/*----------------------------- VARIABLES -----------------------------*/

	public final Map entries = new HashMap();

	/*----------------------------- PUBLIC -----------------------------*/

	public final String getValue(String name) {
		Preconditions.checkArgument(name != null);
		return (String) entries.get(name);
	}

	/*----------------------------- PACKAGE VISIBLE -----------------------------*/

	PropertyFile(InputStream inputStream) throws IOException {
		String name = null;

		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
			String line;

			while ((line = reader.readLine()) != null) {
				// A trailing backslash marks continuation. For example, "a = x\" followed by "y"
				// stores "x\ny" under a.
				final boolean append = line.endsWith("\\");

				if (name == null) {
					String trimmed;
					// Only a line that starts a new entry is checked for blank or # form.
					// Continuation lines are appended even when they are blank.
					if ((trimmed = line.trim()).length() == 0 || trimmed.startsWith("#")) {
						name = null;
						continue;
					}

					final int separatorIndex;
					// A missing '=' or a line starting with '=' (an empty name) aborts the whole
					// parse.
					if ((separatorIndex = trimmed.indexOf('=')) <= 0)
						throw new IOException("Invalid format");

					name = trimmed.substring(0, separatorIndex).trim();
					String value = trimmed.substring(separatorIndex + 1).trim();

					// Literal \n sequences become newlines only in single-line values. Continued
					// values keep them as typed.
					if (append)
						value = value.substring(0, value.length() - 1) + '\n';
					else
						value = value.replaceAll("\\\\n", "\n");

					entries.put(name, value);
				} else {
					// Continuation lines are not trimmed, so their leading spaces remain part of
					// the value.
					if (append)
						line = line.substring(0, line.length() - 1) + '\n';

					final String value = (String) entries.get(name);
					entries.put(name, value + line);
				}

				// The name stays set only while continuation is pending, which routes the next
				// line to the append branch.
				if (!append)
					name = null;
			}
		} finally {
			inputStream.close();
		}
	}
}
