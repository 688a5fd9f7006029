/*
 * Validates and commits the game editor. It writes the combo-box tags, the game type and the move
 * text into the working copy editedGame, then parses it. Only after a successful parse is the copy
 * put into game, the owner marked changed and the owner closed. Any failure shows an error and
 * returns with the editor still open.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Map;
import java.util.Set;

import javax.swing.JComboBox;

final class SaveGameListener implements ActionListener {
	private EditGamePane editor;

	SaveGameListener(EditGamePane pane, EditGameDialog dialog) {
		super();
		this.editor = pane;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		// With no game type selected nothing is written, and focus moves to the combo box.
		ComboItem gameType;
		if ((gameType = (ComboItem) editor.gameTypeCombo.getSelectedItem()) == null) {
			editor.gameTypeCombo.requestFocusInWindow();
			return;
		}
		Map entries = editor.editedGame.getTags();
		for (Map.Entry entry : (Set<Map.Entry>) editor.comboByTag.entrySet()) {
			String tag = (String) entry.getKey();
			// A selection that trims to null removes the tag rather than storing it.
			String value = Strings.trimToNull(
					(String) ((JComboBox) entry.getValue()).getSelectedItem());
			if (value == null) {
				entries.remove(tag);
				continue;
			}
			entries.put(tag, value);
		}
		// Tags and game type are set on editedGame before the move text is checked, so a later
		// error leaves them set there while game itself is unchanged.
		editor.editedGame.setGameType(gameType.getIntValue());
		editor.editedGame.setModified(true);
		String movetext;
		// An empty or blank move text becomes the unknown-result marker, so the parser always has
		// input.
		if ((movetext = editor.movetextArea.getText()) == null ||
				movetext.trim().length() == 0) {
			movetext = GameResult.UNKNOWN.toString();
			editor.editedGame.setMoveText(movetext);
		}
		else {
			int position;
			// the move text must be a single line; error code 4 carries the character position
			if ((position = movetext.indexOf('\n')) >= 0) {
				GuiUtils.showError(editor, "frame.editgame.error.editgame.text",
						new ParseException(4, Integer.valueOf(position)));
				// For the text "e4 e5" followed by a line break, indexOf returns 5, and the caret
				// lands just before the break.
				editor.movetextArea.setCaretPosition(position);
				editor.movetextArea.requestFocusInWindow();
				return;
			}
			editor.editedGame.setMoveText(movetext);
		}
		try {
			editor.editedGame.parse();
		}
		catch (ParseException exception) {
			GuiUtils.showError(editor, "frame.editgame.error.editgame.text",
					exception);
			// Only code 4 carries an Integer position, so the caret is moved for that code alone.
			if (exception.getCode() == 4) {
				editor.movetextArea.setCaretPosition(
						((Integer) exception.getArgument()).intValue());
				editor.movetextArea.requestFocusInWindow();
			}
			return;
		}
		// Copying only after a clean parse means a rejected edit never reaches game.
		editor.game.copyFrom(editor.editedGame);
		editor.owner.changed = true;
		editor.owner.unregister();
	}
}
