/*
 * Generates and searches moves for a grid board game whose rules come from the flags of a
 * DraughtsBoard. Pieces live in a bordered 14 by 14 int array, one packed int per cell, with a
 * list of occupied cells and a reverse index kept in step. Generators write flat entries onto
 * moveStack: plain steps as four ints, and capture chains as variable-length entries built
 * depth-first by tryMove and tryMoveChain, with recordIfBest dropping captures the prune mode
 * ranks lower. loadConfig, then setCell for each piece, then initEmptyCells build the root list
 * that countMoves, getResult and matchThreat read. findBestMove scores one root move with an
 * alpha-beta negamax that generates each ply's moves above its parent's on the same stack, pairing
 * every applyMove with an undoMove on the same entry.
 */
package unnamed;

import java.awt.Point;
import java.util.List;

/**
 * All board and search state lives in fields, so one instance runs one search at a time; only
 * stopRequested is volatile and read while a search runs.
 */
class ThreatSearcher {

	/** Diagonal steps towards lower rows. */
	private final static int[] diagonalDown = {
		-14 +1,
		-14 -1
	};
	/** Diagonal steps towards higher rows. */
	private final static int[] diagonalUp = {
		14 -1,
		14 +1
	};
	/** diagonalDown + diagonalUp */
	private final static int[] diagonals = {
		-14 +1,
		-14 -1,
		 14 -1,
		 14 +1
	};
	/** Sideways steps plus one step towards higher rows. */
	private final static int[] wingsForward = {
		-1,
		14,
		+1
	};
	/** Sideways steps plus one step towards lower rows. */
	private final static int[] wingsBackward = {
		-1,
		-14,
		+1
	};
	/** All four orthogonal directions */
	private final static int[] orthogonals = {
		-14, -1, +14, +1
	};
	/** The three steps towards higher rows. */
	private final static int[] forwardTriple = {
		 14 -1,
		 14,
		 14 +1
	};
	/** The three steps towards lower rows. */
	private final static int[] backwardTriple = {
		-14 +1,
		-14,
		-14 -1
	};
	/** Sideways steps plus the three steps towards higher rows. */
	private final static int[] forwardLine = {
		 -1,
		 14 -1,
		 14,
		 14 +1,
		 +1
	};
	/** Sideways steps plus the three steps towards lower rows. */
	private final static int[] backwardLine = {
		 -1,
		-14 +1,
		-14,
		-14 -1,
		 +1
	};
	/** All eight directions */
	private final static int[] allNeighbours = {
		-14,
		-14 -1,
		     -1,
		 14 -1,
		 14,
		 14 +1,
		     +1,
		-14 +1
	};

	/**
	 * Supplies every rule flag and square value; loadConfig copies them into fields, so later
	 * board changes matter only after loadConfig runs again.
	 */
	protected final DraughtsBoard board = new DraughtsBoard(2);
	/**
	 * Generators and negamax flip this in pairs to list the other side's moves, so it ends as it
	 * started.
	 */
	boolean whiteTurn = true;
	/**
	 * Set by prepareSearch when the list holds captures; every entry then takes 6 + 2 × count
	 * ints, and countMoves, entryOffset and matchThreat step by that size.
	 */
	boolean variableLength;

	/* Board cells with a one-cell border, 14 cells per row. */

	/** 0: empty, 1: border or blocked, otherwise packed piece data. */
	private final int[] cellStates = new int[14 * 14];
	/**
	 * Index of the first cell of the top row; white landings at or above it reach the far row. On
	 * an 8 by 8 board it is (7 + 1) × 14 + 0 + 1 = 113.
	 */
	private int boundaryHigh;
	/**
	 * Index of the last cell of the bottom row; black landings at or below it reach the far row, 1
	 * × 14 + 7 + 1 = 22 on an 8-wide board.
	 */
	private int boundaryLow;
	/** Step directions of promoted pieces in plain moves. */
	private int[] lineDirs;
	/** Directions of promoted pieces in captures. */
	private int[] slideDirs;
	/** Capture directions of plain pieces. */
	private int[] extendDirs;

	/* Board flags, cached. */
	private int ruleType;
	/**
	 * When set, plain moves promote on the far row, and a capture that ends there under cutMode 1
	 * carries the promotion flag.
	 */
	private boolean restrictedEdge;
	/**
	 * When set, promoted pieces step one cell in plain moves instead of sliding over empty cells.
	 */
	private boolean continuousRun;
	/**
	 * Selects recordIfBest's ranking; 0 keeps every capture.
	 */
	private int pruneMode;
	/**
	 * How a plain capture reacts on the far row in tryMove: 1 ends it there, 2 sets the cut flag
	 * and goes on, any other value goes on as a promoted capture.
	 */
	private int cutMode;
	/**
	 * When set, promoted captures take only an adjacent piece and land on the cell right behind
	 * it.
	 */
	private boolean fastSlide;
	/**
	 * Lets promoted chains go straight on from a landing cell, but limits each capture to the
	 * first landing cell.
	 */
	private boolean allowOverlap;
	/**
	 * Lets promoted chains turn in any direction from a landing cell, including straight back.
	 */
	private boolean includeSelf;
	/**
	 * When set, a side left without moves scores as winning instead of losing.
	 */
	private boolean tieGoesToAttacker;
	/**
	 * When set, plain pieces may also take promoted ones.
	 */
	private boolean relaxedCheck;
	/**
	 * Chooses the plain-move step set in generatePatternMoves.
	 */
	private int patternType;
	/**
	 * Chooses the plain-capture step set in generateExtensions.
	 */
	private int moveType;
	/**
	 * Sum of square values of zone 2; countThreats compares white's total with it, and black's
	 * with its negation.
	 */
	private int targetSum;
	/**
	 * State a fully taken cell gets during generation: 0 frees it for landing and sliding, 1
	 * blocks it.
	 */
	private int emptyMark;

	/* Move entries: origin, destination, origin cell state, index in
	 * emptyCells; variable length entries add a promotion flag, the
	 * capture count and a pair (emptyCells index, cell state) per capture. */

	private final int[] moveStack;
	/**
	 * First free int of moveStack; below it lie the root list or, during search, the lists of
	 * every ply on the current path.
	 */
	private int stackTop;
	/** Cells holding pieces; negated when captured. */
	private int[] emptyCells;
	/** Position of each cell in emptyCells. */
	private final int[] emptyIndex = new int[cellStates.length];

	/**
	 * Landing cells countThreats has marked with 1 for the piece being listed; 64 is its capacity.
	 */
	private final int[] clearStack = new int[64];
	private int clearTop;
	/** Per move, its own index if it starts a capture chain, else -1. */
	private int[] chainStart;

	/**
	 * True only while initEmptyCells builds the root list, so only root entries get directions in
	 * originStack.
	 */
	private boolean recording;

	/**
	 * Parallel to moveStack: at each capture pair's offset it holds that capture's direction,
	 * which matchThreat uses to rebuild landing cells. Null when built without origins.
	 */
	private final int[] originStack;

	/**
	 * Ranking of the best capture so far in this generation: pair offset (capture count), promoted
	 * mover, promoted pieces taken and earliest capture of one; bestSpan starts at 1000 so any
	 * real span is smaller.
	 */
	private int bestKey;
	private int bestCount;
	private boolean bestHasFlag;
	private int bestSpan;

	/**
	 * Stack top when the current generation began; recordIfBest moves a new best capture down to
	 * it, dropping those stored before.
	 */
	private int savedTop;

	/**
	 * Owner bit of the side to move, plus the count unit and mask of the opposing stones a capture
	 * removes; set by setOwnerBits from whiteTurn.
	 */
	private int ownerMask;
	private int stoneIncrement;
	private int stoneMask;

	/**
	 * Checked on each pass of negamax's move loop; once set, the loop ends and returns 0.
	 */
	private volatile boolean stopRequested;

	/**
	 * Ply at which negamax stops recursing and scores the remaining moves one step ahead.
	 */
	private int maxDepth;
	/**
	 * Up to this ply negamax never stands pat on a static score without captures, and below it
	 * stores principal variation lines.
	 */
	private int fullDepth;
	private int ply;
	/**
	 * Offset in moveStack of the next stored principal variation move to try first, or -1 when
	 * none is left.
	 */
	private int pvPointer;

	/**
	 * Square values for white pieces by cell index, filled by loadConfig.
	 */
	private final int[] attackScore = new int[cellStates.length];
	/**
	 * Negated values for black pieces, mirrored by half a turn: a black piece on (x, y) scores
	 * minus white's value on (w-1-x, h-1-y).
	 */
	private final int[] defenseScore = new int[cellStates.length];

	/**
	 * Score per 11-bit key: flags in bits 0-1, owner in bit 2, second count in bits 3-6 and first
	 * count in bits 7-10; filled only for rule type 2.
	 */
	private final int[] patternTable = new int[2048];

	/**
	 * Fixed value a promoted piece adds for white or subtracts for black outside rule types 1 and
	 * 2.
	 */
	private int bonus;

	/**
	 * withoutOrigins trades the origin array for a move stack four times larger. The board starts
	 * empty either way, since loadConfig clears every cell before initEmptyCells lists the pieces.
	 */
	protected ThreatSearcher(boolean withoutOrigins) {
		if (withoutOrigins) {
			this.moveStack = new int[1000000];
			this.originStack = null;
		} else {
			this.moveStack = new int[250000];
			this.originStack = new int[250000];
		}
		this.loadConfig();
		this.initEmptyCells();
	}

		public boolean isWhiteTurn() {
			return this.whiteTurn;
		}

		public boolean getVariableLength() {
			return this.variableLength;
		}
	
	/**
	 * Walks entries from offset 0 using each stored capture count, so the walk must land exactly
	 * on stackTop. Example: captures of 1 and 3 pieces take 8 + 12 = 20 ints.
	 */
	public int countMoves() {

		int size = 0, moves = 0;
		
		while (size < this.stackTop) {
			size += this.variableLength
				? 6 + (this.moveStack[size + 5] << 1)
				: 4;
			moves++;
		}
		Preconditions.check(size == this.stackTop);
		return moves;
	}

	/**
	 * Reads the current root list, so prepareSearch or initEmptyCells must have run since the last
	 * board change.
	 */
	public int getResult() {

		switch (this.board.getJumpLength()) {
		case 1:
			// countThreats appends moves, so the stack is emptied first; the call rebuilds the
			// list as it checks for a result.
			this.stackTop = 0;
			return this.countThreats();
		case 3:
			int result;
			// A nonzero code means at least one side has no pieces left.
			if ((result = this.classifyThreats()) != 0) {
				return result;
			}
			// Both sides still have pieces but no move exists: 2 on white's turn, 1 on black's.
			if (this.countMoves() == 0) {
				return this.whiteTurn
					? 2
					: 1;
			}
			return 0;
		default:
			// Any listed move means the game goes on.
			if (this.countMoves() > 0) {
				return 0;
			}
			// With this flag the codes swap: a side without moves gets 1 on white's turn and 2 on
			// black's.
			if (this.board.isBackwardCaptureVariant()) {
				return this.whiteTurn
					? 1
					: 2;
			}
			return this.whiteTurn
				? 2
				: 1;
		}
	}

	/**
	 * Fills out with the piece on the given cell, or clears it.
	 * 
	 * @param x Column index.
	 * @param y Row index.
	 * @param out Receives the cell data.
	 */
	public void fillCellInfo(int x, int y, CellState out) {

		// Squares the board does not use report as empty.
		if (!this.board.isUsableSquare(x, y)) {
			out.clear();
			return;
		}
		int cellState = this.cellStates[toIndex(x, y)];

		if (cellState == 0) {
			out.clear();
		} else {
			// Inverse of setCell: bit 23 clear means white, bits 28-31 and 24-27 are the two
			// counts, the low 23 bits the flags.
			out.white = (cellState & 0x00800000) == 0;
			out.firstCount = (cellState & 0xf0000000) >>> 28;
			out.secondCount = (cellState & 0x0f000000) >>> 24;
			out.flags = cellState & 0x007fffff;
		}
	}

	/**
	 * Checks a cell description before setCell: flags must fit the data's mask, any flag needs
	 * allowsKingMoves, and both counts must lie in ranges that depend on colour.
	 */
	public boolean isValidMove(CellState data) {
		int rowMin, rowMax, colMin, colMax;
		
		if (Preconditions.clamp(data.flags, data.getMask()) != data.flags) {
			return false;
		}
		if (data.flags != 0 && !this.board.allowsKingMoves()) {
			return false;
		}
		// Outside jump length 2 a white piece must be exactly (1, 0) and a black one (0, 1).
		rowMin = rowMax = data.white ? 1 : 0;
		colMin = colMax = data.white ? 0 : 1;
		// With jump length 2 the counts may grow: for cellCount 12, white allows first count 1..11
		// and second 0..12, and black the mirror.
		if (this.board.getJumpLength() == 2) {
			rowMax = colMax = this.board.getCellCount();
			if (data.white) {
				rowMax--;
			} else {
				colMax--;
			}
		}
		if (data.firstCount < rowMin || data.firstCount > rowMax) {
			return false;
		}
		if (data.secondCount < colMin || data.secondCount > colMax) {
			return false;
		}
		return true;
	}

	/**
	 * Looks up or lists the capture paths of a move.
	 * 
	 * @param found The int[] path to look for with FIND, otherwise a List
	 *        receiving Point[] paths.
	 * @param entry Index of the move.
	 * @return Whether the path was found; always false when listing.
	 */
	final boolean matchThreat(Object found, int entry,
			CaptureMode mode) {
		// Header fields: origin, final destination and capture count; the pairs from offset 6 hold
		// emptyCells slots of the taken pieces.
		int ep = entryOffset(entry);
		int origin = this.moveStack[ep];
		int capture = this.moveStack[ep + 1];
		int size = this.moveStack[ep + 5];

		int lastNewPath, nMatches;
			
		// FIND compares an int[] of cell indices with this entry; the other modes append Point
		// paths in board coordinates.
		if (mode == CaptureMode.FIND) {
			/* Return early if it is known that moves are fixed. */
			if (!this.variableLength || size == 1) {
				if (((int[]) found).length == 2
				&& ((int[]) found)[0] == origin
				&& ((int[]) found)[1] == capture) {
					return true;
				}
				return false;
			}
			// A chain start may be matched by its two end cells alone.
			if (this.chainStart[entry] >= 0
			&& ((int[]) found).length == 2) {
				if (((int[]) found)[0] == origin
				&& ((int[]) found)[1] == capture) {
					return true;
				}
				return false;
			}
			/* Verify path size and ends. */
			if (((int[]) found).length != size + 1
			|| ((int[]) found)[0] != origin
			|| ((int[]) found)[((int[]) found).length - 1] != capture) {
				return false;
			}
			// FIND keeps no list; the loop below checks each rebuilt landing cell against found[i
			// + 1].
			lastNewPath = 0;
		} else {
			// Fixed entries, single captures and, in SHORTEN mode, chain starts list only origin
			// and destination.
			if ((!this.variableLength)
			|| size == 1
			|| (this.chainStart[entry] >= 0) && mode == CaptureMode.SHORTEN
			) {
				Point[] points;

				points = new Point[2];
				points[0] = toPoint(origin);
				points[1] = toPoint(capture);

				((List) found).add(points);
				return false;
			}
			// Longer paths get size - 1 middle points, one landing cell between each pair of
			// consecutive captures.
			Point[] points = new Point[size + 1];

			points[0] = toPoint(origin);
			points[size] = toPoint(capture);

			// Paths of this entry start at lastNewPath; earlier list items belong to other entries
			// and stay untouched.
			lastNewPath = ((List) found).size();
			((List) found).add(points);
		}
		ep += 6;

		// Landing cell i + 1 lies on the line leaving capture i in its direction and also on the
		// line that reaches capture i + 1 in that capture's direction.
		for (int i = 0; i < size - 1; i++) {
			int capture1, capture2, offset1, offset2;
			boolean matched = false, first = true;

			// Cells of two consecutive taken pieces and their capture directions; originStack must
			// hold this entry's directions, which only the root list built by initEmptyCells gets.
			capture1 = this.emptyCells[this.moveStack[ep]];
			capture2 = this.emptyCells[this.moveStack[ep + 2]];
			offset1 = this.originStack[ep];
			offset2 = this.originStack[ep + 2];
			nMatches = mode == CaptureMode.FIND
				? 0 : ((List) found).size();

			// Steps forward from capture1 until a cell holding 1; pieces on the way do not stop
			// the walk.
			DEFENSIVE:
			while (this.cellStates[capture1 += offset1] != 1) {
				int k;

				// Walks back from capture2 until it meets capture1's current cell or a 1. Example:
				// capture 30 with direction 15 and capture 71 with direction 13: the first forward
				// cell 45 is reached back from 71 through 58, so 45 is a landing cell.
				for (k = capture2; this.cellStates[k -= offset2] != 1
				&& k != capture1;);

				if (k != capture1) {
					continue DEFENSIVE;
				}
				// Only a shared cell equal to found[i + 1] accepts this step; other shared cells
				// are skipped.
				if (mode == CaptureMode.FIND) {
					if (((int[]) found)[i + 1] != k) {
						continue DEFENSIVE;
					}
					matched = true;
				} else {
					// Each further shared cell copies every path this entry has so far, with this
					// cell in place; nMatches fixes that set at the step's start, so copies made
					// in this step are not copied again.
					if (!first) {
						for (int l = lastNewPath; l < nMatches; l++) {
							Point[] points = new Point[size + 1];
							System.arraycopy(
								((List) found).get(l), 0,
								points, 0, points.length
							);
							points[i + 1] = toPoint(k);

							((List) found).add(points);
						}
						continue DEFENSIVE;
					}
					/* Only iterate over the newly added paths. */
					for (int l = lastNewPath; l < ((List) found).size(); l++) {
						((Point[]) ((List) found).get(l))[i + 1] = toPoint(k);
					}
					// SHORTEN and allowOverlap keep only the first landing cell; otherwise the
					// walk goes on to find alternatives.
					if (mode != CaptureMode.SHORTEN && !this.allowOverlap) {
						first = false;
						continue DEFENSIVE;
					}
				}
				break DEFENSIVE;
			}
			// No matching landing cell for this step rejects the path.
			if (mode == CaptureMode.FIND) {
				if (!matched) {
					return false;
				}
				/* If this turned to be the last point to check, return. */
				if (i == size - 2) {
					return true;
				}
			}
			// Advances to the next capture pair.
			ep += 2;
		}
		// Listing modes end here and report false.
		return false;
	}

	final void initEmptyCells() {

		// First pass counts cells holding pieces, skipping empty 0 and blocked 1.
		int n = 0, i = this.cellStates.length;

		while (i > 0) {
			int state = this.cellStates[--i];
			if (state != 0 && state != 1) n++;
		}
		this.emptyCells = new int[n];
		i = this.cellStates.length;
		n = 0;

		// Second pass stores them from the highest index down, so emptyCells is in descending cell
		// order.
		while (i > 0) {
			int state = this.cellStates[--i];
			if (state != 0 && state != 1)
				this.emptyCells[n++] = i;
		}
		i = this.emptyCells.length;

		// emptyIndex maps each piece cell back to its slot; entries store slots, so a piece can be
		// found after it moves.
		while (i > 0) {
			this.emptyIndex[this.emptyCells[--i]] = i;
		}
		// Recording fills originStack for the root list only and is switched off again at the end.
		this.recording = true;
		this.prepareSearch();

		// chainStart is sized by the root list. For a move with two or more captures, the moves
		// just before it with the same origin are scanned back: a same-destination match unmarks
		// that earlier move and leaves this one at -1; reaching another origin or the list start
		// marks this one. Single captures stay -1.
		if (this.variableLength) {
			this.chainStart = new int[this.countMoves()];

			/* A move starts a chain unless the move before it has the same
			 * origin; an earlier move with the same destination is unmarked. */
			for (i = 0; i < this.chainStart.length; i++) {
				this.chainStart[i] = -1;
				int origin;
				int capture;
				int ep = this.entryOffset(i);
				if (this.moveStack[ep + 5] < 2) {
					continue;
				}
				origin = this.moveStack[ep];
				capture = this.moveStack[ep + 1];

				for (int j = i - 1; j >= -1; j--) {

					if (j < 0) {
						this.chainStart[i] = i;
						break;
					}

					ep = this.entryOffset(j);
					/* Compare just the origins. */
					if (this.moveStack[ep] != origin) {
						this.chainStart[i] = i;
						break;
					}
					if (this.moveStack[ep + 1] == capture) {
						this.chainStart[j] = -1;
						break;
					}
				}
			}
		}
		this.recording = false;
	}

	final void loadConfig() {

		int i, j, v;
		
		/* Config some of the instance data based on variant. */
		this.boundaryHigh = toIndex(0, this.board.getBoardHeight() - 1);
		this.boundaryLow = toIndex(this.board.getBoardWidth() - 1, 0);

		// Promoted pieces take plain-move directions from the special square kind and capture
		// directions from the special row kind; kinds other than 1 and 2 fall back to the
		// diagonals.
		switch (this.board.getSpecialSquareKind()) {
		case 1:
			this.lineDirs = orthogonals;
			break;
		case 2:
			this.lineDirs = allNeighbours;
			break;
		default:
			this.lineDirs = diagonals;
		}

		switch (this.board.getSpecialRowKind()) {
		case 1:
			this.slideDirs = orthogonals;
			break;
		case 2:
			this.slideDirs = allNeighbours;
			break;
		default:
			this.slideDirs = diagonals;
		}

		/* Substitutes. */
		this.ruleType = this.board.getJumpLength();
		this.restrictedEdge = this.board.allowsKingMoves();
		this.pruneMode = this.board.getTurnStyle();
		this.continuousRun = this.board.isPromotionOnBackRank();
		this.cutMode = this.board.getOwnerCount();
		this.fastSlide = this.board.isLongRangeKing();
		this.allowOverlap = this.board.isSpecialVariant();
		this.includeSelf = this.board.isRestrictedVariant();
		this.tieGoesToAttacker = this.board.isBackwardCaptureVariant();
		this.relaxedCheck = this.board.canPromote();
		this.patternType = this.board.getCornerKind();
		this.moveType = this.board.getPieceKind();
		// A fully taken cell becomes 1 when dark-square start is set, else 0.
		this.emptyMark = this.board.isDarkSquareStart() ? 1 : 0;

		/* Value of a promoted piece. */
		this.bonus = this.board.getMoveLimit();

		// For every 11-bit key the cell fields are decoded and scored by the board; unpromoted
		// pieces then move 10 towards the opponent. Example: key 0x80 is a white piece with first
		// count 1 and no flags, so its entry is the board's score minus 10.
		if (this.ruleType == 2) {
			CellState data = new CellState();

			for (int idx = 0; idx < this.patternTable.length; idx++) {
				data.white = (idx & 0x04) == 0;
				data.firstCount = (idx >>> 7) & 0x0f;
				data.secondCount = (idx >>> 3) & 0x0f;
				data.flags = idx & 0x03;

				this.patternTable[idx] = this.board.evaluate(data);

				if ((data.flags & 0x01) == 0) {
					if (data.white) {
						this.patternTable[idx] -= 10;
					} else {
						this.patternTable[idx] += 10;
					}
				}
			}
		}
		/* Cache the attack and defense scores. */
		i = this.board.getBoardWidth();
		j = this.board.getBoardHeight();

		for (int x = 0; x < i; x++) {
			for (int y = 0; y < j; y++) {
				if (!this.board.isUsableSquare(x, y)) {
					continue;
				}
				v = this.board.getSquareValue(x, y);

				if (this.ruleType != 1) {
					v += 10;
				}
				this.attackScore[toIndex(x, y)] = v;
				this.defenseScore[toIndex(i - x - 1, j - y - 1)] = -v;
			}
		}
		/* Sum the values of zone 2 squares for rule type 1. */
		if (this.ruleType == 1) {
			this.targetSum = 0;

			for (int x = 0; x < this.board.getBoardWidth(); x++) {
				for (int y = 0; y < this.board.getBoardHeight(); y++) {
					if (this.board.getSquareZone(x, y) == 0x02) {
						this.targetSum += this.board.getSquareValue(x, y);
					}
				}
			}
		}
		// Clears every cell, so pieces must be placed with setCell after loadConfig and before
		// initEmptyCells.
		this.initCellStates();
	}

	/**
	 * Sets the packed cell value.
	 * 
	 * @param x
	 * @param y
	 * @param data May be null.
	 */
	final void setCell(int x, int y, CellState data) {
		int v;

		if (data == null || data.isEmpty()) {
			v = 0;
		} else {
			// Inverse of fillCellInfo; each count must fit in four bits to stay in its own field.
			v = data.firstCount << 28
			| data.secondCount << 24
			| (data.flags & 0x007fffff)
			| (data.white ? 0 : 0x00800000);
		}
		// Neither emptyCells nor emptyIndex changes here; initEmptyCells must run before moves are
		// generated.
		this.cellStates[toIndex(x, y)] = v;
	}

	final void initCellStates() {

		// Each index is mapped back to board coordinates, which for the outer ring are -1 or 12;
		// usable squares start empty and all other cells become 1.
		int i = this.cellStates.length;

		while (i > 0) {
			i--;
			this.cellStates[i] = this.board.isUsableSquare(
				i % 14 - 1,
				i / 14 - 1
			) ? 0 : 1;
		}
	}

	/**
	 * Maps board coordinates to a <code>cellStates</code> index.
	 * The border around the board spares bounds checks.
	 * 
	 * @param x Column index.
	 * @param y Row index.
	 */
	static int toIndex(int x, int y) {
		// Example: (0, 0) maps to 15 and (2, 3) to 4 × 14 + 3 = 59.
		return (y + 1) * 14 + x + 1;
	}

	/**
	 * Walks from the start, so its cost grows with index; with four-int entries the result is 4 ×
	 * index.
	 */
	int entryOffset(int index) {
		int ep = 0;

		for (int i = 0; i < index; i++) {
			ep += this.variableLength
				? 6 + (this.moveStack[ep + 5] << 1)
				: 4;
		}
		return ep;
	}

	/**
	 * Inverse of toIndex: 59 gives (59 % 14 - 1, 59 / 14 - 1) = (2, 3).
	 */
	private static Point toPoint(int i) {
		return new Point(
			i % 14 - 1,
			i / 14 - 1
		);
	}

	/**
	 * White leaves the owner bit clear and its captures reduce the second count; black's captures
	 * reduce the first count.
	 */
	private void setOwnerBits() {
		if (this.whiteTurn) {
			this.ownerMask = 0x00000000;
			this.stoneIncrement = 0x01000000;
			this.stoneMask = 0x0f000000;
		} else {
			this.ownerMask = 0x00800000;
			this.stoneIncrement = 0x10000000;
			this.stoneMask = 0xf0000000;
		}
	}

	/**
	 * Starts a fresh best-capture ranking for the moves generated from the current stack top.
	 */
	private void resetSearchState() {

		this.bestKey = 0;
		this.bestCount = 0;
		this.bestHasFlag = false;
		this.bestSpan = 1000;
		this.savedTop = this.stackTop;
	}

	private void prepareSearch() {
		// The root list is rebuilt from offset 0, so entry indices match countMoves and
		// entryOffset.
		this.stackTop = 0;

		switch (this.ruleType) {
		case 1:
			// Rule type 1 moves are fixed four-int entries.
			this.variableLength = false;

			/* A decided game leaves no moves. */
			if (this.countThreats() != 0) {
				this.stackTop = 0;
			}
			return;
		case 3:
			/* Captures of both sides. */
			this.resetSearchState();
			// One resetSearchState covers both sides, so recordIfBest ranks white and black
			// captures together.
			this.setOwnerBits();
			this.generateExtensions();
			this.whiteTurn = !this.whiteTurn;
			this.setOwnerBits();
			this.generateExtensions();
			this.whiteTurn = !this.whiteTurn;
			// Any capture makes the list captures only.
			this.variableLength = this.stackTop != 0;

			/* Without captures and with both sides present, plain moves. */
			if (this.variableLength || classifyThreats() != 0) {
				return;
			}
			// Plain moves for both sides, restoring whiteTurn after.
			this.setOwnerBits();
			this.generatePatternMoves();
			this.whiteTurn = !this.whiteTurn;
			this.setOwnerBits();
			this.generatePatternMoves();
			this.whiteTurn = !this.whiteTurn;
			return;
		default:
			// Other rule types: captures of the side to move only, and plain moves only when none
			// exist.
			this.resetSearchState();
			this.setOwnerBits();
			this.generateExtensions();
			this.variableLength = stackTop != 0;

			if (!this.variableLength) {
				generatePatternMoves();
			}
		}
	}

	private void generatePatternMoves() {

		int[] dirs;

		// White uses the forward sets and black the backward ones; pattern types other than 1 to 3
		// step diagonally.
		switch (this.patternType) {
		case 1:
			dirs = this.whiteTurn
				? wingsForward
				: wingsBackward;
			break;
		case 2:
			dirs = this.whiteTurn
				? forwardTriple
				: backwardTriple;
			break;
		case 3:
			dirs = this.whiteTurn
				? forwardLine
				: backwardLine;
			break;
		default:
			dirs = this.whiteTurn
				? diagonalUp
				: diagonalDown;
		}
		int emptyIndex, cellState;
		int i = this.emptyCells.length;

		// Slots are scanned from last to first; negative slots are taken pieces.
		while (i > 0) {
			emptyIndex = this.emptyCells[--i];

			if (emptyIndex < 0) {
				continue;
			}
			cellState = this.cellStates[emptyIndex];
			
			// Only pieces whose owner bit matches the side to move.
			if ((cellState & 0x00800000) != this.ownerMask) {
				continue;
			}
			// Unpromoted pieces step once onto any empty neighbour in dirs.
			if ((cellState & 0x00000001) == 0) {
				for (int j = dirs.length; j > 0;) {
					if (this.cellStates[emptyIndex + dirs[--j]] != 0) {
						continue;
					}
					this.moveStack[this.stackTop] = emptyIndex;
					this.moveStack[this.stackTop + 1] = emptyIndex + dirs[j];
					this.moveStack[this.stackTop + 2] = cellState;			
					this.moveStack[this.stackTop + 3] = i; 
					this.stackTop += 4;
				}
				continue;
			}
			// Promoted pieces use lineDirs, one step each when continuousRun is set.
			for (int j = lineDirs.length; j > 0;) {

				int offset = emptyIndex;
				int dir = lineDirs[--j];

				if (this.continuousRun) {
					offset += dir;

					if (this.cellStates[offset] != 0) {				
						continue;
					}
					this.moveStack[this.stackTop] = emptyIndex;
					this.moveStack[this.stackTop + 1] = offset;
					this.moveStack[this.stackTop + 2] = cellState;
					this.moveStack[this.stackTop + 3] = i; 
					this.stackTop += 4;
				} else {
					// Slides over empty cells, one move per cell, until the first non-empty cell
					// or the border.
					while (this.cellStates[offset += dir] == 0) {
						this.moveStack[this.stackTop] = emptyIndex;
						this.moveStack[this.stackTop + 1] = offset;
						this.moveStack[this.stackTop + 2] = cellState;
						this.moveStack[this.stackTop + 3] = i; 
						this.stackTop += 4;
					}
				}
			}
		}
	}

	private void generateExtensions() {
		// Move types 0, 2 and 4 use forward sets for white and backward ones for black; 3 uses all
		// four orthogonals and other values all four diagonals.
		switch (this.moveType) {
		case 0:
			this.extendDirs = this.whiteTurn
				? diagonalUp
				: diagonalDown;
			break;
		case 2:
			this.extendDirs = this.whiteTurn
				? wingsForward
				: wingsBackward;
			break;
		case 3:
			this.extendDirs = orthogonals;
			break;
		case 4:
			this.extendDirs = this.whiteTurn
				? forwardLine
				: backwardLine;
			break;
		default:
			this.extendDirs = diagonals;
		}

		int emptyIndex, cellState, j, offset;
		int k = this.emptyCells.length;

		while (k > 0) {
			emptyIndex = this.emptyCells[--k];

			if (emptyIndex < 0) {
				continue;
			}
			cellState = this.cellStates[emptyIndex];
			
			if ((cellState & 0x00800000) != this.ownerMask) {
				continue;
			}
			if ((cellState & 0x00000001) == 0) {
				for (j = this.extendDirs.length; j > 0;) {

					int dir = this.extendDirs[--j];
					offset = emptyIndex + dir;

					// A plain capture needs an opposing piece next to the mover and an empty cell
					// right behind it.
					if ((this.cellStates[offset] == 0)
					|| this.cellStates[offset] == 1
					|| (this.cellStates[offset] & 0x00800000) == this.ownerMask
					|| this.cellStates[offset + dir] != 0) {
						continue;
					}
					// Without relaxedCheck a plain piece cannot take a promoted one.
					if (!this.relaxedCheck) {
						if ((this.cellStates[offset] & 0x00000001) == 1) {
							continue;
						}
					}
					/* Start the move and lift the piece while captures are traced. */
					this.cellStates[emptyIndex] = 0;
					this.moveStack[this.stackTop] = emptyIndex;
					this.moveStack[this.stackTop + 2] = cellState;
					this.moveStack[this.stackTop + 3] = k;
					// Offset 6 is where the first pair goes; destination and count are filled when
					// the chain ends.
					this.tryMove(offset, dir, 6);
					// Restored after each direction, so the next one starts from the real board.
					this.cellStates[emptyIndex] = cellState;
				}
				continue;
			}
			// Promoted pieces capture along slideDirs.
			for (j = this.slideDirs.length; j > 0;) {

				int dir = this.slideDirs[--j];
				offset = emptyIndex;

				// With fastSlide only an adjacent piece can be taken.
				if (this.fastSlide) {
					offset += dir;

					if (this.cellStates[offset] == 0) {
						continue;
					}
				} else {
					while (this.cellStates[offset += dir] == 0);
				}
				// The first non-empty cell must be an opposing piece with an empty cell behind;
				// promoted movers skip the relaxedCheck test.
				if (this.cellStates[offset] == 1
				|| (this.cellStates[offset] & 0x00800000) == this.ownerMask
				|| this.cellStates[offset + dir] != 0) {
					continue;
				}
				/* Start the move and lift the piece while captures are traced. */
				this.cellStates[emptyIndex] = 0;
				this.moveStack[this.stackTop] = emptyIndex;
				this.moveStack[this.stackTop + 2] = cellState;
				this.moveStack[this.stackTop + 3] = k;
				this.tryMoveChain(offset, dir, 6);
				this.cellStates[emptyIndex] = cellState;
			}
		}
	}

	/**
	 * Continues a plain piece's capture over the piece on entry and stores
	 * every finished capture move.
	 * 
	 * @param entry The captured cell.
	 * @param offset The capture direction.
	 * @param depth Length of the move entry written so far.
	 */
	private void tryMove(int entry, int offset, int depth) {

		// capture is the landing cell right behind the taken piece; cuts becomes the flag at
		// offset 4.
		int capture = entry + offset, cuts = 0;

		/* Has the landing square reached the far boundary? */
		if ((this.whiteTurn && capture >= this.boundaryHigh)
		|| (!this.whiteTurn && capture <= this.boundaryLow)) {

			switch (this.cutMode) {
			case 0x01:
				/* The capture ends here. */
				this.moveStack[this.stackTop + depth + 0] =
					this.emptyIndex[entry];
				this.moveStack[this.stackTop + depth + 1] =
					this.cellStates[entry];
				// Pruning may reject this capture before it is stored.
				if (this.pruneMode != 0) {
					if (this.recordIfBest(depth)) {
						return;
					}
				}
				if (recording) {
					this.recordOrigin(offset, depth);
				}
				this.moveStack[this.stackTop + 1] = capture;
				// The offset 4 flag promotes the mover on applyMove when restrictedEdge is set;
				// the count (depth - 4) / 2 is 1 for depth 6.
				this.moveStack[this.stackTop + 4] = this.restrictedEdge ? 1 : 0;
				this.moveStack[this.stackTop + 5] = (depth - 4) >> 1;
				// Stores the entry, depth + 2 ints, by moving the top past it, and copies its
				// first depth ints above as the working prefix for sibling branches, which write
				// their own pair at the same depth. Example: depth 8 finishes a 10-int entry, and
				// the next working entry starts 10 ints higher.
				int ep = this.stackTop + depth + 2;
				System.arraycopy(
					this.moveStack, this.stackTop,
					this.moveStack, ep,
					depth
				);
				if (recording) {
					this.recordUndoSpan();
				}
				this.stackTop = ep;
				return;
			case 0x02:
				// The cut flag is set, and the capture continues under the plain rules below.
				cuts = 1;
				break;
			default:
				/* Continue as a promoted piece. */
				this.tryMoveChain(entry, offset, depth);
				return;
			}
		}
		/* Take the captured piece and store its cell and former state. */
		if (this.recording) {
			this.recordOrigin(offset, depth);
		}
		// The taken cell loses one opposing stone; once that count hits zero the cell becomes
		// emptyMark if nothing remains, else 1, so it can no longer be taken in this chain.
		int oldCell = this.cellStates[entry];
		int newCell = oldCell - this.stoneIncrement;

		if ((newCell & this.stoneMask) == 0) {
			if ((newCell & 0xff000000) == 0) {
				this.cellStates[entry] = this.emptyMark;
			} else {
				this.cellStates[entry] = 0x00000001;
			}
		} else {
			this.cellStates[entry] = newCell;
		}
		// The pair stores the slot and the state before the capture, which undoMove restores.
		this.moveStack[this.stackTop + depth] = this.emptyIndex[entry];
		this.moveStack[this.stackTop + depth + 1] = oldCell;
		boolean cancel = false;

		// Continuations follow the first capture's rules, except that turning straight back is
		// excluded.
		for (int j = this.extendDirs.length; j > 0;) {
			int dir = this.extendDirs[--j];
			int dest = capture + dir;

			if (dir == -offset
			|| (this.cellStates[dest] == 0)
			|| this.cellStates[dest] == 1
			|| (this.cellStates[dest] & 0x00800000) == this.ownerMask
			|| this.cellStates[dest + dir] != 0) {
				continue;
			}
			if (!this.relaxedCheck) {
				if ((this.cellStates[dest] & 0x00000001) == 1) {
					continue;
				}
			}
			this.tryMove(dest, dir, depth + 2);
			// A chain that can go on is not stored at this length; only chains that cannot
			// continue become moves.
			cancel = true;
		}
		// Restores the taken cell before the stored move is finished, so sibling branches see it.
		this.cellStates[entry] = oldCell;

		if (cancel) {
			return;
		}
		if (this.pruneMode != 0) {
			if (this.recordIfBest(depth)) {
				return;
			}
		}
		/* This move is now final. */
		this.moveStack[this.stackTop + 1] = capture;
		this.moveStack[this.stackTop + 4] = cuts;
		this.moveStack[this.stackTop + 5] = (depth - 4) >> 1;

		// Same commit and prefix copy as the far-row case.
		int ep = stackTop + depth + 2;
		System.arraycopy(this.moveStack, this.stackTop, this.moveStack, ep, depth);

		if (this.recording) {
			this.recordUndoSpan();
		}
		this.stackTop = ep;
	}

	/**
	 * Continues a promoted piece's capture over the piece on entry and
	 * stores every finished capture move.
	 */
	private void tryMoveChain(int entry, int offset, int depth) {
		// The direction is recorded at the pair's offset before the pair itself is written.
		if (this.recording) {
			this.recordOrigin(offset, depth);
		}
		int oldCell = cellStates[entry];
		int newCell = oldCell - this.stoneIncrement;
		if ((newCell & this.stoneMask) == 0) {
			if ((newCell & 0xff000000) == 0) {
				this.cellStates[entry] = this.emptyMark;
			} else {
				this.cellStates[entry] = 0x00000001;
			}
		} else {
			this.cellStates[entry] = newCell;
		}
		this.moveStack[this.stackTop + depth] = this.emptyIndex[entry];
		this.moveStack[this.stackTop + depth + 1] = oldCell;
		// capture walks over the cells behind the taken piece.
		int capture = entry;
		boolean cancel = false;

		// Sliding rules: every empty cell behind the taken piece is a possible landing.
		if (!this.fastSlide) {
			int state;

			/* Try every empty landing square beyond the captured piece. */
			while ((state = this.cellStates[capture += offset]) == 0) {
				// From each landing cell, slides in each allowed direction to the first non-empty
				// cell and captures it if it is an opposing piece with an empty cell behind.
				// Straight back is excluded and straight on is left to the check after the loop,
				// unless allowOverlap; includeSelf lifts both limits.
				for (int j = this.slideDirs.length; j > 0;) {

					int dir = this.slideDirs[--j];

					if ((dir != -offset && (dir != offset || this.allowOverlap))
					|| this.includeSelf) {
						int dest = capture;
						while ((state = this.cellStates[dest += dir]) == 0);

						if (state != 1
						&& (state & 0x00800000) != this.ownerMask
						&& this.cellStates[dest + dir] == 0) {
							this.tryMoveChain(dest, dir, depth + 2);
							cancel = true;
						}
					}
				}
				// With allowOverlap only the first landing cell is tried, and capture moves one
				// further so the final loop lists that cell alone.
				if (this.allowOverlap) {
					capture += offset;
					break;
				}
			}
			/* Capture further along the same line. */
			if (state != 1
			&& (state & 0x00800000) != this.ownerMask
			&& this.cellStates[capture + offset] == 0
			&& !this.allowOverlap) {
				// state is the first non-empty cell past the run of landing cells; taking it
				// continues the chain in the same direction.
				this.tryMoveChain(capture, offset, depth + 2);
				cancel = true;
			}
		} else {
			/* Only the square right after the capture. */
			capture = entry + offset;

			// fastSlide chains turn only at the cell behind the taken piece and only onto adjacent
			// pieces.
			for (int j = this.slideDirs.length; j > 0;) {

				int dir = this.slideDirs[--j];

				if (dir == -offset) {
					continue;
				}
				int dest = capture + dir;

				if (this.cellStates[dest] == 0
				|| this.cellStates[dest] == 1
				|| (this.cellStates[dest] & 0x00800000) == this.ownerMask
				|| this.cellStates[dest + dir] != 0) {
					continue;
				}
				this.tryMoveChain(dest, dir, depth + 2);
				cancel = true;
			}
		}
		// Restores the taken cell for sibling branches.
		this.cellStates[entry] = oldCell;

		if (cancel) {
			return;
		}
		/* No more branches found. Add the final move. */
		if (this.pruneMode != 0) { 
			if (this.recordIfBest(depth)) {
				return;
			}
		}
		// Flag 1 at offset 4 marks the mover as promoted when the move is applied.
		this.moveStack[this.stackTop + 4] = 0x01;
		this.moveStack[this.stackTop + 5] = (depth - 4) >> 1;

		if (this.fastSlide) {
			this.moveStack[this.stackTop + 1] = capture;

			int ep = this.stackTop + depth + 2;
			System.arraycopy(this.moveStack, this.stackTop, this.moveStack, ep, depth);

			if (this.recording) {
				this.recordUndoSpan();
			}
			this.stackTop = ep;
		/* If not fast slide, add each landing square as its own move. */
		} else {
			// Walks back from the first non-empty cell to the taken piece, storing one move per
			// empty landing cell; each copy keeps all depth + 2 ints, since the next move differs
			// only in its destination. Example: taken piece at e, empty e+o and e+2o, a piece at
			// e+3o: e+2o is stored first, then e+o.
			while (entry != (capture -= offset)) {

				this.moveStack[this.stackTop + 1] = capture;
				int ep = this.stackTop + depth + 2;

				System.arraycopy(
					this.moveStack, this.stackTop,
					this.moveStack, ep,
					depth + 2
				);
				if (this.recording) {
					this.recordUndoSpan();
				}
				this.stackTop = ep;
			}	
		}
	}

	/**
	 * Keeps only the best capture by the prune mode's rules.
	 *
	 * @return True if the current capture is worse than the best one.
	 */
	private boolean recordIfBest(int entry) {
		
		// entry is the offset of the last pair, so (entry - 4) / 2 is the capture count and
		// comparing entry compares counts.
		boolean changed = false, hasFlag = false;
		int count = 0, span = 1000;

		// All modes but 3 first prefer more captures: fewer rejects, more replaces the best.
		if (this.pruneMode != 0x03) {
			if (entry < this.bestKey) {
				return true;
			}
			changed = entry > this.bestKey;
		}

		// Modes 3 and 4 then prefer a promoted mover, read from the origin state at offset 2.
		if (this.pruneMode == 0x03
		|| this.pruneMode == 0x04) {
			hasFlag = (this.moveStack[this.stackTop + 2] & 0x01) != 0;

			if (!changed) {
				if (!hasFlag && this.bestHasFlag) {
					return true;
				}
				changed = hasFlag && !this.bestHasFlag;
			}
		}
		// Modes 2 and 4 count taken pieces that were promoted, from the stored former states; span
		// ends as the earliest capture number with one. Example: three pairs with only the second
		// promoted give count 1 and span 2.
		if (this.pruneMode == 0x02
		|| this.pruneMode == 0x04) {

			int ep = entry - 4 >> 1;
			int offset = this.stackTop + entry + 1;

			while (ep > 0) {
				if ((this.moveStack[offset] & 0x01) != 0) {
					count++;
					span = ep;
				}
				offset -= 2;
				ep -= 1;
			}
			if (!changed) {
				if (count < this.bestCount) {
					return true;
				}
				changed = count > this.bestCount;
			}
		}
		// Mode 4 finally prefers the capture that takes a promoted piece earliest.
		if (this.pruneMode == 0x04 && !changed) {
			if (span > this.bestSpan) {
				return true;
			}
			changed = span < this.bestSpan;
		}
		// A better capture drops every move stored since savedTop by moving its working entry,
		// entry + 2 ints, down there; an equal one returns false and is stored beside the best.
		if (changed) {
			this.bestKey = entry;
			this.bestHasFlag = hasFlag;
			this.bestCount = count;
			this.bestSpan = span;

			if (this.stackTop != this.savedTop) {
				System.arraycopy(
					this.moveStack, this.stackTop,
					this.moveStack, this.savedTop,
					entry + 2
				);
				if (this.recording) {
					int ep = entry + 2;

					if (this.originStack != null) {
						System.arraycopy(
							this.originStack, this.stackTop,
							this.originStack, 0,
							ep
						);
					}
				}
				this.stackTop = this.savedTop;
			}
		}
		return false;
	}

	/**
	 * Lists the step and jump moves of rule type 1.
	 *
	 * @return 1 or 2 when one side has filled its target squares, 3 when
	 *         both have, else 0.
	 */
	private int countThreats() {
	
		int emptyIndex, cellState, adjacent, adjacent1;
		// Only a cell exactly equal to a single unflagged stone of the side to move can move:
		// first count 1 for white, second count 1 with the owner bit for black.
		int ownPiece = this.whiteTurn
			? 0x10000000
			: 0x01800000;
		// Both sums run over every piece, before the side filter below.
		int nNotLost = 0, nNotWon = 0;

		int k = this.emptyCells.length;

		while (k > 0) {
			emptyIndex = this.emptyCells[--k];

			if (emptyIndex < 0) {
				continue;
			}
			cellState = this.cellStates[emptyIndex];

			if (cellState == 0x10000000) {
				nNotLost += this.attackScore[emptyIndex];
			} else {
				nNotWon += this.defenseScore[emptyIndex];
			}
			if (cellState != ownPiece) {
				continue;
			}
			// Landing marks are per piece and are cleared once its moves are listed.
			clearTop = 0;

			for (int i = orthogonals.length; i > 0;) {
				int dir = orthogonals[--i];
				adjacent = emptyIndex + dir;

				// A step onto an empty orthogonal neighbour.
				if (this.cellStates[adjacent] == 0) {
					this.moveStack[this.stackTop + 0] = emptyIndex;
					this.moveStack[this.stackTop + 1] = adjacent;
					this.moveStack[this.stackTop + 2] = cellState;
					this.moveStack[this.stackTop + 3] = k;

					this.stackTop += 4;
					continue;
				}
				adjacent1 = adjacent + dir;

				// A jump goes over any adjacent piece of either side onto the empty cell behind;
				// each landing is its own four-int entry with the same origin.
				if (this.cellStates[adjacent] == 1
				|| this.cellStates[adjacent1] != 0) {
					continue;
				}
				this.moveStack[this.stackTop + 0] = emptyIndex;
				this.moveStack[this.stackTop + 1] = adjacent1;
				this.moveStack[this.stackTop + 2] = cellState;
				this.moveStack[this.stackTop + 3] = k;

				this.stackTop += 4;
				/* Mark the landing square as visited. */
				this.cellStates[adjacent1] = 0x01;
				this.clearStack[this.clearTop++] = adjacent1;

				// Further jumps start from this landing.
				this.markChain(adjacent1, dir);
			}
			while (this.clearTop > 0) {
				this.cellStates[this.clearStack[--this.clearTop]] = 0;
			}
		}
		// White's sum equal to targetSum gives 1, black's equal to -targetSum gives 2, and both at
		// once give 3.
		if (nNotLost == this.targetSum) {
			return nNotWon == -this.targetSum
				? 3
				: 1;
		}
		if (nNotWon == -this.targetSum) {
			return 2;
		}
		return 0;
	}

	/**
	 * Recursively adds further jumps of the last listed move.
	 * 
	 * @param entry The current landing square.
	 * @param direction The direction of the last jump.
	 */
	private void markChain(int entry, int direction) {

		for (int i = orthogonals.length; i > 0;) {
			int offset = orthogonals[--i];
			/* Reverse directions cause an infinite recursion. */
			if (offset == -direction) {
				continue;
			}
			int adjacent = entry + offset;
			int opponent = this.cellStates[adjacent];
			int behind = adjacent + offset;

			// A further jump needs a cell that is neither 0 nor 1 with an empty cell behind;
			// landings are marked 1, so they can be neither landed on nor jumped again, which ends
			// cycles.
			if (opponent != 0
			&& opponent != 1 /* Not a boundary. */
			&& this.cellStates[behind] == 0) {
				/* Copy the previous move. */
				System.arraycopy(
					this.moveStack, this.stackTop - 4,
					this.moveStack, this.stackTop,
					4
				);
				/* Change the landing square and add the move. */
				this.moveStack[this.stackTop + 1] = behind;				

				this.stackTop += 4;
				/* Mark the landing square as visited. */
				this.cellStates[behind] = 1;
				this.clearStack[this.clearTop++] = behind;

				this.markChain(behind, offset);
			}
		}
	}

	private int classifyThreats() {

		boolean hasFree = false, hasBlocked = false;
	
		int nn = this.emptyCells.length;

		while (nn > 0) {
			int i = this.emptyCells[--nn];

			/* Skip captured pieces. */
			if (i > 0) {
				// A clear owner bit is a white piece.
				if ((this.cellStates[i] & 0x00800000) == 0x00000000) {
					hasFree = true;
				} else {
					hasBlocked = true;
				}
			}
		}
		// 0 while both sides have pieces, 1 for white only, 2 for black only, 3 for none.
		if (hasFree) {
			if (hasBlocked) {
				return 0;
			}
			return 1;
		}
		if (hasBlocked) {
			return 2;
		}
		return 3;
	}

	/**
	 * Stores the direction at the given entry offset of the current move,
	 * if origins are kept.
	 * 
	 * @param value
	 * @param index
	 */
	private void recordOrigin(int value, int index) {
		// The direction goes to the same offset as the capture's pair in the working entry.
		if (this.originStack == null) {
			return;
		}
		this.originStack[this.stackTop + index] = value;
	}

	/**
	 * After a move is stored, its directions are copied to the next working entry, matching the
	 * prefix copy in moveStack; ep is the stored entry's length.
	 */
	private void recordUndoSpan() {
		if (this.originStack == null) {
			return;
		}
		int ep = 6 + (this.moveStack[this.stackTop + 5] << 1);

		System.arraycopy(
			this.originStack, this.stackTop,
			this.originStack, this.stackTop + ep,
			ep
		);
	}

	/**
	 * Synchronized write to the volatile flag that the running negamax loop reads.
	 */
	final synchronized void setStopped(boolean value) {
		this.stopRequested = value;
	}

	/**
	 * Scores root move number best: rebuilds the root list, plays the move, searches the reply
	 * with the window negated, undoes it and negates the result. bestLine holds entry offsets of a
	 * principal variation, -1 first when empty, and receives the new one.
	 */
	final int findBestMove(int best, int[] bestLine,
			int minDepth, int maxDepth,
			int alpha, int defense) {
		int score;

		this.fullDepth = minDepth;
		this.maxDepth = maxDepth;
		this.ply = 1;

		// The root list restarts at offset 0, so best indexes the list countMoves counts.
		this.prepareSearch();
		boolean multistep = this.variableLength;

		int ep = this.entryOffset(best);
		this.applyMove(ep, multistep);
		this.whiteTurn = !this.whiteTurn;

		// A stored line is copied just above the root list, where negamax reads it through
		// pvPointer.
		if (bestLine[0] == -1) {
			this.pvPointer = -1;
		} else {
			this.pvPointer = this.stackTop;

			System.arraycopy(
				bestLine, 0,
				this.moveStack, this.stackTop,
				bestLine.length
			);
		}
		// Reserves 100 ints for that line, so bestLine must fit in them; the reply's moves are
		// generated above.
		this.stackTop += 100;

		int ep1 = this.stackTop;
		score = this.negamax(-defense, -alpha, multistep);

		// Only for minDepth above 2 is the line copied back; a reply that stored one leaves
		// stackTop 100 past its line buffer.
		if (minDepth > 2) {

			if (this.stackTop != ep1) {
				Preconditions.check(this.stackTop > ep1 + 100);

				System.arraycopy(
					this.moveStack, this.stackTop - 100,
					bestLine, 0,
					bestLine.length
				);
			}
		}
		// Undo uses the same multistep flag as apply, so capture pairs are restored.
		this.whiteTurn = !this.whiteTurn;
		this.undoMove(ep, multistep);
		return -score;
	}

	/**
	 * Negamax search with alpha-beta pruning and multistep move support.
	 * 
	 * @param alpha Lower bound.
	 * @param defense Upper bound.
	 * @return Score for the side to move.
	 */
	private int negamax(int alpha, int defense, boolean multistep) {
		
		int startEntry, bestScore, pvMove, move, ep0, lineStart;
		boolean deep = false;

		// This node's moves are generated from here.
		startEntry = this.stackTop;

		switch (this.ruleType) {
		case 1:
			// countThreats both lists moves and reports a decided game; wins and losses are scored
			// for the side to move, with ply subtracted so nearer wins score higher.
			switch (countThreats()) {
			case 1:
				this.stackTop = startEntry;
				if (this.whiteTurn) {
					return 100000 - this.ply;
				}
				return -100000 + this.ply;
			case 2:
				this.stackTop = startEntry;
				if (this.whiteTurn) {
					return -100000 + this.ply;
				}
				return 100000 - this.ply;
			case 3:
				this.stackTop = startEntry;
				return 0;
			default:
				break;
			}
			break;
		case 3:
			/* Captures of both sides. */
			this.resetSearchState();
			// Captures of both sides are generated under one ranking, as in prepareSearch.
			this.setOwnerBits();
			this.generateExtensions();
			this.whiteTurn = !this.whiteTurn;
			this.setOwnerBits();
			this.generateExtensions();
			this.whiteTurn = !this.whiteTurn;
			this.setOwnerBits();
			deep = startEntry != this.stackTop;

			if (!deep) {
				// Without captures, past fullDepth and not right after a capture chain, the static
				// score is returned from the mover's view.
				if (this.ply > this.fullDepth && !multistep) {
					if (this.whiteTurn) {
						return this.evaluate();
					}
					return -this.evaluate();
				}
				switch (this.classifyThreats()) {
				case 1:
					if (this.whiteTurn) {
						return 100000 - this.ply;
					}
					return -100000 + this.ply;
				case 2:
					if (this.whiteTurn) {
						return -100000 + this.ply;
					}
					return 100000 - this.ply;
				case 3:
					return 0;
				default:
					this.generatePatternMoves();
					this.whiteTurn = !this.whiteTurn;
					this.setOwnerBits();
					this.generatePatternMoves();
					this.whiteTurn = !this.whiteTurn;
				}
				/* No moves at all. */
				if (startEntry == this.stackTop) {
					// tieGoesToAttacker makes a side without moves win instead of lose.
					if (this.tieGoesToAttacker) {
						return 100000 - this.ply;
					}
					return -100000 + this.ply;
				}
			}
			break;
		default:
			this.resetSearchState();
			this.setOwnerBits();
			this.generateExtensions();
			// Other rule types: captures of the side to move, else its plain moves.
			deep = this.stackTop != startEntry;

			if (!deep && this.ply > this.fullDepth && !multistep) {
				return this.whiteTurn
					? this.evaluate()
					: -this.evaluate();
			}
			if (!deep) {
				this.generatePatternMoves();

				if (startEntry == this.stackTop) {
					if (this.tieGoesToAttacker) {
						return 100000 - this.ply;
					}
					return -100000 + this.ply;
				}
			}
		}
		// From here ply counts this node's children.
		if (++this.ply >= this.maxDepth) {
			// At maxDepth plain moves are not played: each is scored by the change it would make
			// to the static score.
			if (!deep) {
				int i0 = this.stackTop;
				bestScore = -100000;

				int eval = this.evaluate();
				for (int ep = startEntry; ep < i0; ep += 4) {
					int from = this.moveStack[ep];
					int cell = this.cellStates[from];
					int score;

					// A promoted mover keeps its fixed value wherever it goes, so its move leaves
					// the score unchanged.
					if ((cell & 0x01) == 0) {
						int to = this.moveStack[ep + 1];
						boolean attacker = (cell & 0x00800000) == 0;
						boolean promotes;
						int[] scores;
						int delta;

						if (attacker) {
							promotes = this.restrictedEdge && to >= this.boundaryHigh;
							scores = this.attackScore;
						} else {
							promotes = this.restrictedEdge && to <= this.boundaryLow;
							scores = this.defenseScore;
						}
						// Promotion swaps the square score for the promoted value: the pattern
						// table difference for rule type 2, otherwise bonus.
						if (promotes) {
							if (this.ruleType == 2) {
								// Same 11-bit key as in evaluate, with bit 0 set for the promoted
								// entry.
								int key = cell & 0x03 | (cell & 0xff800000) >>> 21;
								delta = this.patternTable[key | 0x01]
									- this.patternTable[key]
									- scores[from];
							} else {
								delta = attacker
									? this.bonus - scores[from]
									: -this.bonus - scores[from];
							}
						} else {
							// Example: a white piece moving from a square worth 13 to one worth 15
							// raises white's score by 2.
							delta = scores[to] - scores[from];
						}
						score = this.whiteTurn
							? eval + delta
							: -eval - delta;
					} else {
						score = this.whiteTurn
							? eval
							: -eval;
					}
					if (score > bestScore) {
						bestScore = score;

						// A score above defense ends the scan.
						if (score > defense) {
							break;
						}
					}
				}
			} else {
				bestScore = -100000;

				// Capture entries are applied, scored statically and undone one by one.
				for (int ep = startEntry; ep < stackTop;
				ep += 6 + (this.moveStack[ep + 5] << 1)) {

					this.applyMove(ep, true);

					int score = this.whiteTurn
						? this.evaluate()
						: -this.evaluate();
					this.undoMove(ep, true);

					if (score > bestScore) {
						bestScore = score;

						if (score > defense) {
							break;
						}
					}
				}
			}
			this.ply--;
			// Drops this node's list, so the caller sees no stored line.
			this.stackTop = startEntry;
			return bestScore;
		}
		bestScore = -100000;

		/* Try the stored principal variation move first. */
		if ((pvMove = this.pvPointer >= 0 ? 1 : 0) != 0) {
			ep0 = this.moveStack[this.pvPointer++];

			if (this.moveStack[this.pvPointer] < 0) {
				this.pvPointer = -1;
			}
		} else {
			ep0 = startEntry;
		}

		/* Empty principal variation line. */
		this.moveStack[this.stackTop] = -1;

		// lineStart, right after this node's moves, holds its line in the next 100 ints; children
		// generate from move.
		lineStart = this.stackTop;
		this.stackTop += 100;
		move = this.stackTop;

		while (!this.stopRequested) {
			this.applyMove(ep0, deep);

			this.whiteTurn = !this.whiteTurn;

			int score;

			// Once a move reaches alpha, later moves must beat bestScore, so the child's window
			// has bestScore + 1 as its lower bound, narrowing to one value once bestScore reaches
			// defense.
			if (bestScore >= alpha) {
				int defense1 = -bestScore - 1;
				score = bestScore < defense
					? -this.negamax(-defense, defense1, deep)
					: -this.negamax(defense1, defense1, deep);
			} else {
				score = -this.negamax(-defense, -alpha, deep);
			}
			// An unchanged top means the child stored no line; otherwise the top sits 100 ints
			// past the child's line.
			if (this.stackTop == move) {
				if (score > bestScore) {
					bestScore = score;
					if (score > defense) {
						this.undoMove(ep0, deep);
						this.whiteTurn = !this.whiteTurn;
						this.ply--;
						return bestScore;
					}
				}
			} else {
				int ep1 = this.stackTop;
				this.stackTop = move;

				if (score > bestScore) {
					bestScore = score;

					/* Save the principal variation line of this move. */
					if (this.ply < this.fullDepth) {
						// The child's line starts 100 ints below where it left the top.
						int childLine = ep1 - 100;

						if (this.moveStack[childLine] < 0) {
							this.moveStack[lineStart] = ep0;
							this.moveStack[lineStart + 1] = -1;
						} else {
							// Copies fullDepth - ply entries after this move; with fullDepth 4 at
							// ply 2 that is two.
							System.arraycopy(
								this.moveStack, childLine,
								this.moveStack, lineStart + 1,
								this.fullDepth - this.ply
							);
							this.moveStack[lineStart] = ep0;
						}
					}
					if (bestScore > defense) {
						this.undoMove(ep0, deep);
						this.whiteTurn = !this.whiteTurn;
						this.ply--;
						return bestScore;
					}
				}
			}
			this.undoMove(ep0, deep);			
			this.whiteTurn = !this.whiteTurn;

			// The line's move is marked done by a negative origin, and the list is scanned from
			// its start, skipping such marks.
			if (pvMove != 0) {
				/* Mark the PV move as done and start over with the list. */
				pvMove = 0;
				this.moveStack[ep0] = -1;
				ep0 = startEntry;
			} else {
				ep0 += deep
					? 6 + (this.moveStack[ep0 + 5] << 1)
					: 4;
			}
			/* Skip moves marked as done. */
			while (true) {
				// Reaching lineStart means every move was tried.
				if (ep0 == lineStart) {
					this.ply--;
					return bestScore;
				}
				if (this.moveStack[ep0] >= 0) {
					break;
				}
				ep0 += deep
					? 6 + (this.moveStack[ep0 + 5] << 1)
					: 4;
			}
		}
		// Reached only when stopRequested ends the loop.
		return 0;
	}

	void applyMove(int ep, boolean multiCapture) {

		int copy, assigned, slot;
		int entry = this.moveStack[ep];
		assigned = this.moveStack[ep + 1];
		// The origin is cleared before the destination is written, so a chain ending on its own
		// origin keeps the piece.
		copy = this.cellStates[entry];
		this.cellStates[entry] = 0;
		slot = this.moveStack[ep + 3];
		// The mover's slot now points at the destination.
		this.emptyCells[slot] = assigned;
		this.emptyIndex[assigned] = slot;

		if (multiCapture) {
			int count = this.moveStack[ep + 5];
			int ep0 = ep + 6;

			switch (this.ruleType) {
			// Stacks: the mover's count of opposing stones grows by the capture count, and each
			// taken cell loses one stone.
			case 2: {
				// captureMask is the flag bit just above the mover's stack height, shifted once
				// per capture; a promoted taken piece sets it. Example: a mover with counts 1 and
				// 0 starts at bit 1.
				int captureMask =
					1 << (((copy & 0xf0000000) >>> 28) +
					((copy & 0x0f000000) >>> 24));

				int addMask, stateMask;

				if (this.whiteTurn) {
					addMask = 0x01000000;
					stateMask = 0x0f000000;
					/* Add the capture count. */
					copy += count << 24;
				} else {
					addMask = 0x10000000;
					stateMask = 0xf0000000;
					copy += count << 28;
				}
				while (count > 0) {
					count--;
					int captured = this.moveStack[ep0];
					ep0 += 2;
					int n1 = this.emptyCells[captured];
					int n1State = this.cellStates[n1];

					if ((n1State & 0x00000001) != 0) {
						copy |= captureMask;
					}
					// The taken cell loses one stone of the mover's opposing side and its flags
					// shift down by one.
					int n2 = (n1State & 0xff800000) - addMask
						+ ((n1State & 0x007fffff) >>> 1);

					// When that count hits zero the cell is emptied and its slot negated if
					// nothing remains; otherwise bit 23 flips to the other owner.
					if ((n2 & stateMask) == 0) {
						if ((n2 & 0xff000000) == 0) {
							this.cellStates[n1] = 0;
							this.emptyCells[captured] = -n1;
						} else {
							this.cellStates[n1] = n2 ^ 0x00800000;
						}
					} else {
						this.cellStates[n1] = n2;
					}
					captureMask <<= 1;
				}
				break;
			}
			// Taken cells become copies of the mover's state and their slots stay live.
			case 4:
				while (count > 0) {
					count--;
					this.cellStates[this.emptyCells[this.moveStack[ep0]]] = copy;
					ep0 += 2;
				}
				break;
			// Taken pieces are removed and their slots negated, which generators and evaluate skip
			// and undoMove reverses.
			default:
				while (count > 0) {
					count--;
					int captured = this.moveStack[ep0];
					ep0 += 2;
					int cell = this.emptyCells[captured];
					this.cellStates[cell] = 0;
					this.emptyCells[captured] = -cell;
				}
				break;
			}
			// The offset 4 flag is ORed in, promoting the mover when set.
			this.cellStates[assigned] = copy | this.moveStack[ep + 4];
			return;
		}
		/* Promotion on reaching the far boundary. */
		if (this.restrictedEdge) {
			// White promotes at or above boundaryHigh, black at or below boundaryLow.
			if ((copy & 0x00800000) == 0) {
				if (assigned >= this.boundaryHigh) {
					copy |= 0x00000001;
				}
			} else if (assigned <= this.boundaryLow) {
				copy |= 0x00000001;
			}
		}
		this.cellStates[assigned] = copy;
	}

	private void undoMove(int ep, boolean multiCapture) {
		int entry, assigned, slot;
		entry = this.moveStack[ep];
		// The destination is cleared before the origin is restored, so a move ending on its origin
		// gets the old state back.
		this.cellStates[this.moveStack[ep + 1]] = 0;
		this.cellStates[entry] = this.moveStack[ep + 2];
		slot = this.moveStack[ep + 3];
		this.emptyCells[slot] = entry;
		this.emptyIndex[entry] = slot;

		if (!multiCapture) {
			return;
		}
		int count = this.moveStack[ep + 5];
		// entry0 points at the last pair's stored state; pairs are undone last first, so a cell
		// taken twice ends with its state from before the first capture.
		int entry0 = ep + 5 + (count << 1);

		while (count > 0) {
			count--;
			int captured = this.moveStack[entry0 - 1];
			assigned = this.emptyCells[captured];

			// A negative slot marks a removed piece, whose cell and reverse index come back here.
			if (assigned < 0) {
				assigned = -assigned;
				this.emptyCells[captured] = assigned;
				this.emptyIndex[assigned] = captured;
			}
			this.cellStates[assigned] = this.moveStack[entry0];
			entry0 -= 2;
		}
	}

	/**
	 * Static score from white's side: positive favours white, and negamax negates it for black.
	 */
	private int evaluate() {

		int score, i, bestCell;
		score = 0;

		switch (this.ruleType) {
		// Rule type 1: attack values for white single stones, defense values for every other
		// piece.
		case 1:
			i = this.emptyCells.length;

			while (i > 0) {
				if ((bestCell = this.emptyCells[--i]) <= 0) {
					continue;
				}
				if (this.cellStates[bestCell] == 0x10000000) {
					score += this.attackScore[bestCell];
				} else {
					score += this.defenseScore[bestCell];
				}
			}
			break;
		// Rule type 2: pattern value for every piece, plus its square value while unpromoted.
		case 2:
			int ep;
			i = this.emptyCells.length;

			EVAL:
			for (; i > 0;) {
				bestCell = this.emptyCells[--i];

				if (bestCell <= 0) {
					continue EVAL;
				}
				ep = this.cellStates[bestCell];

				score +=
					this.patternTable[(ep & 0xff800000) >>> 21
					| (ep & 0x03)];

				if ((ep & 0x01) != 0) {
					continue EVAL;
				}
				if ((ep & 0x00800000) == 0) {
					score += this.attackScore[bestCell];
				} else {
					score += this.defenseScore[bestCell];
				}
			}
			break;
		// Other rule types: square values for unpromoted pieces and bonus for promoted ones.
		default:
			i = this.emptyCells.length;

			EVAL:
			for (; i > 0;) {
				if ((bestCell = this.emptyCells[--i]) <= 0) {
					continue EVAL;
				}
				if ((this.cellStates[bestCell] & 0x00000001) == 0) {
					if ((this.cellStates[bestCell] & 0x00800000) == 0) {
						score += this.attackScore[bestCell];
					} else {
						score += this.defenseScore[bestCell];
					}
				/* Promoted pieces count a fixed value. */
				} else {
					if ((this.cellStates[bestCell] & 0x00800000) == 0) {
						score += this.bonus;
					} else {
						score -= this.bonus;
					}
				}
			}
			break;
		}
		return score;
	}
}
