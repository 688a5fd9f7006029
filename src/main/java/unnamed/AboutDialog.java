/*
 * Builds the about dialog's layout: a header with an icon beside a centered heading of title and
 * two label-and-value rows, then a two-column grid of labels and fixed texts, then the OK button.
 * The field labels start empty and get their text from the owning AboutWindow, which localizes and
 * sizes the dialog after construction. The OK button hands closing back to that owner through
 * AboutOkListener.
 */
package unnamed;

import java.awt.Font;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JLabel;

final class AboutDialog extends BoundedDialog {
	final JLabel titleLabel = ComponentFactory.createLabel();

	final JLabel gameLabel = ComponentFactory.createLabel();

	final JLabel versionLabel = ComponentFactory.createLabel();

	final JLabel dateLabel = ComponentFactory.createLabel();

	final JLabel authorLabel = ComponentFactory.createLabel();

	final JLabel authorNameLabel = ComponentFactory.createLabel();

	final JLabel siteLabel = ComponentFactory.createLabel();

	final JButton okButton = ComponentFactory.createButton();

	final AboutWindow owner;

	public AboutDialog(AboutWindow owner, Frame frame, boolean modal) {
		super(frame, true);
		this.owner = owner;
		final Font font;
		// Scales the inherited font by one and a half for the title; a 12-point label font becomes
		// 18 points.
		this.titleLabel.setFont(
				(font = this.titleLabel.getFont())
						.deriveFont(font.getSize() * 3.0f / 2.0f));
		// Each two-column row pairs a localized field label with a fixed value label added with no
		// insets; the value text starts with a space to separate it from the label.
		final FormPanel versionPanel = new FormPanel(2).addComponent(this.gameLabel);
		final JLabel versionValue;
		(versionValue = ComponentFactory.createLabel()).setText(" 3.9.4");
		versionPanel.addComponent(versionValue, ComponentFactory.NO_INSETS);
		final FormPanel datePanel = new FormPanel(2).addComponent(this.versionLabel);
		final JLabel dateValue;
		(dateValue = ComponentFactory.createLabel()).setText(" 27.09.2013");
		datePanel.addComponent(dateValue, ComponentFactory.NO_INSETS);
		final FormPanel headingPanel;
		(headingPanel = new FormPanel(1)).addComponent(this.titleLabel, Alignment.CENTER)
				.addComponent(versionPanel, Alignment.CENTER)
				.addComponent(datePanel, Alignment.CENTER);
		final FormPanel headerPanel = new FormPanel(2)
				.addComponent(ComponentFactory.createIconLabel(
						GuiUtils.createIcon(0)))
				.addComponent(headingPanel, Alignment.FILL, Alignment.CENTER);
		// With two columns, the six components fill three rows in the order added.
		final FormPanel contactPanel = new FormPanel(2).addComponent(this.dateLabel)
				.addComponent(this.authorLabel).addComponent(this.authorNameLabel)
				.addComponent(
						ComponentFactory
								.createLabel("http://tabletop.example"))
				.addComponent(this.siteLabel)
				.addComponent(
						ComponentFactory
								.createLabel("support@tabletop.example"));
		final ColumnPanel buttonPanel = new ColumnPanel(1).addComponent(this.okButton);
		final FormPanel contentPanel = new FormPanel(1, 0, 0);
		contentPanel.addComponent(headerPanel)
				.addComponent(contactPanel, Alignment.CENTER)
				.addComponent(buttonPanel, Alignment.LAST);
		contentPanel.setPadding(10);
		this.setContentPane(contentPanel);
		// The OK button is also the root pane's default button, so Enter fires the same listener
		// and closes through the owner.
		this.okButton.addActionListener(new AboutOkListener(this, owner));
		this.getRootPane().setDefaultButton(this.okButton);
	}
}
