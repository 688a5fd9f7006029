/*
 * Lazily created singleton that holds the live ManagedWindow instances in insertion order. Windows
 * add themselves through register when constructed and remove themselves in unregister.
 * broadcastUpdate delivers a set of refresh flags to all of them in two passes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class WindowRegistry {
	private static WindowRegistry instance;

	final Collection windows = new ArrayList();

	/**
	 * Synchronized so that two callers arriving first cannot each create a separate registry.
	 */
	public static synchronized WindowRegistry getInstance() {
		if (WindowRegistry.instance == null) {
			return WindowRegistry.instance = new WindowRegistry();
		}
		return WindowRegistry.instance;
	}

	private WindowRegistry() {}

	// only one window of each class may be registered at a time
	public final void register(ManagedWindow window) {
		Preconditions.check(window != null);
		ManagedWindow window2;
		// The loop body is empty; each step checks that the next registered window is of a
		// different class than the new one.
		for (final Iterator iterator = this.windows.iterator(); iterator
				.hasNext(); Preconditions.check(!(window2 = (ManagedWindow) iterator.next()).getClass()
				.equals(window.getClass()))) {}
		this.windows.add(window);
	}

	public final void broadcastUpdate(int flags) {
		ManagedWindow window;
		// Every window gets refreshFlags before any window gets afterRefresh, so the second pass
		// finds all windows already refreshed.
		for (final Iterator iterator = this.windows.iterator(); iterator.hasNext(); (window = 
				(ManagedWindow) iterator.next()).refreshFlags(flags)) {}
		for (final Iterator iterator2 = this.windows.iterator(); iterator2
				.hasNext(); (window = (ManagedWindow) iterator2.next())
				.afterRefresh(flags)) {}
	}
}
