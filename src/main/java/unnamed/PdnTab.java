/*
 * Settings page for PDN options: whether a default game type is used, which type that is, and a
 * column-history flag. A change listener built with this tab is attached to the default checkbox.
 * updateEnabled enables the type label and combo only while that box is ticked, and the
 * constructor calls it once so the first state matches. localize refills the game types; load,
 * checkInput and save move values between the controls and Settings.
 */
package unnamed;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;

final class PdnTab extends FormPanel implements SettingsPage
{
    private final JCheckBox useDefaultCheckBox = ComponentFactory.createCheckBox();
    private final JLabel defaultTypeLabel = ComponentFactory.createLabel();
    private final JComboBox defaultTypeCombo = ComponentFactory.createComboBox();
    private final JCheckBox pdnHistoryCheckBox = ComponentFactory.createCheckBox();

    PdnTab()
    {
        super(1, 0, 3);
        final FormPanel defaultTypePanel = new FormPanel(2);
        defaultTypePanel.addComponent(defaultTypeLabel);
        defaultTypePanel.addComponent(defaultTypeCombo);
        addComponent(useDefaultCheckBox);
        addComponent(defaultTypePanel);
        addComponent(pdnHistoryCheckBox);
        addEmpty();
        setPadding(5);
        useDefaultCheckBox.addChangeListener(new PdnTabChangeListener(this));
        updateEnabled();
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
        useDefaultCheckBox.setSelected(settings.usePdnDefaultGameType);
        GuiUtils.selectItem(defaultTypeCombo, settings.pdnDefaultGameType);
        pdnHistoryCheckBox.setSelected(settings.pdnColumnHistory);
    }

    @Override
    public final Object checkInput()
    {
        // The game type is checked only when the box is ticked. With the box off, any value
        // passes, including -1 from an empty combo.
        if (useDefaultCheckBox.isSelected() && !StreamCodec.isValidGameType(getSelectedGameType()))
        {
            return defaultTypeCombo;
        }
        return null;
    }

    @Override
    public final void save()
    {
        final Settings settings = Settings.getInstance();
        settings.usePdnDefaultGameType = useDefaultCheckBox.isSelected();
        // The type is written whether or not the box is ticked, so it is stored even when it was
        // never validated.
        settings.setPdnDefaultGameType(getSelectedGameType());
        settings.pdnColumnHistory = pdnHistoryCheckBox.isSelected();
    }

    @Override
    public final void localize()
    {
        GuiUtils.setTitles(new String[] {"frame.settings.tab.pdn.checkbox.usedefaultgametype.text", "frame.settings.tab.pdn.label.defaultgametype.text", "frame.settings.tab.pdn.checkbox.pdncolumnhistory.text"}, new Object[] {
                useDefaultCheckBox, defaultTypeLabel, pdnHistoryCheckBox});
        // The current selection is read before the refill and passed along with the combo.
        GuiUtils.fillGameTypes(defaultTypeCombo, getSelectedGameType());
    }

    @Override
    public final String getTitle()
    {
        return GuiUtils.translate("frame.settings.tab.pdn.title");
    }

    /**
     * Returns -1 when nothing is selected.
     */
    private int getSelectedGameType()
    {
        final ComboItem selectedGameType = (ComboItem) defaultTypeCombo.getSelectedItem();
        if (selectedGameType == null)
        {
            return -1;
        }
        return selectedGameType.getIntValue();
    }

    final void updateEnabled()
    {
        final boolean enabled = useDefaultCheckBox.isSelected();
        defaultTypeLabel.setEnabled(enabled);
        defaultTypeCombo.setEnabled(enabled);
    }
}
