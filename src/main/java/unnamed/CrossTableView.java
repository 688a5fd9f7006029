/*
 * Draws a tournament cross table as a grid with one header row and one row per player number. Its
 * columns hold the number, the name, one result per number, total points and place. The
 * constructor fills the whole Cell grid once from a CrossTable, scoring in half points; a null
 * table gives an empty four-player grid. Column widths and row height are recomputed from the font
 * whenever its size changes, in both paintComponent and getPreferredSize. getCellBounds turns a
 * column and row into pixel bounds for both painting and the mouse handler.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;

import javax.swing.JComponent;

final class CrossTableView extends JComponent
{
    final GameDatabase tournament;
    /**
     * Indexed [row][column]. Row 0 holds headers and row i + 1 is player number i. Column 0 is the
     * number, 1 the name, 2 through n + 1 the results against each number, n + 2 total points and
     * n + 3 place.
     */
    final Cell[][] cells;
    private int rowHeight;

    int selectedColumn = -1;
    int selectedRow = -1;

    /**
     * x coordinate of each column's right grid line, cumulative from the left edge.
     */
    private final int[] columnEnds;

    /**
     * Font size used by the last layout; it starts at 0, so the first paint or size query runs
     * updateLayout.
     */
    private int fontSize;

    private static final Color gridColor = Color.BLACK;
    private static final Color backgroundColor = Color.WHITE;
    private static final Color selectedColor = Color.LIGHT_GRAY;
    private static final Color textColor = Color.BLACK;
    private static final Color tieColor = Color.RED;

    public CrossTableView(
        final GameDatabase tournament,
        final CrossTable table)
    {
        super();

        this.tournament = tournament;
        this.setOpaque(true);

        final String[] players = (table == null) ? null : table.getPlayers();
        final int n = (table == null) ? 4 : players.length;
        cells = new Cell[n + 1][];
        for (int i = 0; i < cells.length; ++i)
        {
            cells[i] = new Cell[n + 4];
        }

        columnEnds = new int[n + 4];

        final int[] points = new int[n];
        for (int i = 0; i < n; ++i)
        {
            // The diagonal cell, where a number would meet itself, is a separator drawn with
            // hatching.
            cells[i + 1][i + 2] =
                new Cell(CellType.RESULT_SEPARATOR);

            // Only the upper triangle is visited, and each game fills both mirrored cells; rows of
            // unnamed numbers are skipped, leaving those result cells null.
            if (table == null || players[i] == null)
            {
                continue;
            }

            for (int j = i + 1; j < n; ++j)
            {
                final Game game = table.getGame(j, i);
                if (game == null)
                {
                    cells[i + 1][j + 2] = new Cell(CellType.RESULT);
                    cells[j + 1][i + 2] = new Cell(CellType.RESULT);
                    continue;
                }

                // True when player i had White; FIRST_WINS then credits i with two half points,
                // SECOND_WINS credits the opponent.
                final boolean winnerFirst =
                    players[i].equals(game.getTags().get("White"));

                // pi stays -1 for any other result, such as an unfinished game.
                int pi = -1;
                switch (GameResult.fromSymbol(game.getTags().get("Result")))
                {
                    case FIRST_WINS: pi = winnerFirst ? 2 : 0; break;
                    case SECOND_WINS: pi = winnerFirst ? 0 : 2; break;
                    case DRAW: pi = 1; break;
                }

                if (pi >= 0)
                {
                    // A decided game is worth two half points in total, so the opponent gets the
                    // rest.
                    final int pj = 2 - pi;

                    cells[i + 1][j + 2] =
                        new Cell(CellType.RESULT, pointsLabel(pi), game);
                    cells[j + 1][i + 2] =
                        new Cell(CellType.RESULT, pointsLabel(pj), game);

                    points[i] += pi;
                    points[j] += pj;
                }
                else
                {
                    // An undecided game shows an asterisk, can still be selected, and adds no
                    // points.
                    cells[i + 1][j + 2] =
                        new Cell(CellType.RESULT, "*", game);
                    cells[j + 1][i + 2] =
                        new Cell(CellType.RESULT, "*", game);
                }
            }
        }

        // total points and places
        for (int i = 0; i < points.length; ++i)
        {
            if (players == null || players[i] == null)
            {
                continue;
            }

            // place is one plus the players strictly ahead, tieCount one plus those ahead or
            // level; e.g. with 6, 4, 4 and 2 half points, both 4s get place 2 and tieCount 3,
            // labelled "II - III".
            int place = 1;
            int tieCount = 1;
            for (int k = 0; k < points.length; ++k)
            {
                if (k != i && players != null && players[k] != null)
                {
                    if (points[i] < points[k])
                    {
                        ++place;
                        ++tieCount;
                    }
                    else if (points[i] == points[k])
                    {
                        ++tieCount;
                    }
                }
            }

            cells[i + 1][n + 2] =
                new Cell(CellType.TOTAL_POINTS, pointsLabel(points[i]));

            cells[i + 1][n + 3] =
                new Cell(CellType.PLACE,
                    (place == tieCount) ?
                    placeLabel(place) :
                    placeLabel(place) + " - " + placeLabel(tieCount));
        }

        cells[0][0] = new Cell(CellType.PLAYER_NUMBER_HEADER);
        cells[0][1] = new Cell(
            CellType.PLAYER_NAME_HEADER,
            GuiUtils.translate(
                "frame.gamedb.tab.crosstable.label.player.text"));
        cells[0][n + 2] = new Cell(
            CellType.TOTAL_POINTS_HEADER,
            GuiUtils.translate(
                "frame.gamedb.tab.crosstable.label.totalpoints.text"));
        cells[0][n + 3] = new Cell(
            CellType.PLACE_HEADER,
            GuiUtils.translate(
                "frame.gamedb.tab.crosstable.label.place.text"));

        // Numbers are shown 1-based in both the row and column headers.
        for (int i = 0; i < n; ++i)
        {
            final String s = Integer.toString(i + 1);
            cells[i + 1][0] = new Cell(CellType.PLAYER_NUMBER, s);
            cells[0][i + 2] = new Cell(CellType.RESULT_HEADER, s);
            cells[i + 1][1] =
                new Cell(CellType.PLAYER_NAME,
                    (players == null) ? null : players[i]);
        }

        this.addMouseListener(new CrossTableMouseHandler(this));
    }

    /**
     * The mouse handler selects only cells holding a game, so a selection always yields one.
     */
    public final Game getSelectedGame()
    {
        if (selectedColumn >= 0 && selectedRow >= 0)
        {
            return cells[selectedRow][selectedColumn].game;
        }

        return null;
    }

    @Override
    protected final void paintComponent(final Graphics g0)
    {
        // Layout is rebuilt lazily here and in getPreferredSize when the font size differs from
        // the last one used.
        if (fontSize != this.getFont().getSize())
        {
            updateLayout();
        }

        // Drawing on a copy keeps the hint and colors out of the caller's Graphics; the copy is
        // disposed at the end.
        final Graphics2D g =
            (Graphics2D) g0.create();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
            RenderingHints.VALUE_TEXT_ANTIALIAS_ON);

        g.setColor(backgroundColor);
        g.fillRect(0, 0, this.getWidth(), this.getHeight());
        final Dimension size = this.getPreferredSize();

        g.setColor(gridColor);
        // One 1-pixel line above each row plus one below the last, spaced rowHeight + 1 apart.
        for (int i = 0; i < cells.length + 1; ++i)
        {
            g.fillRect(0, i * (1 + rowHeight),
                size.width, 1);
        }
        g.fillRect(0, 0, 1, size.height);
        for (final int c : columnEnds)
        {
            g.fillRect(c, 0, 1, size.height);
        }

        for (int i = 0; i < cells[0].length; ++i)
        {
            for (int j = 0; j < cells.length; ++j)
            {
                final Cell c = cells[j][i];
                if (c == null)
                {
                    continue;
                }

                final Rectangle r = this.getCellBounds(i, j);
                if (c.type == CellType.RESULT_SEPARATOR)
                {
                    // Result columns are rowHeight wide, so this cell is a square; parallel
                    // diagonals 4 pixels apart fill both halves, and the corner-to-corner line at
                    // l = 0 is drawn once.
                    for (int l = 0; l < rowHeight; l += 4)
                    {
                        g.setColor(gridColor);
                        g.drawLine(
                            r.x + l, r.y + rowHeight - 1,
                            r.x + rowHeight - 1, r.y + l);
                        if (l > 0)
                        {
                            g.drawLine(
                                r.x, r.y + rowHeight - 1 - l,
                                r.x + rowHeight - 1 - l, r.y);
                        }
                    }
                }
                else
                {
                    if (selectedRow == j && selectedColumn == i)
                    {
                        g.setColor(selectedColor);
                        g.fillRect(r.x, r.y, r.width, r.height);
                    }

                    if (c.text != null)
                    {
                        final boolean center =
                            c.type != CellType.PLAYER_NAME;
                        final FontMetrics fm = g.getFontMetrics();
                        // Names are left-aligned with a 5-pixel inset and other text is centered;
                        // the y offset centers the ascent-plus-descent box and adds the ascent to
                        // reach the baseline.
                        final int x = center ?
                            (r.width - fm.stringWidth(c.text)) / 2 : 5;
                        final int y = (r.height - fm.getAscent() - fm.getDescent()) / 2 + fm.getAscent();

                        // Place labels containing 'I', meaning those whose first place is 1 to 3,
                        // are drawn in tieColor.
                        if (c.type == CellType.PLACE && c.text.contains("I"))
                        {
                            g.setColor(tieColor);
                        }
                        else
                        {
                            g.setColor(textColor);
                        }

                        g.drawString(c.text, r.x + x, r.y + y);
                    }
                }
            }
        }

        g.dispose();
    }

    /**
     * x is the column and y the row; e.g. with rowHeight 20, row 2 starts at y 43, and a column
     * after an end line at 31 starts at 32.
     */
    final Rectangle getCellBounds(final int x, final int y)
    {
        final int left = (x == 0) ? 0 : columnEnds[x - 1] + 1;
        final int top = y * (1 + rowHeight) + 1;
        return new Rectangle(left, top, columnEnds[x] - left, rowHeight);
    }

    @Override
    public final Dimension getPreferredSize()
    {
        if (fontSize != this.getFont().getSize())
        {
            updateLayout();
        }

        // The extra pixel covers the leading grid line at 0.
        return new Dimension(
            1 + columnEnds[columnEnds.length - 1],
            1 + cells.length * (1 + rowHeight));
    }

    private void updateLayout()
    {
        final Font font = this.getFont();
        final FontMetrics fm = this.getFontMetrics(font);
        fontSize = font.getSize();

        // Adds 10 pixels of padding around one line of text.
        rowHeight = fm.getAscent() + fm.getDescent() + 10;

        for (int i = 0; i < cells[0].length; ++i)
        {
            // Result columns are fixed squares so the hatching fits; other columns take their
            // widest text plus 10, but never less than rowHeight.
            int width = rowHeight;
            if (cells[0][i].type != CellType.RESULT_HEADER)
            {
                for (final Cell[] row : cells)
                {
                    final Cell c = row[i];
                    if (c == null || c.text == null)
                    {
                        continue;
                    }

                    width = Preconditions.max(
                        width,
                        fm.stringWidth(c.text) + 10);
                }
            }

            // Each end adds the width plus one pixel for the grid line; e.g. widths 30 and 100
            // give ends 31 and 132.
            columnEnds[i] =
                ((i == 0) ? 0 : columnEnds[i - 1]) + width + 1;
        }
    }

    /**
     * Places 1 to 3 become "I", "II" and "III"; larger places stay decimal, e.g. 5 gives "5".
     */
    private static String placeLabel(final int n)
    {
        if (n > 3)
        {
            return Integer.toString(n);
        }

        final StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; ++i)
        {
            sb.append('I');
        }
        return sb.toString();
    }

    /**
     * Converts half points to a score with a ½ sign: 0 gives "0", 1 gives "½", 4 gives "2", 5
     * gives "2½".
     */
    private static String pointsLabel(final int halfPoints)
    {
        if (halfPoints == 0)
        {
            return "0";
        }

        final StringBuilder sb = new StringBuilder();
        if (halfPoints >= 2)
        {
            sb.append(Integer.toString(halfPoints / 2));
        }
        if ((halfPoints & 1) != 0)
        {
            sb.append('\u00BD');
        }
        return sb.toString();
    }
}
