/*
 * On an action event, stops a running game session when the app state is MAN or NETWORK, then
 * broadcasts a window update.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class StopGameListener implements ActionListener {
    private GameSession controller;

    StopGameListener(GameSession controller) {
        this.controller = controller;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        AppContext appContext = AppContext.getInstance();
        GameState gameState = appContext.getState();

        // In any other state, or when the session is already stopped, nothing happens.
        if (controller.isRunning() && (gameState == GameState.MAN || gameState == GameState.NETWORK)) {
            controller.setRunning(false);
            WindowRegistry.getInstance().broadcastUpdate(64);
        }
    }
}
