/*
 * Builds a dialog for editing a game's header tags and move text. Event, Site, Date, Round, White
 * and Black are editable combos, registered by tag name in a map. When the given list is
 * non-empty, the constructor fills each registered combo with choices collected from that list,
 * except Round, which gets fixed numbers. OK and Cancel hand the pane and its owning dialog to
 * listeners that save or close.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextArea;

final class EditGamePane extends BoundedDialog
{
	public EditGamePane( EditGameDialog editGameDialog, List movesList )
	{
		super(null, true);
		owner = editGameDialog;
		// Field initializers run before this body, so the map and every combo already exist here.
		comboByTag.put("Event", eventCombo);
		comboByTag.put("Site", siteCombo);
		comboByTag.put("Date", dateCombo);
		comboByTag.put("Round", roundCombo);
		comboByTag.put("White", whiteCombo);
		comboByTag.put("Black", blackCombo);
		
		
		// The hint area is shown as disabled, transparent, word-wrapped text rather than an
		// editing field.
		hintArea.setOpaque(false);
		hintArea.setEnabled(false);
		hintArea.setLineWrap(true);
		hintArea.setWrapStyleWord(true);
		movetextArea.setLineWrap(true);
		movetextArea.setWrapStyleWord(true);
		
		
		FormPanel metadata = new FormPanel(2, 1);
		// Labels and combos are added in alternating pairs, each label just before its combo.
		metadata.addComponent(gameTypeLabel).addComponent(gameTypeCombo)
				.addComponent(eventLabel).addComponent(eventCombo)
				.addComponent(siteLabel).addComponent(siteCombo)
				.addComponent(dateLabel).addComponent(dateCombo)
				.addComponent(roundLabel).addComponent(roundCombo)
				.addComponent(whiteLabel).addComponent(whiteCombo)
				.addComponent(blackLabel).addComponent(blackCombo);
		ColumnPanel actionButtonBar = new ColumnPanel(2);
		actionButtonBar.addComponent(okButton).addComponent(cancelButton);
		FormPanel allTheThings = new FormPanel(1, 0, 2);
		allTheThings.setPadding(10);
		allTheThings.addComponent(metadata)
				.addComponent(movetextLabel)
				.addComponent(ComponentFactory.createScrollPane(movetextArea))
				.addComponent(hintArea)
				.addComponent(actionButtonBar, Alignment.LAST);
		setContentPane(allTheThings);
		
		
		// Pressing Enter anywhere in the dialog triggers OK.
		getRootPane().setDefaultButton(okButton);
		
		// With an empty list the combos keep no choices, and Round gets no numbers either.
		if (!movesList.isEmpty())
		{
			// White and Black share one list, collected from both tags together, so any player
			// name can be picked for either side.
			String[] peopleNames = GuiUtils.collectStrings(movesList, "White", "Black");
			// HashMap order is unspecified, but each combo is filled on its own, so the order does
			// not matter.
			Iterator ct = comboByTag.entrySet().iterator();
			while (ct.hasNext())
			{
				{
					Map.Entry nameAndCombo = (Map.Entry) ct.next();
					String tagName = (String) nameAndCombo.getKey();
					
					if (tagName.equals("Round"))
					{
						// Round always gets 1 to 15: the loop stops before 16.
						for (int i = 1; i < 16; i++)
						{
							roundCombo.addItem(Integer.toString(i));
						}
					}
					else
					{
						JComboBox combo = (JComboBox) nameAndCombo.getValue();
						String[] gameList;
						if (tagName.equals("White") || tagName.equals("Black"))
						{
							gameList = peopleNames;
						}
						else {
							gameList = GuiUtils.collectStrings(movesList, tagName);
						}
						// Replaces the combo's model outright, dropping any earlier items.
						combo.setModel(new ListComboBoxModel(gameList));
					}
				}
			}
		}
		okButton.addActionListener(new SaveGameListener(this, owner));
		cancelButton.addActionListener(new CloseActionListener(this, owner));
	}
	
	/**
	 * Maps tag name to its combo; gameTypeCombo is not in it, so the constructor never fills it.
	 */
	final Map comboByTag = new HashMap();
	
	final JLabel gameTypeLabel = ComponentFactory.createLabel();
	final JComboBox gameTypeCombo = ComponentFactory.createComboBox();
	final JLabel eventLabel = ComponentFactory.createLabel();
	private final JComboBox eventCombo = ComponentFactory.createComboBox(true);
	final JLabel siteLabel = ComponentFactory.createLabel();
	private final JComboBox siteCombo = ComponentFactory.createComboBox(true);
	final JLabel dateLabel = ComponentFactory.createLabel();
	private final JComboBox dateCombo = ComponentFactory.createComboBox(true);
	final JLabel roundLabel = ComponentFactory.createLabel();
	private final JComboBox roundCombo = ComponentFactory.createComboBox(true);
	final JLabel whiteLabel = ComponentFactory.createLabel();
	private final JComboBox whiteCombo = ComponentFactory.createComboBox(true);
	final JLabel blackLabel = ComponentFactory.createLabel();
	private final JComboBox blackCombo = ComponentFactory.createComboBox(true);
	final JLabel movetextLabel = ComponentFactory.createLabel();
	final JTextArea movetextArea = ComponentFactory.createTextArea(false);
	
	final JTextArea hintArea = ComponentFactory.createTextArea(true);
	
	final JButton okButton = ComponentFactory.createButton();
	final JButton cancelButton = ComponentFactory.createButton();
	
	
	Game game;
	Game editedGame;
	final EditGameDialog owner;
}
