package unnamed;

// What the program waits for.
public enum GameState {
	// a move of the user
	MAN,
	// a complete move that is about to be made or is being shown
	MOVE_READY,
	// the computer's move
	COMPUTER,
	// the move of the opponent on the internet
	NETWORK,
	// nothing: the game is over
	FINISHED
}
