/*
 * Three player modes; copyValues returns a fresh array each call.
 */
package unnamed;

public enum PlayerMode {
	PLAYER_WHITE, PLAYER_BLACK, TWO_PLAYERS;

	public static PlayerMode[] copyValues() {
		return values().clone();
	}
}
