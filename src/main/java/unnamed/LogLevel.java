package unnamed;

enum LogLevel {
	INFO, ERROR;

	public static LogLevel[] copyValues() {
		return (LogLevel[]) values().clone();
	}
}
