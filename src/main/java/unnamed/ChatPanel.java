/*
 * Builds the chat area: a scrolling styled text pane, an input field below it, and a label above
 * each. appendMessage is the only place text is written into the pane, and ChatListener calls it
 * for network events. Keys typed in the input field go to a ChatKeyListener, which also gets the
 * network view.
 */
package unnamed;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

final class ChatPanel extends FormPanel {
	
	final JLabel prefixLabel;
	final JTextField inputField;
	final JLabel textLabel;
	final JTextPane chatPane;
	final AttributeSet systemStyle;
	final AttributeSet chatStyle;
	final Callback listener;
	
	final NetworkView frame;
	
	
	public ChatPanel(NetworkView frame) {
		super(1, 0, 1);
		prefixLabel = ComponentFactory.createLabel();
		inputField = ComponentFactory.createTextField(false);
		textLabel = ComponentFactory.createLabel();
		chatPane = ComponentFactory.createTextPane(true);
		listener = new ChatListener(this);
		this.frame = frame;
		
		JScrollPane scrollPane = ComponentFactory.createScrollPane(chatPane);
		// Components are stacked in this order: prefix label, scrolled chat pane, text label,
		// input field. Only the scroll pane and the input field drop the default insets.
		addComponent(prefixLabel)
			.addComponent(scrollPane, ComponentFactory.NO_INSETS)
			.addComponent(textLabel)
			.addComponent(inputField, ComponentFactory.NO_INSETS);
		setPadding(5);
		
		// Chat text styles
		SimpleAttributeSet attrs = new SimpleAttributeSet();
		StyleConstants.setItalic(attrs, true);
		systemStyle = new SimpleAttributeSet(attrs);
		StyleConstants.setItalic(attrs, false);
		chatStyle = new SimpleAttributeSet(attrs);
		
		inputField.addKeyListener(new ChatKeyListener(this, frame));
	}
	
	
	void appendMessage(MessageKind kind, String message) {
		AttributeSet style;
		switch (kind) {
		case SYSTEM:
			style = systemStyle;
			break;
		case OUTGOING:
			style = chatStyle;
			break;
		case INCOMING:
			style = chatStyle;
			// Incoming text gets a "> " prefix, so "hi" is shown as "> hi". Outgoing text is shown
			// exactly as given.
			message = "> " + message;
			break;
		default:
			// An unknown kind leaves the pane unchanged.
			Preconditions.fail();
			return;
		}
		StyledDocument doc = (StyledDocument)chatPane.getDocument();
		try {
			// Inserting at the current length keeps lines in arrival order, and the appended
			// newline ends every message.
			doc.insertString(doc.getLength(), message + '\n', style);
		} catch (BadLocationException e) {
			Logger.logUnexpected(e);
		}
		chatPane.setCaretPosition(doc.getLength()); // Scroll the chat output pane to the bottom
	}
	
}
