/*
 * Runs as a worker thread that repeatedly claims a root move under the shared lock, searches it
 * with its own engine outside the lock, and writes the result back. A move already at the best
 * score is first searched in a narrow window just below that score. Only moves that rise above it
 * get a second search with an open upper bound. Work ends on stop, on interrupt, when some move is
 * decisively winning, or when the depth would pass minLevel.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

final class SearchWorker extends Thread
{
	final GamePosition engine;
	private ParallelSearch search;

	SearchWorker(ParallelSearch search, GamePosition engine)
	{
		this.search = search;
		this.engine = engine;
	}

	@Override public final void run()
	{
		int move, level, bestScore, firstFree, time, lowerBound, score, firstScore, newBestScore;
		int[] path;

		work:
		for (;;)
		{
			if (isInterrupted())
				break;

			synchronized (search.lock)
			{
				if (search.stopped)
					break;

				for (;;)
				{
					// Selection prefers the unfinished move searched at level-1 with the highest
					// score. Failing that, it takes the first unfinished move that has no result
					// or a result at another depth.
					move = -1;
					bestScore = -100000;
					firstFree = -1;
					for (int i = 0; i < search.results.length; i++)
					{
						if (search.finished[i])
							continue;

						if (search.results[i] == null)
						{
							if (firstFree < 0)
								firstFree = i;
						}
						else if (search.results[i].decisive)
						{
							// Decisive moves are never searched again.
							search.finished[i] = true;
						}
						else if (search.results[i].depth + 1 == search.level && search.results[i].score > bestScore)
						{
							bestScore = search.results[i].score;
							move = i;
						}
						else if (firstFree < 0)
							firstFree = i;
					}
					if (move >= 0)
						break;
					if (firstFree >= 0)
					{
						move = firstFree;
						break;
					}

					// Every move at this level is taken, so the search stops if any move is a
					// decisive win.
					for (SearchResult result : search.results)
						if (result != null && result.decisive && result.score > 0)
							break work;

					// Depth rises by 2, then steps back by 1 if that passes minLevel, so the last
					// pass runs at exactly minLevel. With minLevel 5 the levels are 2, 4, 5, and
					// the next step gives 6, which ends the work.
					search.level += 2;
					if (search.level > search.minLevel)
					{
						search.level--;
						if (search.level > search.minLevel)
							break work;
					}
					// The finished flags are cleared for the new level.
					search.finished = new boolean[search.results.length];
				}

				search.finished[move] = true;
				level = search.level;
				bestScore = ParallelSearch.bestScoreAtLevel(search, level);
				if (search.results[move] == null)
				{
					// A move with no earlier result gets a fresh path, with -1 marking it as
					// empty.
					path = new int[search.minLevel + 1];
					path[0] = -1;
				}
				else
					path = search.results[move].principalVariation.clone();
			}

			// Time grows linearly with depth: level 3 out of minLevel 6 gets half of totalTime.
			time = level * search.totalTime / search.minLevel;

			// No move has a score at this level yet, so a full window is used.
			if (bestScore == -100000)
			{
				lowerBound = -100000;
				score = engine.findBestMove(move, path, level, time, -100000, 100000);
			}
			else
			{
				// First try a narrow window just below the best score found so far.
				firstScore = engine.findBestMove(move, path, level, time, bestScore - search.margin, bestScore);

				synchronized (search.lock)
				{
					if (search.stopped)
						break;

					// A deeper result from another worker makes this one stale.
					if (search.results[move] != null && search.results[move].depth > level)
						continue;
					if (search.results[move] != null && search.results[move].decisive)
						continue;

					// The move cannot beat the best score, so its result is stored as exact and
					// the worker picks its next move.
					if (firstScore <= bestScore)
					{
						search.results[move] = new SearchResult(true, level, bestScore - search.margin, bestScore, firstScore, path);
						continue;
					}

					// At the final depth, if every other move is exact and this one beats the best
					// by more than margin, the result is stored and this worker leaves its loop.
					if (level == search.minLevel)
					{
						int n;

						n = 0;
						for (SearchResult result : search.results)
							if (result != null && result.depth == search.minLevel && result.exact)
								n++;

						if (n == search.results.length - 1 && firstScore - search.margin > ParallelSearch.bestScoreAtLevel(search, level))
						{
							search.results[move] = new SearchResult(true, level, bestScore - search.margin, bestScore, firstScore, path);
							break;
						}
					}

					// A provisional result is stored so that other workers see the raised best
					// score before the open-window re-search.
					search.results[move] = new SearchResult(false, level, bestScore - search.margin, bestScore, firstScore, path.clone());
					newBestScore = ParallelSearch.bestScoreAtLevel(search, level);
				}

				// If another move has raised the best score, the search starts at newBest-margin.
				// Otherwise it starts above firstScore and falls back to firstScore if it fails
				// low.
				if (newBestScore - search.margin > firstScore)
				{
					lowerBound = newBestScore - search.margin;
					score = engine.findBestMove(move, path, level, time, lowerBound, 100000);
				}
				else
				{
					lowerBound = firstScore + 1;
					if ((score = engine.findBestMove(move, path, level, time, lowerBound, 100000)) < lowerBound)
						score = firstScore;
				}
			}

			synchronized (search.lock)
			{
				if (search.stopped)
					break;
				// A deeper result stored meanwhile wins over this one.
				if (search.results[move] != null && search.results[move].depth > level)
					continue;

				search.results[move] = new SearchResult(true, level, lowerBound, 100000, score, path);
			}
		}

		// The last worker to finish picks the move among those close to the best score.
		synchronized (search.lock)
		{
			search.activeWorkers--;
			if (search.activeWorkers == 0)
			{
				int best, tolerance;
				List<Integer> candidates;

				search.timer.cancel();
				search.timer = null;
				best = ParallelSearch.bestScoreAtLevel(search, 0);
				// A decisive best score admits only moves that match it. Otherwise moves within
				// margin also qualify: with a best of 50 and margin 3, scores from 47 up are
				// candidates.
				tolerance = Preconditions.normalizeScore(best) > 99900 ? 0 : search.margin;
				candidates = new ArrayList<>();
				for (int i = 0; i < search.results.length; i++)
					if (search.results[i] != null && search.results[i].score >= best - tolerance)
						candidates.add(Integer.valueOf(i));

				// With no results at all, a random root move index is chosen.
				if (candidates.size() == 0)
					search.bestMove = Preconditions.randomIndex(search.results.length);
				else
					search.bestMove = candidates.get(Preconditions.randomIndex(candidates.size()));

				// callback is skipped when stop cancelled the search.
				if (!search.cancelled)
					search.callback.run();
			}
		}
	}
}
