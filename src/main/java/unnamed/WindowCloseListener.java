/*
 * Closing the window only hides the dialog and does not dispose it, so the same dialog and its
 * state remain for the next time it is shown.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class WindowCloseListener extends WindowAdapter {
  private GameDatabaseDialog window;

  WindowCloseListener(GameDatabaseDialog window, GameDatabase owner) {
    this.window = window;
  }

  @Override
  public final void windowClosing(WindowEvent e) {
    window.setVisible(false);
  }
}
