/*
 * Registers itself as a managed window, builds the about dialog, localizes and sizes it, and shows
 * it centered on screen. localizeLabels runs here and again whenever a broadcast refresh carries
 * flag bit 8. The OK button and the close box both end in unregister.
 */
package unnamed;

public final class AboutWindow extends ManagedWindow {
	private final AboutDialog dialog;

	public AboutWindow() {
		super();
		final MainController instance = MainController.getInstance();
		(dialog = new AboutDialog(this, instance.mainFrame, true)).addWindowListener(new AboutWindowListener(this));
		localizeLabels();
		dialog.setLocationRelativeTo(null);
		dialog.setVisible(true);
	}

	@Override
	protected final void localizeLabels() {
		// The key list and the target list run in parallel, nine entries each with the dialog
		// first, so an added label needs an entry in both at the same position.
		GuiUtils.setTitles(new String[] { 
			"frame.about.title", 
			"frame.about.label.game.text", 
			"frame.about.label.version.text", 
			"frame.about.label.date.text", 
			"frame.about.label.author.text", 
			"frame.about.label.authorname.text", 
			"frame.about.label.site.text", 
			"frame.about.label.email.text", 
			"frame.about.button.ok.text" }, 
				new Object[] {
				dialog, dialog.titleLabel, dialog.gameLabel, dialog.versionLabel, 
				dialog.dateLabel, dialog.authorLabel, dialog.authorNameLabel, 
				dialog.siteLabel, dialog.okButton });
		// Clearing both limits before packing lets the dialog fit the new texts; pinning both to
		// the packed size afterwards keeps it from being resized.
		dialog.setMinimumSize(null);
		dialog.setMaximumSize(null);
		GuiUtils.packWindow(dialog);
		dialog.setMinimumSize(dialog.getSize());
		dialog.setMaximumSize(dialog.getSize());
	}

	@Override
	public final void unregister() {
		// The dialog closes first; the inherited check then requires this window to still be
		// registered.
		dialog.closeDialog();
		super.unregister();
	}
}
