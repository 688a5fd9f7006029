/*
 * Draws draughts pieces, piece stacks and labels around the board from a map of sprites keyed by
 * SpriteType, and works out layout sizes from those sprites. The constructor sets cell size,
 * draught size, border insets and stack heights once, and the drawing methods then read these
 * along with the spacing arrays. drawPieceStack builds a stack from the bottom up, moving up by
 * getSpacing between pieces. The constructor uses the same getSpacing steps, so cellOffsets
 * matches drawn stacks. Labels go through measureText and drawChars, which cut glyphs from a strip
 * sprite of 21 characters.
 */
package unnamed;

import java.util.Map;

public final class Skin {
	public final Map sprites;

	/**
	 * Pixel gap between the bottom edge of a cell and the bottom edge of the lowest piece, used by
	 * drawPieceStack and getSquarePosition.
	 */
	public final int topOffset;
	private final int defaultSpacing;
	/**
	 * Entry 0 is the smallest stack height that uses this table; entry k (k of 1 or more) is the
	 * step up from a piece with k pieces above it.
	 */
	private final int[] spacings;
	final int leftMargin;
	final int[] onBoardSpacing; // [0] horizontal space between chars
	final int[] aroundBoardSpacing; // [0] horizontal space between chars, followed by label area size and offsets for the top, right, bottom and left sides
	final int squareCount;

	public final StreamCodec cellSize;
	private final Padding borderInsets;
	private final StreamCodec draughtSize;
	/**
	 * Entry n holds the pixel height of a drawn stack of n pieces, for n from 0 to 23.
	 */
	public final int[] cellOffsets = new int[24];

	public Skin(final Map sprites, final int leftMargin, int topOffset, final int defaultSpacing, final int[] spacings, final int[] onBoardSpacing, final int[] aroundBoardSpacing, final int squareCount) {
		Sprite sprite;

		// The cell size comes from WHITE_CELL, or from BLACK_CELL if there is none; with neither,
		// sprite.getWidth throws NullPointerException.
		if (sprites.get(SpriteType.WHITE_CELL) != null) sprite = (Sprite) sprites.get(SpriteType.WHITE_CELL);
		else sprite = (Sprite) sprites.get(SpriteType.BLACK_CELL);

		cellSize = new StreamCodec(sprite.getWidth(), sprite.getHeight());

		this.sprites = sprites;

		// a negative topOffset centres the draught vertically in the cell; otherwise it is the gap between the bottom edge of the cell and the bottom edge of the piece sprite

		this.topOffset = topOffset < 0 ? (cellSize.second - ((Sprite) sprites.get(SpriteType.WHITE_DRAUGHT)).getHeight()) / 2 : topOffset;

		this.defaultSpacing = defaultSpacing;
		this.spacings = spacings;

		this.leftMargin = leftMargin;
		this.aroundBoardSpacing = aroundBoardSpacing;

		this.onBoardSpacing = onBoardSpacing;

		sprite = (Sprite) sprites.get(SpriteType.BORDER_TOP_LEFT);

		// The top-left corner sprite's height and width are used alternately for the insets;
		// without it the field stays null and hasBorder returns false.
		borderInsets = sprite == null ? null : new Padding(sprite.getHeight(), sprite.getWidth(), sprite.getHeight(), sprite.getWidth());
		sprite = (Sprite) sprites.get(SpriteType.WHITE_DRAUGHT);
		draughtSize = new StreamCodec(sprite.getWidth(), sprite.getHeight());

		this.squareCount = squareCount;

		cellOffsets[0] = 0;

		// Each stack height is the draught height plus one getSpacing step per gap, the same steps
		// drawPieceStack takes; with no spacing table, default spacing 4 and height 30, entry 3 is
		// 30 + 4 + 4 = 38.
		for (int i = 1; i < cellOffsets.length; i++) {
			cellOffsets[i] = ((Sprite) sprites.get(SpriteType.WHITE_DRAUGHT)).getHeight();

			for (int j = 0; j < i - 1; j++) cellOffsets[i] += getSpacing(j, i);
		}
	}

	public final Padding getBorderInsets() {
		if (hasBorder()) return borderInsets;
		else return Padding.EMPTY;
	}

	public final boolean hasBorder() {
		return borderInsets != null;
	}

	public final Sprite getSprite(SpriteType spriteType) {
		return (Sprite) sprites.get(spriteType);
	}

	public final int getSquarePosition(int squarePos) {
		// squarePos indexes cellOffsets, so it must lie in 0..23.
		return Preconditions.max(cellSize.second, cellOffsets[squarePos] + topOffset);
	}

	public final void drawBoardLabel(int origX, int origY, final int squarePos, String label, GraphicsCanvas canvas) {
		int width = cellSize.first, height = cellSize.second;
		boolean vertical = false;

		final Padding insets = getBorderInsets();
		int x, y;

		// 1 top, 2 right, 3 bottom, 4 left; any other value draws nothing. For each side,
		// aroundBoardSpacing holds the label area size followed by the x and y offsets.
		switch (squarePos) {
			case 1:
				x = origX + aroundBoardSpacing[2];
				y = origY - insets.top - aroundBoardSpacing[1] + aroundBoardSpacing[3];

				height = aroundBoardSpacing[1];

				break;
			case 3:
				x = origX + aroundBoardSpacing[8];
				y = origY + cellSize.second + insets.bottom + aroundBoardSpacing[9];

				height = aroundBoardSpacing[7];

				break;
			case 2:
				x = origX + cellSize.first + insets.right + aroundBoardSpacing[5];
				y = origY + aroundBoardSpacing[6];

				width = aroundBoardSpacing[4];
				// A side label with more than one character that is wider than the area is stacked
				// vertically instead.
				vertical = label.length() > 1 && measureText(label, false) > width;

				break;
			case 4:
				x = origX - insets.left - aroundBoardSpacing[10] + aroundBoardSpacing[11];
				y = origY + aroundBoardSpacing[12];

				width = aroundBoardSpacing[10];
				vertical = label.length() > 1 && measureText(label, false) > width;

				break;
			default:
				return;
		}

		final int spriteHeight = ((Sprite) sprites.get(SpriteType.AROUND_BOARD_CHARS)).getHeight();

		// Only the first two characters are drawn, one above and one below the area centre, with a
		// gap of aroundBoardSpacing[0] between them.
		if (vertical) {
			x = x + (width - measureText("0", false)) / 2;
			y = y + height / 2;
			final int halfspace = aroundBoardSpacing[0] / 2;
			drawChars(x, y - spriteHeight - halfspace, label.substring(0, 1), false, canvas);
			drawChars(x, y + aroundBoardSpacing[0] - halfspace, label.substring(1, 2), false, canvas);
		} else {
			// Example: area width 40, label "10", 8-pixel glyphs, spacing 2: measureText gives 18,
			// so the text starts 11 pixels in.
			x = x + (width - measureText(label, false)) / 2;
			y = y + (height - spriteHeight) / 2;
			drawChars(x, y, label, false, canvas);
		}
	}

	public final boolean hasBoardChars() {
		return sprites.get(SpriteType.AROUND_BOARD_CHARS) != null && aroundBoardSpacing != null;
	}

	public final void drawPiece(final int x, final int y, final CellState cell, final boolean ortho, GraphicsCanvas canvas) {
		drawPieceStack(x, y, cell, ortho, 255, canvas);
	}

	public final void drawPieceStack(final int xx, final int yy, final CellState cell, final boolean ortho, final int alpha, GraphicsCanvas canvas) {
		int x, y;

		int lower = cell.firstCount, upper = cell.secondCount, king = cell.flags;

		Sprite sprite;

		// Bit 0 of flags marks a king on top; this applies only when ortho is false.
		if (!ortho) {
			final boolean topKing = (king & 1) != 0;

			// All four flat sprites are needed to draw one centred flat piece in place of the
			// stack.
			if (sprites.get(SpriteType.FLAT_WHITE_DRAUGHT) != null && sprites.get(SpriteType.FLAT_WHITE_KING) != null && sprites.get(SpriteType.FLAT_BLACK_DRAUGHT) != null && sprites.get(SpriteType.FLAT_BLACK_KING) != null) {
				if ((sprite = getSprite(SpriteType.FLAT_SHADOW)) != null) canvas.drawSprite(sprite, xx, yy);

				final SpriteType spriteType;

				if (topKing) {
					if (cell.white) spriteType = SpriteType.FLAT_WHITE_KING;
					else spriteType = SpriteType.FLAT_BLACK_KING;
				} else {
					if (cell.white) spriteType = SpriteType.FLAT_WHITE_DRAUGHT;
					else spriteType = SpriteType.FLAT_BLACK_DRAUGHT;
				}

				sprite = (Sprite) sprites.get(spriteType);
				canvas.drawSprite(sprite, xx + ((cellSize.first - sprite.getWidth()) / 2), yy + ((cellSize.second - sprite.getHeight()) / 2), alpha);
				return;
			}

			// without flat sprites a king on top is shown by doubling the stack of plain pieces
			if (topKing) {
				lower <<= 1;
				upper <<= 1;
				king = 0;
			}
		}

		if ((sprite = getSprite(SpriteType.SHADOW)) != null) canvas.drawSprite(sprite, xx, yy);

		// The lowest piece sits topOffset above the bottom of the cell.
		x = xx + (cellSize.first - draughtSize.first) / 2;
		y = yy + (cellSize.second - topOffset - draughtSize.second);

		// one bit per piece, lowest bit for the bottom piece; a set bit marks a king
		king = Preconditions.canonicalPattern(king, lower + upper);

		final SpriteType[] spriteTypes = new SpriteType[2];

		boolean prevWhite = false;

		for (int i = 0; i < lower + upper; i++) {
			// From the bottom: if cell.white, the lowest `upper` pieces are black and the rest
			// white; otherwise the lowest `lower` pieces are white and the rest black. Example:
			// white, lower 2, upper 1 gives black, white, white.
			boolean white = cell.white && i >= upper || !cell.white && i < lower;

			if ((king & 0x0001) == 0) {
				if (white) spriteTypes[0] = SpriteType.WHITE_DRAUGHT;
				else spriteTypes[0] = SpriteType.BLACK_DRAUGHT;
			} else {
				if (white) spriteTypes[0] = SpriteType.WHITE_KING;
				else spriteTypes[0] = SpriteType.BLACK_KING;
			}

			canvas.drawSprite((Sprite) sprites.get(spriteTypes[0]), x, y, alpha);

			// From the second piece up, an optional overlay sprite is chosen by this piece's
			// colour and the colour below it, and is drawn without alpha.
			if (i > 0) {
				if (prevWhite) {
					if (white) spriteTypes[1] = SpriteType.WHITE_ON_WHITE;
					else spriteTypes[1] = SpriteType.BLACK_ON_WHITE;
				} else {
					if (white) spriteTypes[1] = SpriteType.WHITE_ON_BLACK;
					else spriteTypes[1] = SpriteType.BLACK_ON_BLACK;
				}

				if ((sprite = (Sprite) sprites.get(spriteTypes[1])) != null) canvas.drawSprite(sprite, x, y);
			}

			king >>>= 1;

			y -= getSpacing(i, lower + upper);

			prevWhite = white;
		}
	}

	void drawChars(int x, int y, String line, final boolean gradual, GraphicsCanvas canvas) {
		int rectWidth, spacing;

		Sprite spriteChars;

		if (gradual) {
			spriteChars = (Sprite) sprites.get(SpriteType.ONBOARD_CHARS);
			spacing = onBoardSpacing[0];
		} else {
			spriteChars = (Sprite) sprites.get(SpriteType.AROUND_BOARD_CHARS);
			spacing = aroundBoardSpacing[0];
		}

		// The strip holds 21 equal glyphs: digits 0-9 at 0..9, then letters a-k at 10..20, without
		// regard to case.
		rectWidth = spriteChars.getWidth() / 21;

		int height = spriteChars.getHeight(), index;
		char c;

		for (int i = 0; i < line.length(); i++) {
			c = Character.toLowerCase(line.charAt(i));

			if (c >= 'a' && c <= 'k')      index = c - 'a' + 10;
			else if (c >= '0' && c <= '9') index = c - '0';
			else                           index = -1;

			// Other characters are skipped without moving x.
			if (index < 0 || index >= 21) continue;

			canvas.drawSprite(spriteChars, x, y, rectWidth, height, index * rectWidth, 0);
			x += rectWidth + spacing;
		}
	}

	int measureText(final String line, final boolean gradual) {
		int rectWidth, spacing;

		Sprite spriteChars;

		if (gradual) {
			spriteChars = (Sprite) sprites.get(SpriteType.ONBOARD_CHARS);
			spacing = onBoardSpacing[0];
		} else {
			spriteChars = (Sprite) sprites.get(SpriteType.AROUND_BOARD_CHARS);
			spacing = aroundBoardSpacing[0];
		}

		rectWidth = spriteChars.getWidth() / 21;

		// Counts every character of line, so an empty line yields -spacing.
		return (rectWidth + spacing) * line.length() - spacing;
	}

	public int getSpacing(final int i, final int stackHeight) {
		int result;

		// The default gap is used for the topmost piece, when no table of at least two entries
		// exists, or when the stack is shorter than spacings[0].
		if (i + 1 == stackHeight || spacings == null || spacings.length < 2 || stackHeight < spacings[0]) {
			result = defaultSpacing;
		} else if ((result = stackHeight - (i + 1)) < spacings.length) {
			result = spacings[result];
		} else {
			result = spacings[spacings.length - 1];
		}

		return result;
	}
}
