/*
 * Base for windows tracked by WindowRegistry. Construction registers the instance, and unregister
 * removes it and checks that it was present. A broadcast calls refreshFlags and then afterRefresh,
 * and refreshFlags relabels when flag bit 8 is set.
 */
package unnamed;

public abstract class ManagedWindow {
	public ManagedWindow() {
		super();
		WindowRegistry.getInstance().register(this);
	}

	protected abstract void localizeLabels();

	protected void unregister() {
		WindowRegistry instance;
		final boolean b =
				(instance = WindowRegistry.getInstance()).windows.remove(this);
		Preconditions.check(b);
	}

	protected void refreshFlags(int f) {
		// flag bit 8 requests the labels to be set again
		if ((f & 8) != 0) {
			this.localizeLabels();
		}
	}

	/**
	 * Runs only after every registered window has had refreshFlags, so an override can rely on all
	 * labels being current.
	 */
	public void afterRefresh(int f) {}
}
