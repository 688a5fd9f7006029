/*
 * Forwards every kind of document change on its owner field's document to that field's listener.
 * It stays quiet while the field's own setText is running. Insert, remove and attribute changes
 * all follow the same rule, so the listener cannot tell which kind happened.
 */
package unnamed;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

final class DocumentChangeAdapter implements DocumentListener {

	/*----------------------------- VARIABLES -----------------------------*/

	private ListenableTextField owner;

	/*----------------------------- PACKAGE VISIBLE -----------------------------*/

	DocumentChangeAdapter(ListenableTextField owner) {
		this.owner = owner;
	}

	/*----------------------------- EVENTS -----------------------------*/

	public final void changedUpdate(DocumentEvent e) {
		// Reading the owner's fields at event time means a listener replaced or cleared later
		// still takes effect. The updating flag suppresses echoes of programmatic text changes.
		if (owner.listener != null && !owner.updating)
			owner.listener.run();
	}

	public final void insertUpdate(DocumentEvent e) {
		if (owner.listener != null && !owner.updating)
			owner.listener.run();
	}

	public final void removeUpdate(DocumentEvent e) {
		if (owner.listener != null && !owner.updating)
			owner.listener.run();
	}
}
