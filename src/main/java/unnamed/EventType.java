/*
 * Lists the event kinds; copyValues returns a copy of the constants array.
 */
package unnamed;

public enum EventType {
    EXCEPTION, CHAT_MESSAGE, CONNECTED, STOPPED, SERVER_STARTED, STATISTICS, GAME_OVER;

    public static EventType[] copyValues() {
        return values().clone();
    }
}
