package unnamed;

final class Cell
{
    final CrossTableColumn type;
    final String text;
    final Game game;

    Cell(final CrossTableColumn type)
    {
        this(type, null, null);
    }

    public Cell(
        final CrossTableColumn type,
        final String text)
    {
        this(type, text, null);
    }

    Cell(
        final CrossTableColumn type,
        final String text,
        final Game game)
    {
        this.type = type;
        this.text = text;
        this.game = game;
    }
}
