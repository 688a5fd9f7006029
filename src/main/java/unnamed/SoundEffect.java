/*
 * Sound effect constants for a move and a network connection.
 */
package unnamed;

public enum SoundEffect {

    MOVE,
    NETWORK_CONNECTED;

}
