package unnamed;

// The commands that AppContext.execute carries out.
public enum GameCommand {
	NEW_GAME,
	/**
	 * Re-reads the settings; the turn is decided again only when a person or the computer is to
	 * move.
	 */
	UPDATE_SETTINGS,
	// argument: the Game
	SET_PDN_GAME,
	// argument: an Integer, the number of moves to go back (negative) or forward; 0 re-reads the tree
	HISTORY_MOVE,
	HISTORY_PLAY_MOVE,
	// argument: the move as a String, or null to make the entered move now
	MAKE_MOVE,
	// argument: the Point clicked
	ADD_POINTER,
	// argument: a GameAction
	CHANGE_POSITION
}
