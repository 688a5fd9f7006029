/*
 * The two severity tags that Logger writes on each line.
 */
package unnamed;

enum LogLevel {
	INFO, ERROR;

	public static LogLevel[] copyValues() {
		return values().clone();
	}
}
