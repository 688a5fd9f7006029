package unnamed;

// The state of one square: a piece or a stack of pieces.
public final class CellState {

	/*----------------------------- VARIABLES -----------------------------*/

	// the colour of the top piece
	public boolean white;

	// the number of white and of black pieces in the stack
	public int firstCount;
	public int secondCount;

	// one bit per piece, bit 0 for the top piece; a set bit marks a king
	public int flags;

	/*----------------------------- PUBLIC -----------------------------*/

	public CellState() {
	}

	public CellState(boolean white) {
		this.white = white;
		if (white)
			firstCount = 1;
		else
			secondCount = 1;
	}

	public boolean isEmpty() {
		return height() == 0;
	}

	public void clear() {
		white = false;
		firstCount = 0;
		secondCount = 0;
		flags = 0;
	}

	public int height() {
		return firstCount + secondCount;
	}

	public int getMask() {
		// One bit for each piece of the stack: height 3 gives 7.
		return (1 << height()) - 1;
	}

	// one char per piece from the top down, as GamePosition.loadBoard reads it: 'w' or 'b', upper case for a king
	@Override
	public String toString() {
		final StringBuilder buffer = new StringBuilder();
		// The pieces of the top colour come first: white, firstCount 2, secondCount 1 and flags 1
		// give "Wwb".
		final int top = white ? firstCount : secondCount;

		for (int i = 0; i < height(); i++) {
			final char c = (i < top) == white ? 'w' : 'b';
			buffer.append((flags & (1 << i)) != 0 ? Character.toUpperCase(c) : c);
		}

		return buffer.toString();
	}
}
