/*
 * On each tab switch, runs onActivate on the newly selected tab only if that tab was marked dirty,
 * and clears the mark first. The owner's info panel is updated on every switch.
 */
package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class TabChangeListener implements ChangeListener {
  private GameDatabaseDialog window;

  TabChangeListener(GameDatabaseDialog window, GameDatabase owner) {
    this.window = window;
  }

  @Override
  public final void stateChanged(ChangeEvent e) {
    int index = window.tabs.getSelectedIndex();
    if (window.tabDirty[index]) {
      window.tabDirty[index] = false;
      window.tabPanels[index].onActivate();
    }
    window.owner.updateInfoPanel();
  }
}
