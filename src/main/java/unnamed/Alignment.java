/*
 * Four alignment constants; this code gives them no behavior of its own.
 */
package unnamed;

public enum Alignment {
	FIRST, CENTER, LAST, FILL
}
