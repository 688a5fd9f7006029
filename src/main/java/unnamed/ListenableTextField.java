/*
 * A text field that runs one Runnable whenever the user edits its document. Its own setText raises
 * the updating flag so that the shared DocumentChangeAdapter stays silent during that call.
 */
package unnamed;

import javax.swing.JTextField;

final class ListenableTextField extends JTextField {

	/*----------------------------- VARIABLES -----------------------------*/

	Runnable listener;
	boolean updating;

	private boolean listening;

	/*----------------------------- INTERNAL -----------------------------*/

	public final void setText(String text) {
		// The finally block clears the flag even if the text update throws, so later user edits
		// are not muted.
		updating = true;

		try {
			super.setText(text);
		} finally {
			updating = false;
		}
	}

	/*----------------------------- PUBLIC -----------------------------*/

	public final void setListener(Runnable listener) {
		this.listener = listener;

		// The adapter is attached at most once. Setting null or a new listener later only swaps
		// the field the adapter reads.
		if (!listening && listener != null) {
			listening = true;
			getDocument().addDocumentListener(new DocumentChangeAdapter(this));
		}
	}
}
