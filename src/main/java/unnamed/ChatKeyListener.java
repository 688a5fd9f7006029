package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Lida com pressionamentos de teclas no componente de entrada
 * de texto do bate-papo.
 */
final class ChatKeyListener extends KeyAdapter {
    /** O componente de chat associado. */
    private ChatPanel panel;

    ChatKeyListener(ChatPanel panel, NetworkView view) {
        this.panel = panel;
    }

    public final void keyPressed(KeyEvent e) {
        String text = panel.inputField.getText();
        if (e.getKeyCode() != KeyEvent.VK_ENTER || text == null || text.length() == 0) {
            return;
        }

        GameSession gameSession = GameSession.getInstance();
        if (gameSession.isConnected()) {
            gameSession.send(text);
            panel.inputField.setText("");
            panel.appendMessage(MessageKind.OUTGOING, text);
        } else {
            panel.appendMessage(MessageKind.SYSTEM, GuiUtils.translate("network.opponentnotconnected"));
        }
    }
}
