/*
 * Turns network events into chat panel output: connection state changes and errors become system
 * lines, received chat messages become incoming lines, and a finished game shows an information
 * dialog. The source argument is ignored; the meaning of param depends on the event type.
 */
package unnamed;

import java.awt.Window;
import java.util.List;

import javax.swing.SwingUtilities;

final class ChatListener implements Callback {
	private ChatPanel chatPanel;
	
	
	ChatListener(ChatPanel panel) {
		chatPanel = panel;
	}
	
	
	@Override
	public final void accept(Object source, Object eventType, Object param) {
		// Any event object that is not an EventType fails here with a ClassCastException before
		// any message is written.
		EventType eventType2 = (EventType)eventType;
		switch (eventType2) {
		case SERVER_STARTED:
		{
			chatPanel.appendMessage(MessageKind.SYSTEM, GuiUtils.translate("network.waitingopponent"));
			break;
		}
		case CHAT_MESSAGE:
		{
			// For CHAT_MESSAGE, param must be a List<String>, and each string becomes its own
			// incoming line, so a batch of three messages adds three lines.
			for (String message : ((List<String>)param))
				chatPanel.appendMessage(MessageKind.INCOMING, message);
			break;
		}
		case CONNECTED:
		{
			chatPanel.appendMessage(MessageKind.SYSTEM, Strings.format(
				GuiUtils.translate("network.connectionready"),
				GameSession.getInstance().getOpponentName()));
			break;
		}
		case STOPPED:
		{
			chatPanel.appendMessage(MessageKind.SYSTEM, GuiUtils.translate("network.noconnection"));
			break;
		}
		case EXCEPTION:
		{
			Exception e = (Exception)param;
			chatPanel.appendMessage(MessageKind.SYSTEM, GuiUtils.describeError(e));
			break;
		}
		case GAME_OVER:
		{
			// For GAME_OVER, param must be an Integer; a null value would fail while unboxing.
			int result = (Integer)param;
			// The dialog is parented to the window that holds the frame's chat panel.
			Window frame = SwingUtilities.getWindowAncestor(chatPanel.frame.chatPanel);
			GuiUtils.showInfo(frame, Texts.translateResult(result));
			break;
		}
		default:
			break;
		}
	}
	
}
