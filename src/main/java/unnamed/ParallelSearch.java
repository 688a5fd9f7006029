/*
 * Searches the root moves of a position on one worker thread per processor, each with its own
 * GamePosition copy of the board. startSearch resets the shared state under lock and starts the
 * workers and a TimeoutTask timer. Workers store SearchResult entries, and the last one to exit
 * cancels the timer, sets bestMove and runs callback unless the search was cancelled. checkState
 * requires no active workers and no timer, so startSearch and getBestMove are valid only once the
 * previous search has ended.
 */
package unnamed;

import java.util.Timer;

public final class ParallelSearch
{
	final Runnable callback;
	public static final int processorCount = Runtime.getRuntime().availableProcessors();
	/**
	 * Timeout in seconds for each level index; a level above 7 is out of range.
	 */
	private static final int[] delays = { 2, 3, 4, 5, 10, 20, 30, 60 };
	Timer timer;
	private final SearchWorker[] workers;
	private final GamePosition[] engines;
	SearchResult[] results;
	boolean[] finished;
	int level, activeWorkers, minLevel, totalTime, margin, bestMove;
	final Object lock = new Object();
	boolean stopped, cancelled;

	public ParallelSearch(Runnable callback)
	{
		Preconditions.check(callback != null);
		this.callback = callback;
		workers = new SearchWorker[processorCount];
		engines = new GamePosition[processorCount];
		for (int i = 0; i < engines.length; i++)
			engines[i] = new GamePosition(true);
	}

	public final void startSearch(GamePosition game, int level, int difficulty)
	{
		IntRange range;
		int minLevel, time, delay, margin;
		SearchWorker worker;

		range = game.board.getPairForIndex(level);
		minLevel = range.low;
		time = range.high;
		delay = delays[level];
		// The score margin is 5 minus difficulty below 4, so difficulty 1 gives 4, and 2 from
		// difficulty 4 upward.
		margin = difficulty < 4 ? 5 - difficulty : 2;
		checkState();

		// With a single legal move, index 0 is chosen and callback runs at once on the calling
		// thread.
		if (game.countMoves() == 1)
		{
			bestMove = 0;
			callback.run();
			return;
		}

		synchronized (lock)
		{
			stopped = false;
			cancelled = false;
			activeWorkers = workers.length;
			this.minLevel = minLevel;
			this.totalTime = time;
			for (int i = 0; i < workers.length; i++)
			{
				worker = new SearchWorker(this, engines[i]);
				worker.engine.setGameType(game.getGameType());
				try { worker.engine.loadBoard(game.serializeBoard()); } catch (ParseException e) { Preconditions.fail(e); }
				worker.engine.setStopped(false);
				worker.setPriority(Thread.MIN_PRIORITY);
				worker.start();
				workers[i] = worker;
			}

			this.margin = margin;
			// Deepening starts at depth 2.
			this.level = 2;
			results = new SearchResult[game.countMoves()];
			finished = new boolean[results.length];

			timer = new Timer();
			timer.schedule(new TimeoutTask(this), 1000 * delay);
		}
	}

	public final int getBestMove()
	{
		checkState();

		synchronized (lock)
		{
			return bestMove;
		}
	}

	public final void stop()
	{
		synchronized (lock)
		{
			// A null timer means no search is running.
			if (timer == null)
				return;

			cancelled = true;
			signalStop();
		}

		// Workers are joined outside the lock because each one takes the lock to finish. If
		// interrupted, joining stops and the interrupt flag is restored.
		for (SearchWorker worker : workers)
		{
			try
			{
				worker.join();
			}
			catch (InterruptedException e)
			{
				Thread.currentThread().interrupt();
				break;
			}
		}
		checkState();
	}

	private void checkState()
	{
		synchronized (lock)
		{
			Preconditions.check(activeWorkers == 0);
			Preconditions.check(timer == null);
		}
	}

	/**
	 * Called from stop with the lock held.
	 */
	final void signalStop()
	{
		stopped = true;
		for (SearchWorker worker : workers)
			worker.engine.setStopped(true);
	}

	static int bestScoreAtLevel(ParallelSearch search, int level)
	{
		int bestScore;

		// The floor -100000 means that no result has reached the level, and workers read it as
		// having no best score yet.
		bestScore = -100000;
		for (SearchResult result : search.results)
			if (result != null && result.depth >= level && result.score > bestScore)
				bestScore = result.score;
		return bestScore;
	}
}
