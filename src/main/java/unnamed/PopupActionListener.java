/*
 * Runs when "Generate absent games" is chosen and adds an unplayed game for every pair of numbers
 * whose result cell has no game. It copies the Event tag and game type from the first game found
 * in the table. It picks colors and a round from the round-robin schedule by player number. Each
 * new game is marked modified with an unknown result and appended to the tournament's list,
 * followed by a single refresh.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PopupActionListener implements ActionListener
{
    private CrossTableMouseHandler handler;

    PopupActionListener(final CrossTableMouseHandler handler)
    {
        this.handler = handler;
    }

    @Override
    public final void actionPerformed(final ActionEvent event)
    {
        final CrossTableView panel = handler.panel;

        Game game = null;
        // The labelled break leaves both loops at the first result cell holding a game.
        seekGame:
        for (final Cell[] row : panel.cells)
        {
            if (row == null)
            {
                continue;
            }

            for (final Cell cell : row)
            {
                if (cell == null || cell.type != CellType.RESULT)
                {
                    continue;
                }

                if (cell.game != null)
                {
                    game = cell.game;
                    break seekGame;
                }
            }
        }

        // At least one game must exist to supply the Event tag and game type.
        Preconditions.checkState(game != null);

        // n counts player numbers without the header row; below, i and j are 1-based numbers and
        // also row indices.
        final int n = panel.cells.length - 1;

        for (int i = 1; i < n + 1; ++i)
        {
            final Cell[] row1 = panel.cells[i];
            if (row1 == null)
            {
                continue;
            }

            for (int j = i + 1; j < n + 1; ++j)
            {
                if (panel.cells[j] == null)
                {
                    continue;
                }

                // Player j's result column is j + 1, since results start at column 2.
                final boolean b1 = row1[j + 1] != null &&
                    row1[j + 1].type == CellType.RESULT;

                Preconditions.checkState(b1);

                if (row1[j + 1].game != null)
                {
                    continue;
                }

                final Game g = new Game();
                g.getTags().put(
                    "Event",
                    game.getTags().get("Event"));

                final String name1 = row1[1].text;
                final String name2 = panel.cells[j][1].text;

                // Against the last number, numbers up to n / 2 take White; otherwise the lower
                // number i is White when i + j is odd.
                final boolean b = (j == n) ? (i <= n / 2) : (((j + i) & 1) != 0);
                g.getTags().put("White", b ? name1 : name2);
                g.getTags().put("Black", b ? name2 : name1);

                // Steps through rounds 1 to n - 1 until the schedule pairs i with j; e.g. with n =
                // 4, i = 1 and j = 2, i0 is 2, round 1 yields 3 and round 2 yields 1, so the game
                // goes into round 2.
                final int i0 = (j == n) ? i : j;
                int round = 0;
                for (round = 1; round < n; ++round)
                {
                    final int p = ((n - 1) - i0 + 1 + round - 1) % (n - 1) + 1;
                    final int p1 = (i0 == p) ? n : p;
                    if (p1 == j || p1 == i)
                    {
                        break;
                    }
                }

                // A pair the loop never matches is flagged as unreachable, with round 0 kept after
                // it.
                if (round == n)
                {
                    Preconditions.unreachable();
                    round = 0;
                }

                g.getTags().put("Round", Integer.toString(round));
                g.getTags().put("Result", GameResult.UNKNOWN.toString());
                g.setGameType(game.getGameType());
                g.setModified(true);
                panel.tournament.games.add(g);
            }
        }

        // The tournament is refreshed once, after every new game has been appended.
        panel.tournament.refreshGames(true);
    }
}
