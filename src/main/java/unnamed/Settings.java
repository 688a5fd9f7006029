package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class Settings {

	/*----------------------------- VARIABLES -----------------------------*/

	private static Settings instance;

	public CoordinatesMode coordinatesMode = CoordinatesMode.NONE;
	public boolean showHighlights = true;
	public boolean showHints = false;
	public boolean smoothing = true;
	public int moveDelay = 500;
	public int pauseDelay = 500;
	public String theme = ".wood.";
	public String language = "en";

	public PlayerMode playerMode = PlayerMode.PLAYER_WHITE;
	public int difficulty = 2;
	public int handicap = 2;
	public boolean rotateBoard;

	public boolean networkEnabled = false;
	public String playerName = "";
	public int port = 8080;
	public String serverHost = "";

	public boolean debug = false;
	public int threads = 2;
	public boolean fullscreen = false;

	public boolean autoUpdate = true;
	public int windowX = -1;
	public int windowY = -1;

	public final List recentFiles = new ArrayList();

	/*----------------------------- PUBLIC -----------------------------*/

	public static synchronized Settings getInstance() {
		return instance == null ? (instance = new Settings()) : instance;
	}

	public final void setMoveDelay(int moveDelay) {
		if (moveDelay >= 0 && moveDelay <= 1000)
			this.moveDelay = moveDelay;
	}

	public final void setPauseDelay(int pauseDelay) {
		if (pauseDelay >= 0 && pauseDelay <= 1000)
			this.pauseDelay = pauseDelay;
	}

	public final void setLanguage(String language) {
		if (Strings.isLanguageCode(language))
			this.language = language;
	}

	public final void setCoordinatesMode(CoordinatesMode mode) {
		if (mode != null)
			coordinatesMode = mode;
	}

	public final void setTheme(String theme) {
		if (theme != null && !this.theme.equals(theme))
			this.theme = theme;
	}

	public final void setPlayerMode(PlayerMode playerMode) {
		if (playerMode != null)
			this.playerMode = playerMode;
	}

	public final void setDifficulty(int difficulty) {
		if (this.difficulty != difficulty && StreamCodec.isValidColumn(difficulty))
			this.difficulty = difficulty;
	}

	public final void setHandicap(int handicap) {
		if (StreamCodec.isValidDay(handicap))
			this.handicap = handicap;
	}

	public final void setPlayerName(String playerName) {
		if (playerName != null)
			this.playerName = playerName;
	}

	public final void setPort(int port) {
		if (StreamCodec.isPositive(port))
			this.port = port;
	}

	public final void setThreads(int threads) {
		if (StreamCodec.isValidDay(threads))
			this.threads = threads;
	}

	/*----------------------------- RECENT FILES -----------------------------*/

	public final void addRecentFile(String fileName) {
		recentFiles.remove(fileName);

		while (recentFiles.size() > 9)
			recentFiles.remove(recentFiles.size() - 1);

		recentFiles.add(0, fileName);
	}

	/*----------------------------- PRIVATE -----------------------------*/

	private Settings() {
	}
}
