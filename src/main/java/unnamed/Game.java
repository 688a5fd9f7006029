package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

// One game of a PDN file: its tags and its moves. The tag GameType holds the game type (1..31),
// the tag FEN the start position in GamePosition's own form, where the game has one.
public final class Game {

	/*----------------------------- VARIABLES -----------------------------*/

	// replays the moves of the games read; one for all, as it is large
	private static final GameHistory history = new GameHistory();

	private final Map<String, String> tags = new LinkedHashMap<String, String>();
	private String movetext;
	private int number;
	private boolean modified;
	private boolean valid;

	/*----------------------------- PUBLIC -----------------------------*/

	public Map<String, String> getTags() {
		return tags;
	}

	public String getMovetext() {
		return movetext;
	}

	public void setMoveText(String movetext) {
		this.movetext = movetext;
	}

	// the game type 1..31, or -1 when the game has none
	public int getGameType() {
		final String value = tags.get("GameType");
		if (value == null) {
			final Settings settings = Settings.getInstance();
			// A missing tag falls back to the default game type of the settings, when that is
			// enabled.
			return settings.usePdnDefaultGameType ? settings.pdnDefaultGameType : -1;
		}

		final int type = Strings.parseIntOrDefault(value, -1);
		// A tag that is not a number or not a valid type gives -1.
		return StreamCodec.isValidGameType(type) ? type : -1;
	}

	public void setGameType(int type) {
		tags.put("GameType", Integer.toString(type));
	}

	// the place of the game in the database, from 1
	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	// edited or made since the database was saved
	public boolean isModified() {
		return modified;
	}

	public void setModified(boolean modified) {
		this.modified = modified;
	}

	// the moves were read without an error by the last parse()
	public boolean isValid() {
		return valid;
	}

	// the moves in a column, each move number on a line of its own; as they are where they do not replay
	public String getColumnMovetext() {
		// Without moves or a valid type the text is returned unchanged.
		if (movetext == null || !StreamCodec.isValidGameType(getGameType()))
			return movetext;

		synchronized (history) {
			try {
				history.setGameType(getGameType());
				history.loadTree(tags.get("FEN"), movetext);
				return history.renderTree(true);
			} catch (ParseException e) {
				return movetext;
			}
		}
	}

	public void copyFrom(Game other) {
		tags.clear();
		// The entries are copied into this game's own map, so later tag changes do not affect the
		// other game.
		tags.putAll(other.tags);
		movetext = other.movetext;
		number = other.number;
		modified = other.modified;
		valid = other.valid;
	}

	// replays the moves on a board of the game's type; a bad move throws code 4 with its place in the move text
	public void parse() throws ParseException {
		// Cleared first, so a throw leaves the game invalid.
		valid = false;
		final int type = getGameType();
		if (!StreamCodec.isValidGameType(type))
			throw new ParseException(5, "GameType");

		synchronized (history) {
			history.setGameType(type);
			history.loadTree(tags.get("FEN"), movetext);
			// The Result tag is overwritten with the result of the replayed moves.
			tags.put("Result", history.getMainLineResult().toString());
		}
		valid = true;
	}
}
