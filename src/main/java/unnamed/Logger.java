/*
 * Static logging through one lazily created instance. Each line holds a timestamp, a level tag,
 * the message and, when given, the throwable's message. Lines go to a log file opened with
 * setLogFile, or else to standard output, with errors sent to standard error. The shared lock
 * guards the instance, the writer and the date formatter. setLogFile fails its check if a file is
 * already open, so closeLogFile must come before a second file is set.
 */
package unnamed;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class Logger {

	/*----------------------------- VARIABLES -----------------------------*/

	private static final DateFormat timeFormat = new SimpleDateFormat("HH:mm:ss dd.MM.yyyy");

	private static Logger instance;
	private static final Object lock = new Object();

	private PrintWriter writer;

	/*----------------------------- PUBLIC -----------------------------*/

	public static void setLogFile(String path) throws IOException {
		synchronized (lock) {
			Preconditions.checkArgument(path != null);
			Preconditions.checkArgument(getInstance().writer == null);
			// FileWriter in append mode keeps any content already in the file.
			getInstance().writer = new PrintWriter(new FileWriter(path, true));
		}
	}

	/**
	 * Does nothing when no file is open; after it runs, output falls back to the console and
	 * setLogFile may be called again.
	 */
	public static void closeLogFile() {
		synchronized (lock) {
			if (getInstance().writer != null) {
				getInstance().writer.flush();
				getInstance().writer.close();
				getInstance().writer = null;
			}
		}
	}

	/**
	 * Java monitors are reentrant, so callers that already hold the lock can call this.
	 */
	private static Logger getInstance() {
		synchronized (lock) {
			return instance == null ? (instance = new Logger()) : instance;
		}
	}

	/*----------------------------- LOGGING -----------------------------*/

	public static void info(String message) {
		Preconditions.checkArgument(message != null);
		getInstance().log(LogLevel.INFO, message, null);
	}

	public static void error(String message) {
		Preconditions.checkArgument(message != null);
		getInstance().log(LogLevel.ERROR, message, null);
	}

	public static void logUnexpected(Throwable throwable) {
		Preconditions.checkArgument(throwable != null);
		getInstance().log(LogLevel.ERROR, "Unexpected error", throwable);
	}

	public static void logError(String message, Throwable throwable) {
		Preconditions.checkArgument(message != null);
		Preconditions.checkArgument(throwable != null);
		getInstance().log(LogLevel.ERROR, message, throwable);
	}

	private void log(LogLevel level, String message, Throwable throwable) {
		Preconditions.checkArgument(message != null);

		final StringBuilder buffer = new StringBuilder();
		synchronized (lock) {
			buffer.append(timeFormat.format(new Date())).append(' ');
		}

		switch (level) {
			case INFO:
				buffer.append("[INFO]");
				break;

			case ERROR:
				buffer.append("[ERROR]");
				break;
		}

		buffer.append(": ");
		buffer.append(message);

		// Only the throwable's message is appended, not its stack trace; a null message shows up
		// as "null".
		if (throwable != null) {
			buffer.append(". ");
			buffer.append(throwable.getMessage());
		}

		// Writing under the lock keeps lines from different threads from interleaving and keeps
		// closeLogFile from running in the middle of a write.
		synchronized (lock) {
			if (writer == null) {
				if (level == LogLevel.ERROR)
					System.err.println(buffer.toString());
				else
					System.out.println(buffer.toString());
			} else {
				writer.println(buffer.toString());
				// Flushing after every line puts each entry in the file even if closeLogFile is
				// never called.
				writer.flush();
			}
		}
	}

	/*----------------------------- PRIVATE -----------------------------*/

	private Logger() {
	}
}
