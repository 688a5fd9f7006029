/*
 * Pairs a mutable mask with a Game array sized by roundCount, whose slots start null.
 */
package unnamed;

final class PlayerEntry
{
    public long mask;
    public final Game[] games;

    PlayerEntry(final long mask, final int roundCount)
    {
        this.mask = mask;
        this.games = new Game[roundCount];
    }

}
