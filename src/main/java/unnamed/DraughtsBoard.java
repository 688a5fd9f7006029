/*
 * Holds the rules and board geometry of one numbered game variant, and answers most rule queries
 * with a switch on that number. setVariant stores the number and then counts the squares of both
 * start zones, using the width, height, usable-square and zone methods; the first zone's count is
 * kept for getCellCount. toNotation and parseSquare convert between board points and text, and
 * share the notation type chosen per variant. getSquareValue supplies positional scores from fixed
 * tables. evaluate scores material from the counts and flags of a CellState.
 */
package unnamed;

import java.awt.Point;

/**
 * Параметры и правила варианта игры
 * 
 */
final class DraughtsBoard
{
	/**
	 * Positional tables read by getSquareValue. Rows are indexed from the board's top row down (yr
	 * = height - y - 1). The narrow tables hold one column per pair of board columns and are read
	 * with x / 2; the wide ones are read with x directly.
	 */
	private static final byte[][] slotValuesDefault = {{0, 0, 0, 0}, {1, 10, 10, 10}, {1, 2, 2, 0}, {-1, 1, 0, 0}, {0, 1, 1, -1}, {-1, 1, 1, -2}, {-2, 1, 1, -1}, {-1, 1, 2, 1}};
	private static final byte[][] slotValuesThree = {{0, 0, 0, 0}, {-30, 5, 5, 5}, {-10, -1, -1, -40}, {-10, 0, 0, -2}, {-1, -1, -1, -2}, {-2, 0, -1, 0}, {-1, -1, -1, -2}, {-2, 0, 0, 0}};
	private static final byte[][] slotValuesOne = {{0, 0, 0, 0}, {-2, 10, 10, 10}, {0, 0, 0, 0}, {0, 0, 0, 0}, {0, 0, 0, 0}, {0, 1, 1, -1}, {0, 1, 1, 0}, {-1, 1, 2, 1}};
	private static final byte[][] slotValuesSix = {{0, 0, 0, 0, 0}, {1, 10, 10, 10, 10}, {2, 2, 2, 2, 0}, {0, 0, 0, 0, 0}, {0, 0, 0, 0, 0}, {-1, 1, 1, 1, 0}, {0, 1, 1, 0, 0}, {0, 1, 1, 1, 0}, {-1, 0, 0, 1, -1}, {-1, 0, 1, 0, -1}};
	private static final byte[][] slotValuesWide = {{0, 0, 0, 0, 0, 0, 0, 0}, {40, 40, 40, 40, 40, 40, 40, 40}, {3, 2, 2, 2, 2, 2, 2, 3}, {1, 1, 1, 1, 1, 1, 1, 1}, {0, 0, 0, 0, 0, 0, 0, 0}, {0, 0, 0, 0, 0, 0, 0, 0}, {0, 0, 0, 0, 0, 0, 0, 0}, {0, 0, 0, 0, 0, 0, 0, 0}};
	private static final byte[][] scoreTableA = {{9, 12, 15, 18, 21, 24, 26, 28}, {8, 11, 14, 17, 20, 22, 24, 26}, {7, 10, 13, 16, 18, 22, 22, 24}, {6, 9, 12, 14, 16, 18, 20, 21}, {5, 8, 10, 12, 14, 16, 17, 18}, {4, 6, 8, 10, 12, 13, 14, 15}, {2, 4, 6, 8, 9, 10, 11, 12}, {0, 2, 4, 5, 6, 7, 8, 9}};
	private static final byte[][] scoreTableB = {{9, 12, 16, 19, 23, 24, 26, 28}, {8, 11, 15, 18, 22, 23, 24, 26}, {7, 10, 14, 17, 20, 22, 23, 24}, {6, 9, 12, 14, 17, 18, 19, 21}, {5, 8, 10, 12, 14, 16, 17, 18}, {4, 6, 8, 10, 12, 14, 15, 16}, {2, 4, 6, 8, 10, 11, 12, 13}, {0, 2, 4, 6, 7, 8, 9, 10}};
	private static final byte[][] slotValuesTwentyTwo = {{-2, -2, -2, -2}, {0, 0, 0, 0}, {0, 0, 0, 0}, {0, 0, 0, 0}, {0, 0, 0, 0}, {0, 0, 0, 0}, {0, 0, 0, 0}, {0, 0, 0, 0}};
	/**
	 * Two-value rows read by getPairForIndex. Every table has eight rows, for indexes 0 to 7, and
	 * the variant chooses which table is used.
	 */
	private static final int[][] defaultPairs = {{3, 3}, {3, 4}, {4, 7}, {6, 9}, {8, 11}, {10, 13}, {12, 15}, {14, 17}};
	private static final int[][] pairsVariantFive = {{3, 3}, {3, 4}, {3, 8}, {6, 11}, {9, 14}, {12, 17}, {15, 21}, {18, 25}};
	private static final int[][] pairsVariantOne = {{3, 3}, {3, 4}, {3, 8}, {5, 10}, {7, 12}, {9, 14}, {11, 16}, {13, 18}};
	private static final int[][] pairsVariantSix = {{3, 3}, {3, 4}, {4, 7}, {5, 8}, {6, 9}, {8, 11}, {10, 13}, {12, 15}};
	private static final int[][] pairsVariantEleven = {{3, 3}, {3, 4}, {4, 7}, {4, 9}, {5, 10}, {6, 11}, {7, 13}, {8, 15}};
	private static final int[][] pairsVariantThree = {{3, 3}, {3, 4}, {4, 7}, {5, 9}, {7, 11}, {8, 15}, {9, 19}, {10, 23}};
	private static final int[][] pairsVariantFifteen = {{3, 3}, {3, 4}, {4, 6}, {5, 7}, {6, 9}, {7, 10}, {8, 11}, {9, 12}};
	private static final int[][] pairsVariantSixteen = {{3, 3}, {3, 4}, {4, 6}, {4, 7}, {5, 8}, {5, 9}, {6, 10}, {7, 11}};
	private static final int[][] pairsVariantNineteen = {{3, 3}, {3, 3}, {4, 4}, {4, 4}, {5, 5}, {6, 6}, {7, 7}, {8, 8}};
	private static final int[][] pairsVariantTwenty = {{3, 3}, {3, 3}, {4, 4}, {4, 4}, {5, 5}, {5, 5}, {6, 6}, {7, 7}};
	private static final int[][] pairsVariantTwentyOne = {{3, 3}, {3, 5}, {4, 7}, {4, 9}, {5, 9}, {6, 11}, {7, 13}, {8, 15}};

	/**
	 * Every rule getter switches on this number, so changing it through setVariant changes all
	 * board geometry and rules at once.
	 */
	private int variant;
	private int cellCount;

	/**
	 * Constructor
	 */
	public DraughtsBoard(int base)
	{
		// 8х8
		setVariant(2);
	}

	/**
	 * Current variant
	 */
	public final int getVariant()
	{
		return variant;
	}

	/**
	 * Устанавливает вариант игры
	 * 
	 * @param variant Вариант
	 */
	public final void setVariant(int variant)
	{
		// The variant must be stored before the loop, because width, height, usable squares and
		// zones are all read from it.
		this.variant = variant;

		/*
		 * Count squares of both start zones, they must be equal
		 */
		cellCount = 0;
		int counterCells = 0;

		// Visits every on-board square and sorts usable ones into zone 1 or zone 2; zone 0 squares
		// are ignored. On the default 8x8 variant, rows 0 to 2 and rows 5 to 7 each hold 12 usable
		// squares.
		for (int x = 0; x < getBoardWidth(); x++)
		{
			for (int y = 0; y < getBoardHeight(); y++)
			{
				if (isUsableSquare(x, y))
				{
					switch (getSquareZone(x, y))
					{
						case 1:
						{
							cellCount++;

							break;
						}

						case 2:
						{
							counterCells++;

							break;
						}
					}
				}
			}
		}

		// The zone sizes are compared only after both counters are filled, so cellCount already
		// holds the new count when the check runs.
		Preconditions.check(cellCount == counterCells);
	}

	/**
	 * Jump length
	 */
	public final int getJumpLength()
	{
		// The listed variants return 1 to 4; every other variant falls through to 0.
		switch (variant)
		{
			case 1, 5, 24 -> {
				return 2;
			}

			case 19, 20 -> {
				return 1;
			}

			case 21 -> {
				return 3;
			}

			case 22 -> {
				return 4;
			}
		}

		return 0;
	}

	public final boolean whiteMovesFirst()
	{
		switch (variant)
		{
			case 4, 10, 18, 28, 29 -> {
				return false;
			}
		}

		return true;
	}

	/**
	 * If the variant allows moving the king
	 */
	public final boolean allowsKingMoves()
	{
		switch (variant)
		{
			case 19, 20, 22 -> {
				return false;
			}
		}

		return true;
	}

	/**
	 * Variant depends on dark square start
	 */
	public final boolean isDarkSquareStart()
	{
		switch (variant)
		{
			case 1, 4, 5, 9, 15, 16, 18, 24, 28, 29, 30, 31 -> {
				return false;
			}
		}

		return true;
	}

	/**
	 * Returns corner type
	 * 
	 * @return Corner type
	 */
	public final int getCornerKind()
	{
		switch (variant)
		{
			case 15, 30 -> {
				return 1;
			}

			case 23 -> {
				return 2;
			}

			case 16 -> {
				return 3;
			}
		}

		return 0;
	}

	/**
	 * Piece kind
	 * 
	 * @return Piece kind
	 */
	public final int getPieceKind()
	{
		switch (variant)
		{
			case 4, 5, 8, 9, 14, 18, 22, 25, 26, 28, 29 -> {
				return 0;
			}

			case 15, 16, 30 -> {
				return 2;
			}

			case 23 -> {
				return 3;
			}

			case 31 -> {
				return 4;
			}
		}

		return 1;
	}

	/**
	 * Board square owner count
	 * 
	 * @return Board square owner count
	 */
	public final int getOwnerCount()
	{
		switch (variant)
		{
			// Shares the list 4, 5, 8, 9, 14, 18, 22, 25, 26, 28, 29 with the 0 case of
			// getPieceKind, but only this method also puts 31 in that group.
			case 4, 5, 8, 9, 14, 18, 22, 25, 26, 28, 29, 31 -> {
				return 1;
			}

			case 6, 7, 10, 11, 15, 16, 17, 23, 27, 30 -> {
				return 2;
			}
		}

		return 0;
	}

	/**
	 * Special square kind
	 * 
	 * @return Special square kind
	 */
	public final int getSpecialSquareKind()
	{
		switch (variant)
		{
			case 15, 23, 30 -> {
				return 1;
			}

			case 16, 31 -> {
				return 2;
			}
		}

		return 0;
	}

	/**
	 * Special row kind
	 * 
	 * @return Special row kind
	 */
	public final int getSpecialRowKind()
	{
		switch (variant)
		{
			case 31 -> {
				return 2;
			}
			case 15, 16, 23, 30 -> {
				return 1;
			}
		}

		return 0;
	}

	/**
	 * Returns the type of variant turn
	 * 
	 * @return Variant turn type
	 */
	public final int getTurnStyle()
	{
		switch (variant)
		{
			case 6, 7, 11, 15, 16, 17, 22, 23, 26, 27, 30, 31 -> {
				return 1;
			}

			case 8, 25 -> {
				return 2;
			}

			case 14 -> {
				return 3;
			}

			case 9 -> {
				return 4;
			}
		}

		return 0;
	}

	public final boolean isPromotionOnBackRank()
	{
		switch (variant)
		{
			case 4, 5, 9, 28, 29, 31 -> {
				return true;
			}
		}

		return false;
	}

	public final boolean isLongRangeKing()
	{
		switch (variant)
		{
			// The variant list matches isPromotionOnBackRank and the 20-move case of getMoveLimit
			// case by case, so the three must be edited together to stay in step.
			case 4, 5, 9, 28, 29, 31 -> {
				return true;
			}
		}

		return false;
	}

	public final boolean isSpecialVariant()
	{
		switch (variant)
		{
			case 18, 30 -> {
				return true;
			}
		}

		return false;
	}

	public final boolean isRestrictedVariant()
	{
		switch (variant)
		{
			case 18 -> {
				return true;
			}
		}

		return false;
	}

	/**
	 * Board width
	 */
	public final int getBoardWidth()
	{
		// Width and height agree for every variant except 12, which is 10 wide and 8 high.
		switch (variant)
		{
			case 5 -> {
				return 7;
			}

			case 6, 12, 28, 29 -> {
				return 10;
			}

			case 11, 17, 26 -> {
				return 12;
			}
		}

		return 8;
	}

	/**
	 * Board height
	 */
	public final int getBoardHeight()
	{
		switch (variant)
		{
			case 5 -> {
				return 7;
			}

			case 6, 28, 29 -> {
				return 10;
			}

			case 11, 17, 26 -> {
				return 12;
			}
		}

		return 8;
	}

	public final boolean isBackwardCaptureVariant()
	{
		switch (variant)
		{
			case 3, 24 -> {
				return true;
			}
		}

		return false;
	}

	public final boolean canPromote()
	{
		switch (variant)
		{
			case 9 -> {
				return false;
			}
		}

		return true;
	}

	public final boolean isUsableSquare(int x, int y)
	{
		if (!isOnBoard(x, y))
			return false;

		// An even x + y marks the default playing squares, e.g. (0,0) and (1,1) but not (1,0). The
		// first case uses the odd squares instead, and the second uses the whole board.
		final boolean isCellUsable = (((x + y) & 1) == 0);

		switch (variant)
		{
			case 8, 9, 17, 25, 27 -> {
				return !isCellUsable;
			}

			case 15, 16, 19, 20, 23, 30, 31 -> {
				return true;
			}
		}

		return isCellUsable;
	}

	public final boolean isStartSquare(int x, int y)
	{
		if (!isOnBoard(x, y))
			return false;

		// Unlike isUsableSquare, variant 27 keeps the even squares here, and the whole-board
		// variants fall back to the even squares.
		final boolean isCellUsable = (((x + y) & 1) == 0);

		switch (variant)
		{
			case 8, 9, 17, 25 -> {
				return !isCellUsable;
			}
		}

		return isCellUsable;
	}

	private int getNotationType()
	{
		switch (variant)
		{
			// Type 0 is letter-plus-number notation. Types 1 to 3 number the usable squares and
			// differ in the row and direction where counting starts.
			case 4, 6, 7, 9, 11, 17, 26 -> {
				return 1;
			}

			case 5 -> {
				return 2;
			}

			case 8, 10, 18, 25 -> {
				return 3;
			}
		}

		return 0;
	}

	public final String toNotation(int x, int y)
	{
		final int width = getBoardWidth();
		final int height = getBoardHeight();

		// A position one step outside the board (x of -1 or width, y of -1 or height) is pulled
		// back onto the edge and recorded in beyondBoard for edge labels. The checks are
		// exclusive, so only the first matching coordinate is moved.
		int beyondBoard = 0;

		if (x == -1)
		{
			beyondBoard = 1;
			x = 0;
		} else if (x == width)
		{
			beyondBoard = 2;
			x = width - 1;
		} else if (y == -1)
		{
			beyondBoard = 3;
			y = 0;
		} else if (y == height)
		{
			beyondBoard = 4;
			y = height - 1;
		}

		Preconditions.check(isOnBoard(x, y));

		final boolean isGameLocation = isUsableSquare(x, y);

		// An inner square that is not a playing square gets an empty name.
		if (beyondBoard == 0 && !isGameLocation)
			return "";

		final int notationType = getNotationType();

		switch (notationType)
		{
			case 1 -> {
				// Counts usable squares from the top row (y = height - 1), left to right. On 8x8,
				// (1,7) gives (0*8+1)/2+1 = 1 and (0,0) gives (7*8+0)/2+1 = 29. Halving works
				// because usable squares alternate along a row.
				if (isGameLocation)
					return Integer.toString((((height - 1 - y) * width) + x) / 2 + 1);
				else
					return "";
			}

			case 2 -> {
				// The same count, but starting from row 0, so (0,0) is 1 and (2,0) is 2.
				if (isGameLocation)
					return Integer.toString(((y * width) + x) / 2 + 1);
				else
					return "";
			}

			case 3 -> {
				// Counts row 0 from the right: on 8x8 with (7,0) usable, ((0*8)+8-1-7)/2+1 = 1.
				if (isGameLocation)
					return Integer.toString(((y * width) + width - 1 - x) / 2 + 1);
				else
					return "";
			}

			default -> {
				// A left or right edge label gives the row number, and a top or bottom label gives
				// the column letter. An inner square gives both, e.g. (2,2) becomes c3.
				switch (beyondBoard)
				{
					case 1, 2 -> {
						return Integer.toString(y + 1);
					}
					case 3, 4 -> {
						return toColumnLetter(x);
					}
				}

				return toColumnLetter(x) + Integer.toString(y + 1);
			}
		}
	}

	/**
	 * Парсит игровую позицию
	 * 
	 * @param s Строка
	 */
	public final Point parseSquare(String s)
	{
		Preconditions.check(s != null);

		int x;
		int y;

		int notationType = getNotationType();

		if (notationType == 0)
		{
			/*
			 * Разбираем стандартный вид:
			 */
			if (s.length() < 2 || s.length() > 3)
				return null;

			x = (s.charAt(0) - 'a');

			try
			{
				y = Integer.parseInt(s.substring(1)) - 1;
			} catch (NumberFormatException e)
			{
				return null;
			}
		} else
		{
			/*
			 * Разбираем числовую нотацию
			 */
			try
			{
				// Each band of width numbers covers two rows: the first half sits on the even row
				// and the second half on the next row. On 8x8 with type 1, the input 1 gives n 0,
				// so x 0 and y 0, and y is flipped to 7.
				final int n = (Integer.parseInt(s) - 1);

				final int boardWidth = getBoardWidth();
				final int boardHeight = getBoardHeight();
				final int half = ((boardWidth + 1) / 2);

				final int xf = n % boardWidth;
				final int reduced = n / boardWidth;
				x = xf >= half ? 2 * (xf - half) : 2 * xf;

				y = 2 * reduced + ((xf >= half) ? 1 : 0);

				switch (notationType)
				{
					case 1 -> {
						y = boardHeight - 1 - y;
					}
					case 3 -> {
						x = boardWidth - 2 - x;
					}
				}

				// x is first computed for the even column. When that row's playing squares lie in
				// the odd columns, x moves one step right, turning (0,7) into (1,7).
				if (!isUsableSquare(x, y))
					x++;
			} catch (NumberFormatException e)
			{
				return null;
			}
		}

		// Anything that did not land on a playing square returns null, including numbers beyond
		// the board.
		if (!isUsableSquare(x, y))
			return null;

		return new Point(x, y);
	}

	/**
	 * Определяет принадлежность позиции к зоне
	 * 
	 * @return 0 - нет зоны, 1 - первая зона, 2 - вторая зона
	 */
	public final int getSquareZone(int x, int y)
	{
		if (isUsableSquare(x, y))
		{
			int zone;

			// Variants that set a zone depth continue to the shared row test below; the other
			// variants return their zone directly.
			switch (variant)
			{
				case 6:
				case 28:
					zone = 3;
					break;

				case 11:
				case 17:
				case 26:
					zone = 4;
					break;

				case 13:
					return (x == y) ? 0 : ((x > y) ? 1 : 2);

				case 15:
				case 16:
				case 30:
					return y == 1 || y == 2 ? 1 : ((y == 5 || y == 6) ? 2 : 0);

				case 18:
					zone = 1;
					break;

				case 19:
					return x < 3 && y < 3 ? 1 : (x > 4 && y > 4) ? 2 : 0;

				case 20:
					return x < 4 && y < 3 ? 1 : (x > 3 && y > 4) ? 2 : 0;

				case 23:
					return y <= 2 ? 1 : (y >= 5) ? 2 : 0;

				case 31:
					return y == 0 || y == 1 ? 1 : ((y == 6 || y == 7) ? 2 : 0);

				default:
					zone = 2;
			}

			// With the default depth 2 on a board 8 high, rows 0 to 2 are zone 1 and rows 5 to 7
			// are zone 2. Depth 3 on 10 rows gives rows 0 to 3 and rows 6 to 9.
			return y <= zone ? 1 : (y >= getBoardHeight() - zone - 1) ? 2 : 0;
		}

		return 0;
	}

	/**
	 * Returns the pair of values for the specified index (0..7).
	 * 
	 * @param range Index
	 */
	public final IntRange getPairForIndex(final int range)
	{
		int[][] table;

		switch (variant)
		{
			case 1:
				table = pairsVariantOne;
				break;

			case 3:
			case 24:
				table = pairsVariantThree;
				break;

			case 5:
				table = pairsVariantFive;
				break;

			case 6:
			case 12:
			case 28:
			case 29:
				table = pairsVariantSix;
				break;

			case 11:
			case 17:
			case 26:
				table = pairsVariantEleven;
				break;

			case 15:
			case 23:
			case 30:
			case 31:
				table = pairsVariantFifteen;
				break;

			case 16:
				table = pairsVariantSixteen;
				break;

			case 19:
				table = pairsVariantNineteen;
				break;

			case 20:
				table = pairsVariantTwenty;
				break;

			case 21:
				table = pairsVariantTwentyOne;
				break;

			default:
				table = defaultPairs;
				break;
		}

		// range must be 0 to 7, since every table has eight rows; any other value throws
		// ArrayIndexOutOfBoundsException.
		final int[] pair = table[range];

		return new IntRange(pair[0], pair[1]);
	}

	public final int getMoveLimit()
	{
		switch (variant)
		{
			case 4, 5, 9, 28, 29, 31 -> {
				return 20;
			}

			case 15, 16, 23, 30 -> {
				return 50;
			}
		}

		return 30;
	}

	/**
	 * Positional value of a square
	 * 
	 * @param x location x
	 * @param y location y
	 * @return Value
	 */
	public final int getSquareValue(int x, int y)
	{
		// yr flips the row so that table row 0 is the board's top row. Narrow tables take x / 2,
		// and variant 27 also mirrors x before halving. Variants without a table score 0.
		final int yr = getBoardHeight() - y - 1;

		switch (variant)
		{
			case 1 -> {
				return slotValuesOne[yr][x / 2];
			}

			case 2, 7, 10, 13 -> {
				return slotValuesDefault[yr][x / 2];
			}

			case 3, 24 -> {
				return slotValuesThree[yr][x / 2];
			}

			case 6 -> {
				return slotValuesSix[yr][x / 2];
			}

			case 15, 16, 23, 30, 31 -> {
				return slotValuesWide[yr][x];
			}

			case 19 -> {
				return scoreTableA[yr][x];
			}

			case 20 -> {
				return scoreTableB[yr][x];
			}

			case 22 -> {
				return slotValuesTwentyTwo[yr][x / 2];
			}

			case 27 -> {
				return slotValuesDefault[yr][(getBoardWidth() - x - 1) / 2];
			}
		}

		return 0;
	}

	/**
	 * Число полей в первой зоне
	 * 
	 * @return Число полей
	 */
	public final int getCellCount()
	{
		return cellCount;
	}

	private static final String toColumnLetter(int x)
	{
		// Maps column 0 to 'a', column 1 to 'b', and so on.
		return String.valueOf((char) (x + 'a'));
	}

	public final int evaluate(CellState newPos)
	{
		int diff;
		int blackCount;
		int whiteCount;

		// When newPos.white is set, whiteCount comes from firstCount; otherwise the two counts
		// swap.
		if (newPos.white)
		{
			whiteCount = newPos.firstCount;
			blackCount = newPos.secondCount;
		} else
		{
			whiteCount = newPos.secondCount;
			blackCount = newPos.firstCount;
		}

		if (isBackwardCaptureVariant())
		{
			// With whiteCount 3 and blackCount 2, diff is 10 - 15 - 6 = -11; flag bit 0 adds 10.
			diff = 10 - 5 * whiteCount;

			if (whiteCount > 2)
			{
				diff -= whiteCount * blackCount;
			}

			if ((newPos.flags & 1) != 0)
			{
				diff += 10;
			}
		} else
		{
			// Both counts add 10 per piece, and 2 is taken off for each whiteCount piece beyond 4.
			// For example, 5 against 2 gives 50 - 2 + 20 = 68.
			diff = 10 * whiteCount;

			if (whiteCount > 4)
				diff -= (whiteCount - 4) << 1;

			diff += 10 * blackCount;

			// With three or fewer whiteCount pieces, each blackCount piece costs 6, 4 or 2, so 1
			// against 3 loses 18.
			if (whiteCount <= 3)
			{
				int val = 0;

				switch (whiteCount)
				{
					case 1 -> {
						val = 6;
					}
					case 2 -> {
						val = 4;
					}
					case 3 -> {
						val = 2;
					}
				}

				diff -= val * blackCount;
			}

			if ((newPos.flags & 1) != 0)
			{
				diff += 30;
			}

			// Flag bit 1 adds 20 when whiteCount exceeds 1 and subtracts 20 otherwise, but only
			// when more than one piece is on the board in total.
			if ((newPos.flags & 2) != 0 && (whiteCount + blackCount) > 1)
			{
				diff += (whiteCount > 1 ? 20 : -20);
			}
		}

		// The sign of the result follows newPos.white, mirroring the earlier swap of the counts.
		return newPos.white ? diff : -diff;
	}

	private boolean isOnBoard(int x, int y)
	{
		if (x < 0 || x >= getBoardWidth() || y < 0 || y >= getBoardHeight())
			return false;

		return true;
	}
}
