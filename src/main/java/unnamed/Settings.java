/*
 * Process-wide preferences kept in one lazily created instance, with defaults set in the field
 * initializers. Fields are public. Most setters check their argument and silently keep the old
 * value when the check fails, leaving the field unchanged rather than throwing. The recent-file
 * list holds the newest entry first and at most ten names.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class Settings {

	/*----------------------------- VARIABLES -----------------------------*/

	private static Settings instance;

	public CoordinatesMode coordinatesMode = CoordinatesMode.NONE;
	public boolean showHighlights = true;
	public boolean quickMoveInput = false;
	public boolean captureShortening = true;
	public int moveDelay = 500;
	public int pauseDelay = 500;
	public String theme = ".wood.";
	public String language = "en";

	public PlayerMode playerMode = PlayerMode.PLAYER_WHITE;
	public int difficulty = 2;
	public int gameType = 2;
	public boolean rotateBoard;

	public boolean proxyEnabled = false;
	public String proxyHost = "";
	public int proxyPort = 8080;
	public String internetLogin = "";

	public boolean usePdnDefaultGameType = false;
	public int pdnDefaultGameType = 2;
	public boolean pdnColumnHistory = false;

	public boolean soundsEnabled = true;
	public int windowX = -1;
	public int windowY = -1;

	/**
	 * Raw list of file names, newest at index 0.
	 */
	public final List recentFiles = new ArrayList();

	/*----------------------------- PUBLIC -----------------------------*/

	public static synchronized Settings getInstance() {
		return instance == null ? (instance = new Settings()) : instance;
	}

	/**
	 * Accepts 0 through 1000 inclusive; for example, 1200 or -1 leaves the previous value.
	 */
	public final void setMoveDelay(int moveDelay) {
		if (moveDelay >= 0 && moveDelay <= 1000)
			this.moveDelay = moveDelay;
	}

	/**
	 * Uses the same 0–1000 range as setMoveDelay.
	 */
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

	/**
	 * The equality check only skips reassigning the current value; any non-null name is accepted.
	 */
	public final void setTheme(String theme) {
		if (theme != null && !this.theme.equals(theme))
			this.theme = theme;
	}

	public final void setPlayerMode(PlayerMode playerMode) {
		if (playerMode != null)
			this.playerMode = playerMode;
	}

	public final void setDifficulty(int difficulty) {
		// A value that equals the current one or fails StreamCodec.isValidLevel is ignored.
		if (this.difficulty != difficulty && StreamCodec.isValidLevel(difficulty))
			this.difficulty = difficulty;
	}

	public final void setGameType(int gameType) {
		if (StreamCodec.isValidGameType(gameType))
			this.gameType = gameType;
	}

	public final void setProxyHost(String proxyHost) {
		if (proxyHost != null)
			this.proxyHost = proxyHost;
	}

	public final void setProxyPort(int proxyPort) {
		if (StreamCodec.isPositive(proxyPort))
			this.proxyPort = proxyPort;
	}

	public final void setPdnDefaultGameType(int pdnDefaultGameType) {
		if (StreamCodec.isValidGameType(pdnDefaultGameType))
			this.pdnDefaultGameType = pdnDefaultGameType;
	}

	/*----------------------------- RECENT FILES -----------------------------*/

	public final void addRecentFile(String fileName) {
		// The argument is a String, so remove(Object) is the overload chosen; it drops an earlier
		// copy so that a reopened file moves to the front instead of appearing twice.
		recentFiles.remove(fileName);

		// Trimming to nine before inserting caps the list at ten; for example, ten entries plus a
		// new name end up as ten, with the oldest dropped.
		while (recentFiles.size() > 9)
			recentFiles.remove(recentFiles.size() - 1);

		recentFiles.add(0, fileName);
	}

	/*----------------------------- PRIVATE -----------------------------*/

	private Settings() {
	}
}
