/*
 * Reports a protocol failure tagged with an ErrorType, which is given directly, set to IO when an
 * IOException is wrapped, or set to MESSAGE when text is given.
 */
package unnamed;

import java.io.IOException;

/**
 * Classe que anuncia a falha em um protocolo de comunicação.
 */
public final class ProtocolException extends Exception {
	private final ErrorType errorType;

	public ProtocolException(ErrorType errorType) {
		this.errorType = errorType;
	}

	public ProtocolException(IOException cause) {
		super(cause);
		this.errorType = ErrorType.IO;
	}

	public ProtocolException(String message) {
		super(message);
		// A null message is rejected, but only after super has run, because Java requires the
		// super call to come first.
		Preconditions.checkArgument(message != null);
		this.errorType = ErrorType.MESSAGE;
	}

	public final ErrorType getErrorType() {
		return errorType;
	}
}
