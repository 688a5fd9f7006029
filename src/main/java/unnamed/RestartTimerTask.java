/*
 * Runnable wrapper that restarts the given tab's refreshTimer when run.
 */
package unnamed;

final class RestartTimerTask implements Runnable {
  private GameListTab tab;

  RestartTimerTask(GameListTab tab) {
    this.tab = tab;
  }

  @Override
  public final void run() {
    tab.refreshTimer.restart();
  }
}
