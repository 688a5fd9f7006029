/*
 * Dialog with the settings pages listed on the left of a split pane, the chosen page on the right,
 * and OK and Cancel buttons below. Each tabs slot is indexed by a SettingsTab ordinal, and list
 * item i carries value i, so the list position, array index and ordinal all match. The three
 * listeners keep a reference to this dialog and read optionList, tabs, splitPane and owner
 * directly.
 */
package unnamed;

import java.awt.Frame;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JSplitPane;

final class SettingsDialog extends BoundedDialog
{
    JSplitPane splitPane;
    final JList optionList = ComponentFactory.createList();
    private final JButton okButton = ComponentFactory.createButton();
    private final JButton cancelButton = ComponentFactory.createButton();
    private final DefaultListModel listModel;
    /**
     * Holds one slot per SettingsTab constant, six in all, and the constructor fills each slot by
     * ordinal.
     */
    final SettingsPage[] tabs = new SettingsPage[SettingsTab.copyValues().length];
    final SettingsFrame owner;

    public SettingsDialog(final SettingsFrame owner, final Frame parent, final boolean modal)
    {
        super(parent, true);
        this.owner = owner;
        splitPane = ComponentFactory.createSplitPane(false, optionList, null);
        final ColumnPanel buttonPanel = new ColumnPanel(2);
        buttonPanel.addComponent(okButton);
        buttonPanel.addComponent(cancelButton);
        final FormPanel contentPane = new FormPanel(1, 0, 0);
        contentPane.addComponent(splitPane);
        contentPane.addComponent(buttonPanel, Alignment.LAST);
        contentPane.setPadding(5);
        setContentPane(contentPane);
        tabs[SettingsTab.GENERAL.ordinal()] = new GeneralSettingsPanel();
        tabs[SettingsTab.OPPONENTS.ordinal()] = new OpponentsTab();
        tabs[SettingsTab.SOUNDS.ordinal()] = new SoundsTab();
        tabs[SettingsTab.SKINS.ordinal()] = new SkinsTab();
        tabs[SettingsTab.INTERNET.ordinal()] = new ProxySettingsPanel();
        tabs[SettingsTab.PDN.ordinal()] = new PdnTab();
        // The cast throws ClassCastException if the list's model is not a DefaultListModel.
        listModel = (DefaultListModel) optionList.getModel();
        optionList.addListSelectionListener(new SettingsSelectionListener(this, owner));
        okButton.addActionListener(new OkButtonListener(this, owner));
        cancelButton.addActionListener(new CancelButtonListener(this, owner));
        // Must run after the tabs and listModel are set, because it fills the list from them. It
        // runs before load so that localize has filled the combos that load then selects in.
        // Selecting index 0 here triggers the selection listener, which shows the first page.
        refresh();
        for (final SettingsPage tab : tabs)
        {
            tab.load();
        }
        // Sets the divider 25 pixels past its minimum position.
        splitPane.setDividerLocation(splitPane.getMinimumDividerLocation() + 25);
        getRootPane().setDefaultButton(okButton);
    }

    public final void refresh()
    {
        GuiUtils.setTitles(new String[] {"frame.settings.button.ok.text", "frame.settings.button.cancel.text"}, new Object[] {okButton,
                cancelButton});
        // The selection is read before clearing the model. Because item values equal indices, the
        // same page can be reselected by value afterwards.
        final ComboItem selectedTab = (ComboItem) optionList.getSelectedValue();
        listModel.clear();
        for (int i = 0; i < tabs.length; i++)
        {
            listModel.addElement(new ComboItem(i, tabs[i].getTitle()));
            tabs[i].localize();
        }
        if (selectedTab != null)
        {
            GuiUtils.selectItem(optionList, selectedTab.value);
        }
        else
        {
            // On the first call nothing is selected yet, so the first page is chosen.
            optionList.setSelectedIndex(0);
        }
    }
}
