/*
 * Timer task that takes the search's lock and calls signalStop only while the search's timer field
 * is non-null.
 */
package unnamed;

import java.util.TimerTask;

final class TimeoutTask extends TimerTask
{
	private ParallelSearch search;

	TimeoutTask(ParallelSearch search)
	{
		this.search = search;
	}

	@Override public final void run()
	{
		synchronized (search.lock)
		{
			if (search.timer != null)
				search.signalStop();
		}
	}
}
