/*
 * Draws a board into a GraphicsCanvas using a Skin's sprites. The constructor measures the board
 * once: its pixel size from the skin's cell size, and the extra top margin that piece stacks need,
 * which it stores in boardArea. draw then paints fixed layers in order, each over the previous
 * one: backgrounds, cells, border, coordinate labels, last-move and legal-move marks, selection
 * pointers, and finally the pieces. cellToPixel maps a board cell to its top-left pixel, with row
 * 0 at the bottom unless flipped, and getSize reports the full image size that draw fills.
 */
package unnamed;

import java.awt.Point;
import java.util.Iterator;
import java.util.List;

public final class BoardRenderer {

	/*----------------------------- VARIABLES -----------------------------*/

	public final Board board;
	public final Skin theme;
	public final boolean flipped;

	private final boolean showLastMove;
	private final CoordinatesMode labelMode;

	public final Padding boardArea;
	/**
	 * Pixel size of the cell grid alone, without margins: cellSize.first times columns by
	 * cellSize.second times rows.
	 */
	public final StreamCodec size;
	/**
	 * Extra space added above the top inset so that tall stacks fit; zero when they already fit.
	 */
	private final int borderWidth;

	/*----------------------------- PUBLIC -----------------------------*/

	public BoardRenderer(Board board, Skin theme, boolean flipped, CoordinatesMode labelMode, boolean showLastMove) {
		this.board = board;
		this.theme = theme;
		this.flipped = flipped;
		this.labelMode = labelMode;
		this.showLastMove = showLastMove;

		final StreamCodec c = theme.cellSize;
		size = new StreamCodec(c.first * board.getColumns(), c.second * board.getRows());

		final CellState state = new CellState();
		int maxOrdinate = 0;

		// For each row, takes the greatest getSquarePosition value over its non-empty cells, then
		// subtracts that row's pixel offset from the board's top.
		for (int y = 0; y < board.getRows(); y++) {
			int rowMaxOrdinate = 0;

			for (int x = 0; x < board.getColumns(); x++) {
				board.fillCellInfo(x, y, state);
				if (!state.isEmpty())
					rowMaxOrdinate = Preconditions.max(rowMaxOrdinate, theme.getSquarePosition(state.height()));
			}

			// The row's display index counts down from the top: rows - y - 1 normally and y when
			// flipped, the same mapping cellToPixel uses.
			maxOrdinate = Preconditions.max(maxOrdinate, rowMaxOrdinate - c.second * (flipped ? y : board.getRows() - y - 1));
		}

		Padding insets = theme.getBorderInsets();

		// Coordinates drawn around the board widen the insets by four aroundBoardSpacing entries,
		// but only when the skin has board characters.
		if (labelMode == CoordinatesMode.AROUND_BOARD) {
			insets = Padding.add(insets,
				theme.hasBoardChars()
					? new Padding(theme.aroundBoardSpacing[1], theme.aroundBoardSpacing[4], theme.aroundBoardSpacing[7], theme.aroundBoardSpacing[10])
					: Padding.EMPTY
			);
		}

		// Example: with a cell height of 40, a top inset of 10 and a value of 70 in the top
		// display row, maxOrdinate is 70 and borderWidth is 70 - 40 - 10 = 20; a value of 45 gives
		// -5, which is clamped to 0.
		borderWidth = Preconditions.max(maxOrdinate - c.second - insets.top, 0);
		// draw and cellToPixel take the grid's top-left pixel as (boardArea.right, boardArea.top),
		// and top already includes borderWidth.
		boardArea = new Padding(borderWidth + insets.top, insets.left, insets.bottom, insets.right);
	}

	/*----------------------------- RENDERING -----------------------------*/

	public final void draw(GraphicsCanvas graphics) {
		final StreamCodec cellSize = theme.cellSize;
		final Padding borderInsets = theme.getBorderInsets();

		final int columns = board.getColumns();
		final int rows = board.getRows();

		final int fullWidth = size.first + boardArea.getHorizontal();
		final int fullHeight = size.second + boardArea.getVertical();

		// The whole image is first filled using theme.leftMargin as the color; the background is
		// tiled only when that value is non-zero and the sprite exists.
		graphics.fillRect(0, 0, fullWidth, fullHeight, theme.leftMargin);

		Sprite background;

		if (theme.leftMargin != 0 && (background = theme.getSprite(SpriteType.BACKGROUND)) != null) {
			for (int x = 0; x < fullWidth; x += background.getWidth())
				for (int y = 0; y < fullHeight; y += background.getHeight())
					graphics.drawSprite(background, x, y);
		}

		Sprite sprite;

		if ((sprite = theme.getSprite(SpriteType.BOARD_BACKGROUND)) != null)
			graphics.drawSprite(sprite, boardArea.right, boardArea.top, cellSize.first * columns, cellSize.second * rows, 0, 0);

		for (int x = 0; x < columns; x++) {
			for (int y = 0; y < rows; y++) {
				final Point cellPos = cellToPixel(x, y);

				// When the sprite for the cell's color is missing, the board background stays
				// visible.
				if ((sprite = theme.getSprite(board.isBlack(x, y) ? SpriteType.BLACK_CELL : SpriteType.WHITE_CELL)) != null)
					graphics.drawSprite(sprite, cellPos.x, cellPos.y);
			}
		}

		// The right and bottom corners go at width and height, the first pixel past the grid's
		// right and bottom edges; the edge sprites repeat once per column and once per row.
		if (theme.hasBorder()) {
			final int borderX = boardArea.right - borderInsets.right;
			final int borderY = boardArea.top - borderInsets.top;
			final int width = borderX + borderInsets.right + size.first;
			final int height = borderY + borderInsets.top + size.second;

			graphics.drawSprite(theme.getSprite(SpriteType.BORDER_TOP_LEFT), borderX, borderY);
			graphics.drawSprite(theme.getSprite(SpriteType.BORDER_TOP_RIGHT), width, borderY);
			graphics.drawSprite(theme.getSprite(SpriteType.BORDER_BOTTOM_LEFT), borderX, height);
			graphics.drawSprite(theme.getSprite(SpriteType.BORDER_BOTTOM_RIGHT), width, height);

			for (int i = 0; i < columns; i++)  {
				final int x = borderX + borderInsets.right + i * cellSize.first;
				graphics.drawSprite(theme.getSprite(SpriteType.BORDER_TOP), x, borderY);

				final Sprite s = theme.getSprite(SpriteType.BORDER_BOTTOM);
				// The bottom edge is placed using the sprite's own height, so sprites of different
				// sizes still meet the corners.
				graphics.drawSprite(s, x, height - s.getHeight() + borderInsets.bottom);
			}

			for (int i = 0; i < rows; i++)  {
				final int y = borderY + borderInsets.top + i * cellSize.second;
				graphics.drawSprite(theme.getSprite(SpriteType.BORDER_LEFT), borderX, y);

				final Sprite s = theme.getSprite(SpriteType.BORDER_RIGHT);
				graphics.drawSprite(s, width - s.getWidth() + borderInsets.left, y);
			}
		}

		for (int x = 0; x < columns; x++) {
			for (int y = 0; y < rows; y++) {
				final Point cellPos = cellToPixel(x, y);

				switch (labelMode) {
					case ON_BOARD:
						// On-board labels are drawn only on playable cells, and only when the skin
						// supplies both the character sprite and onBoardSpacing.
						if (theme.sprites.get(SpriteType.ONBOARD_CHARS) != null && theme.onBoardSpacing != null && board.isPlayable(x, y)) {
							final String label = board.getLabel(x, y);

							final Sprite labelBackground;
							if ((labelBackground = (Sprite) theme.sprites.get(SpriteType.ONBOARD_CHARS_BACKGROUND)) != null)
								graphics.drawSprite(labelBackground, cellPos.x, cellPos.y);

							// label is centered relative to the width of a two-character label
							theme.drawChars(cellPos.x + theme.onBoardSpacing[1] + (theme.measureText("a1", true) - theme.measureText(label, true)) / 2,
								cellPos.y + theme.onBoardSpacing[2], label, true, graphics);
						}

						break;

					case AROUND_BOARD:
						if (theme.hasBoardChars()) {
							if (x == 0 || x == columns - 1)
								theme.drawBoardLabel(cellPos.x, cellPos.y, x == 0 ^ flipped ? 4 : 2, board.getLabel(x == 0 ? -1 : columns, y), graphics);

							if (y == 0 || y == rows - 1)
								theme.drawBoardLabel(cellPos.x, cellPos.y, y == 0 ^ !flipped ? 1 : 3, board.getLabel(x, y == 0 ? -1 : rows), graphics);
						}

						break;
				}
			}
		}

		final Point lastMove = board.getLastMove();

		if (showLastMove && lastMove != null) {
			// The color-specific highlighter for the cell is preferred, with the generic one as a
			// fallback.
			if ((sprite = board.isBlack(lastMove.x, lastMove.y) ? theme.getSprite(SpriteType.LAST_MOVE_HIGHLIGHTER_BLACK) : theme.getSprite(SpriteType.LAST_MOVE_HIGHLIGHTER_WHITE)) == null)
				sprite = theme.getSprite(SpriteType.LAST_MOVE_HIGHLIGHTER);

			if (sprite != null) {
				final Point pos = cellToPixel(lastMove.x, lastMove.y);
				graphics.drawSprite(sprite, pos.x, pos.y);
			}
		}

		// showLastMove also controls the legal-move hints.
		if (showLastMove) {
			if ((sprite = theme.getSprite(SpriteType.MOVE_HIGHLIGHTER)) == null) {
				// Without a move highlighter sprite, legal moves get pointers when nothing is
				// selected; otherwise they show a one-piece preview of the selected piece.
				if (board.getSelection().isEmpty()) {
					drawPointers(board.getLegalMoves(), graphics);
				} else {
					final int squareCount = theme.squareCount;

					if (squareCount > 0) {
						final CellState state = new CellState();
						final Point selectedCell = (Point) board.getSelection().get(0);
						board.fillCellInfo(selectedCell.x, selectedCell.y, state);

						// Keeps the selected cell's state but replaces its counts with a single
						// piece of the same color.
						if (state.white) {
							state.firstCount = 1;
							state.secondCount = 0;
						} else {
							state.firstCount = 0;
							state.secondCount = 1;
						}

						// Keeps only bit 0 of the flags and clears the rest.
						state.flags &= 1;

						for (Iterator it = board.getLegalMoves().iterator(); it.hasNext(); ) {
							final Point cell = (Point) it.next();
							final Point cellPos = cellToPixel(cell.x, cell.y);
							theme.drawPieceStack(cellPos.x, cellPos.y, state, board.isTowerGame(), squareCount, graphics);
						}
					}
				}
			} else {
				for (Iterator it = board.getLegalMoves().iterator(); it.hasNext(); ) {
					final Point cell = (Point) it.next();
					final Point cellPos = cellToPixel(cell.x, cell.y);
					graphics.drawSprite(sprite, cellPos.x, cellPos.y);
				}
			}
		}

		// Selection pointers are drawn whatever showLastMove is, after the highlights so that they
		// sit over them.
		drawPointers(board.getSelection(), graphics);

		final CellState state = new CellState();

		// Pieces are painted last, over every mark. The loop walks display positions and maps each
		// one back to its board cell, the inverse of cellToPixel.
		for (int x = 0; x < columns; x++) {
			for (int y = 0; y < rows; y++) {
				if (flipped)
					board.fillCellInfo(columns - x - 1, y, state);
				else
					board.fillCellInfo(x, rows - y - 1, state);

				if (!state.isEmpty()) {
					final int pixelX = boardArea.right + x * cellSize.first;
					final int pixelY = boardArea.top + y * cellSize.second;
					theme.drawPiece(pixelX, pixelY, state, board.isTowerGame(), graphics);
				}
			}
		}
	}

	/**
	 * Matches the fullWidth and fullHeight area that draw fills.
	 */
	public final StreamCodec getSize() {
		return new StreamCodec(boardArea.getHorizontal() + size.first, boardArea.getVertical() + size.second);
	}

	/*----------------------------- POINTERS -----------------------------*/

	private void drawPointers(List places, GraphicsCanvas graphics) {
		Sprite sprite1;
		if ((sprite1 = theme.getSprite(SpriteType.POINTER_WHITE)) == null)
			sprite1 = theme.getSprite(SpriteType.POINTER);

		Sprite sprite2;
		if ((sprite2 = theme.getSprite(SpriteType.POINTER_BLACK)) == null)
			sprite2 = theme.getSprite(SpriteType.POINTER);

		for (Iterator it = places.iterator(); it.hasNext(); ) {
			final Point place = (Point) it.next();
			final Point cellPos = cellToPixel(place.x, place.y);

			final Sprite sprite;
			if ((sprite = board.isBlack(place.x, place.y) ? sprite2 : sprite1) != null)
				graphics.drawSprite(sprite, cellPos.x, cellPos.y);
		}
	}

	/*----------------------------- PRIVATE -----------------------------*/

	private Point cellToPixel(int x, int y) {
		final StreamCodec c = theme.cellSize;
		x = flipped ? board.getColumns() - x - 1 : x;
		y = flipped ? y : board.getRows() - y - 1;
		return new Point(boardArea.right + x * c.first, boardArea.top + y * c.second);
	}
}
