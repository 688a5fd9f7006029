/*
 * Adds position editing, text serialization and move entry on top of ThreatSearcher's board. Moves
 * are point sequences from matchThreat, written as square names joined by 'x' or '-'; indexOfMove
 * turns such text back into a move index that placeMove applies. selection holds the points picked
 * so far: tryMove and getLegalMoves grow it click by click, setMoveString fills it from a whole
 * move, and stepForward walks it one jump at a time before playing the move. serializeBoard and
 * loadBoard convert cells and side to move to and from a "White"/"Black" header followed by
 * square#stones tokens.
 */
package unnamed;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class GamePosition extends ThreatSearcher {
	/**
	 * Points of the move being entered or shown, starting square first.
	 */
	private final List selection = new ArrayList();
	private String moveString;
	/**
	 * Position in selection of the moving piece during a step-by-step replay; 0 when none is
	 * running.
	 */
	private int moveIndex;
	/**
	 * Board saved before the first step of such a replay, restored before the real move is played.
	 */
	private String savedState;
	String initialState;


	public GamePosition(boolean withoutOrigins) {
		super(withoutOrigins);
		initBoard();
		// Taken right after initBoard so it describes the default layout.
		initialState = serializeBoard();
	}


	public final int getColumns() {
		return board.getBoardWidth();
	}


	public final int getRows() {
		return board.getBoardHeight();
	}


	public final int getGameType() {
		return board.getVariant();
	}


	public final void setGameType(int gameType) {
		if (board.getVariant() != gameType && StreamCodec.isValidGameType(gameType)) {
			board.setVariant(gameType);
			loadConfig();
			// reset is overridable (GameHistory also clears its tree); initialState is refreshed
			// afterwards for the new variant.
			reset();
			initialState = serializeBoard();
		}
	}


	public final boolean whiteMovesFirst() {
		return board.whiteMovesFirst();
	}


	public final boolean isBlack(int x, int y) {
		return board.isStartSquare(x, y);
	}


	public final boolean isTowerGame() {
		if (board.getJumpLength() == 2) {
			return true;
		} else {
			return false;
		}
	}


	public final String getLabel(int x, int y) {
		return board.toNotation(x, y);
	}


	public final boolean isPlayable(int x, int y) {
		return board.isUsableSquare(x, y);
	}


	public final boolean hasPromotionRow() {
		return board.allowsKingMoves();
	}


	public final int getSquareCount() {
		return board.getCellCount();
	}


	public final void playMove(int x, int y, CellState pattern) throws ParseException {
		if (!board.isUsableSquare(x, y)) {
			throw new ParseException(3);
		} else if (pattern == null || pattern.isEmpty()) {
			this.setCell(x, y, null);
			this.initEmptyCells();
		} else if (!super.isValidMove(pattern) || board.allowsKingMoves() && (pattern.flags & 1) == 0 && (pattern.white && y == board.getBoardHeight() - 1 || !pattern.white && y == 0)) {
			throw new ParseException(3);
		} else {
			int whiteSum = pattern.firstCount;
			int blackSum = pattern.secondCount;
			CellState scratch = new CellState();

			// count the stones already on the board, except the cell being replaced
			for (int limit = board.getBoardWidth(); limit > 0; --limit) {
				for (int idx = board.getBoardHeight(); idx > 0; --idx) {
					if (limit - 1 != x || idx - 1 != y) {
						super.fillCellInfo(limit - 1, idx - 1, scratch);
						if (!scratch.isEmpty()) {
							whiteSum += scratch.firstCount;
							blackSum += scratch.secondCount;
						}
					}
				}
			}

			int limit = board.getCellCount();
			// With jump length 4 both colours share a limit of twice the cell count, e.g. 64
			// stones for 32 cells; otherwise each colour alone may not exceed the cell count.
			if (board.getJumpLength() == 4) {
				if (whiteSum + blackSum > limit << 1) {
					throw new ParseException(1);
				}
			} else if (whiteSum > limit || blackSum > limit) {
				throw new ParseException(1);
			}

			this.setCell(x, y, pattern);
			this.initEmptyCells();
		}
	}


	public final String serializeBoard() {
		// Cells follow row-major order from y 0 and x 0; loadBoard reads the same form back.
		StringBuilder serialized = new StringBuilder(super.isWhiteTurn() ? "White" : "Black");
		CellState cs = new CellState();

		for (int y = 0; y < this.board.getBoardHeight(); ++y) {
			for (int x = 0; x < this.board.getBoardWidth(); ++x) {
				super.fillCellInfo(x, y, cs);
				if (!cs.isEmpty()) {
					serialized.append(' ').append(this.board.toNotation(x, y)).append('#').append(cs.toString());
				}
			}
		}

		return serialized.toString();
	}


	final void loadBoard(String serialized) throws ParseException {
		if (serialized == null) {
			this.initBoard();
		} else {
			this.initCellStates();

			try {
				int pos;
				if (serialized.startsWith("White")) {
					super.whiteTurn = true;
					pos = 5;
				} else {
					if (!serialized.startsWith("Black")) {
						throw new ParseException(2);
					}

					super.whiteTurn = false;
					pos = 5;
				}

				// The header alone is a board with no pieces; otherwise a space must follow it.
				if (pos != serialized.length()) {
					if (serialized.charAt(pos) != ' ') {
						throw new ParseException(2);
					}

					++pos;

					while (pos < serialized.length()) {
						int nextSpacePos = serialized.indexOf(' ', pos);
						if (nextSpacePos < 0) {
							nextSpacePos = serialized.length();
						}

						String token = serialized.substring(pos, nextSpacePos);
						int hashPos = token.indexOf('#');
						// '#' needs a square before it and at least one stone after it.
						if (hashPos <= 0 || hashPos >= token.length() - 1) {
							throw new ParseException(2);
						}

						Point pt = this.board.parseSquare(token.substring(0, hashPos));
						String stonesText;
						CellState pattern;
						boolean isWhiteStone;
						parseStones: {
							stonesText = token.substring(hashPos + 1, token.length());
							if (stonesText.length() != 0) {
								CellState cs;
								(cs = new CellState()).white = Character.toLowerCase(stonesText.charAt(0)) == 'w';

								for (int i = 0; i < stonesText.length(); ++i) {
									char stone;
									isWhiteStone = Character.toLowerCase(stone = stonesText.charAt(i)) == 'w';
									if ("wWbB".indexOf(stone) < 0 || cs.white && isWhiteStone && cs.secondCount > 0 || !cs.white && !isWhiteStone && cs.firstCount > 0) {
										pattern = null;
										break parseStones;
									}

									if (isWhiteStone) {
										++cs.firstCount;
									} else {
										++cs.secondCount;
									}

									// Each stone shifts flags left and uppercase sets the new low
									// bit, so "wwB" gives counts 2 and 1 and flags 1 before
									// canonicalPattern.
									cs.flags <<= 1;
									if (Character.isUpperCase(stone)) {
										cs.flags |= 1;
									}
								}

								cs.flags = Preconditions.canonicalPattern(cs.flags, cs.height());
								pattern = cs;
							} else {
								pattern = null;
							}
						}

						if (pt == null || pattern == null || pattern.isEmpty()) {
							throw new ParseException(2);
						}

						// Each token passes playMove's checks, so an illegal square or too many
						// stones fails the load; cells placed before the failure stay set.
						this.playMove(pt.x, pt.y, pattern);
						pos = nextSpacePos + 1;
					}

				}
			} finally {
				// Runs even when parsing throws, so empty-cell data matches whatever cells were
				// set.
				this.initEmptyCells();
			}
		}
	}


	public final String formatMove(int index, boolean full) {
		List<Point[]> matches = new ArrayList();
		// Only the first sequence found is formatted; get(0) throws when matchThreat adds none.
		matchThreat(matches, index, full ? CaptureMode.SHORTEN : CaptureMode.ALL);
		return this.formatMoves(matches.get(0));
	}


	public final List getLegalMoves() {
		List allMatches = new ArrayList();

		for (int i = 0; i < super.countMoves(); ++i) {
			matchThreat(allMatches, i, CaptureMode.ALL);
		}

		List<Point> legalMoves = new ArrayList();

		for (Point[] positions : (List<Point[]>) allMatches) {
			Point pt = null;
			// With nothing selected, every sequence offers its first point.
			if (this.selection.isEmpty()) {
				pt = positions[0];
			} else if (this.selection.size() < positions.length) {
				// a sequence that starts with the points entered so far offers its next point
				for (int j = 0; j < this.selection.size() && ((Point) this.selection.get(j)).x == positions[j].x && ((Point) this.selection.get(j)).y == positions[j].y; ++j) {
					// For selection [A] and sequences [A,B,C] and [A,D], B and D are offered; a
					// sequence no longer than the selection offers nothing.
					if (j + 1 == this.selection.size()) {
						pt = positions[j + 1];
						break;
					}
				}
			}

			if (pt != null) {
				// keep the list sorted by x, then y, without duplicates
				for (int k = 0; k < legalMoves.size(); ++k) {
					if (legalMoves.get(k).equals(pt)) {
						pt = null;
						break;
					}

					if (legalMoves.get(k).x > pt.x || legalMoves.get(k).x == pt.x && legalMoves.get(k).y > pt.y) {
						legalMoves.add(k, pt);
						pt = null;
						break;
					}
				}

				if (pt != null) {
					legalMoves.add(pt);
				}
			}
		}

		return legalMoves;
	}


	public final String getMoveString() {
		return this.moveString;
	}


	public final void setMoveString(String moveStr) {
		this.moveString = moveStr;
		this.selection.clear();
		if (moveStr != null) {
			int index;
			// A string that matches no move fails this check.
			Preconditions.check((index = this.indexOfMove(moveStr)) >= 0);
			List<Point[]> matches = new ArrayList();
			this.matchThreat(matches, index, CaptureMode.ALL);
			Iterator iterator = matches.iterator();

			while (iterator.hasNext()) {
				Point[] positions;
				// Prefers the sequence whose text equals moveStr exactly, falling back to the
				// first one.
				if (moveStr.equals(this.formatMoves(positions = (Point[]) iterator.next()))) {
					Collections.addAll(this.selection, positions);
					return;
				}
			}

			Collections.addAll(this.selection, matches.get(0));
		}

	}


	public final int indexOfMove(String moveStr) {
		// The inverse of formatMoves; any square that does not parse returns -1.
		String[] tokens = moveStr.split(String.valueOf(super.getVariableLength() ? 'x' : '-'));
		int[] indices = new int[tokens.length];

		for (int i = 0; i < tokens.length; ++i) {
			Point pt;
			if ((pt = this.board.parseSquare(tokens[i])) == null) {
				return -1;
			}

			indices[i] = this.toIndex(pt.x, pt.y);
		}

		for (int index = 0; index < super.countMoves(); ++index) {
			if (matchThreat(indices, index, CaptureMode.FIND)) {
				return index;
			}
		}

		return -1;
	}


	public final MoveResult tryMove(Point pt, boolean autoComplete, boolean buildMoveStr) {
		if (!this.selection.isEmpty() && pt.equals(this.selection.get(this.selection.size() - 1))) {
			this.selection.remove(this.selection.size() - 1);
			return MoveResult.NORMAL;
		} else {
			if (this.getLegalMoves().contains(pt)) {
				this.selection.add(pt);
			} else {
				// pt continues no sequence, so it is retried as a new start; failing that, NORMAL
				// reports a cleared selection and NONE that nothing changed.
				boolean wasEmpty = !this.selection.isEmpty();
				this.selection.clear();
				if (!this.getLegalMoves().contains(pt)) {
					return wasEmpty ? MoveResult.NORMAL : MoveResult.NONE;
				}

				this.selection.add(pt);
			}

			MoveResult result = MoveResult.NORMAL;
			if (autoComplete) {
				List legalMoves;
				// Forced continuations are added repeatedly, so a single possible chain of jumps
				// completes from one click.
				while ((legalMoves = this.getLegalMoves()).size() == 1) {
					this.selection.add(legalMoves.get(0));
					result = MoveResult.AUTO_COMPLETE;
				}
			}

			// A selection that can still grow returns NORMAL even after auto-completion; only a
			// finished move returns result.
			if (this.getLegalMoves().size() > 0) {
				return MoveResult.NORMAL;
			} else {
				Point[] moves = new Point[this.selection.size()];

				for (int i = 0; i < moves.length; ++i) {
					moves[i] = (Point) this.selection.get(i);
				}

				String moveStr = this.formatMoves(moves);
				// moveString is assigned directly so the selection stays; buildMoveStr swaps the
				// clicked text for formatMove's SHORTEN form of the same move.
				if (buildMoveStr) {
					this.moveString = this.formatMove(this.indexOfMove(moveStr), true);
				} else {
					this.moveString = moveStr;
				}

				return result;
			}
		}
	}


	public final List getSelection() {
		return this.selection;
	}


	public void reset() {
		this.initBoard();
	}


	private void initBoard() {
		this.initCellStates();
		CellState whiteCell = new CellState(true);
		CellState blackCell = new CellState(false);

		for (int x = 0; x < this.board.getBoardWidth(); ++x) {
			for (int y = 0; y < this.board.getBoardHeight(); ++y) {
				// Zones 1 and 2 receive whiteCell and blackCell; other squares stay empty.
				switch (this.board.getSquareZone(x, y)) {
					case 1:
						this.setCell(x, y, whiteCell);
						break;
					case 2:
						this.setCell(x, y, blackCell);
				}
			}
		}

		super.whiteTurn = this.board.whiteMovesFirst();
		this.initEmptyCells();
		this.setMoveString(null);
	}


	public final void playMoveString(String s) {
		// Dispatches to the overridable placeMove, so in GameHistory the move is also recorded in
		// the tree.
		this.placeMove(this.indexOfMove(s), s);
	}


	protected void placeMove(int index, String s) {
		Preconditions.check(index >= 0 || index < super.countMoves());
		// After the move the turn passes to the other side, then empty-cell data and selection are
		// refreshed.
		super.applyMove(super.entryOffset(index), super.variableLength);
		super.whiteTurn = !super.whiteTurn;
		this.initEmptyCells();
		this.setMoveString(null);
	}


	public final boolean stepForward() {
		Preconditions.check(this.moveString != null);
		if (!super.getVariableLength()) {
			this.playMoveString(this.moveString);
			return true;
		} else {
			if (this.moveIndex == 0) {
				// The board before the first step is saved so the intermediate edits can be
				// discarded at the end.
				this.savedState = this.serializeBoard();
			}

			Preconditions.check(this.moveIndex < this.selection.size() - 1);
			CellState originCellOrig = new CellState();
			CellState originCell = new CellState();
			Point origin = (Point) this.selection.get(this.moveIndex++);
			Point dest = (Point) this.selection.get(this.moveIndex);
			super.fillCellInfo(origin.x, origin.y, originCellOrig);
			this.setCell(origin.x, origin.y, null);
			// The walk visits each cell from the emptied origin up to, not including, dest.
			int dx = Preconditions.sign(dest.x - origin.x);
			int dy = Preconditions.sign(dest.y - origin.y);
			int jumped = 0;
			Preconditions.check(dx != 0 || dy != 0);
			int i = origin.x;

			int j;
			for (j = origin.y; i != dest.x || j != dest.y; j += dy) {
				super.fillCellInfo(i, j, originCell);
				if (!originCell.isEmpty()) {
					++jumped;
					// Jump length 2: the jumped cell's low flag bit goes to bit height() of the
					// moving stack, one opposite-colour stone moves over, and a jumped cell left
					// without that colour takes the mover's colour.
					switch (this.board.getJumpLength()) {
						case 2:
							if ((originCell.flags & 1) != 0) {
								originCellOrig.flags |= 1 << originCellOrig.height();
							}

							originCell.flags >>= 1;
							if (originCellOrig.white) {
								++originCellOrig.secondCount;
								--originCell.secondCount;
								if (originCell.secondCount == 0) {
									originCell.white = true;
								}
							} else {
								++originCellOrig.firstCount;
								--originCell.firstCount;
								if (originCell.firstCount == 0) {
									originCell.white = false;
								}
							}

							this.setCell(i, j, originCell);
							break;
						case 4:
							// Jump length 4 turns the jumped piece into a single piece of the
							// other colour.
							originCell.white = !originCell.white;
							originCell.firstCount = originCell.white ? 1 : 0;
							originCell.secondCount = originCell.white ? 0 : 1;
							this.setCell(i, j, originCell);
							break;
						default:
							// Otherwise the jumped piece is removed unless isDarkSquareStart
							// holds.
							if (!this.board.isDarkSquareStart()) {
								this.setCell(i, j, null);
							}
					}
				}

				i += dx;
			}

			// each step must jump exactly one piece
			Preconditions.check(jumped == 1);
			// On the far row the low flag bit is set, only on the final step unless getOwnerCount
			// is 0.
			if (this.board.allowsKingMoves() && (this.board.getOwnerCount() == 0 || this.moveIndex == this.selection.size() - 1) && (originCellOrig.white && dest.y == this.board.getBoardHeight() - 1 || !originCellOrig.white && dest.y == 0)) {
				originCellOrig.flags |= 1;
			}

			this.setCell(dest.x, dest.y, originCellOrig);
			// After the last step the saved board is restored and the whole move is played
			// normally, so step edits are display only; earlier steps return false.
			if (this.moveIndex == this.selection.size() - 1) {
				try {
					this.loadBoard(this.savedState);
				} catch (ParseException e) {
					Logger.logUnexpected(e);
				}

				this.savedState = null;
				this.moveIndex = 0;
				this.playMoveString(this.moveString);
				return true;
			} else {
				return false;
			}
		}
	}


	private String formatMoves(Point[] positions) {
		StringBuilder moveStr = new StringBuilder();
		// n points give n-1 separators, 'x' for variable-length moves and '-' otherwise.
		char separator = super.getVariableLength() ? 'x' : '-';

		for (int n = 0; n < positions.length; ++n) {
			Point pt = positions[n];
			if (moveStr.length() > 0) {
				moveStr.append(separator);
			}

			moveStr.append(this.board.toNotation(pt.x, pt.y));
		}

		return moveStr.toString();
	}
}
