/*
 * Keeps a game as a tree of GameRecord nodes on top of the board it extends. path holds the chosen
 * record at each depth below root, and cursor counts how many of them are replayed onto the board.
 * Navigation and loading end in rebuild, which reloads the start from treeString, replays path
 * moves up to cursor, and repairs path wherever it no longer follows the tree. Moves played
 * through the board reach the placeMove override, which either follows a matching child or adds a
 * branch ending in a moveless record that holds the result.
 */
package unnamed;

import java.awt.Point;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public final class GameHistory extends GamePosition implements Board {
	static final Pattern moveNumberPattern = Pattern.compile("\\d+\\.");
	static final String LINE_SEPARATOR = System.getProperty("line.separator");
	private final GameRecord root;
	/**
	 * Serialized starting position, or null when it equals initialState, in which case loadBoard
	 * lays out the default board.
	 */
	private String treeString;
	/**
	 * True when the side to move at the start differs from the variant's first mover; hasStartNode
	 * reports it and renderTree numbers from 1.
	 */
	private boolean dirty;
	/**
	 * Count of path records whose moves are on the board; path.get(cursor) is the record of the
	 * next move.
	 */
	private int cursor;
	/**
	 * Records from root's child down to a leaf, one per depth, each a child of the one before it
	 * once rebuild has run.
	 */
	private final List path;


	public GameHistory() {
		super(false);
		this.root = new GameRecord();
		this.path = new ArrayList();
		// root and path must be assigned before this call, since resetTree fills both.
		resetTree();
	}


	@Override
	public final Point getLastMove() {
		if (this.cursor == 0) {
			return null;
		} else {
			String moveText;
			// The last token of the previous move's text is parsed as the square it ended on, e.g.
			// "22x13" splits on 'x' and 13 is parsed; text without 'x' splits on '-'.
			String[] symbols = (moveText = ((GameRecord) this.path.get(this.cursor - 1)).rootNode.moveText).indexOf('x') >= 0 ? moveText.split("x") : moveText.split("-");
			return this.board.parseSquare(symbols[symbols.length - 1]);
		}
	}


	@Override
	public final GameRecord getRoot() {
		return this.root;
	}


	@Override
	public final int getCurrentIndex() {
		return this.cursor;
	}


	@Override
	public final List getPath() {
		return this.path;
	}


	public final String getCurrentMoveText() {
		GameRecord rec;
		// Reads the record the next redo would play; a record without a move node gives null.
		MoveNode mn = (rec = (GameRecord) this.path.get(this.cursor)).rootNode;
		return mn == null ? null : mn.moveText;
	}


	public final void setWhiteToMove(boolean whiteToMove) {
		if (this.isWhiteTurn() != whiteToMove) {
			super.whiteTurn = whiteToMove;
			this.initEmptyCells();
			super.setMoveString(null);
		}
	}


	@Override
	public final void reset() {
		super.reset();
		resetTree();
	}


	public final String getTreeString() {
		return this.treeString;
	}


	public final void clearBoard() {
		this.initCellStates();
		this.initEmptyCells();
		super.setMoveString(null);
	}


	@Override
	public final boolean canUndo() {
		return this.cursor > 0;
	}


	public final void undo() {
		// rebuild replays from the start, so one undo costs a replay of the remaining cursor
		// moves.
		Preconditions.check(this.canUndo());
		--this.cursor;
		this.rebuild();
		super.setMoveString(null);
	}


	@Override
	public final boolean canRedo() {
		// Redo is allowed only while path.get(cursor) is not the last record.
		return this.cursor < this.path.size() - 1;
	}


	public final void redo() {
		Preconditions.check(this.canRedo());
		this.cursor++;
		this.rebuild();
		super.setMoveString(null);
	}


	@Override
	public final boolean hasStartNode() {
		return this.dirty;
	}


	public final GameResult getMainLineResult() {
		GameRecord rec = this.root;
		// follow the main line down to its last record
		while (!rec.moves.isEmpty()) {
			rec = (GameRecord) rec.moves.get(0);
		}

		return rec.result;
	}


	public final String renderTree(boolean includeActiveMarker) {
		MoveListWriter writer = new MoveListWriter(this, includeActiveMarker);
		writer.writeTree(this.root, this.dirty ? 1 : 0, true);
		return writer.out.toString();
	}


	public final void loadTree(String topMove, String moveList) throws ParseException {
		this.resetTree();
		// A start equal to initialState is stored as null so loadBoard lays out the default board.
		this.treeString = super.initialState.equals(topMove) ? null : topMove;
		super.loadBoard(this.treeString);
		MoveListParser parser = new MoveListParser(this);
		parser.text = moveList;
		parser.pos = 0;
		parser.tokenStart = 0;
		this.root.reset();
		// The numbering offset is 0 when the loaded side to move is the first mover, 1 otherwise.
		parser.parseMoves(this.root, parser.owner.whiteMovesFirst() == parser.owner.isWhiteTurn() ? 0 : 1, true);
		// A true result from skipSpaces after parsing fails with code 4 at parser.pos; otherwise
		// rebuild points path along the main line with cursor at 0.
		if (parser.skipSpaces()) {
			throw new ParseException(4, Integer.valueOf(parser.pos));
		} else {
			this.rebuild();
		}
	}


	private void resetTree() {
		this.treeString = null;
		this.dirty = false;
		this.cursor = 0;
		// root starts with one empty child so path has a record at depth 0.
		GameRecord rec = new GameRecord();
		this.root.reset();
		this.root.moves.add(rec);
		this.path.clear();
		this.path.add(rec);
	}


	public final void restartGame() {
		resetTree();
		// The current board becomes the new start, or null when it matches initialState.
		this.treeString = super.initialState.equals(this.treeString = this.serializeBoard()) ? null : this.treeString;
		this.rebuild();
		super.setMoveString(null);
	}


	public final void rebuild() {
		try {
			// A start that fails to parse is logged and returns before path or cursor change.
			super.loadBoard(this.treeString);
		} catch (ParseException e) {
			Logger.logUnexpected(e);
			return;
		}

		this.dirty = this.isWhiteTurn() != this.whiteMovesFirst();

		// walk the tree along the stored path, falling back to the first branch, and replay up to the cursor
		int index = 0;
		GameRecord rec = this.root;
		while (!rec.moves.isEmpty()) {
			if (index < this.path.size() && rec.moves.contains(this.path.get(index))) {
				rec = (GameRecord) this.path.get(index);
			} else {
				// A stale entry cuts path at this depth and the cursor cannot pass it: cursor 5
				// with a mismatch at depth 2 becomes 2.
				if (this.cursor > index) {
					this.cursor = index;
				}

				Preconditions.truncate(this.path, index);
				rec = (GameRecord) rec.moves.get(0);
				this.path.add(rec);
			}

			if (index < this.cursor) {
				String moveText = rec.rootNode.moveText;
				// Calls GamePosition's placeMove so replay adds no records; indexOfMove must run
				// on the board as replayed so far.
				super.placeMove(this.indexOfMove(moveText), moveText);
			}

			++index;
		}

		// Entries deeper than the leaf are dropped, then cursor is clamped so path.get(cursor)
		// exists.
		if (this.path.size() > index) {
			Preconditions.truncate(this.path, index);
		}

		if (this.cursor >= this.path.size()) {
			this.cursor = this.path.size() - 1;
		}

	}


	// plays a move on the board only; MoveListParser builds the tree itself
	final void placeBoardMove(int index, String s) {
		super.placeMove(index, s);
	}


	@Override
	protected final void placeMove(int index, String s) {
		// The parent of the next move: root before any move, else the record of the last move
		// played.
		GameRecord rec = this.cursor == 0 ? this.root : (GameRecord) this.path.get(this.cursor - 1);
		GameRecord newRec = null;

		// look for an existing branch with this move
		for (GameRecord child : (List<GameRecord>) rec.moves) {
			MoveNode node = child.rootNode;
			if (node != null && index == this.indexOfMove(node.moveText)) {
				newRec = child;
				break;
			}
		}

		if (newRec == null) {
			String comment = null;
			// A lone moveless child is replaced by the new move, which keeps its comment.
			if (rec.moves.size() == 1 && (newRec = (GameRecord) rec.moves.get(0)).rootNode == null) {
				comment = newRec.comment;
				rec.moves.clear();
			}

			GameRecord moveRec;
			(moveRec = new GameRecord()).rootNode = new MoveNode(s);
			moveRec.comment = comment;
			rec.result = GameResult.UNKNOWN;
			rec.moves.add(moveRec);
			// Records past the cursor belong to the old branch and are cut before the new one is
			// appended.
			Preconditions.truncate(this.path, this.cursor);
			this.path.add(moveRec);
			this.cursor++;
			super.placeMove(index, s);
			GameResult newResult;
			// Codes 1 and 2 map to FIRST_WINS or SECOND_WINS by whiteMovesFirst, swapped when it
			// is false; 3 is DRAW.
			switch (super.getResult()) {
				case 1:
					newResult = this.whiteMovesFirst() ? GameResult.FIRST_WINS : GameResult.SECOND_WINS;
					break;
				case 2:
					newResult = this.whiteMovesFirst() ? GameResult.SECOND_WINS : GameResult.FIRST_WINS;
					break;
				case 3:
					newResult = GameResult.DRAW;
					break;
				default:
					newResult = GameResult.UNKNOWN;
			}

			GameRecord endRec;
			(endRec = new GameRecord()).result = newResult;
			moveRec.moves.add(endRec);
			this.path.add(endRec);
		} else {
			// Switching branch makes rebuild replace deeper path entries with that branch's first
			// line; cursor is unchanged, so the board is replayed to the same position before the
			// move is played.
			if (this.path.get(this.cursor) != newRec) {
				this.path.set(this.cursor, newRec);
				this.rebuild();
			}

			this.cursor++;
			super.placeMove(index, s);
		}

	}
}
