/*
 * Parses a move-list string into a tree of GameRecord nodes, checking each move against the
 * owner's legal moves and playing it on the owner's board as parsing goes on. parseMoves pulls
 * tokens and brace comments from text through readToken and readComment. Both of those start with
 * skipSpaces, which sets tokenStart, the offset reported in most parse errors. Variations in
 * parentheses are parsed by recursion. The owner's board is saved before them and restored after
 * each one, so text, pos and the owner's board are state shared across the recursion. The caller
 * must set text and pos before calling parseMoves.
 */
package unnamed;

import java.util.List;

final class MoveListParser
{
	String text;
	/**
	 * pos is the read position in text; tokenStart is the offset of the most recent non-space
	 * character found by skipSpaces.
	 */
	int pos, tokenStart;
	final GameHistory owner;

	MoveListParser(GameHistory owner)
	{
		this.owner = owner;
	}

	// Parses a line of moves into parent, descending into parenthesised variations.
	// moveIndex counts half-moves from the start of the game.
	void parseMoves(GameRecord parent, int moveIndex, boolean allowMoveNumber) throws ParseException
	{
		String comment, token;
		GameResult result;
		MoveNode move;
		GameRecord record;
		boolean hasBranches;
		String state;
		MoveAnnotation annotation;
		int legalMoveIndex;

		for (;;)
		{
			if (allowMoveNumber)
				comment = readComment();
			else
				comment = null;

			token = readToken();
			// A result symbol ends the current line: it is stored as a record with no rootNode,
			// and this level of parsing returns.
			if ((result = GameResult.fromSymbol(token)) != null)
			{
				record = new GameRecord();
				record.comment = comment;
				record.result = result;
				parent.moves.add(record);
				return;
			}

			// A move number is required before each even half-move and wherever allowMoveNumber is
			// set. The token without its last character must equal moveIndex/2+1, so moveIndex 4
			// needs number 3.
			if (moveIndex % 2 == 0 || allowMoveNumber)
			{
				if (!GameHistory.moveNumberPattern.matcher(token).matches())
					throw new ParseException(4, Integer.valueOf(tokenStart));
				try
				{
					int moveNumber;

					moveNumber = Integer.parseInt(token.substring(0, token.length() - 1));
					if (moveNumber != moveIndex / 2 + 1)
						throw new ParseException(4, Integer.valueOf(tokenStart));
				}
				catch (NumberFormatException e)
				{
					throw new ParseException(4, Integer.valueOf(tokenStart));
				}
				token = readToken();
			}
			// When a numbered move is not played by the side that moves first, an ellipsis token
			// must follow the number.
			if (allowMoveNumber && owner.isWhiteTurn() != owner.whiteMovesFirst())
			{
				if (!token.equals("..."))
					throw new ParseException(4, Integer.valueOf(tokenStart));
				token = readToken();
			}

			annotation = null;
			// The first annotation in copyValues order whose text ends the token is stripped off,
			// so the order of that list decides overlapping suffixes.
			for (MoveAnnotation ann : MoveAnnotation.copyValues())
			{
				if (token.endsWith(ann.toString()))
				{
					annotation = ann;
					token = token.substring(0, token.length() - ann.toString().length());
					break;
				}
			}

			if ((legalMoveIndex = owner.indexOfMove(token)) < 0)
				throw new ParseException(4, Integer.valueOf(tokenStart));

			// The same legal move may appear only once among the lines at this branch point,
			// whether as the main move or as a variation.
			for (GameRecord previous : (List<GameRecord>) parent.moves)
				if (owner.indexOfMove(previous.rootNode.moveText) == legalMoveIndex)
					throw new ParseException(4, Integer.valueOf(tokenStart));

			move = new MoveNode(token);
			move.annotation = annotation;
			move.moveComment = readComment();

			record = new GameRecord();
			record.rootNode = move;
			record.comment = comment;
			parent.moves.add(record);

			if (!skipSpaces())
				throw new ParseException(4, Integer.valueOf(text.length()));

			// Variations are alternatives to the move just read, so they go into the same parent
			// with the same moveIndex before that move is played.
			hasBranches = text.charAt(pos) == '(';
			if (hasBranches)
			{
				// The board is saved so that each variation starts from the position before this
				// move.
				state = owner.serializeBoard();

				while (text.charAt(pos) == '(')
				{
					pos++;
					parseMoves(parent, moveIndex, true);

					if (!skipSpaces())
						throw new ParseException(4, Integer.valueOf(text.length()));

					if (text.charAt(pos) != ')')
						throw new ParseException(4, Integer.valueOf(pos));

					pos++;
					if (!skipSpaces())
						throw new ParseException(4, Integer.valueOf(text.length()));

					owner.loadBoard(state);
				}
			}

			// The move is played only after its variations, and the following moves hang off this
			// record.
			owner.placeBoardMove(legalMoveIndex, token);

			parent = record;
			// After variations, the next move needs its move number again.
			allowMoveNumber = hasBranches;
			++moveIndex;
		}
	}

	private String readComment() throws ParseException
	{
		int index;
		String comment;

		if (!skipSpaces())
			throw new ParseException(4, Integer.valueOf(text.length()));
		if (text.charAt(pos) != '{')
			return null;
		if ((index = text.indexOf('}', pos)) < 0)
			throw new ParseException(4, Integer.valueOf(text.length()));

		comment = text.substring(pos + 1, index).trim();
		pos = index + 1;
		return comment;
	}

	private String readToken() throws ParseException
	{
		int index;
		char ch;
		String token;

		if (!skipSpaces())
			throw new ParseException(4, Integer.valueOf(text.length()));

		index = pos + 1;
		// Scanning starts at pos+1, so the first character is always part of the token even when
		// it is a parenthesis. The token ends at a space or a parenthesis.
		while (index < text.length() && (ch = text.charAt(index)) != ' ' && ch != '(' && ch != ')')
			++index;

		token = text.substring(pos, index);
		pos = index;
		return token;
	}

	/**
	 * Only the space character is skipped. A false result means the text is exhausted, and every
	 * caller treats that as a parse error.
	 */
	boolean skipSpaces()
	{
		while (pos < text.length())
		{
			if (text.charAt(pos) != ' ')
			{
				tokenStart = pos;
				return true;
			}
			pos++;
		}
		return false;
	}
}
