/*
 * Rebuilds the Recent submenu through the owner each time the File menu is selected, so the
 * entries are current whenever the menu opens; deselect and cancel do nothing.
 */
package unnamed;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

final class RecentMenuListener implements MenuListener {
  private GameDatabaseDialog window;

  RecentMenuListener(GameDatabaseDialog window) {
    this.window = window;
  }

  @Override
  public final void menuSelected(MenuEvent e) {
    window.owner.fillRecentMenu(window.recentMenu, false);
  }

  @Override
  public final void menuDeselected(MenuEvent e) {
  }

  @Override
  public final void menuCanceled(MenuEvent e) {
  }
}
