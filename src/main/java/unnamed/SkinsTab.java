/*
 * Settings page for board appearance: skin, coordinate notation, board rotation and move
 * highlighters. localize builds the skin combo from the registered skin names, translated and
 * sorted, and refills the notation combo with three CoordinatesMode values. Both combos keep their
 * previous choice across the refill. load then selects the stored values, so it depends on
 * localize having filled the combos first. checkInput returns the combo to focus or null, and save
 * writes the choices back.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;

final class SkinsTab extends FormPanel implements SettingsPage
{
    private final JLabel skinLabel = ComponentFactory.createLabel();
    private final JComboBox skinCombo = ComponentFactory.createComboBox();
    private final JLabel notationLabel = ComponentFactory.createLabel();
    private final JComboBox notationCombo = ComponentFactory.createComboBox();
    private final JCheckBox rotateBoardCheckBox = ComponentFactory.createCheckBox();
    private final JCheckBox moveHighlightersCheckBox = ComponentFactory.createCheckBox();

    public SkinsTab()
    {
        super(1, 0, 3);
        final FormPanel comboPanel = new FormPanel(2);
        comboPanel.addComponent(skinLabel);
        comboPanel.addComponent(skinCombo);
        comboPanel.addComponent(notationLabel);
        comboPanel.addComponent(notationCombo);
        addComponent(comboPanel);
        addComponent(rotateBoardCheckBox);
        addComponent(moveHighlightersCheckBox, ComponentFactory.NO_INSETS);
        addEmpty();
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
        GuiUtils.selectItem(skinCombo, settings.theme);
        GuiUtils.selectItem(notationCombo, settings.coordinatesMode);
        rotateBoardCheckBox.setSelected(settings.rotateBoard);
        moveHighlightersCheckBox.setSelected(settings.showHighlights);
    }

    @Override
    public final Object checkInput()
    {
        final String skinName = getSelectedSkin();
        // A skin name the registry does not return a skin for fails here.
        if (SkinRegistry.getSkin(skinName) == null)
        {
            return skinCombo;
        }
        // The mode is null only when nothing is selected in the notation combo.
        final CoordinatesMode coordinatesMode = getSelectedNotation();
        if (coordinatesMode == null)
        {
            return notationCombo;
        }
        return null;
    }

    @Override
    public final void save()
    {
        final Settings settings = Settings.getInstance();
        // Both combo values are written without a check, because save runs only after checkInput
        // has passed.
        settings.setTheme(getSelectedSkin());
        settings.setCoordinatesMode(getSelectedNotation());
        settings.rotateBoard = rotateBoardCheckBox.isSelected();
        settings.showHighlights = moveHighlightersCheckBox.isSelected();
    }

    @Override
    public final void localize()
    {
        GuiUtils.setTitles(new String[] {"frame.settings.tab.skin.label.skinname.text", "frame.settings.tab.skin.label.notationtype.text", "frame.settings.tab.skin.checkbox.rotateboard.text",
                "frame.settings.tab.skin.checkbox.movehighlighters.text"},
                new Object[] {skinLabel, notationLabel, rotateBoardCheckBox, moveHighlightersCheckBox});
        // The language is read once and used for both the skin texts and the notation texts.
        String language;
        final Settings settings = Settings.getInstance();
        language = settings.language;
        // The current skin is read before the model is replaced, because a new model drops the old
        // selection; it is reselected by name below.
        final String skinName = getSelectedSkin();
        final List<ComboItem> tempSkins = new ArrayList<ComboItem>();
        for (final String name : (Set<String>) SkinRegistry.getSkinNames())
        {
            // The item value is the registry name, which getSelectedSkin and checkInput use; only
            // the displayed text is translated.
            tempSkins.add(new ComboItem(name, Texts.translateSkinName(language, name)));
        }
        // The list is sorted before it is put into the model, so the combo shows the skins in
        // sorted order.
        Strings.sortList(tempSkins);
        skinCombo.setModel(new ListComboBoxModel(tempSkins));
        GuiUtils.selectItem(skinCombo, skinName);
        // The notation is read before removeAllItems clears the combo, then restored once the
        // three modes are added back.
        final CoordinatesMode selectedNotation = getSelectedNotation();
        notationCombo.removeAllItems();
        // The modes are always listed as NONE, ON_BOARD, AROUND_BOARD, each with text for the
        // current language.
        notationCombo.addItem(new ComboItem(CoordinatesMode.NONE, Texts.translateNotation(language, CoordinatesMode.NONE)));
        notationCombo.addItem(new ComboItem(CoordinatesMode.ON_BOARD, Texts.translateNotation(language, CoordinatesMode.ON_BOARD)));
        notationCombo.addItem(new ComboItem(CoordinatesMode.AROUND_BOARD, Texts.translateNotation(language,
                CoordinatesMode.AROUND_BOARD)));
        GuiUtils.selectItem(notationCombo, selectedNotation);
    }

    @Override
    public final String getTitle()
    {
        return GuiUtils.translate("frame.settings.tab.skin.title");
    }

    private CoordinatesMode getSelectedNotation()
    {
        final ComboItem selectedType = (ComboItem) notationCombo.getSelectedItem();
        if (selectedType == null)
        {
            return null;
        }
        // The cast assumes every item holds a CoordinatesMode, which holds for the items localize
        // adds.
        return (CoordinatesMode) selectedType.value;
    }

    private String getSelectedSkin()
    {
        final ComboItem selectedSkin = (ComboItem) skinCombo.getSelectedItem();
        // Returns null when nothing is selected; otherwise returns the registry name stored in the
        // item.
        return selectedSkin == null ? null : (String) selectedSkin.value;
    }
}
