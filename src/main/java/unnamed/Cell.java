/*
 * Holds a CellType with optional text and Game in final fields; the shorter constructors delegate
 * to the three-argument one, passing null for whatever they omit.
 */
package unnamed;

final class Cell
{
    final CellType type;
    final String text;
    final Game game;

    Cell(final CellType type)
    {
        this(type, null, null);
    }

    public Cell(
        final CellType type,
        final String text)
    {
        this(type, text, null);
    }

    Cell(
        final CellType type,
        final String text,
        final Game game)
    {
        this.type = type;
        this.text = text;
        this.game = game;
    }
}
