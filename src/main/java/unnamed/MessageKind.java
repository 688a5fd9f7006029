/*
 * The three kinds of chat line, each mapped to a text style by ChatPanel. copyValues returns a
 * fresh copy of the constants array.
 */
package unnamed;

enum MessageKind {
	SYSTEM, INCOMING, OUTGOING;
	
	public static MessageKind[] copyValues() {
		return values().clone();
	}
}
