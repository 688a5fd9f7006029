/*
 * Opens a window for editing a game's type, tags and movetext. The window is built, its labels are
 * localized, and it is packed and placed next to the owner. Its controls are then filled from the
 * game. The pane keeps the original game and edits a separate copy. unregister closes the pane
 * before the base class unregisters the window.
 */
package unnamed;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JComboBox;

public final class EditGameDialog extends ManagedWindow {
	public EditGameDialog( Component ownerFrame, List movesList, Game game )
	{
		super();
		view = new EditGamePane(this, movesList);
		view.addWindowListener(new EditGameWindowAdapter(this));
		
		// Runs before packing, so that sizes reflect the translated text. It also fills the game
		// type combo model, which the selectItem call below needs.
		localizeLabels();
		GuiUtils.packWindow(view);
		// The packed size becomes the minimum, so the window cannot shrink below its laid-out
		// controls.
		view.setMinimumSize(view.getSize());
		view.setLocationRelativeTo(ownerFrame);
		
		Map gameTags = game.getTags();
		
		GuiUtils.selectItem(view.gameTypeCombo, game.getGameType());
		
		for (Iterator tagNames = view.comboByTag.entrySet().iterator();
				tagNames.hasNext(); )
		{
			Map.Entry nameAndCombo = (Map.Entry) tagNames.next();
			String currentTagValue = (String) gameTags.get(nameAndCombo.getKey());
			((JComboBox) nameAndCombo.getValue()).setSelectedItem(currentTagValue);
		}
		view.game = game;
		// Edits go to a copy, so the original game object is not modified while the dialog is
		// open.
		view.editedGame = new Game();
		view.editedGame.copyFrom(game);
		
		view.movetextArea.setText(game.getMovetext());
		// Scrolls the movetext back to its start after setText.
		view.movetextArea.setCaretPosition(0);
		
		view.setVisible(true);
	}
	private final EditGamePane view;
	
	public boolean changed;
	
	@Override
	protected final void unregister()
	{
		view.closeDialog();
		
		super.unregister();
	}
	
	
	@Override
	protected final void localizeLabels()
	{
		// This array and the component array below run in parallel: the i-th key titles the i-th
		// component, so both must keep the same order and length.
		String[] text = {"frame.editgame.title", "frame.editgame.label.gametype.text", "frame.editgame.label.event.text", "frame.editgame.label.site.text", "frame.editgame.label.date.text", "frame.editgame.label.round.text", "frame.editgame.label.white.text", "frame.editgame.label.black.text", "frame.editgame.label.movetext.text", "frame.editgame.button.ok.text", "frame.editgame.button.cancel.text"};
		GuiUtils.setTitles(text, new Object[] {view, view.gameTypeLabel, view.eventLabel, view.siteLabel, view.dateLabel, view.roundLabel, view.whiteLabel, view.blackLabel, view.movetextLabel, view.okButton, view.cancelButton});
		view.hintArea.setText(GuiUtils.translate("frame.editgame.label.hint.text"));
		
		// Remembers the selected game type so it survives rebuilding the model.
		ComboItem comboItem = (ComboItem) view.gameTypeCombo.getSelectedItem();
		// Uses -1 when nothing is selected yet, as on the call from the constructor, before any
		// model is set.
		int gameType;
		if (comboItem == null)
		{
			gameType = -1;
		}
		else
		{
			gameType = comboItem.getIntValue();
		}
		
		List itemList = new ArrayList();
		// Game types 1 through 31 inclusive, each labelled with GuiUtils.formatGameType.
		for (int i = 1; i <= 31; i++)
		{
			itemList.add(new ComboItem(i, GuiUtils.formatGameType(i)));
		}
		
		Strings.sortList(itemList);
		
		view.gameTypeCombo.setModel(new ListComboBoxModel(itemList));
		GuiUtils.selectItem(view.gameTypeCombo, gameType);
	}
}
