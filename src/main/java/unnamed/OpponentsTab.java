/*
 * Settings page for who plays each colour and the computer level. Three radio buttons pick the
 * player mode, and a combo offers levels 0 to 7. localize fills the combo, load copies the stored
 * Settings into the controls, checkInput returns the control to focus or null, and save writes the
 * choices back. checkInput never returns an Integer, so this page never causes a new game by
 * itself.
 */
package unnamed;

import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

final class OpponentsTab extends FormPanel implements SettingsPage
{
    private final JRadioButton playerWhiteRadio = ComponentFactory.createRadioButton();
    private final JRadioButton playerBlackRadio = ComponentFactory.createRadioButton();
    private final JRadioButton twoPlayersRadio = ComponentFactory.createRadioButton();
    private final JComboBox levelCombo = ComponentFactory.createComboBox();
    private final JLabel levelLabel = ComponentFactory.createLabel();

    public OpponentsTab()
    {
        super(1, 0, 4);
        final FormPanel levelPanel = new FormPanel(2);
        levelPanel.addComponent(levelLabel);
        levelPanel.addComponent(levelCombo);
        addComponent(playerWhiteRadio);
        addComponent(playerBlackRadio, ComponentFactory.NO_INSETS);
        addComponent(twoPlayersRadio, ComponentFactory.NO_INSETS);
        addComponent(levelPanel);
        addEmpty();
        // The group lets at most one radio be selected, but it starts with none selected, so
        // getSelectedType can return null.
        final ButtonGroup radioGroup = new ButtonGroup();
        radioGroup.add(playerWhiteRadio);
        radioGroup.add(playerBlackRadio);
        radioGroup.add(twoPlayersRadio);
        setPadding(5);
    }

    @Override
    public final JComponent getComponent()
    {
        return this;
    }

    @Override
    public final void load()
    {
        final Settings settings = Settings.getInstance();
        final PlayerMode playerType = settings.playerMode;
        playerWhiteRadio.setSelected(playerType == PlayerMode.PLAYER_WHITE);
        playerBlackRadio.setSelected(playerType == PlayerMode.PLAYER_BLACK);
        twoPlayersRadio.setSelected(playerType == PlayerMode.TWO_PLAYERS);
        GuiUtils.selectItem(levelCombo, settings.difficulty);
    }

    @Override
    public final Object checkInput()
    {
        // Both values are read before either is tested. Returning a control makes the OK handler
        // select this page and focus that control.
        final PlayerMode playerType = getSelectedType();
        final int difficulty = getSelectedLevel();
        // With no radio selected, focus goes to the first radio.
        if (playerType == null)
        {
            return playerWhiteRadio;
        }
        // A level of -1 from an empty combo fails here if StreamCodec rejects it.
        if (!StreamCodec.isValidLevel(difficulty))
        {
            return levelCombo;
        }
        return null;
    }

    @Override
    public final void save()
    {
        final Settings settings = Settings.getInstance();
        PlayerMode playerType;
        // If no mode is selected, the stored mode is left unchanged.
        if ((playerType = getSelectedType()) != null)
        {
            settings.setPlayerMode(playerType);
        }
        // The difficulty is written without a check here, because the OK handler calls save only
        // after checkInput has passed for every page.
        settings.setDifficulty(getSelectedLevel());
    }

    @Override
    public final void localize()
    {
        GuiUtils.setTitles(new String[] {"frame.settings.tab.opponents.rbutton.playerwhite.text", "frame.settings.tab.opponents.rbutton.playerblack.text", "frame.settings.tab.opponents.rbutton.twoplayers.text", "frame.settings.tab.opponents.label.complevel.text"}, new Object[] {playerWhiteRadio, playerBlackRadio, twoPlayersRadio,
        levelLabel});
        // The current level is read before the items are removed, because removeAllItems drops the
        // selection; it is reselected after the refill.
        final int difficulty = getSelectedLevel();
        levelCombo.removeAllItems();
        // Eight items are added, each with value i and the text GuiUtils.lookupById(i). For
        // example, item 3 has value 3.
        for (int i = 0; i <= 7; i++)
        {
            levelCombo.addItem(new ComboItem(i, GuiUtils.lookupById(i)));
        }
        GuiUtils.selectItem(levelCombo, difficulty);
    }

    @Override
    public final String getTitle()
    {
        return GuiUtils.translate("frame.settings.tab.opponents.title");
    }

    /**
     * Radios are tested in the order white, black, two players. Null means none is selected.
     */
    private PlayerMode getSelectedType()
    {
        if (playerWhiteRadio.isSelected())
        {
            return PlayerMode.PLAYER_WHITE;
        }
        else if (playerBlackRadio.isSelected())
        {
            return PlayerMode.PLAYER_BLACK;
        }
        else if (twoPlayersRadio.isSelected())
        {
            return PlayerMode.TWO_PLAYERS;
        }
        return null;
    }

    /**
     * Returns -1 when nothing is selected, for example before localize has filled the combo.
     */
    private int getSelectedLevel()
    {
        final ComboItem selectedLevel = (ComboItem) levelCombo.getSelectedItem();
        if (selectedLevel == null)
        {
            return -1;
        }
        return selectedLevel.getIntValue();
    }
}
