package unnamed;

// One row of the server's statistics: a game type with its board counts.
public final class BoardInfo {

	/*----------------------------- VARIABLES -----------------------------*/

	private final int gameType;
	private final int firstCount;
	private final int secondCount;

	/*----------------------------- PUBLIC -----------------------------*/

	// firstCount: unoccupied boards; secondCount: occupied boards
	public BoardInfo(int gameType, int firstCount, int secondCount) {
		// Stored as given, with no check of range or of one count against the other.
		this.gameType = gameType;
		this.firstCount = firstCount;
		this.secondCount = secondCount;
	}

	public int getGameType() {
		return gameType;
	}

	public int getFirstCount() {
		return firstCount;
	}

	public int getSecondCount() {
		return secondCount;
	}
}
