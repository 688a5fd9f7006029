/*
 * Where coordinate labels are drawn; copyValues returns a fresh array.
 */
package unnamed;

public enum CoordinatesMode {
	NONE, ON_BOARD, AROUND_BOARD;

	public static CoordinatesMode[] copyValues() {
		return values().clone();
	}
}
