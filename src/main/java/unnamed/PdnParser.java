/*
 * Turns PDN text into Game objects and back. parse reads line by line, putting tag lines into the
 * current game's tag map and joining the other lines into its move text, then replays every game
 * with Game.parse. toPdnString writes each game's tags in their stored order, a blank line and the
 * move text, and readFile and writeFile wrap these two in UTF-8 streams.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

// Reads and writes PDN text: each game is its tag lines, then its move text.
public final class PdnParser {

	/*----------------------------- VARIABLES -----------------------------*/

	private static final Pattern tagPattern = Pattern.compile("\\[(\\w+)\\s+\"(.*)\"\\]");

	/*----------------------------- READING -----------------------------*/

	public static List readFile(File file) throws IOException, ParseException {
		final BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
		try {
			return parse(reader);
		} finally {
			reader.close();
		}
	}

	// a game that does not replay stays in the list, invalid; text that is not PDN throws code 5 or 6
	public static List parse(BufferedReader reader) throws IOException, ParseException {
		final List games = new ArrayList();
		Game game = null;
		StringBuilder movetext = null;
		String line;

		for (int lineNumber = 1; (line = reader.readLine()) != null; lineNumber++) {
			line = line.trim();
			if (line.length() == 0)
				continue;

			if (line.charAt(0) == '[') {
				final Matcher matcher = tagPattern.matcher(line);
				if (!matcher.matches())
					throw new ParseException(5, line);
				// A tag after move text starts a new game: for the lines [Event "a"], 1. 11-15 *
				// and [Event "b"], the third makes a second Game, while tags before any move text
				// all go to the same game.
				if (game == null || movetext.length() > 0) {
					game = new Game();
					movetext = new StringBuilder();
					games.add(game);
				}
				game.getTags().put(matcher.group(1), matcher.group(2));
			} else {
				// Move text before the first tag line has no game to belong to, so its 1-based
				// line number is reported.
				if (game == null)
					throw new ParseException(6, Integer.valueOf(lineNumber));
				// Trimmed lines are joined by one space, and the Game gets the text after each
				// line, so it holds every line read so far.
				if (movetext.length() > 0)
					movetext.append(' ');
				movetext.append(line);
				game.setMoveText(movetext.toString());
			}
		}

		// Games are replayed only after the whole text is read; Game.parse clears the valid flag
		// first, so a failing game keeps isValid false.
		for (int i = 0; i < games.size(); i++) {
			try {
				((Game) games.get(i)).parse();
			} catch (ParseException e) {
				// listed as invalid
			}
		}

		return games;
	}

	/*----------------------------- WRITING -----------------------------*/

	public static String toPdnString(List games) {
		final StringBuilder buffer = new StringBuilder();

		for (int i = 0; i < games.size(); i++) {
			final Game game = (Game) games.get(i);
			for (final Map.Entry<String, String> tag : game.getTags().entrySet())
				buffer.append('[').append(tag.getKey()).append(" \"").append(tag.getValue()).append("\"]\n");
			// With pdnColumnHistory set, moves that replay are written one move number per line; a
			// game without move text gets the unknown result.
			final String movetext = Settings.getInstance().pdnColumnHistory ? game.getColumnMovetext() : game.getMovetext();
			buffer.append('\n').append(movetext == null ? GameResult.UNKNOWN.toString() : movetext).append("\n\n");
		}

		return buffer.toString();
	}

	public static void writeFile(String path, List games) throws IOException {
		final Writer writer = new OutputStreamWriter(new FileOutputStream(path), "UTF-8");
		try {
			writer.write(toPdnString(games));
		} finally {
			writer.close();
		}
	}

	/*----------------------------- PRIVATE -----------------------------*/

	private PdnParser() {
	}
}
