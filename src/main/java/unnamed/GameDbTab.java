/*
 * Common contract the dialog uses to show, title, refresh and activate each tab and read its
 * selected game.
 */
package unnamed;

import javax.swing.JComponent;

interface GameDbTab {
  JComponent getComponent();
  void refresh();
  String getTitle();
  void onActivate();
  Game getSelectedGame();
}
