/*
 * Names four connection states; the enum declares no fields or methods.
 */
package unnamed;

public enum ConnectionState {
	NONE,
	CONNECTED,
	SERVER_STARTING,
	LAST_MESSAGE
}
