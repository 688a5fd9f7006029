/*
 * Creates the settings dialog over the main frame, localizes it before packing so the size fits
 * the translated text, then centers and shows it; unregister closes the dialog first.
 */
package unnamed;

public final class SettingsFrame extends ManagedWindow
{
    private final SettingsDialog dialog;

    public SettingsFrame()
    {
        super();
        final MainController controller = MainController.getInstance();
        dialog = new SettingsDialog(this, controller.mainFrame, true);
        dialog.addWindowListener(new SettingsFrameWindowListener(this));
        localizeLabels();
        GuiUtils.packWindow(dialog);
        // Adds 50 by 25 pixels past the packed size and then fixes that as the minimum.
        dialog.setSize(dialog.getWidth() + 50, dialog.getHeight() + 25);
        dialog.setMinimumSize(dialog.getSize());
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
    }

    @Override
    protected final void localizeLabels()
    {
        GuiUtils.setTitles(new String[] {"frame.settings.title"}, new Object[] {dialog});
        dialog.refresh();
    }

    @Override
    protected final void unregister()
    {
        dialog.closeDialog();
        super.unregister();
    }
}
