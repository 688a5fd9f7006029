package unnamed;

// What a click on the board did to the move being entered (GamePosition.tryMove).
public enum MoveResult {
	// the point is not a legal one
	NONE,
	// the point was added or taken back
	NORMAL,
	// the rest of the move was forced and filled in
	AUTO_COMPLETE
}
