/*
 * Assigns each player of a round-robin tournament a player number by working back from the round
 * each game was played in and who had White, then lets callers look up the game between two
 * numbers. build first checks every Round tag and that the highest round is odd. It then builds,
 * for each round, a bit mask of the numbers that play White in it, and intersects those masks for
 * each player across all their games. Next it repeatedly fixes any player whose mask has one bit
 * left and clears that bit from everyone else. getPlayers and getGame read the arrays build fills,
 * so they are meaningful only after build returns true.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class CrossTable
{
    /**
     * Player names indexed by zero-based player number; a slot stays null when no player takes
     * that number.
     */
    private String players[];
    /**
     * For each player number, that player's games indexed by zero-based round, or null for an
     * unused number.
     */
    private Game[][] games;

    /**
     * Bit i alone, for i from 0 to 29; the round limit of 30 and the odd-count rule keep the
     * player count at 30 or below, so 30 entries are enough.
     */
    private static final long[] singleBitMasks = new long[30];
    /**
     * Lowest i + 1 bits set, e.g. lowBitMasks[2] is 0b111.
     */
    private static final long[] lowBitMasks = new long[30];
    static
    {
        singleBitMasks[0] = 1;
        lowBitMasks[0] = 1;
        for (int i = 1; i < 30; ++i)
        {
            singleBitMasks[i] = singleBitMasks[i - 1] << 1;
            lowBitMasks[i] = (lowBitMasks[i - 1] << 1) | 1;
        }
    }

    public final String[] getPlayers()
    {
        return players;
    }

    /**
     * Two players hold the same Game object at the same round index exactly when they met in that
     * round, so the first shared non-null entry is their game; i == j or an unnumbered slot gives
     * null.
     */
    public final Game getGame(final int i, final int j)
    {
        final Game[] gi = games[i];
        final Game[] gj = games[j];
        if (i != j && gi != null && gj != null)
        {
            for (int k = 0; k < gi.length; ++k)
            {
                if (gi[k] != null && gi[k] == gj[k])
                {
                    return gi[k];
                }
            }
        }

        return null;
    }

    /**
     * Logs and returns false on the first problem found; once players and games have been
     * replaced, a later failure leaves them partly filled.
     */
    public final boolean build(final List<Game> list)
    {
        int maxRound = 0;
        for (final Game game : list)
        {
            final String sround = game.getTags().get("Round");
            int round = -1;
            if (sround != null)
            {
                try
                {
                    round = Integer.parseInt(sround);
                }
                catch (final NumberFormatException e)
                {
                    // round stays -1 and is rejected below
                }
            }

            // Rounds outside 1 to 30 are rejected, which keeps every bit index inside the 30-entry
            // mask tables.
            if (round <= 0 || round > 30)
            {
                reportGameError("invalid round", game);
                return false;
            }

            maxRound = Preconditions.max(maxRound, round);
        }

        // A full round robin with an even number n of players has n - 1 rounds, so the highest
        // round must be odd; e.g. 7 rounds means 8 numbers.
        if ((maxRound & 1) == 0)
        {
            reportError("invalid round count", Integer.toString(maxRound));
            return false;
        }

        // From here maxRound holds n, the count of player numbers, rather than a round count.
        ++maxRound;

        // candidate player numbers for White in each round
        final long[] roundMask = new long[maxRound - 1];
        // Each round gets n / 2 White bits; for n = 4, round 1 gives bits 0 and 1, round 2 bits 0
        // and 3, and round 3 bits 1 and 2.
        for (int i = 0; i < roundMask.length; ++i)
        {
            final int p1 = maxRound / 2;
            final int p2 = (i + 1) / 2;
            if ((i & 1) == 0)
            {
                roundMask[i] = lowBitMasks[p1 - 1] << p2;
            }
            else
            {
                roundMask[i] =
                    (lowBitMasks[p1 - p2 - 1] << (p1 + p2)) | lowBitMasks[p2 - 1];
            }
        }

        final Map<String, PlayerEntry> map = new HashMap<String, PlayerEntry>();
        for (final Game game : list)
        {
            final Map<String, String> tags = game.getTags();
            final String white = tags.get("White");
            final String black = tags.get("Black");
            if (white != null && black != null && !white.equals(black))
            {
                // The first loop already validated this tag, so the parse succeeds here.
                final int round = Integer.parseInt(tags.get("Round")) - 1;
                final long mask = roundMask[round];
                // Black candidates are the remaining numbers, so the White and Black masks split
                // the n bits between them.
                final long mask2 = lowBitMasks[maxRound - 1] & ~mask;

                PlayerEntry entry1 = map.get(white);
                if (entry1 == null)
                {
                    // A player's first game seeds the mask; each later game narrows it to numbers
                    // consistent with every color and round seen.
                    entry1 = new PlayerEntry(mask, maxRound - 1);
                    map.put(white, entry1);
                }
                else
                {
                    entry1.mask &= mask;
                }
                // A second game for the same player in the same round overwrites the first.
                entry1.games[round] = game;

                PlayerEntry entry2 = map.get(black);
                if (entry2 == null)
                {
                    entry2 = new PlayerEntry(mask2, maxRound - 1);
                    map.put(black, entry2);
                }
                else
                {
                    entry2.mask &= mask2;
                }
                entry2.games[round] = game;
            }
            else
            {
                reportGameError("invalid player", game);
                return false;
            }
        }

        players = new String[maxRound];
        games = new Game[maxRound][];

        // one player fewer than numbers: nobody takes the last number
        if (map.size() + 1 == maxRound)
        {
            final long mask = ~singleBitMasks[maxRound - 1];
            for (final PlayerEntry entry : map.values())
            {
                entry.mask &= mask;
            }
        }

        // Each pass must place at least one player; otherwise the schedule is ambiguous and build
        // fails, naming whichever player remains first.
        while (!map.isEmpty())
        {
            boolean found = false;
            for (final Iterator<Map.Entry<String, PlayerEntry>> iterator = map.entrySet().iterator(); iterator.hasNext();)
            {
                final Map.Entry<String, PlayerEntry> entry = iterator.next();
                final long mask = entry.getValue().mask;
                // An empty mask means no number fits all of this player's games.
                if (mask == 0)
                {
                    reportError("cannot determine player number", entry.getKey());
                    return false;
                }

                for (int j = 0; j < singleBitMasks.length; ++j)
                {
                    if (mask == singleBitMasks[j])
                    {
                        // Two players narrowed to the same single number is a contradiction.
                        if (players[j] != null)
                        {
                            reportError("cannot determine player number", entry.getKey());
                            return false;
                        }

                        players[j] = entry.getKey();
                        games[j] = entry.getValue().games;
                        // Removing through the iterator keeps the HashMap iteration valid.
                        iterator.remove();

                        // Clearing the taken bit may leave other players with one bit, so they are
                        // placed in this pass or the next.
                        final long mask2 = ~(singleBitMasks[j]);
                        for (final PlayerEntry e : map.values())
                        {
                            e.mask &= mask2;
                        }

                        found = true;
                        break;
                    }
                }
            }

            if (!found)
            {
                reportError("cannot determine player number", map.keySet().iterator().next());
                return false;
            }
        }

        return true;
    }

    private static void reportGameError(
        final String message,
        final Game game)
    {
        // Games are identified by their number prefixed with '#'.
        reportError(message, "#" + game.getNumber());
    }

    private static void reportError(
        final String message,
        final String name)
    {
        Logger.error("Error while creating crosstable, " + message + ": " + name);
    }
}
