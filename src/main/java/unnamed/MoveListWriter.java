/*
 * Builds move-list text in a StringBuilder by walking a GameRecord tree: the first child of each
 * record continues the main line, and later children are written as parenthesized variations, each
 * recursed into. appendText puts a space before each piece unless needSpace was cleared. writeMove
 * prints a move number on even indices or when forced. In numbered mode, each numbered move starts
 * a new line indented by the current variation depth.
 */
package unnamed;

final class MoveListWriter
{
	final StringBuilder out;
	private final boolean numbered;
	private int indent;
	private boolean needSpace;
	final GameHistory owner;

	public MoveListWriter(GameHistory owner, boolean numbered)
	{
		this.owner = owner;
		out = new StringBuilder();
		needSpace = true;
		this.numbered = numbered;
	}

	// Writes the main line below record, with further variations in parentheses.
	void writeTree(GameRecord record, int moveNumber, boolean forceNumber)
	{
		GameRecord first;
		MoveNode rootNode;

		for (;;)
		{
			// Child 0 is the main continuation; when it has no rootNode the line has ended, so its
			// result is written instead of a move.
			first = (GameRecord) record.moves.get(0);
			appendComment(first.comment);

			if ((rootNode = first.rootNode) == null)
			{
				appendText(first.result.toString());
				break;
			}

			writeMove(rootNode, moveNumber, forceNumber);
			for (int i = 1; i < record.moves.size(); i++)
			{
				GameRecord node = (GameRecord) record.moves.get(i);

				indent++;
				appendText("(");
				// Clearing needSpace keeps the next text tight against the opening parenthesis;
				// the same is done before the closing one.
				needSpace = false;
				appendComment(node.comment);

				writeMove(node.rootNode, moveNumber, true);
				writeTree(node, moveNumber + 1, false);

				needSpace = false;
				appendText(")");
				indent--;
			}

			// After variations have been printed, the next main-line move repeats its number so
			// the reader can find their place.
			forceNumber = record.moves.size() > 1;
			++moveNumber;
			record = first;
		}
	}

	private void appendText(String s)
	{
		if (out.length() > 0 && needSpace)
			out.append(' ');
		out.append(s);
		needSpace = true;
	}

	private void appendComment(String s)
	{
		if (s != null)
			appendText("{" + s + '}');
	}

	private void writeMove(MoveNode move, int moveIndex, boolean forceNumber)
	{
		if (forceNumber || moveIndex % 2 == 0)
		{
			if (numbered)
			{
				if (out.length() > 0)
				{
					needSpace = false;
					appendText(GameHistory.LINE_SEPARATOR);
					for (int k = 0; k < indent; k++)
					{
						needSpace = false;
						appendText(" ");
					}
				}
				needSpace = false;
			}

			// For example, moveIndex 3 gives "2." followed by "...", marking the second mover's
			// move.
			appendText(Integer.toString(moveIndex / 2 + 1) + '.');
			if (moveIndex % 2 != 0)
				appendText("...");
		}

		if (move.annotation == null)
			appendText(move.moveText);
		else
			appendText(move.moveText + move.annotation);
		appendComment(move.moveComment);
	}
}
