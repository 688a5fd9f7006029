/*
 * Settings page with one checkbox that turns sounds on or off. load copies settings.soundsEnabled
 * into the box, and save copies the box's state back. localize only sets the checkbox text.
 */
package unnamed;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

public final class SoundsTab extends FormPanel implements SettingsPage
{
    private final JCheckBox soundsCheckBox = ComponentFactory.createCheckBox();

    public SoundsTab()
    {
        super(1, 0, 1);
        addComponent(soundsCheckBox);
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
        soundsCheckBox.setSelected(settings.soundsEnabled);
    }

    @Override
    public final void localize()
    {
        GuiUtils.setTitles(new String[] {"frame.settings.tab.sounds.checkbox.soundsenabled.text"}, new Object[] {soundsCheckBox});
    }

    @Override
    public final Object checkInput()
    {
        // There is nothing to validate, and the page never asks for a new game, so the OK handler
        // always moves past this page.
        return null;
    }

    @Override
    public final void save()
    {
        final Settings settings = Settings.getInstance();
        settings.soundsEnabled = soundsCheckBox.isSelected();
    }

    @Override
    public final String getTitle()
    {
        return GuiUtils.translate("frame.settings.tab.sounds.title");
    }
}
