package unnamed;

// One row of the server's statistics: a game type with its board counts.
public final class BoardInfo {

	/*----------------------------- VARIABLES -----------------------------*/

	private final int day;
	private final int firstCount;
	private final int secondCount;

	/*----------------------------- PUBLIC -----------------------------*/

	// day: the game type; firstCount: unoccupied boards; secondCount: occupied boards
	public BoardInfo(int day, int firstCount, int secondCount) {
		this.day = day;
		this.firstCount = firstCount;
		this.secondCount = secondCount;
	}

	public int getDay() {
		return day;
	}

	public int getFirstCount() {
		return firstCount;
	}

	public int getSecondCount() {
		return secondCount;
	}
}
